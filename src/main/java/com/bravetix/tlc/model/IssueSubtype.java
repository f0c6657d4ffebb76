/*
 * Issue categories, each with a numeric key. The keys step by 100, except INFERRED_EQUIVALENCE at
 * 450, which sits between EQUIVALENCE_NOT_FOUND and STORAGE_FAILED.
 */
package com.bravetix.tlc.model;

public enum IssueSubtype {
    NO_FISCAL_NUMBER(100),
    UNBALANCED_TRANSACTION(200),
    MISSING_TRANSACTION(300),
    EQUIVALENCE_NOT_FOUND(400),
    INFERRED_EQUIVALENCE(450),
    STORAGE_FAILED(500),
    DUPLICATE_TRANSACTION_VALIDATION(600),
    OTHER(700);

    private final int subtypeKey;

    IssueSubtype(int subtypeKey) {
        this.subtypeKey = subtypeKey;
    }

    public int getSubtypeKey() {
        return subtypeKey;
    }
}
