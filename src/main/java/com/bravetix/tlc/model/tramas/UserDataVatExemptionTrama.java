package com.bravetix.tlc.model.tramas;

/**
 * UserDataVatExemptionTrama es una trama de datos de usuario de
 * tipo <b>99</b> de tipo exenci&oacute;n de IVA:
 * <ul>
 * <li>Datos de usuario de tipo de trama <b>99</b> <b>(Field 0 [1]):</b></li>
 * <li><i>Numero de compra</i> <b>(Field 1 [1]):</b>.</li>
 * <li><i>Secuencia de transaccion</i> <b>(Field 2):</b></li>
 * <li><i>Hora de la transaccion.</i> <b>(Field 3):</b></li>
 * <li><i>ID de la tienda</i> <b>(Field 4):</b></li>
 * <li><i>Numero de identificacion del cliente</i> <b>(Field 5):</b></li>
 * </ul>
 *
 * @see UserDataReservedTrama
 */
public class UserDataVatExemptionTrama extends UserDataReservedTrama {


    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 730676449750855489L;

    /**
     * PARSE_ARRAY.
     */
    public static final int[][] PARSE_ARRAY = {
        {1,1},
        {99,1},
        {99,0},
        {99,0},
        {99,0},
        {99,0}
    };

    /**
     * Constructor.
     * @param pRecord Objeto que contiene la trama.
     */
    public UserDataVatExemptionTrama(byte[] pRecord) {
        // This class can only be built from a record. With six fields, the inherited toXML writes
        // data1 to data5, and getData(10) returns "".
        super(pRecord, PARSE_ARRAY);
    }
}
