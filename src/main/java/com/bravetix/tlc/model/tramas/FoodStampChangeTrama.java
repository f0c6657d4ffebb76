package com.bravetix.tlc.model.tramas;

/**
 * This class represents a FoodStampChange trama.
 * <p>
 * One TransType A17 leads to create this trama. This provide information about the type of foodstamp tender and the
 * amount of the foodstampchange
 * <p>
 * Data source must be also informed. This is used for From CSMC (Software Maestro de Cadena)
 * 
 */
public class FoodStampChangeTrama extends AbstractTrxTrama {

    private static final long serialVersionUID = -5196937287400180867L;

    /** Array para realizar el parse */
    private static final int[][] PARSE_ARRAY = { { 1, 1 }, { 1, 1 }, { 4, 4 },
            { 100, 0 } };

    /** Creates a new instance of FoodStampChangeTrama (for TRAMAS) */
    public FoodStampChangeTrama() {
        super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
        // Four empty fields; field 0 becomes type code "09".
        setInfo("09", 0);
    }

    /** Constructor for InfoTrama */
    public FoodStampChangeTrama(byte[] pRecord) {
        super(pRecord, PARSE_ARRAY);
    }

    /** Gets the tend type (4Cash,5Check,6Forex) */
    public String getTendType() {
        return getInfo(1);
    }

    /** Sets the tend type (4Cash,5Check,6Forex) */
    public void setTendType(int pTendType) {
        // The code is stored as given; values other than 4, 5 or 6 are not rejected here.
        setInfo(String.valueOf(pTendType), 1);
    }

    /** Gets the total amount change (all cash price- change due */
    public String getAmtChange() {
        return getInfo(2);
    }

    /** Sets the total amount change (all cash price- change due */
    public void setAmtChange(int pAmtChange) {
        setInfo(String.valueOf(pAmtChange), 2);
    }

    /** Gets the information sourse related with the transaction sequence number. Field defined for From */
    public String getSource() {
        // Source is field 3, the last of the four PARSE_ARRAY entries.
        return getInfo(3);
    }

    /** Sets the information sourse related with the transaction sequence number. Field defined for From */
    @Override
    public void setSource(String pSource) {
        setInfo(pSource, 3);
    }

    @Override
    public String toXML() {
        StringBuffer str_ = new StringBuffer();
        // Only fields 1 and 2 are written; the type and source fields are left out.
        str_.append("    <FOODSTAMPCHANGE>\n");
        str_.append("        <Tendtype>").append(getInfo(1)).append("</Tendtype>\n");
        str_.append("        <Amtchange>").append(getInfo(2)).append("</Amtchange>\n");
        str_.append("    </FOODSTAMPCHANGE>\n");
        return str_.toString();
    }

}
