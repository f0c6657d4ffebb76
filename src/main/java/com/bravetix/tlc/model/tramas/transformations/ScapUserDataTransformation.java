/*
 * Recognizes one kind of UserDataReservedTrama by matching its first data field against a fixed
 * key, then reading a numeric PLU from its second field.
 */
package com.bravetix.tlc.model.tramas.transformations;

import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

public class ScapUserDataTransformation {

    private static final String SCAP_KEY = "50000001020400000000";

    /**
     * True only when the key matches and the PLU parses to a positive number. The failure value of
     * -10 therefore counts as false.
     */
    public static boolean isScapCommercialDiscount(UserDataReservedTrama ud) {
        if (SCAP_KEY.equals(ud.getData(1))) {
            long plu = extractPlu(ud);
            return plu > 0; 
        }
        return false;
    }

    // Returns -10 when the PLU can't be read from the second data field
    public static long extractPlu(UserDataReservedTrama ud) {
        try {
            // Takes characters 14 to 25, twelve in all. A shorter string, a null field or
            // non-digit text throws and lands in the catch.
            return Long.parseLong(ud.getData(2).substring(14,26));
        } catch (Exception ex) {
            return -10;
        }
    }
}
