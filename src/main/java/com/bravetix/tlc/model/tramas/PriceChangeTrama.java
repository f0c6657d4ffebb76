/*
 * Holds a price-change record for one item. New instances get code "12" in field 0, followed by
 * item code, new deal quantity, new price, old deal quantity, old price and a source string. Each
 * setter converts its int with String.valueOf and stores it by position, and each getter returns
 * the stored text without conversion. toXML writes the five item and price fields as a PRICECHANGE
 * element and leaves out the source.
 */
package com.bravetix.tlc.model.tramas;

public class PriceChangeTrama extends AbstractTrxTrama {

    private static final long serialVersionUID = -7959752803655044250L;

    /**
     * Seven rows, matching positions 0 (type code) to 6 (source) used below.
     */
    public static final int[][] PARSE_ARRAY = {{1, 1}, {6, 4}, {1, 1},
            {5, 4}, {1, 1}, {5, 4}, {100, 0}};

    public PriceChangeTrama() {
        super(getDefaultArray(PARSE_ARRAY.length),
                PARSE_ARRAY);
        setInfo("12", 0);
    }

    /**
     * Field 0 comes from the record itself; only the no-argument constructor forces "12".
     */
    public PriceChangeTrama(byte[] pRecord) {
        super(pRecord, PARSE_ARRAY);
    }

    public String getItemCode() {
        return getInfo(1);
    }

    public void setItemCode(final int pItemCode) {
        setInfo(String.valueOf(pItemCode), 1);
    }

    public String getNewDealQty() {
        return getInfo(2);
    }

    public void setNewDealQty(final int pNewDealQty) {
        setInfo(String.valueOf(pNewDealQty), 2);
    }

    public String getNewPrice() {
        return getInfo(3);
    }

    /**
     * String.valueOf keeps a minus sign, so a negative price is stored as, for example, "-5".
     */
    public void setNewPrice(final int pNewPrice) {
        setInfo(String.valueOf(pNewPrice), 3);
    }

    public String getOldDealQty() {
        return getInfo(4);
    }

    public void setOldDealQty(final int pOldDealQty) {
        setInfo(String.valueOf(pOldDealQty), 4);
    }

    public String getOldPrice() {
        return getInfo(5);
    }

    public void setOldPrice(final int pOldPrice) {
        setInfo(String.valueOf(pOldPrice), 5);
    }

    public String getSource() {
        return getInfo(6);
    }

    @Override
    public void setSource(final String pSource) {
        setInfo(pSource, 6);
    }

    @Override
    public String toXML() {
        
        final StringBuffer sb = new StringBuffer();
        sb.append("    <PRICECHANGE>\n");
        sb.append("        <Itemcode>").append(getInfo(1)).append("</Itemcode>\n");
        sb.append("        <Newdealqty>").append(getInfo(2)).append("</Newdealqty>\n");
        sb.append("        <Newprice>").append(getInfo(3)).append("</Newprice>\n");
        sb.append("        <Olddealqty>").append(getInfo(4)).append("</Olddealqty>\n");
        sb.append("        <Oldprice>").append(getInfo(5)).append("</Oldprice>\n");
        sb.append("    </PRICECHANGE>\n");
        
        return sb.toString();
    }
}
