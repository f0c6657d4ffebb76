package com.bravetix.tlc.model.tramas;

/**
 * This class represents a Header trama.
 * 
 * The information of this Trama is gathered through all the trama records, collecting parts of information from almost
 * all field of the general Transaction Estructure Format, As the Transaction Date and time (nearly to a second of the
 * last item involved), the information on the total gross or related with through times that can be found in mostparts
 * of the other trama.
 * <p>
 * Source is also informed. This is used for FROM (Software Maestro de Cadena)
 * 
 */
public class HeaderTrama extends AbstractTrxTrama {

    private static final long serialVersionUID = 1835371283596299104L;

    /**
     * Array para realizar el parse
     */
    public static final int[][] PARSE_ARRAY = { { 1, 1 }, { 2, 4 },
            { 2, 4 }, { 5, 1 }, // Fecha 5
            { 1, 1 }, { 2, 4 }, { 5, 4 }, { 4, 4 },
            { 4, 4 }, { 4, 4 }, { 4, 4 }, { 4, 4 },
            { 4, 4 }, { 4, 4 }, { 3, 4 }, { 100, 0 } };

    /**
     * Creates a new instance of HeaderTrama (for TRAMAS)
     */
    public HeaderTrama() {
        // Sixteen empty fields; field 0 becomes type code "00".
        super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
        setInfo("00", 0);
    }

    /**
     * Constructor for InfoTrama
     */
    public HeaderTrama(byte[] pRecord) {
        super(pRecord, PARSE_ARRAY);
    }

    /**
     * Returns the terminal field
     */
    public String getTerminal() {
        return getInfo(1);
    }

    /** Sets the terminal field */
    public void setTerminal(int pTerminal) {
        setInfo(String.valueOf(pTerminal), 1);
    }

    /**
     * Returns the Transnum field
     */
    public String getTransnum() {
        return getInfo(2);
    }

    /** Sets the Transnum field */
    public void setTransnum(int pTransnum) {
        setInfo(String.valueOf(pTransnum), 2);
    }

    /** Sets the Transnum field */
    public void setTransnum(String pTransnum) {
        // Stores the text as given, so leading zeros or other formatting survive, unlike the int
        // overload.
        setInfo(pTransnum, 2);
    }

    /** Gets the Date field */
    public String getDateTime() {
        return getInfo(3);
    }

    /** Sets the Date field */
    public void setDateTime(String pFecha) {
        // The value is stored unchecked; no date format is enforced here.
        setInfo(pFecha, 3);
    }

    /** Returns the Transaction type field */
    public String getTransactionType() {
        // Field 4 is also read by getTransType and written by both setTransType and
        // setTransactionType, so the two names are interchangeable.
        return getInfo(4);
    }

    /** Sets the Transaction type field */
    public void setTransactionType(int pTransType) {
        setInfo(String.valueOf(pTransType), 4);
    }

    /** Gets the number of strings that should have been sent. */
    public int getNumStrings() {
        // Read as a number, while most other header getters return raw text.
        return getInfoNumeric(5);
    }

    /** Sets the number of strings that should have been sent. */
    public void setNumStrings(int pNumStrings) {
        setInfo(String.valueOf(pNumStrings), 5, true);
    }

    /** Gets the Gross Positive amount of the Transaction. */
    public int getGrossPos() {
        return getInfoNumeric(8);
    }

    /** Sets the Gross Positive amount of the Transaction. */
    public void setGrossPos(int pGrossPos) {
        setInfo(String.valueOf(pGrossPos), 8, true);
    }

    /** Gets the Gross Negative amount of the Transaction. */
    public int getGrossNeg() {
        return getInfoNumeric(9);
    }

    /** Sets the Gross Negative amount of the Transaction. */
    public void setGrossNeg(int pGrossNeg) {
        setInfo(String.valueOf(pGrossNeg), 9, true);
    }

    /** Gets the Inactive Time of the Transaction. The Time in Transaction state. */
    public String getInactiveTime() {
        // The time fields run ring 10, tender 11, special 12, inactive 13, in that order in the
        // record and in the XML, which differs from the order of these accessors.
        return getInfo(13);
    }

    /** Sets the Inactive Time of the Transaction. The Time in Transaction state. */
    public void setInactiveTime(int pInactiveTime) {
        setInfo(String.valueOf(pInactiveTime), 13);
    }

