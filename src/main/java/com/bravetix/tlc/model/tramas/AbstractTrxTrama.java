package com.bravetix.tlc.model.tramas;

import com.calmenia.general.utils.pos.InfoBytesParser;

/**
 * This class represents the root class of all transaction data parser. This define the strategy to take data from a
 * byte array and the method toXML, that wraps the content of the trama of the type implemented in every concrete trama
 * class.
 * 
 */
public abstract class AbstractTrxTrama extends InfoBytesParser {

    private static final long serialVersionUID = -8889356808345714110L;

    private static final String FIELD_SEPARATOR = ":";

    private int transsequence;

    /**
     * Builds an empty record of pLength fields: pLength-1 ':' bytes and a trailing zero byte. For
     * pLength 4 the result is {':', ':', ':', 0}.
     */
    public static byte[] getDefaultArray(int pLength) {
        byte[] separators = new byte[pLength];
        for (int i = 0; i < (separators.length - 1); i++) {
            separators[i] = FIELD_SEPARATOR.getBytes()[0];
        }
        return separators;
    }

    public AbstractTrxTrama(byte[] pRecord, int[][] pArray) {
        super(pRecord, FIELD_SEPARATOR, pArray, 1);
    }

    public int getType() {
        // Field 0 holds the trama type code that each default constructor sets, such as "00" or
        // "11".
        return getInfoNumeric(0);
    }

    public int getTranssequence() {
        return transsequence;
    }

    public void setTranssequence(int transsequence) {
        this.transsequence = transsequence;
    }

    public abstract String toXML();

    @Override
    public String toString() {
        StringBuilder str_ = new StringBuilder();
        // Every field, the last one included, is followed by a comma, and the line ends with a
        // newline.
        for (int i = 0; i < getContent().length; i++) {
            str_.append(getInfo(i)).append(",");
        }
        str_.append("\n");
        return str_.toString();
    }

    public void setSource(String source) {
        // Does nothing by default; tramas with a source field override it.
    }

    /**
     * True when bit pBitNumber is set, with 0 as the lowest bit. For pIndicat 6, bit 1 gives true
     * and bit 0 gives false.
     */
    boolean indicatEvaluator(int pIndicat, int pBitNumber) {
        int potencia = (int) Math.pow(2, pBitNumber);
        return (pIndicat & potencia) == potencia;
    }

}
