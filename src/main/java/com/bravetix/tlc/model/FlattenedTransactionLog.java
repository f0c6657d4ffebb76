/*
 * Mutable record for one transaction, keyed by accounting date, store, terminal and transaction
 * number. It carries the local time, status code, hash, a list of issues and a retry flag.
 */
package com.bravetix.tlc.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.LinkedList;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class FlattenedTransactionLog implements Serializable {
    private static final long serialVersionUID = 6447039286137333432L;

    int accountingDate;
    int storeId;
    int terminalNumber;
    int transactionNumber;
    LocalDateTime localTransactionTime;
    int statusCode;
    int hash;
    LinkedList<TransactionIssue> transactionIssues;
    boolean retry;
}
