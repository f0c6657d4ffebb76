/*
 * Kafka producer that writes TlcMessage records to the configured POS transactions topic in
 * Confluent schema-registry format. The serializer registers or looks up the schema under a
 * subject named after the topic and prefixes each payload with the registry's schema id. Its
 * single KafkaFlinkConfig constructor matches what reflective resolution looks for, and no client
 * id is added.
 */
package com.bravetix.tlc.flink.sinks;

import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.model.avro.TlcMessage;

import org.apache.flink.formats.avro.registry.confluent.ConfluentRegistryAvroSerializationSchema;
import org.apache.flink.streaming.connectors.kafka.FlinkKafkaProducer;

public class ExternalTlcMessageAvroSink extends FlinkKafkaProducer<TlcMessage> {

    private static final long serialVersionUID = -5201575135788115039L;

    public ExternalTlcMessageAvroSink(KafkaFlinkConfig config) {
        super( //Push messages to output topic using avro Specific parser and confluent registry
               config.getPosTransactionsTopic(),
                ConfluentRegistryAvroSerializationSchema.forSpecific(TlcMessage.class, config.getPosTransactionsTopic(),
                        config.getSchemaRegistryUrl()),
               config.getProperties());
    }
}
