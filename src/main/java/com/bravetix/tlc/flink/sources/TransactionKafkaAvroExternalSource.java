/*
 * Reads Transaction records from the transactions topic in the config. Each message is decoded as
 * Confluent Schema Registry Avro, looked up at the configured registry URL, so messages must use
 * that registry's wire format.
 */
package com.bravetix.tlc.flink.sources;

import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.model.avro.Transaction;

import java.util.Properties;

import org.apache.flink.formats.avro.registry.confluent.ConfluentRegistryAvroDeserializationSchema;

public class TransactionKafkaAvroExternalSource extends TransactionKafkaAvroSource {

	private static final long serialVersionUID = 6740379359944893343L;

	public TransactionKafkaAvroExternalSource(KafkaFlinkConfig kafkaFlinkConfig, Properties kafkaProperties) {
		super(kafkaFlinkConfig.getTransactionsTopic(), ConfluentRegistryAvroDeserializationSchema.forSpecific(Transaction.class, kafkaFlinkConfig.getSchemaRegistryUrl()), kafkaProperties);
	}
}
