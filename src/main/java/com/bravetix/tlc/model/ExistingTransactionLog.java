/*
 * Immutable lookup result: whether a transaction log was found, plus its status code and hash.
 */
package com.bravetix.tlc.model;

import lombok.Value;

import java.io.Serializable;

@Value
public class ExistingTransactionLog implements Serializable {

    boolean isFound;
    int statusCode;
    long hash;

}
