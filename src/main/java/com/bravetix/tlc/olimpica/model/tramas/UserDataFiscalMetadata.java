/*
 * Declares a reserved user-data record type built from raw record bytes with a fixed field layout.
 */
package com.bravetix.tlc.olimpica.model.tramas;

import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

public class UserDataFiscalMetadata extends UserDataReservedTrama {

    private static final long serialVersionUID = -7568856937040733113L;

    /**
     * Public constant that the code shown here does not read.
     */
    public static final String KEY = "2020061503";
    /**
     * Eleven field descriptors handed to the superclass, which decides what each pair means.
     */
    public static final int[][] PARSE_ARRAY = { {1, 1}, {2, 1}, {99, 0}, {99, 0}, {99, 0}, {99, 0}, {99, 0}, {99, 0}, {99, 0}, {99, 0},
            {100, 0} };

    public UserDataFiscalMetadata(final byte[] pRecord) {
        super(pRecord, PARSE_ARRAY);
    }

}
