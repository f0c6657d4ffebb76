package com.bravetix.tlc.model.tramas;

/**
 * This class represents a Discount trama. This provides information about percentage or amount discounts.
 * <p>
 * Data source must be also informed. This is used for From CSMC (Software Maestro de Cadena)
 * 
 */
public class DiscountTrama extends AbstractTrxTrama {

    private static final long serialVersionUID = -1585179302405336110L;

    /** Array para realizar el parse */
    public static final int[][] PARSE_ARRAY = { { 1, 1 }, { 2, 4 }, { 2, 4 },
            { 4, 4 }, { 4, 4 }, { 100, 0 } };

    /** Creates a new instance of DiscountTrama (for TRAMAS) */
    public DiscountTrama() {
        // Six empty fields; field 0 becomes type code "03".
        super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
        setInfo("03", 0);
    }

    /** Constructor for InfoTrama */
    public DiscountTrama(byte[] pRecord) {
        super(pRecord, PARSE_ARRAY);
    }

    /** Gets the trama type */
    public String getTYPE() {
        // Returns field 0 as text, e.g. "03"; getType in the superclass returns the same field as
        // a number.
        return getInfo(0);
    }

    /** Sets the trama type */
    public void setType(int pType) {
        setInfo(String.valueOf(pType), 0);
    }

    /** Gets the discount group */
    public String getDisgroup() {
        return getInfo(1);
    }

    /** Sets the discount group */
    public void setDisgroup(int pDisgroup) {
        setInfo(String.valueOf(pDisgroup), 1, true);
    }

    /** Gets the discount rate */
    public String getDisrate() {
        return getInfo(2);
    }

    /** Sets the discount rate */
    public void setDisrate(int pDisrate) {
        setInfo(String.valueOf(pDisrate), 2, true);
    }

    /** Gets the discount amount */
    public String getAmtDisco() {
        return getInfo(3);
    }

    /** Sets the discount amount */
    public void setAmtDisco(int pAmtDisco) {
        setInfo(String.valueOf(pAmtDisco), 3, true);
    }

    /** Gets the tax exemption */
    public String getTaxExemp() {
        return getInfo(4);
    }

    /** Sets the tax exemption */
    public void setTaxExemp(int pTaxExemp) {
        // Written without the true flag that the group, rate and amount setters pass to setInfo.
        setInfo(String.valueOf(pTaxExemp), 4);
    }

    /** Gets the information sourse related with the transaction sequence number. Field defined for From */
    public String getSource() {
        // Source is field 5, the last PARSE_ARRAY entry.
        return getInfo(5);
    }

    /** Sets the information sourse related with the transaction sequence number. Field defined for From */
    @Override
    public void setSource(String pSource) {
        setInfo(pSource, 5);
    }

    @Override
    public String toXML() {
        StringBuffer str_ = new StringBuffer();
        str_.append("    <DISCOUNT>\n");
        // Only fields 0 to 4 are written; the source field is left out of the XML. A closing tag
        // with a space before '>' is still well-formed.
        str_.append("        <Type>").append(getInfo(0)).append("</Type >\n");
        str_.append("        <Disgroup>").append(getInfo(1)).append("</Disgroup>\n");
        str_.append("        <Disrate>").append(getInfo(2)).append("</Disrate>\n");
        str_.append("        <Amtdisco>").append(getInfo(3)).append("</Amtdisco>\n");
        str_.append("        <Taxexemp>").append(getInfo(4)).append("</Taxexemp>\n");
        str_.append("    </DISCOUNT>\n");
        return str_.toString();
    }

}
