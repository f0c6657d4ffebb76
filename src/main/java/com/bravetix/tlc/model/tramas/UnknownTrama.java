package com.bravetix.tlc.model.tramas;

/**
 * UnknownTrama es una trama desconocida.
 * 
 * @see AbstractTrxTrama
 */
public class UnknownTrama extends AbstractTrxTrama {
    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = -7950198274200857537L;

    /**
     * PARSE_ARRAY.
     */
    public static final int[][] PARSE_ARRAY = {
        {1,1},
        {100,1},
        {100,1},
        {100,1},
        {100,1},
        {100,1},
        {100,1},
        {100,1},
        {100,1},
        {100,1},
        {100,1},
        {100,1},
        {100,1},
        {100,1},
        {100,1},
    };

    /**
     * Constructor.
     * @param pRecord Objeto que contiene la trama.
     */
    public UnknownTrama(byte[] pRecord) {
        // Every unmapped type is read with this one generic layout of 15 entries.
        super(pRecord, PARSE_ARRAY);
    }

    /**
     * Devuelve un String vac&iacute;o.
     * @return String vac&iacute;o.
     */
    @Override
    public String toXML() {
        // Unknown tramas contribute nothing to the XML output.
        return "";
    }

    /**
     * Obtiene el tipo de trama.
     * @return -1
     */
    @Override
    public int getType() {
        // Reports -1 instead of the type code read from the record.
        return -1;
    }

}
