/*
 * Shared producer for StoreClosingUpdate records. The caller chooses the topic and serializer, and
 * this class fixes the client id to StoreTotalsProducer on the given Kafka properties.
 */
package com.bravetix.tlc.flink.sinks;

import com.bravetix.tlc.model.avro.StoreClosingUpdate;

import java.util.Properties;

import org.apache.flink.api.common.serialization.SerializationSchema;

public class StoreTotalsMessageAvroSink extends BaseFlinkKafkaProducer<StoreClosingUpdate>{

    private static final long serialVersionUID = -6383556152048244273L;

    public StoreTotalsMessageAvroSink(String topic,
                               SerializationSchema<StoreClosingUpdate> serializationSchema,
                               Properties kafkaProperties) {
        super(topic,serializationSchema, kafkaProperties,"StoreTotalsProducer");
    }
}
