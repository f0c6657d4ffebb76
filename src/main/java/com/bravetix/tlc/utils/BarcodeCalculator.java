package com.bravetix.tlc.utils;

/**
 * A utility to complete missing barcode digits.
 */
public final class BarcodeCalculator {

    /**
     * Calculates and appends the last digit to the barcode and returns. The barcode is expected
     * to be missing only a single digit.
     * @param itemcode barcode to complete
     * @return completed barcode
     */
    public static long completeBarcode(long itemcode) {
        // The long has no leading zeros, so the digit is computed over the digits that remain. A
        // negative itemcode fails parsing on the '-'.
        String itemcodeStr = String.valueOf(itemcode);
        return Long.parseLong(itemcodeStr + calculateCheckDigit(itemcodeStr));
    }

    /**
     * Weights digits by position from the right: the rightmost digit and every second one to its
     * left count 3, the others count 1.
     */
    private static int calculateCheckDigit(String number) {
        int sum = 0;
        int result = 0;
        int par = 0;
        int impar = 0;

        char[] digits = number.toCharArray();

        for (int i = 0; i < digits.length; i++) {
            // Position is counted from the right end, so the weighting stays the same whatever the
            // length.
            if ((digits.length - i) % 2 == 0) {
                // posicion par
                impar += Integer.parseInt("" + digits[i]);
            } else {
                // posicion impar
                par += Integer.parseInt("" + digits[i]);
            }
        }
        // Example for 12345: par = 1+3+5 = 9, impar = 2+4 = 6, so sum = 27+6 = 33.
        sum = (3 * par) + impar;
        // For sum 33 this gives 7, so 12345 becomes 123457.
        result = 10 - (sum % 10);
        // A sum that is already a multiple of ten would give 10 here, which maps to 0.
        return result == 10 ? 0 : result;
    }

    public static long removeCheckDigit(long itemcode) {
        String itemcodeStr = String.valueOf(itemcode);
        // Drops the last digit whatever it is. A single-digit itemcode leaves an empty string and
        // throws NumberFormatException.
        return Long.parseLong(itemcodeStr.substring(0, itemcodeStr.length() - 1));
    }
}
