/*
 * Turns a StoreClosingUpdate into plain Avro binary bytes using the record's generated schema,
 * with no schema-registry header, for use by a Flink Kafka producer. Each call builds a fresh
 * encoder and writer over its own in-memory stream, so calls share no mutable state besides the
 * logger. Any encoding failure is logged together with the record and rethrown as
 * IllegalStateException, which fails the sink.
 */
package com.bravetix.tlc.flink.serialization;

import com.bravetix.tlc.model.avro.StoreClosingUpdate;

import java.io.ByteArrayOutputStream;

import lombok.extern.slf4j.Slf4j;
import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.DatumWriter;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.specific.SpecificDatumWriter;
import org.apache.flink.api.common.serialization.SerializationSchema;

@Slf4j
public class StoreClosingUpdateAvroSerializationSchema implements SerializationSchema<StoreClosingUpdate> {
    private static final long serialVersionUID = 3952625554360007563L;

    @Override
    public byte[] serialize(StoreClosingUpdate storeClosingUpdate) {
        final var out = new ByteArrayOutputStream();
        try {
            BinaryEncoder encoder = EncoderFactory.get().binaryEncoder(out, null);
            DatumWriter<StoreClosingUpdate> writer = new SpecificDatumWriter<>(StoreClosingUpdate.getClassSchema());
            writer.write(storeClosingUpdate, encoder);
            // Flushing is required because the binary encoder buffers; without it the returned
            // array could be empty or truncated.
            encoder.flush();
            out.close();
        } catch (Exception e) {
            log.error(String.format("Store Totals Message serialization error %s", storeClosingUpdate), e);
            throw new IllegalStateException("Store Totals Message serialization error", e);
        }
        // Closing a ByteArrayOutputStream leaves its contents readable, so taking the bytes after
        // close is fine.
        return out.toByteArray();
    }

}
