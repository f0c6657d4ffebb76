/*
 * Contract for finding a transaction log by its header, merging a flattened log, and saving or
 * deleting its issues; TransactionLogRepository implements it by splitting these calls between a
 * hot and a cold DAO of this type.
 */
package com.bravetix.tlc.db;

import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.ExistingTransactionLog;
import com.bravetix.tlc.model.FlattenedTransactionLog;
import com.bravetix.tlc.model.avro.TransactionHeader;

import java.io.Closeable;

public interface TransactionLogDao extends Closeable {

	ExistingTransactionLog findTransactionLog(TransactionHeader transactionHeader)
			throws LogWriterException;

	void mergeTransactionLog(FlattenedTransactionLog transactionLog) throws LogWriterException;

	void saveTransactionIssues(FlattenedTransactionLog transactionLog)
			throws LogWriterException;

	void deleteTransactionIssues(FlattenedTransactionLog transactionLog)
			throws LogWriterException;
}
