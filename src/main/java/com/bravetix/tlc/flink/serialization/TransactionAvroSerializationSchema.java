/*
 * Produces two encodings of a Transaction from its generated schema: compact Avro binary for Kafka
 * through serialize, and Avro JSON text through extractJson. The two paths differ on failure.
 * serialize logs and throws IllegalStateException, while extractJson only logs and returns
 * whatever reached the stream before the error. Both build their encoder and writer per call.
 */
package com.bravetix.tlc.flink.serialization;

import com.bravetix.tlc.model.avro.Transaction;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import lombok.extern.slf4j.Slf4j;
import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.DatumWriter;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.io.JsonEncoder;
import org.apache.avro.specific.SpecificDatumWriter;
import org.apache.flink.api.common.serialization.SerializationSchema;

@Slf4j
public class TransactionAvroSerializationSchema implements SerializationSchema<Transaction> {
    private static final long serialVersionUID = -6027909656791156647L;

    @Override
    public byte[] serialize(Transaction transaction) {
        final var out = new ByteArrayOutputStream();
        try {
            BinaryEncoder encoder = EncoderFactory.get().binaryEncoder(out, null);
            DatumWriter<Transaction> writer = new SpecificDatumWriter<>(Transaction.getClassSchema());
            writer.write(transaction, encoder);
            // The binary encoder buffers, so this flush is what makes the bytes visible in the
            // stream.
            encoder.flush();
            out.close();
        } catch (Exception e) {
            log.error(String.format("Transaction Map Failure serialization error %s", transaction), e);
            throw new IllegalStateException("Transaction Avro binary serialization failed", e);
        }
        return out.toByteArray();
    }

    /**
     * Uses Avro's JSON encoding, in which union values are wrapped in an object keyed by branch
     * type, so the text differs from what a generic JSON mapper would produce.
     */
    public String extractJson(Transaction transaction) {
        final var out = new ByteArrayOutputStream();
        try {
            JsonEncoder encoder = EncoderFactory.get().jsonEncoder(Transaction.getClassSchema(), out);
            DatumWriter<Transaction> writer = new SpecificDatumWriter<>(Transaction.getClassSchema());
            writer.write(transaction, encoder);
            // Moves the JSON generator's buffered text into the stream before it is read.
            encoder.flush();
        } catch (Exception e) {
            // No rethrow here, so on failure the returned text may be partial or empty.
            log.error(String.format("Transaction Map Failure serialization error %s", transaction), e);
        }
        // Decoded as UTF-8 to match the bytes the Avro JSON encoder writes.
        return out.toString(StandardCharsets.UTF_8);
    }
}
