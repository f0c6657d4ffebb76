package com.bravetix.tlc.transformations;

/**
 * Utility for formatting a compilation transaction string key.
 */
public class TransactionKeyTransformer {

    /**
     * Format a transaction key string for the given date, store, terminal and transaction number.
     *
     * @param date the batch processing date as string
     * @param store store number
     * @param terminal terminal number
     * @param transactionNumber transaction number
     * @return String representation of the compilation key
     */
    public static String formatKey(String date, int store, int terminal, int transactionNumber) {
        // Store and terminal are zero-padded to three digits and the transaction number is
        // unpadded: store 7, terminal 12, transaction 345 append "007012345" to the date. Values
        // over 999 take more digits.
        return String.format("%s%03d%03d%d", date, store, terminal, transactionNumber);
    }

}
