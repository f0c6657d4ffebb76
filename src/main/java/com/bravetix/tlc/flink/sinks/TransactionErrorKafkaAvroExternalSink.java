/*
 * Error producer that writes TransactionMapFailure records to the TlcErrors topic, registering or
 * looking up the schema under a subject equal to that topic name. Each payload carries the
 * registry's schema id. Kafka settings come from the separate properties argument, and the parent
 * fixes the client id.
 */
package com.bravetix.tlc.flink.sinks;

import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.model.avro.TransactionMapFailure;

import java.util.Properties;

import org.apache.flink.formats.avro.registry.confluent.ConfluentRegistryAvroSerializationSchema;

/**
 * Stores unmapped transactions in the TlcErrors topic using the confluent registry format
 */
public class TransactionErrorKafkaAvroExternalSink extends TransactionErrorKafkaAvroSink {

    private static final long serialVersionUID = -1105103983130989731L;

    public TransactionErrorKafkaAvroExternalSink(KafkaFlinkConfig kafkaFlinkConfig, Properties kafkaProperties) {
        super(kafkaFlinkConfig.getTlcErrorsTopic(),
                ConfluentRegistryAvroSerializationSchema.forSpecific(
                        TransactionMapFailure.class,
                        kafkaFlinkConfig.getTlcErrorsTopic(),
                        kafkaFlinkConfig.getSchemaRegistryUrl()
                ),
                kafkaProperties);
    }
}
