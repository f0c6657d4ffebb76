/*
 * Maps a cash-item tracking record onto an eleven-row layout, and the accessors reach positions 0
 * to 9. Both constructors tag field 0 with "17", so a parsed record's own code is replaced. Item
 * code, price, department and family number come first, then three indicator fields, a tender type
 * and a source. Setters write by position and getters return the raw text, apart from the
 * indicator readers and the zero default on price. toXML writes fields 1 to 8 as a TENDERITEM
 * element.
 */
package com.bravetix.tlc.model.tramas;

public class MiscellaneousCashItemTrackingTrama extends AbstractTrxTrama {

    private static final long serialVersionUID = 5642642903175577392L;

    public static final int[][] PARSE_ARRAY = {{1, 1}, {6, 4}, {4, 4}, {2, 4},
            {2, 1}, {2, 1}, {3, 1}, {3, 1}, {3, 1}, {1, 1},
            {100, 0}};

    public MiscellaneousCashItemTrackingTrama() {
        super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
        setInfo("17", 0);
    }

    public MiscellaneousCashItemTrackingTrama(byte[] pRecord) {
        super(pRecord, PARSE_ARRAY);
        // This overwrites the parsed type code after the superclass has read the record.
        setInfo("17", 0);
    }

    public String getItemCode() {
        return getInfo(1);
    }

    public void setItemCode(final int pItemCode) {
        setInfo(String.valueOf(pItemCode), 1);
    }

    public String getXprice() {
        String xprice = getInfo(2);
        // Only this getter applies the "0" default; toXML reads field 2 directly.
        if (xprice.length() == 0) {
            xprice = "0";
        }
        return xprice;
    }

    public void setXprice(final int pXprice) {
        setInfo(String.valueOf(pXprice), 2);
    }

    public String getDepartment() {
        return getInfo(3);
    }

    public void setDepartment(final int pDepartment) {
        setInfo(String.valueOf(pDepartment), 3);
    }

    public String getFamilyNumber() {
        return getInfo(4);
    }

    public void setFamilyNumber(final int pFamilyNumber) {
        setInfo(String.valueOf(pFamilyNumber), 4);
    }

    public boolean getIndicat1(final int pBitNumber) {
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric field;
        // otherwise the value and bit index go to indicatEvaluator.
        return indicatEvaluator(Integer.parseInt(getInfo(5)), pBitNumber);
    }

    public void setIndicat1(final int pIndicat1) {
        setInfo(String.valueOf(pIndicat1), 5);
    }

    public boolean getIndicat2(final int pBitNumber) {
        return indicatEvaluator(Integer.parseInt(getInfo(6)), pBitNumber);
    }

    public void setIndicat2(final int pIndicat2) {
        setInfo(String.valueOf(pIndicat2), 6);
    }

    public int getIndicat3(final int pDigitNumber) {
        final String indicat3 = getInfo(7);
        final int digit;
        // The digit index is 1-based: for "123", digit 3 yields 3, and digit 4 falls outside and
        // yields 0.
        if (indicat3.length() >= pDigitNumber) {
            digit = Integer.parseInt(indicat3.substring(pDigitNumber - 1,
                    pDigitNumber));
        } else {
            digit = 0;
        }
        return digit;
    }

    public void setIndicat3(final int pIndicat3) {
        // The value is stored as given with no zero padding, so 5 is kept as "5" and
        // getIndicat3(2) reads 0.
        setInfo(String.valueOf(pIndicat3), 7);
    }

    /**
     * This class has no setter for the tender type.
     */
    public String getTendType() {
        return getInfo(8);
    }

    public String getSource() {
        return getInfo(9);
    }

    @Override
    public void setSource(final String pSource) {
        setInfo(pSource, 9);
    }
    
    @Override
    public String toXML() {
        
        final StringBuffer sb = new StringBuffer();
        sb.append("    <TENDERITEM>\n");
        sb.append("        <ItemCode>").append(getInfo(1)).append("</ItemCode>\n");
        sb.append("        <XPRICE>").append(getInfo(2)).append("</XPRICE>\n");
        sb.append("        <DEPARTME>").append(getInfo(3)).append("</DEPARTME>\n");
        sb.append("        <FAMILYNUMBER>").append(getInfo(4)).append("</FAMILYNUMBER>\n");
        sb.append("        <Indicat1>").append(getInfo(5)).append("</Indicat1>\n");
        sb.append("        <Indicat2>").append(getInfo(6)).append("</Indicat2>\n");
        sb.append("        <Indicat3>").append(getInfo(7)).append("</Indicat3>\n");
        // Tendtype is the only field here that ItemEntryTrama's XML has no counterpart for.
        sb.append("        <Tendtype>").append(getInfo(8)).append("</Tendtype>\n");
        sb.append("    </TENDERITEM>\n");
        
        return sb.toString();
    }
}
