/*
 * Store-totals producer that writes StoreClosingUpdate records in Confluent schema-registry format
 * to the configured store totals topic, using the topic name as the registry subject. Kafka
 * settings come from the separate properties argument rather than the config object and receive
 * the parent's fixed client id.
 */
package com.bravetix.tlc.flink.sinks;

import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.model.avro.StoreClosingUpdate;

import java.util.Properties;

import org.apache.flink.formats.avro.registry.confluent.ConfluentRegistryAvroSerializationSchema;

public class StoreTotalsMessageAvroExternalSink extends StoreTotalsMessageAvroSink{

    private static final long serialVersionUID = 6186739820286948607L;

    public StoreTotalsMessageAvroExternalSink(KafkaFlinkConfig kafkaFlinkConfig, Properties kafkaProperties) {
        super(kafkaFlinkConfig.getStoreTotalsTopic(),
                ConfluentRegistryAvroSerializationSchema.forSpecific(
                        StoreClosingUpdate.class,
                        kafkaFlinkConfig.getStoreTotalsTopic(),
                        kafkaFlinkConfig.getSchemaRegistryUrl()
                ),
                kafkaProperties);
    }
}
