package com.bravetix.tlc.utils;

/**
 * String helpers for TLog fields, which carry numbers as zero-padded digits and some text as hex.
 */
public class StringUtils {

    /**
     * Pads with '0' on the left up to size characters: ("102", 4) gives "0102".
     */
    public static String leftPad(String str, int size) {
        return org.apache.commons.lang3.StringUtils.leftPad(str, size, '0');
    }

    /**
     * Drops the leading zeros: "000120" gives "120", and "000" gives "".
     */
    public static String removeLeadingZeros(String str) {
        return org.apache.commons.lang3.StringUtils.stripStart(str, "0");
    }

    /**
     * Reads each pair of hex digits as one character: "4142" gives "AB".
     */
    public static String hexToAscii(String hex) {
        StringBuilder ascii = new StringBuilder(hex.length() / 2);
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            ascii.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return ascii.toString();
    }
}
