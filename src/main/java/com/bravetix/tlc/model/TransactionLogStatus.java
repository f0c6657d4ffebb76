/*
 * Maps each transaction log status to a fixed numeric key, rising from PARSED (100) to
 * VALIDATED_WITH_WARNINGS (400).
 */
package com.bravetix.tlc.model;

public enum TransactionLogStatus {
    PARSED(100),
    REJECTED(200),
    MISSING(250),
    VALIDATED(300),
    VALIDATED_WITH_WARNINGS(400);

    private final int statusKey;

    TransactionLogStatus(int key) {
        this.statusKey = key;
    }

    public int getStatusKey() {
        return statusKey;
    }
}
