/*
 * Flink sink that stores each flattened transaction log through the repository DAO inherited as
 * `dao` from the parent class, which builds it from the given factory. It first merges the log
 * row. On a retry it then removes the issues recorded before and, unless the new status is
 * rejected, adds an info issue. Last it saves whatever issues the record carries. A
 * LogWriterException is logged with the transaction's identifying fields and swallowed, so the
 * stream keeps running and that record is not written again.
 */
package com.bravetix.tlc.flink.sinks;

import com.bravetix.tlc.db.TransactionLogRepository;
import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.FlattenedTransactionLog;
import com.bravetix.tlc.model.IssueSubtype;
import com.bravetix.tlc.model.IssueType;
import com.bravetix.tlc.model.TransactionIssue;
import com.bravetix.tlc.model.TransactionLogStatus;

import org.apache.flink.streaming.api.functions.sink.SinkFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransactionLogDbSink extends RichSinkDaoFunction<FlattenedTransactionLog, TransactionLogRepository> {

	private static final long serialVersionUID = 6678900080702319392L;

	private static final Logger LOG = LoggerFactory.getLogger(TransactionLogDbSink.class);
	
	public TransactionLogDbSink(DaoFactory<TransactionLogRepository> daoFactory) {
		super(daoFactory);
    }
	
	@Override
	public void invoke(FlattenedTransactionLog transactionLog, SinkFunction.Context context) {
		try {
			dao.mergeTransactionLog(transactionLog);
			// Si es reintento primero borramos validaciones anteriores e insertamos info para indicar que se acepta tras reintento
			if(transactionLog.isRetry()) {
				dao.deleteTransactionIssues(transactionLog);
				// Only a retry that ends in a non-rejected status gets the accepted-after-retry
				// note; a rejected retry keeps just its own issues.
				if(TransactionLogStatus.REJECTED.getStatusKey() != transactionLog.getStatusCode()) {
					this.addProcessedAfterRetryIssue(transactionLog);
				}
			}
			// The list may have just gained the info issue added above, so a retried, accepted log
			// always reaches the save; with no issues the repository call is skipped.
			if(transactionLog.getTransactionIssues().size() > 0) {
				dao.saveTransactionIssues(transactionLog);
			}
		}
		catch(LogWriterException exception) {
			// %tF prints the local transaction time as an ISO date (year-month-day), and the
			// message of the exception is appended in brackets.
			LOG.error(String.format("Error saving validation results %tF store=%d terminal=%d transnum=%d status_code=%d [%s]",
					transactionLog.getLocalTransactionTime(),
					transactionLog.getStoreId(),
					transactionLog.getTerminalNumber(), 
					transactionLog.getTransactionNumber(),
					transactionLog.getStatusCode(),
					exception.getMessage())
			);
		}
	}

	private void addProcessedAfterRetryIssue(FlattenedTransactionLog transactionLog) {

		// Severity comes from the INFO type and the subtype is OTHER; the Spanish text means
		// "transaction accepted after retry" and is stored as written.
		TransactionIssue issue = new TransactionIssue(IssueType.INFO.getSeverity(), IssueSubtype.OTHER.getSubtypeKey(), "Transacción aceptada tras reintento");
		transactionLog.getTransactionIssues().add(issue);
		
	}
}
