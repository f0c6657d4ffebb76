/*
 * Declares a reserved user-data record type for VAT exemption data, parsed with a six-row layout.
 */
package com.bravetix.tlc.olimpica.model.tramas;

import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

public class UserDataVatExemptionTrama extends UserDataReservedTrama {

    private static final long serialVersionUID = 730676449750855489L;

    /**
     * The superclass interprets each pair; this type defines only six of them.
     */
    public static final int[][] PARSE_ARRAY = { {1, 1}, {99, 1}, {99, 0}, {99, 0}, {99, 0}, {99, 0} };

    public UserDataVatExemptionTrama(final byte[] pRecord) {
        super(pRecord, PARSE_ARRAY);
    }

}
