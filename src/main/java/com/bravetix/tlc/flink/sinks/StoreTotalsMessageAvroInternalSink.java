/*
 * Store-totals producer that writes StoreClosingUpdate records to the store totals topic as plain
 * Avro binary with no registry schema id, so consumers must already hold the schema.
 */
package com.bravetix.tlc.flink.sinks;

import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.flink.serialization.StoreClosingUpdateAvroSerializationSchema;

import java.util.Properties;

public class StoreTotalsMessageAvroInternalSink extends StoreTotalsMessageAvroSink{

    private static final long serialVersionUID = 950993145034007229L;

    public StoreTotalsMessageAvroInternalSink(KafkaFlinkConfig kafkaFlinkConfig, Properties kafkaProperties) {
        super(kafkaFlinkConfig.getStoreTotalsTopic(),
                new StoreClosingUpdateAvroSerializationSchema(),
                kafkaProperties);
    }
}
