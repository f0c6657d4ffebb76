/*
 * Reads TlcMessage records from the POS transactions topic in the config. Each message is decoded
 * as Confluent Schema Registry Avro, looked up at the configured registry URL, so messages must
 * use that registry's wire format.
 */
package com.bravetix.tlc.flink.sources;

import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.model.avro.TlcMessage;

import java.util.Properties;

import org.apache.flink.formats.avro.registry.confluent.ConfluentRegistryAvroDeserializationSchema;

public class TlcMessageKafkaAvroExternalSource extends TlcMessageKafkaAvroSource {

	private static final long serialVersionUID = -4848206604968088650L;

	public TlcMessageKafkaAvroExternalSource(KafkaFlinkConfig kafkaFlinkConfig, Properties kafkaProperties) {
		super(kafkaFlinkConfig.getPosTransactionsTopic(), ConfluentRegistryAvroDeserializationSchema.forSpecific(TlcMessage.class, kafkaFlinkConfig.getSchemaRegistryUrl()), kafkaProperties);
	}
	
}
