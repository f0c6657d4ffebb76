/*
 * Flink step that turns each incoming Transaction into TLogData by looking up a stored
 * TLogTransaction under a key built from the header's date, store, terminal and transaction
 * number. The storage DAO is created and initialised in open on each parallel instance and
 * released in close, so processElement relies on open having run first. A header with no stored
 * match is logged as an error and emits nothing, so the output can hold fewer records than the
 * input.
 */
package com.bravetix.tlc.classic.flink;

import com.bravetix.tlc.db.TempStorageDao;
import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.model.TLogData;
import com.bravetix.tlc.model.TransactionKey;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.model.avro.TransactionHeader;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.utils.DateFormatter;

import org.apache.flink.configuration.Configuration;
import org.apache.flink.streaming.api.functions.ProcessFunction;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransactionToTlogDataFn extends ProcessFunction<Transaction, TLogData> {

	private static final long serialVersionUID = 4233629851296457192L;
	private static final Logger LOG = LoggerFactory.getLogger(TransactionToTlogDataFn.class);

	private final DaoFactory<TempStorageDao<TransactionKey, TLogTransaction>> daoFactory;
	/**
	 * Transient because each task builds its own DAO in open instead of receiving one with the
	 * serialised function.
	 */
	private transient TempStorageDao<TransactionKey, TLogTransaction> dao;

	public TransactionToTlogDataFn(DaoFactory<TempStorageDao<TransactionKey, TLogTransaction>> daoFactory) {
		this.daoFactory = daoFactory;
	}

	@Override
	public void processElement(Transaction value, Context ctx, Collector<TLogData> out) throws Exception {
		TransactionHeader header = value.getHeader();

		// The header's epoch date is turned into a date before the key is built, so lookups only
		// match keys stored in that date form.
		dao.find(new TransactionKey(DateFormatter.epochToDate(header.getTransactionDate()),
				header.getStoreId(), header.getTerminalNumber(), header.getTransactionNumber()))
				.map(trx -> new TLogData(trx, null))
				.ifPresentOrElse(out::collect,
						() -> logNotExistingTransaction(header));
	}

	@Override
	public void open(Configuration parameters) throws Exception {
		dao = daoFactory.create();
		dao.initDb();
		super.open(parameters);
	}

	@Override
	public void close() throws Exception {
		// Stays null if open failed before assigning it or never ran.
		if (dao != null) {
			dao.close();
		}
		super.close();
	}

	private static void logNotExistingTransaction(TransactionHeader header) {
		LOG.error("No trama found for {}", header);
	}
}
