/*
 * Declares a reserved user-data record type that can be parsed from bytes or created empty with
 * defaults.
 */
package com.bravetix.tlc.olimpica.model.tramas;

import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

public class UserDataTef extends UserDataReservedTrama {

    private static final long serialVersionUID = -7568856937040733113L;

    public static final int[][] PARSE_ARRAY = { {1, 1}, {2, 1}, {99, 0}, {99, 0}, {99, 0}, {99, 0}, {99, 0},
            {99, 0}, {99, 0}, {99, 0}, {100, 0} };

    public UserDataTef(final byte[] pRecord) {
        super(pRecord, PARSE_ARRAY);
    }

    /**
     * Builds a default byte record sized from the layout's eleven rows, then calls setInfo with
     * "99" and 0.
     */
    public UserDataTef() {
        super(getDefaultArray(PARSE_ARRAY.length), PARSE_ARRAY);
        setInfo("99", 0);
    }

}
