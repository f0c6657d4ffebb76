/*
 * Immutable key of accounting date, store, terminal and transaction number; Lombok @Value supplies
 * equals, hashCode and getters.
 */
package com.bravetix.tlc.model;

import lombok.Value;

import java.io.Serializable;

@Value
public class AlternateTransactionKey implements Serializable {
    private static final long serialVersionUID = 4372568346391642978L;

    int accountingDate;
    int store;
    int terminal;
    int transnum;
}
