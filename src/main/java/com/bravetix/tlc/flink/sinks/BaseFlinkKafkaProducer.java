/*
 * Base for this module's Kafka producers: it passes topic and serializer straight to the Flink
 * Kafka producer and stamps a fixed client id into the Kafka properties first.
 */
package com.bravetix.tlc.flink.sinks;

import java.util.Properties;

import org.apache.flink.api.common.serialization.SerializationSchema;
import org.apache.flink.streaming.connectors.kafka.FlinkKafkaProducer;
import org.apache.kafka.clients.producer.ProducerConfig;

public abstract  class BaseFlinkKafkaProducer<T> extends FlinkKafkaProducer<T> {

    public BaseFlinkKafkaProducer(String topic, SerializationSchema<T> serializationSchema, Properties kafkaProperties, String clientId) {
        // A static helper is used because super must be the first statement, so the id is added
        // inside the argument list.
        super(topic,serializationSchema, addClientId(kafkaProperties, clientId));
    }

    private static Properties addClientId(Properties kafkaProperties, String clientId) {
        // Writes into the caller's own Properties object, so after construction that object also
        // carries this client id.
        kafkaProperties.put(ProducerConfig.CLIENT_ID_CONFIG, clientId);
        return kafkaProperties;
    }

}
