/*
 * Flink Kafka consumer that reads one topic as String records. The two-argument constructor
 * defaults to Flink's SimpleStringSchema, which decodes bytes as UTF-8 text; the other lets
 * callers supply their own string deserializer.
 */
package com.bravetix.tlc.flink.sources;

import java.util.Properties;

import org.apache.flink.api.common.serialization.DeserializationSchema;
import org.apache.flink.api.common.serialization.SimpleStringSchema;
import org.apache.flink.streaming.connectors.kafka.FlinkKafkaConsumer;

public class TLogTransactionKeyKafkaSource extends FlinkKafkaConsumer<String> {

	private static final long serialVersionUID = 4491576274985579890L;

	public TLogTransactionKeyKafkaSource(String topic, Properties kafkaProperties) {
		this(topic, kafkaProperties, new SimpleStringSchema());
	}
	
	public TLogTransactionKeyKafkaSource(String topic, Properties kafkaProperties, DeserializationSchema<String> deserializer) {
		super(topic, deserializer, kafkaProperties);
	}
}
