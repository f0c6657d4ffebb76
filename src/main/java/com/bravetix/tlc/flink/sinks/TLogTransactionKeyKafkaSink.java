/*
 * Turns each TLogData into a TLogTransactionKey, built from its transaction dates, store, terminal
 * and transaction number, serializes it and sends the bytes to the keys topic named in
 * KafkaFlinkConfig.
 */
package com.bravetix.tlc.flink.sinks;

import com.bravetix.tlc.db.redis.TLogTransactionKeySerializer;
import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.model.TLogData;
import com.bravetix.tlc.model.TLogTransactionKey;
import com.bravetix.tlc.model.tramas.TLogTransaction;

import java.text.ParseException;
import java.util.Properties;

/**
 * Writes the key of each TLogData (TLogTransactionKeySerializer, the key under which
 * TLogDataRedisDao saves it) to the keys topic that TLogTransactionKeyKafkaSource reads.
 */
public class TLogTransactionKeyKafkaSink extends BaseFlinkKafkaProducer<TLogData> {

	private static final long serialVersionUID = 1893447126402281597L;

	/**
	 * Static, so it is built once per class and is not part of the sink's serialized state.
	 */
	private static final TLogTransactionKeySerializer KEY_SERIALIZER = new TLogTransactionKeySerializer();

	public TLogTransactionKeyKafkaSink(KafkaFlinkConfig config, Properties kafkaProperties) {
		// The static serialize method below is passed as the record serialization function.
		super(config.getTLogTransactionKeysTopic(), TLogTransactionKeyKafkaSink::serialize, kafkaProperties,
				"TLogTransactionKeyProducer");
	}

	private static byte[] serialize(TLogData tLogData) {
		final TLogTransaction trx = tLogData.getTLogTransaction();
		try {
			// Store, terminal and transaction number are text and are parsed as ints. A
			// non-numeric one throws NumberFormatException, which this catch does not handle.
			return KEY_SERIALIZER.serialize(new TLogTransactionKey(trx.getTransDate(), trx.getDateTime(),
					Integer.parseInt(trx.getStore()), Integer.parseInt(trx.getTerminal()), Integer.parseInt(trx.getTransnum())));
		} catch (ParseException e) {
			// ParseException is checked and serialize declares none, so it is rethrown unchecked,
			// which fails the sink task.
			throw new IllegalArgumentException("Unable to parse transaction time", e);
		}
	}
}
