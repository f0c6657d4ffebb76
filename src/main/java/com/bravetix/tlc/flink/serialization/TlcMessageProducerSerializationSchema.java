/*
 * Encodes a TlcMessage as raw Avro binary against the generated class schema, producing the bytes
 * a Flink Kafka producer writes. Each call creates its own encoder and writer over a new in-memory
 * stream, so calls share no mutable state. Encoding errors are logged and rethrown as
 * RuntimeException, whose message includes the record's text form, which stops the sink.
 */
package com.bravetix.tlc.flink.serialization;

import com.bravetix.tlc.model.avro.TlcMessage;

import java.io.ByteArrayOutputStream;

import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.DatumWriter;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.specific.SpecificDatumWriter;
import org.apache.flink.api.common.serialization.SerializationSchema;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TlcMessageProducerSerializationSchema implements SerializationSchema<TlcMessage> {

    private static final long serialVersionUID = -8655246043367395655L;
    private static final transient Logger LOG = LoggerFactory.getLogger(TlcMessageProducerSerializationSchema.class);

    private final String topic;

    public TlcMessageProducerSerializationSchema(String topic) {
        this.topic = topic;
    }


    @Override
    public byte[] serialize(TlcMessage tlcMessage) {
        final var out = new ByteArrayOutputStream();
        try {
            // A null reuse argument makes the factory allocate a new buffered encoder bound to
            // this call's stream.
            BinaryEncoder encoder = EncoderFactory.get().binaryEncoder(out, null);
            DatumWriter<TlcMessage> writer = new SpecificDatumWriter<>(TlcMessage.getClassSchema());
            writer.write(tlcMessage, encoder);
            // Pushes the encoder's buffered bytes into the stream; skipping it would return
            // incomplete output.
            encoder.flush();
            out.close();
        } catch (Exception e) {
            LOG.error(String.format("Error while serializing %s", tlcMessage), e);
            throw new RuntimeException(String.format("Error while serializing %s", tlcMessage), e);
        }
        return out.toByteArray();
    }
}
