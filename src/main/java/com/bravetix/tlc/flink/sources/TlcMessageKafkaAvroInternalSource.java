/*
 * Reads TlcMessage records from the same POS transactions topic as the external variant, but
 * decodes them with the project's own Avro deserialization schema instead of a schema registry.
 */
package com.bravetix.tlc.flink.sources;

import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.flink.deserialization.TlcMessageAvroDeserializationSchema;

import java.util.Properties;

public class TlcMessageKafkaAvroInternalSource extends TlcMessageKafkaAvroSource {

	private static final long serialVersionUID = 650354935433931800L;

	public TlcMessageKafkaAvroInternalSource(KafkaFlinkConfig kafkaFlinkConfig, Properties kafkaProperties) {
		super(kafkaFlinkConfig.getPosTransactionsTopic(), new TlcMessageAvroDeserializationSchema(), kafkaProperties);
	}

}
