package com.bravetix.tlc.flink.sinks;

import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.flink.serialization.TransactionErrorAvroSerializationSchema;

import java.util.Properties;

/**
 * Stores unmapped transactions in the TlcErrors topic as plain avro binary, *not* in confluent format
 */
public class TransactionErrorKafkaAvroInternalSink extends TransactionErrorKafkaAvroSink {

    private static final long serialVersionUID = 5658905467965602720L;

    public TransactionErrorKafkaAvroInternalSink(KafkaFlinkConfig kafkaFlinkConfig, Properties kafkaProperties) {
        super(kafkaFlinkConfig.getTlcErrorsTopic(),
                new TransactionErrorAvroSerializationSchema(),
                kafkaProperties);
    }
}
