/*
 * Kafka consumer of TlcMessage records from a single topic. Subclasses choose the topic and the
 * deserializer, and the Kafka properties pass unchanged to FlinkKafkaConsumer.
 */
package com.bravetix.tlc.flink.sources;

import com.bravetix.tlc.model.avro.TlcMessage;

import java.util.Properties;

import org.apache.flink.api.common.serialization.DeserializationSchema;
import org.apache.flink.streaming.connectors.kafka.FlinkKafkaConsumer;

public class TlcMessageKafkaAvroSource extends FlinkKafkaConsumer<TlcMessage> {

	private static final long serialVersionUID = 3290389480800969574L;

	public TlcMessageKafkaAvroSource(String topic, DeserializationSchema<TlcMessage> deserializer, Properties kafkaProperties) {
		super(topic, deserializer, kafkaProperties);
	}
}
