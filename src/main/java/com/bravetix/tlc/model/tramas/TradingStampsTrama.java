package com.bravetix.tlc.model.tramas;

/**
 * TradingStampsTrama es una trama de tipo <b>15 </b>la cual registra en la bitacora todas las acciones que tengan 
 * relacion con el uso de puntos en e-Gift (los Stamps)
 * <ul>
 * <li><i>Numero de Identificacion de mercancia</i> <b>(Field 0 [1]):</b> Numero de la posici&oacute;n de la mercancia en la bitacora.</li>
 * <li><i>Valor de los puntos para e-Gift</i> <b>(Field 1 [4]):</b> Cantidad de Puntos del e-Gift.</li>
 * <li> <i>Fuente de los puntos</i> <b>(Field 2):</b> Origen de los puntos.</li>
 * </ul>
 * 
 * @see AbstractTrxTrama
 */
public class TradingStampsTrama extends AbstractTrxTrama {
    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -5778226282035350194L;

    /**
     * PARSE_ARRAY.
     */
    public static final int[][] PARSE_ARRAY = {
        {1,1},
        {4,4},
        {100,0}
    };

    /**
     * Default constructor.
     */
    public TradingStampsTrama() {
        // Builds the field array from PARSE_ARRAY.length (3 fields here) before the type is
        // stored, so indexes 0 to 2 exist for the setters.
        super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
        // Field 0 holds the trama type. "15" is the key TramasFactory maps to this class.
        setInfo("15", 0);
    }

    /**
     * Constructor.
     * @param pRecord Objeto que contiene la trama.
     */
    public TradingStampsTrama(byte[] pRecord) {
        super(pRecord, PARSE_ARRAY);
    }

    /**
     * Obtiene el valor de los puntos para e-Gift.
     * @return Valor de los puntos para e-Gift.
     */
    public String getStamps() {
        return getInfo(1);
    }

    /**
     * Asigna el valor de los puntos para e-Gift.
     * @param pStamps Valor de los puntos del e-Gift.
     */
    public void setStamps(int pStamps) {
        // Stored as decimal text, so 250 becomes "250".
        setInfo(String.valueOf(pStamps), 1);
    }

    /**
     * Obtiene el origen de los puntos.
     * @return Origen de los puntos.
     */
    public String getSource() {
        return getInfo(2);
    }

    /**
     * Asigna el valor del origen de los puntos.
     * @param pSource Origen de los puntos.
     */
    @Override
    public void setSource(String pSource) {
        // Unlike UserDataReservedTrama, the source is kept in field 2 of the record itself.
        setInfo(pSource, 2);
    }

    /**
     * Devuelve un String con los datos de la trama en xml.
     * <pre>{@code 
     *     <TRADINGSTAMP>
     *         <stamps></stamps>
     *     </TRADINGSTAMP>
     * }</pre>
     * @return String que representa la trama en xml.
     */
    @Override
    public String toXML() {
        // Only field 1 is written. The source in field 2 does not appear in the XML.
        StringBuffer str_ = new StringBuffer();
        str_.append("    ").append("<TRADINGSTAMP>").append("\n");
        str_.append("        ").append("<stamps>").append(getInfo(1)).append("</stamps>").append("\n");
        str_.append("    ").append("</TRADINGSTAMP>").append("\n");
        return str_.toString();
    }


}
