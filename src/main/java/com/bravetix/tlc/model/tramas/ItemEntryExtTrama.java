package com.bravetix.tlc.model.tramas;

/**
 * This class represents an ItemEntryExtensionTrama trama (IEEXT).
 * <p>
 * This trama is used from POS to RM when a item is price sold in number of items or items becouse price method <> 9
 * <p>
 * Source is also informed. This is used for FROM (Software Maestro de Cadena)
 * 
 */
public class ItemEntryExtTrama extends AbstractTrxTrama {

    private static final long serialVersionUID = 197057847394463902L;

    public static final int[][] PARSE_ARRAY = { { 1, 1 }, { 1, 1 }, { 4, 4 },
            { 1, 1 }, { 1, 1 }, { 5, 4 }, { 3, 4 },
            { 1, 4 }, { 100, 0 } };

    /** Creates a new instance of ItemEntryExtensionTrama (for TRAMAS) */
    public ItemEntryExtTrama() {
        // Nine empty fields; field 0 becomes type code "02".
        super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
        setInfo("02", 0);
    }

    /** Constructor for InfoTrama */
    public ItemEntryExtTrama(byte[] pRecord) {
        super(pRecord, PARSE_ARRAY);
    }

    /** Gets the MGroup number. */
    public String getMgroup() {
        return getInfo(1);
    }

    /** Sets the MGroup number. */
    public void setMgroup(int pMgroup) {
        setInfo(String.valueOf(pMgroup), 1);
    }

    /** Gets the Deal qty */
    public String getDealQty() {
        return getInfo(2);
    }

    /** Sets the Deal qty */
    public void setDealQty(int pDealQty) {
        setInfo(String.valueOf(pDealQty), 2);
    }

    /**
     * Gets the Price Method. Through this cod, the applicable type of price calculation(sold by qty, by disscounts...) <br>
     * See PriceMethod definition.
     */
    public String getPriceMethod() {
        return getInfo(3);
    }

    /** Sets the Price Method. Through this cod, the applicable type of price calculation(sold by qty, by disscounts...) <br> */
    public void setPriceMethod(int pPriceMethod) {
        setInfo(String.valueOf(pPriceMethod), 3);
    }

    /** Gets the Sale qty */
    public String getSaleQty() {
        return getInfo(4);
    }

    /** Sets the Sale qty */
    public void setSaleQty(int pSaleQty) {
        setInfo(String.valueOf(pSaleQty), 4);
    }

    /** Gets the Price Sold to the customer */
    public String getSalePrice() {
        return getInfo(5);
    }

    /** Sets the Price Sold to the customer */
    public void setSalePrice(int pSalePrice) {
        setInfo(String.valueOf(pSalePrice), 5);
    }

    /** Gets the Weight or qty involved */
    public String getQtyorwgt() {
        return getInfo(6);
    }

    /** Sets the Weight or qty involved */
    public void setQtyorwgt(int pQtyorwgt) {
        setInfo(String.valueOf(pQtyorwgt), 6);
    }

    /** Returns whether the given bit of the Indicat1 field is set */
    public boolean getIndicat1(int pBitNumber) {
        // Field 7 must hold a decimal integer, or parseInt throws NumberFormatException. Indicat1
        // "1" has only bit 0 set.
        return indicatEvaluator(Integer.parseInt(getInfo(7)), pBitNumber);
    }

    /**
     * Sets the Indicat1 field
     */
    public void setIndicat1(int pIndicat1) {
        setInfo(String.valueOf(pIndicat1), 7, true);
    }

    /** Gets the information sourse related with the transaction sequence number. Field defined for From */
    public String getSource() {
        // Source is field 8, the last PARSE_ARRAY entry, and toXML leaves it out.
        return getInfo(8);
    }

    /** Sets the information sourse related with the transaction sequence number. Field defined for From */
    @Override
    public void setSource(String pSource) {
        setInfo(pSource, 8);
    }

    @Override
    public String toXML() {
        StringBuffer str_ = new StringBuffer();
        str_.append("    <ITEMENTRYEXTENSION>\n");
        // A closing tag with a space before '>' is well-formed, so the mixed tag styles below
        // parse the same.
        str_.append("        <Mgroup>").append(getInfo(1)).append("</Mgroup >\n");
        str_.append("        <Dealqty>").append(getInfo(2)).append("</Dealqty >\n");
        str_.append("        <PriceMethod>").append(getInfo(3)).append("</PriceMethod >\n");
        str_.append("        <Saleqty>").append(getInfo(4)).append("</Saleqty >\n");
        str_.append("        <Saleprice>").append(getInfo(5)).append("</Saleprice >\n");
        str_.append("        <Qtyorwgt>").append(getInfo(6)).append("</Qtyorwgt >\n");
        str_.append("        <Indicat1>").append(getInfo(7)).append("</Indicat1>\n");
        str_.append("    </ITEMENTRYEXTENSION>\n");
        return str_.toString();
    }

}
