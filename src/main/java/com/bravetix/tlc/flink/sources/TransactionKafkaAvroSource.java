/*
 * Kafka consumer of Transaction records from a single topic. Subclasses choose the topic and the
 * deserializer, and the Kafka properties pass unchanged to FlinkKafkaConsumer.
 */
package com.bravetix.tlc.flink.sources;

import com.bravetix.tlc.model.avro.Transaction;

import java.util.Properties;

import org.apache.flink.api.common.serialization.DeserializationSchema;
import org.apache.flink.streaming.connectors.kafka.FlinkKafkaConsumer;

public class TransactionKafkaAvroSource extends FlinkKafkaConsumer<Transaction> {

	private static final long serialVersionUID = 9141976390249930000L;

	public TransactionKafkaAvroSource(String topic, DeserializationSchema<Transaction> deserializer, Properties kafkaProperties) {
		super(topic, deserializer, kafkaProperties);
	}
}
