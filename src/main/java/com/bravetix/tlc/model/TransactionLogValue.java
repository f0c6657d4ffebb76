/*
 * Holds a status code with a long hash; Lombok gives getters, toString, equals and hashCode over
 * both final fields.
 */
package com.bravetix.tlc.model;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public final class TransactionLogValue implements Serializable {

    private static final long serialVersionUID = 22714434181437652L;

    private final int statusCode;
    private final long hash;

    public TransactionLogValue(final int statusCode, final long hash) {
        this.statusCode = statusCode;
        this.hash = hash;
    }
}
