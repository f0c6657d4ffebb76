package com.bravetix.tlc.validation;

import com.bravetix.tlc.exceptions.TransactionIssueException;
import com.bravetix.tlc.model.avro.Transaction;

import java.io.Serializable;

/**
 * Serializable so validators can be serialized with what holds them. Any fields of an
 * implementation must be serializable as well.
 */
public interface TransactionValidator extends Serializable {

    /**
     * Validates a transaction, either successfully completing or throwing an exception.
     * If the validation finds a controlled issue it throws a {@link TransactionIssueException}
     *
     * @param transaction Transaction to be validated
     * @throws TransactionIssueException when the validation of the transaction found an issue
     */
    void validate(Transaction transaction) throws TransactionIssueException;

}
