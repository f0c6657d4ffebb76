/*
 * Kafka producer that sends TlcMessage records to the POS transactions topic as raw Avro binary
 * without registry framing, using a fixed client id. Its KafkaFlinkConfig constructor suits
 * reflective resolution.
 */
package com.bravetix.tlc.flink.sinks;

import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.flink.serialization.TlcMessageProducerSerializationSchema;
import com.bravetix.tlc.model.avro.TlcMessage;

public class InternalTlcMessageAvroSink extends BaseFlinkKafkaProducer<TlcMessage> {

    private static final long serialVersionUID = 8852192685172878111L;

    public InternalTlcMessageAvroSink(KafkaFlinkConfig config) {
        super(config.getPosTransactionsTopic(),
               new TlcMessageProducerSerializationSchema(config.getPosTransactionsTopic()),
                config.getProperties(),
               "TLCMessageProducer");
    }
}
