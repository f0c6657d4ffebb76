package com.bravetix.tlc.flink.deserialization;

import com.bravetix.tlc.model.avro.Transaction;

import java.io.IOException;

import org.apache.flink.api.common.serialization.DeserializationSchema;
import org.apache.flink.api.common.typeinfo.TypeInformation;
import org.apache.flink.formats.avro.AvroDeserializationSchema;

/**
 * Reads plain Avro binary with no schema registry header, as the internal producers write it, so
 * the writer schema must be the Transaction schema itself.
 */
public class TransactionAvroDeserializationSchema implements DeserializationSchema<Transaction> {
    private static final long serialVersionUID = -3289754962442134260L;

    private final AvroDeserializationSchema<Transaction> avro = AvroDeserializationSchema.forSpecific(Transaction.class);

    @Override
    public Transaction deserialize(byte[] message) throws IOException {
        return avro.deserialize(message);
    }

    @Override
    public boolean isEndOfStream(Transaction nextElement) {
        return false;
    }

    @Override
    public TypeInformation<Transaction> getProducedType() {
        return avro.getProducedType();
    }
}