    /** Gets the Operator field */
    public String getOperator() {
        return getInfo(6);
    }

    /** Sets the Operator field */
    public void setOperator(int pOperator) {
        setInfo(String.valueOf(pOperator), 6, true);
    }

    /**
     * Gets the ring time. The difference between Ring field and the first Item Entry record time. So, Ring time is the
     * time during which no item has been processed, sale price ist still unknown and no salesman data have been keyed.
     */
    public String getRingTime() {
        return getInfo(10);
    }

    /** Sets the ring time. */
    public void setRingTime(int pRingTime) {
        setInfo(String.valueOf(pRingTime), 10);
    }

    /**
     * Gets the Special time of this transaction. It measures the time in other states not defined somewhere (Looking for a
     * item price, weighting situations and for avoid missing unpredicted rest of time, that is not inside one of the other
     * times)
     */
    public String getSpecialTime() {
        return getInfo(12);
    }

    /**
     * Sets the Special time of this transaction. It measures the time in other states not defined somewhere (Looking for a
     * item price, weighting situations and for avoid missing unpredicted rest of time, that is not inside one of the other
     * times)
     */
    public void setSpecialTime(int pSpecialTime) {
        setInfo(String.valueOf(pSpecialTime), 12);
    }

    /**
     * Gets the Tender Time. This is the simple computation of the time between the two last Item Entry records. Usually the
     * last item entry should be the first tender, and the previous the last item.
     */
    public String getTenderTime() {
        return getInfo(11);
    }

    /**
     * Sets the Tender Time. This is the simple computation of the time between the two last Item Entry records. Usually the
     * last item entry should be the first tender, and the previous the last item.
     */
    public void setTenderTime(int pTenderTime) {
        setInfo(String.valueOf(pTenderTime), 11);
    }

    /** Returns the transType field */
    public String getTransType() {
        return getInfo(4);
    }

    /** Sets the transType field */
    public void setTransType(int pTransType) {
        setInfo(String.valueOf(pTransType), 4);
    }

    /**
     * Returns whether the given bit of the Indicat1 field is set
     */
    public boolean getIndicat1(int pBitNumber) {
        // Integer.parseInt throws NumberFormatException unless field 14 holds a decimal integer,
        // for instance when it is an empty string. For Indicat1 "6", bit 1 is set and bit 0 is
        // not.
        return indicatEvaluator(Integer.parseInt(getInfo(14)), pBitNumber);
    }

    /**
     * Sets the Indicat1 field
     */
    public void setIndicat1(int pIndicat) {
        setInfo(String.valueOf(pIndicat), 14, true);
    }

    /** Gets the information sourse related with the transaction sequence number. Field defined for From */
    public String getSource() {
        // Source is field 15, the last PARSE_ARRAY entry.
        return getInfo(15);
    }

    /** Sets the information sourse related with the transaction sequence number. Field defined for From */
    @Override
    public void setSource(String pSource) {
        setInfo(pSource, 15);
    }

    @Override
    public String toXML() {
        // Unlike the other tramas, this output has no wrapping element and includes the source.
        // Field 7 has no accessor here and is not written; fields 1 to 6 and 8 to 15 are.
        return "    <Terminal>" + getInfo(1) + "</Terminal>\n" + "    <Transnum>" + getInfo(2) + "</Transnum>\n"
                + "    <DateTime>" + getInfo(3) + "</DateTime>\n" + "    <TransactionType>" + getInfo(4)
                + "</TransactionType>\n" + "    <NumberOfStrings>" + getInfo(5) + "</NumberOfStrings>\n"
                + "    <Operator>" + getInfo(6) + "</Operator>\n" + "    <GrossPositive>" + getInfo(8)
                + "</GrossPositive>\n" + "    <GrossNegative>" + getInfo(9) + "</GrossNegative>\n"
                + "    <RingTime>" + getInfo(10) + "</RingTime>\n" + "    <TenderTime>" + getInfo(11)
                + "</TenderTime>\n" + "    <SpecialTime>" + getInfo(12) + "</SpecialTime>\n" + "    <InactiveTime>"
                + getInfo(13) + "</InactiveTime>\n" + "    <Indicat1>" + getInfo(14) + "</Indicat1>\n"
                + "    <source>" + getInfo(15) + "</source>\n";
    }
    
}
