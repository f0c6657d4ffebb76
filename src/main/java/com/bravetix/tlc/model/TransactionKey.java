/*
 * Identifies a transaction by date, store, terminal and transaction number; Lombok generates
 * getters, equals and hashCode over all four fields, so keys with equal values match in maps.
 */
package com.bravetix.tlc.model;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public final class TransactionKey implements Serializable {

    private static final long serialVersionUID = 2198012208965515205L;

    private final Date transdate;
    private final int store;
    private final int terminal;
    private final int transnum;

    public TransactionKey(final Date transdate, final int store, final int terminal, final int transnum) {
        this.transdate = transdate;
        this.store = store;
        this.terminal = terminal;
        this.transnum = transnum;
    }
}
