package com.bravetix.tlc.model.tramas;

/**
 * UserDataElectronicInvoiceTrama es una trama de datos de usuario de
 * tipo <b>99</b> correspondiente a la factura electronica.
 * <ul>
 * <li>Datos de usuario de tipo <b>99 </b> <b>(Field 0 [1]):</b> </li>
 * <li><i>Tipo de Identificacion del Cliente</i> <b>(Field 1 [1]):</b> EL Tipo de identificacion.</li>
 * <li><i>Numero de Identificacion del Cliente</i> <b>(Field 2):</b> Numero de identificacion.</li>
 * <li><i>Correo Electronico del cliente</i> <b>(Field 3):</b>  Correo electronico del cliente.</li>
 * <li><i>Nombre del Cliente</i> <b>(Field 4):</b> Nombre del cliente.</li>
 * <li><i>Numero de Telefono del Cliente</i> <b>(Field 5):</b> Numero de telefono del cliente.</li>
 * <li><i>Direccion del Cliente</i> <b>(Field 6):</b> Direccion del cliente.</li>
 * <li><i>Destino de la Compra</i> <b>(Field 7):</b></li>
 * <li><i>Indicador de Modalidad Honorarios</i> <b>(Field 8 [100]):</b></li>
 * </ul>
 *
 * @see UserDataReservedTrama
 */
public class UserDataElectronicInvoiceTrama extends UserDataReservedTrama {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 8002500492182890997L;

    /**
     * PARSE_ARRAY.
     */
    public static final int[][] PARSE_ARRAY = {
        {1,1},
        {99,1},
        {99,0},
        {99,0},
        {99,0},
        {99,0},
        {99,0},
        {99,0},
        {100,0}
    };

    /**
     * Constructor.
     * @param pRecord Objeto que contiene la trama.
     */
    public UserDataElectronicInvoiceTrama(byte[] pRecord) {
        // There are nine fields here, so the inherited toXML writes data1 to data8 and never opens
        // a data10 element.
        super(pRecord, PARSE_ARRAY);
    }

    /**
     * Default constructor.
     */
    public UserDataElectronicInvoiceTrama() {
        // TramasFactory builds this class when the key field of a type 99 record matches
        // "20230501".
        super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
        // "99" in field 0 makes the new record read back as type 99.
        setInfo("99", 0);
    }

}
