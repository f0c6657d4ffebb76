/*
 * Reads Transaction records from the same transactions topic as the external variant, but decodes
 * them with the project's own Avro deserialization schema instead of a schema registry.
 */
package com.bravetix.tlc.flink.sources;

import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.flink.deserialization.TransactionAvroDeserializationSchema;

import java.util.Properties;

public class TransactionKafkaAvroInternalSource extends TransactionKafkaAvroSource {

	private static final long serialVersionUID = 7935150607837753420L;

	public TransactionKafkaAvroInternalSource(KafkaFlinkConfig kafkaFlinkConfig, Properties kafkaProperties) {
		super(kafkaFlinkConfig.getTransactionsTopic(), new TransactionAvroDeserializationSchema(), kafkaProperties);
	}
	
}
