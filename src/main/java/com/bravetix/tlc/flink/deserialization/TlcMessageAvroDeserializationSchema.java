package com.bravetix.tlc.flink.deserialization;

import com.bravetix.tlc.model.avro.TlcMessage;

import java.io.IOException;

import org.apache.flink.api.common.serialization.DeserializationSchema;
import org.apache.flink.api.common.typeinfo.TypeInformation;
import org.apache.flink.formats.avro.AvroDeserializationSchema;

/**
 * Reads plain Avro binary with no schema registry header, as the internal producers write it, so
 * the writer schema must be the TlcMessage schema itself.
 */
public class TlcMessageAvroDeserializationSchema implements DeserializationSchema<TlcMessage> {
    private static final long serialVersionUID = 2239153679606265309L;

    private final AvroDeserializationSchema<TlcMessage> avro = AvroDeserializationSchema.forSpecific(TlcMessage.class);

    @Override
    public TlcMessage deserialize(byte[] message) throws IOException {
        return avro.deserialize(message);
    }

    @Override
    public boolean isEndOfStream(TlcMessage nextElement) {
        return false;
    }

    @Override
    public TypeInformation<TlcMessage> getProducedType() {
        return avro.getProducedType();
    }
}
