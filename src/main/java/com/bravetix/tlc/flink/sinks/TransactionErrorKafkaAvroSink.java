package com.bravetix.tlc.flink.sinks;

import com.bravetix.tlc.model.avro.TransactionMapFailure;

import java.util.Properties;

import org.apache.flink.api.common.serialization.SerializationSchema;

/**
 * Stores unmapped transactions in the given topic; the message format
 * depends on the serialization schema passed in
 */
public class TransactionErrorKafkaAvroSink extends BaseFlinkKafkaProducer<TransactionMapFailure> {

    private static final long serialVersionUID = 4410881080943527704L;

    public TransactionErrorKafkaAvroSink(String topic,
                                  SerializationSchema<TransactionMapFailure> serializationSchema,
                                  Properties kafkaProperties) {
        super(
                topic,
                serializationSchema,
                kafkaProperties,
                "TransactionErrorProducer"
        );
    }
}
