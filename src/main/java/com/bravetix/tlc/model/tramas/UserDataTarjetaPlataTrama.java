package com.bravetix.tlc.model.tramas;

/**
 * UserDataTarjetaPlataTrama es una trama de datos de usuario de tipo <b>99</b>.
 * <ul>
 * <li>Datos de usuario de <i>Tarjeta Plata</i> tipo de trama <b>99</b> <b>(Field 0 [1]):</b></li>
 * <li><i>Tipo de identificaci&oacute;n</i> <b>(Field 1 [1]):</b> (CC, TI, etc) .</li>
 * <li><i>Numero de identificaci&oacute;n.</i> <b>(Field 2):</b></li>
 * <li><i>Tipo de operacion Tarjeta Plata</i> <b>(Field 3 [100]):</b> Tipo de operacion de la TP.</li>
 * <li><i>Numero de la compra</i> <b>(Field 4 [100]):</b></li>
 * </ul>
 *
 * @see UserDataReservedTrama
 */
public class UserDataTarjetaPlataTrama extends UserDataReservedTrama {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -5495279474969689672L;

    /**
     * PARSE_ARRAY.
     */
    public static final int[][] PARSE_ARRAY = {
        {1,1},
        {99,1},
        {99,0},
        {100,0},
        {100,0}
    };

    /**
     * Constructor.
     * @param pRecord Objeto que contiene la trama.
     */
    public UserDataTarjetaPlataTrama(byte[] pRecord) {
        // TramasFactory builds this class when the key field of a type 99 record matches
        // "80032001". With five fields, the inherited toXML writes only data1 to data4.
        super(pRecord, PARSE_ARRAY);
    }

    /**
     * Default constructor.
     */
    public UserDataTarjetaPlataTrama() {
        super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
        // Marks the new record as type 99.
        setInfo("99", 0);
    }

}
