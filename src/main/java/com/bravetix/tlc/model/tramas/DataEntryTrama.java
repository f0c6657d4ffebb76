package com.bravetix.tlc.model.tramas;

/**
 * This class represents a DataEntry trama.
 * 
 * This small trama's main use is to collapse in one trama the information of the entered card data
 * (track-2, a few bank account numbers, employee identification numbers, etc.).
 * <p>
 * It is always associated with some sort of Tend Trama and it is always sent before that Tend trama.
 * <p>
 * Data source must be also informed. This is used for From CSMC (Software Maestro de Cadena)
 * 
 */
public class DataEntryTrama extends AbstractTrxTrama {

    private static final long serialVersionUID = -1787945396700364110L;

    /** Array para realizar el parse */
    public static final int[][] PARSE_ARRAY = { { 1, 1 }, { 10, 1 }, { 10, 1 },
            { 10, 1 }, { 10, 1 }, { 10, 1 }, { 10, 1 }, { 10, 1 },
            { 10, 1 }, { 10, 1 }, { 10, 1 }, { 100, 0 } };

    /** Creates a new instance of DataEntryTrama (for TRAMAS) */
    public DataEntryTrama() {
        // The empty record has one field per PARSE_ARRAY entry, twelve here; field 0 then gets
        // type code "11".
        super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
        setInfo("11", 0);
    }

    /** Constructor para InfoTrama */
    public DataEntryTrama(byte[] pRecord) {
        super(pRecord, PARSE_ARRAY);
    }

    public DataEntryTrama(byte[] pRecord, int[][] pArray) {
        super(pRecord, pArray);
    }

    /** Returns the data value of a given entered type. */
    public String getData(int pDataNumber) {
        /*
         * Data1 is cut to its two-digit prefix when it starts with 99 or 97. An empty Data1 followed by a "==" Data2 is
         * returned as "==".
         */
        if (pDataNumber == 1) {
            String data1 = getInfo(1);
            // Only values longer than two characters are cut, so a bare "99" stays as it is. For
            // "991234" this returns "99", and getAditionalData returns "1234".
            if ((data1.length() > 2) && ((data1.substring(0, 2).equals("99")) || (data1.substring(0, 2).equals("97")))) {
                data1 = data1.substring(0, 2);
            }
            // This runs after the cut, which never yields an empty string, so only an originally
            // empty Data1 becomes "==".
            if ((data1.length() == 0) && (getInfo(2).equals("=="))) {
                data1 = "==";
            }
            return data1;
        } else {
            // Other numbers return the raw field, with no cut or substitution.
            return getInfo(pDataNumber);
        }
    }

    /** Sets the Data for a given type */
    public void setData(int pDataNumber, String pData) {
        // A null value leaves the field as it was instead of clearing it.
        if (pData != null) {
            setInfo(pData, pDataNumber, true);
        }
    }

    /** Gets the information sourse related with the transaction sequence number. Field defined for From */
    public String getSource() {
        return getInfo(11);
    }

    /** Sets the information sourse related with the transaction sequence number. Field defined for From */
    public void setSource(String pSource, int index) {
        super.setInfo(pSource, index);
    }

    /** Sets the information sourse related with the transaction sequence number. Field defined for From */
    @Override
    public void setSource(String pSource) {
        super.setInfo(pSource, 11);
    }

    @Override
    public String toXML() {
        StringBuffer str_ = new StringBuffer();
        str_.append("    <DATAENTRY>\n");
        // Data1 goes out cut to its prefix and the remainder goes out as Aditionaldata below, so
        // the two together keep the whole field.
        str_.append("        <Data1>").append(getData(1)).append("</Data1>\n");
        str_.append("        <Data2>").append(getData(2)).append("</Data2>\n");
        str_.append("        <Data3>").append(getData(3)).append("</Data3>\n");
        str_.append("        <Data4>").append(getData(4)).append("</Data4>\n");
        str_.append("        <Data5>").append(getData(5)).append("</Data5>\n");
        str_.append("        <Data6>").append(getData(6)).append("</Data6>\n");
        str_.append("        <Data7>").append(getData(7)).append("</Data7>\n");
        str_.append("        <Data8>").append(getData(8)).append("</Data8>\n");
        str_.append("        <Data9>").append(getData(9)).append("</Data9>\n");
        str_.append("        <Data10>").append(getData(10)).append("</Data10>\n");
        str_.append("        <Aditionaldata>").append(getAditionalData()).append("</Aditionaldata>\n");
        str_.append("    </DATAENTRY>\n");
        return str_.toString();
    }

    /**
     * Gets the aditional info of the dataentry: the rest of Data1 after a 99 or 97 prefix, or an empty string.
     */
    public String getAditionalData() {
        String aditionalData = "";
        String data1 = getInfo(1);
        // This mirrors the cut in getData: for "97ABC" the additional data is "ABC", while "97",
        // "9" or "12345" give an empty string.
        if (data1.length() > 2) {
            if ((data1.substring(0, 2).equals("99")) || (data1.substring(0, 2).equals("97"))) {
                aditionalData = data1.substring(2, data1.length());
            }
        } else {
            aditionalData = "";
        }
        return aditionalData;
    }

}
