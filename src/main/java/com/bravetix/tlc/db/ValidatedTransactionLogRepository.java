/*
 * Adds a VALIDATED case to the cold-store rule: such logs are merged into cold when the config
 * enables transaction log merging and inserted otherwise, while every other status falls through
 * to the parent's rules.
 */
package com.bravetix.tlc.db;

import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.FlattenedTransactionLog;
import com.bravetix.tlc.model.TransactionLogStatus;

/**
 * Extension of TransactionLogRepository since it allows merging TLog that's
 * already validated
 */
public class ValidatedTransactionLogRepository extends TransactionLogRepository {

	private final JdbcConfig jdbcConfig;

	public ValidatedTransactionLogRepository(ColdTransactionLogDao coldDao,
			TransactionLogDao hotDao, JdbcConfig jdbcConfig) {
		super(coldDao, hotDao);
		this.jdbcConfig = jdbcConfig;
	}

	@Override
	protected void updateColdDaoWithIssues(FlattenedTransactionLog transactionLog)
			throws LogWriterException {
		int trxStatus = transactionLog.getStatusCode();
		// Without this branch, a VALIDATED log that is not a retry would never reach cold storage.
		if(trxStatus == TransactionLogStatus.VALIDATED.getStatusKey()) {
			if(jdbcConfig.isTransactionsLogMergeEnabled()) {
				coldDao.mergeTransactionLog(transactionLog);
			}else {
				coldDao.insertTransactionLog(transactionLog);
			}
		}
		else {
			super.updateColdDaoWithIssues(transactionLog);
		}
	}
}
