/*
 * Puts a hot and a cold store behind one TransactionLogDao: lookups go only to the hot DAO, merges
 * go to the hot DAO first and then to the cold DAO depending on the log's status code, and saving
 * or deleting issues goes only to the cold DAO. Subclasses change the cold-side rule by overriding
 * updateColdDaoWithIssues.
 */
package com.bravetix.tlc.db;

import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.ExistingTransactionLog;
import com.bravetix.tlc.model.FlattenedTransactionLog;
import com.bravetix.tlc.model.TransactionLogStatus;
import com.bravetix.tlc.model.avro.TransactionHeader;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransactionLogRepository implements TransactionLogDao {

	private static final Logger LOG = LoggerFactory.getLogger(TransactionLogRepository.class);
	protected ColdTransactionLogDao coldDao;
	protected TransactionLogDao hotDao;

	public TransactionLogRepository(ColdTransactionLogDao coldDao,
			TransactionLogDao hotDao) {
		this.coldDao = coldDao;
		this.hotDao = hotDao;
	}

	public ExistingTransactionLog findTransactionLog(TransactionHeader transactionHeader)
			throws LogWriterException {
		return hotDao.findTransactionLog(transactionHeader);
	}


	/**
	 * The hot write comes first, so if it throws, the cold store is never touched for this log.
	 */
	public void mergeTransactionLog(FlattenedTransactionLog transactionLog)
			throws LogWriterException {
		hotDao.mergeTransactionLog(transactionLog);
		updateColdDaoWithIssues(transactionLog);
	}

	/**
	 * Merges the TLog into the hot store and inserts it into the cold store.
	 */
	public void insertTransactionLog(FlattenedTransactionLog transactionLog)  throws LogWriterException {
		hotDao.mergeTransactionLog(transactionLog);
		coldDao.insertTransactionLog(transactionLog);
	}

	/**
	 * Writes to cold only for REJECTED or VALIDATED_WITH_WARNINGS logs, or for a retry whose
	 * status is anything but PARSED; for example, a first attempt with any other status leaves the
	 * cold store unchanged.
	 */
	protected void updateColdDaoWithIssues(FlattenedTransactionLog transactionLog)
			throws LogWriterException {
		int trxStatus = transactionLog.getStatusCode();
		if (trxStatus == TransactionLogStatus.REJECTED.getStatusKey()) { // rejected trx
			LOG.error("Rejected transaction: {}", transactionLog);
			coldDao.mergeTransactionLog(transactionLog);
		}
		//a transaction validated that it has a warning needs to write the issue
		else if (trxStatus == TransactionLogStatus.VALIDATED_WITH_WARNINGS.getStatusKey()) {
			LOG.warn("Transaction accepted with warnings: {}", transactionLog);
			coldDao.mergeTransactionLog(transactionLog);
		} //should write rejected transactions already on cold db, if now pass the trx should update the status.
		else if(transactionLog.isRetry() && (trxStatus != TransactionLogStatus.PARSED.getStatusKey())) {
			LOG.warn("Previously rejected transaction status is updated: {}. New status is {}",transactionLog, trxStatus);
			coldDao.mergeTransactionLog(transactionLog);	
		}
	}

	public void saveTransactionIssues(FlattenedTransactionLog transactionLog) throws LogWriterException {
		coldDao.saveTransactionIssues(transactionLog);
	}

	public void deleteTransactionIssues(FlattenedTransactionLog transactionLog)
			throws LogWriterException {
		coldDao.deleteTransactionIssues(transactionLog);
	}

	@Override
	public void close() throws IOException {
		// Cold is closed before hot, so if closing cold throws, the hot DAO is left open.
		coldDao.close();
		hotDao.close();
	}
}
