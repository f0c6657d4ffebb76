/*
 * Extends the transaction log contract with a plain insert next to the inherited merge, and the
 * repositories choose between them when writing cold storage.
 */
package com.bravetix.tlc.db;

import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.FlattenedTransactionLog;

public interface ColdTransactionLogDao extends TransactionLogDao {

	void insertTransactionLog(FlattenedTransactionLog transactionLog) throws LogWriterException;

	@Override
	void deleteTransactionIssues(FlattenedTransactionLog transactionLog)
			throws LogWriterException;
}
