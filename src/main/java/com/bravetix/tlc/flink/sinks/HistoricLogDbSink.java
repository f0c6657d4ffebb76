package com.bravetix.tlc.flink.sinks;

import com.bravetix.tlc.db.HistoricLogDao;
import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.model.avro.Transaction;

import org.apache.flink.streaming.api.functions.sink.SinkFunction;

/**
 * Saves the historic facts of each transaction; a write that fails is left by the DAO as a
 * transaction issue.
 */
public class HistoricLogDbSink extends RichSinkDaoFunction<Transaction, HistoricLogDao> {

	private static final long serialVersionUID = 6314873093525166390L;

	public HistoricLogDbSink(DaoFactory<HistoricLogDao> daoFactory) {
		super(daoFactory);
	}

	@Override
	public void invoke(Transaction transaction, SinkFunction.Context context) {
		dao.saveHistoricLog(transaction);
	}
}
