/*
 * Turns a TransactionMapFailure into plain Avro binary using the generated schema, so no registry
 * schema id precedes the payload. Each call uses its own stream, encoder and writer. A failure is
 * logged with the failing record and rethrown as IllegalStateException, which stops the producer
 * instead of dropping the record.
 */
package com.bravetix.tlc.flink.serialization;

import com.bravetix.tlc.model.avro.TransactionMapFailure;

import java.io.ByteArrayOutputStream;

import lombok.extern.slf4j.Slf4j;
import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.DatumWriter;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.specific.SpecificDatumWriter;
import org.apache.flink.api.common.serialization.SerializationSchema;

@Slf4j
public class TransactionErrorAvroSerializationSchema implements SerializationSchema<TransactionMapFailure> {
    private static final long serialVersionUID = -5668094971821182553L;

    @Override
    public byte[] serialize(TransactionMapFailure transactionMapFailure) {
        final var out = new ByteArrayOutputStream();
        try {
            BinaryEncoder encoder = EncoderFactory.get().binaryEncoder(out, null);
            // The writer and encoder must use the same schema that readers of these bytes expect,
            // since nothing in the output identifies it.
            DatumWriter<TransactionMapFailure> writer = new SpecificDatumWriter<>(TransactionMapFailure.getClassSchema());
            writer.write(transactionMapFailure, encoder);
            // Without this flush the buffered encoder may leave the array empty.
            encoder.flush();
            out.close();
        } catch (Exception e) {
            log.error(String.format("Transaction Map Failure serialization error %s", transactionMapFailure), e);
            throw new IllegalStateException("Transaction Map Failure serialization error", e);
        }
        return out.toByteArray();
    }
}
