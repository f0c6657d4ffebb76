/*
 * Records a failed transaction attempt, identified by its header, together with a text cause, and
 * reports storage failures as LogWriterException.
 */
package com.bravetix.tlc.db;

import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.avro.TransactionHeader;

import java.io.Closeable;

public interface FailedTransactionAttemptDao extends Closeable {

	void mergeFailedTransactionAttempt(TransactionHeader transactionId, String cause)
			throws LogWriterException;
}
