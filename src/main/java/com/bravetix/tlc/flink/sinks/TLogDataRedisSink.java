/*
 * Saves each TLogData through the repository that RichSinkDaoFunction builds from the factory. A
 * LogWriterException is logged with the transaction key and rethrown unchecked, so the sink task
 * fails instead of dropping the record.
 */
package com.bravetix.tlc.flink.sinks;

import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.db.jdbc.TLogDataRepository;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.TLogData;

import org.apache.flink.streaming.api.functions.sink.SinkFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Saves each TLogData through the repository, under the key that ClassicTlcKafkaJob reads from the
 * keys topic (TLogDataFn).
 */
public class TLogDataRedisSink extends RichSinkDaoFunction<TLogData, TLogDataRepository> {

	private static final long serialVersionUID = -3017745286934476103L;

	private static final Logger LOG = LoggerFactory.getLogger(TLogDataRedisSink.class);

	public TLogDataRedisSink(DaoFactory<TLogDataRepository> daoFactory) {
		super(daoFactory);
	}

	@Override
	public void invoke(TLogData tLogData, SinkFunction.Context context) {
		try {
			dao.saveTLogData(tLogData);
		} catch (LogWriterException e) {
			// The key is logged so that the record which failed can be found.
			LOG.error("Unable to save TLogData {}", tLogData.getTLogTransaction().getKey(), e);
			// Wrapped because invoke here declares no checked exception.
			throw new RuntimeException("Unable to save TLogData", e);
		}
	}
}
