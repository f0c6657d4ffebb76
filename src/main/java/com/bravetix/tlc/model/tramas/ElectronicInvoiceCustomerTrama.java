package com.bravetix.tlc.model.tramas;

/**
 * Both constructors parse with this class's own eight-entry PARSE_ARRAY.
 */
public class ElectronicInvoiceCustomerTrama extends UserDataReservedTrama {

    private static final long serialVersionUID = -4943406789380529722L;

    /** Array para realizar el parse */
    public static final int[][] PARSE_ARRAY = { { 1, 1 }, { 99, 1 },
            { 99, 0 }, { 99, 0 }, { 99, 0 }, { 99, 0 }, { 99, 0 },
            { 100, 0 } };

    /**
     * Creates a new instance of ElectronicInvoiceCustomerTrama (for InfoTrama)
     */
    public ElectronicInvoiceCustomerTrama(byte[] pRecord) {
        super(pRecord, PARSE_ARRAY);
    }

    /**
     * Creates a new instance of ElectronicInvoiceCustomerTrama (for TRAMAS)
     */
    public ElectronicInvoiceCustomerTrama() {
        super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
        // A new record carries type code "99".
        setInfo("99", 0);
    }

}
