/*
 * Maps each alternate transaction kind to a one-letter transaction type code, which
 * getTransactionType returns.
 */
package com.bravetix.tlc.model;

public enum AlternateType {
    REFUND("D"),
    MEDICAL_VOUCHER("M"),
    DELIVERY("W"),
    STORE_SALE("F"),
    TOTAL_VOID("A"),
    OPERATOR_SIGN_OFF("X");

    private final String transactionType;

    AlternateType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionType() {
        return transactionType;
    }
}
