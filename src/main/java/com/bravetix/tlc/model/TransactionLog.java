/*
 * Records one transaction with its local time, a numeric status code, an int hash, a retry flag
 * and an ordered list of issues that addIssue appends to in arrival order.
 */
package com.bravetix.tlc.model;

import com.bravetix.tlc.model.avro.Transaction;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.LinkedList;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A class to keep track of transactions
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class TransactionLog implements Serializable {

    private static final long serialVersionUID = -4073761602475775515L;

    Transaction transaction;
    LocalDateTime localTransactionTime;

    int statusCode, hash;
    LinkedList<TransactionIssue> transactionIssues = new LinkedList<>();
    boolean retry;

    public TransactionLog(int statusCode, int hash) {
        this.statusCode = statusCode;
        this.hash = hash;
        this.transactionIssues = new LinkedList<>();
        this.retry = false;
    }

    /**
     * Keeps the list from the field initializer and leaves hash at 0; transaction and time stay
     * null.
     */
    public TransactionLog(int statusCode) {
        this.statusCode = statusCode;
        this.retry = false;
    }

    public void addIssue(TransactionIssue transactionIssue) {
        this.transactionIssues.add(transactionIssue);
    }
}
