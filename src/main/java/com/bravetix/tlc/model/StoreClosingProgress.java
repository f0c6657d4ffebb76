/*
 * Accumulates, for one store on one transaction date, the contingency transaction results received
 * so far, added singly or in bulk into a set; Lombok supplies accessors, equals and hashCode over
 * all three fields.
 */
package com.bravetix.tlc.model;

import com.bravetix.tlc.model.avro.ContingencyTransactionResult;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class StoreClosingProgress implements Serializable {
    private static final long serialVersionUID = -2988823335680652299L;

    int transactionDate;
    int storeId;
    Set<ContingencyTransactionResult> receivedTransactions = new HashSet<>();

    /**
     * Delegates to the all-args constructor with a fresh empty set, so the set starts empty and is
     * not shared with any caller.
     */
    public StoreClosingProgress(int transactionDate, int storeId) {
        this(transactionDate, storeId, new HashSet<ContingencyTransactionResult>());
    }

    public void addReceivedTransaction(ContingencyTransactionResult transactionResult) {
        this.receivedTransactions.add(transactionResult);
    }

    /**
     * A null collection makes addAll throw NullPointerException.
     */
    public void addReceivedTransactions(Collection<ContingencyTransactionResult> transactions) {
        this.receivedTransactions.addAll(transactions);
    }
}
