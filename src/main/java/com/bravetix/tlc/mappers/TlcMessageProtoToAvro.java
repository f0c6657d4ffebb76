/*
 * Converts a protobuf TlcMessage into the Avro TlcMessage by turning the epoch-millisecond
 * transaction date into an epoch-day accounting date and copying the transaction and each
 * accounting entry out of their ByteStrings into wrapped ByteBuffers; no other Avro fields are
 * set.
 */
package com.bravetix.tlc.mappers;

import com.google.protobuf.ByteString;
import com.bravetix.tlc.model.avro.TlcMessage;
import com.bravetix.tlc.model.proto.TlcMessageOuterClass;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Maps tlc-message proto objects into the general avro message
 */
public class TlcMessageProtoToAvro implements Serializable {

    /**
     * Creates and maps avro object from a proto TlcMessage
     * @param tlcMsg proto message to map
     * @return Decoded TlcMessage
     */
    public static TlcMessage map(TlcMessageOuterClass.TlcMessage tlcMsg) {

        // The day depends on the JVM default zone: 172_800_000 ms is epoch day 2 in UTC but day 1
        // in a zone five hours behind.
        LocalDate localDate = Instant.ofEpochMilli(tlcMsg.getTransdate())
                .atZone(ZoneId.systemDefault())
                .toLocalDate();

        List<ByteBuffer> accountingBytes = getBytesFromAccountingList(tlcMsg);

        return TlcMessage.newBuilder()
                .setNonce(tlcMsg.getNonce())
                .setAccountingDate((int) localDate.toEpochDay())
                .setStoreId(tlcMsg.getStore())
                .setTransaction(ByteBuffer.wrap(tlcMsg.getTransaction().toByteArray()))
                .setAccounting(accountingBytes)
                .build();
    }

    /**
     * Keeps the proto's entry order, gives an empty list for no entries, and each buffer wraps its
     * own copied array.
     */
    private static List<ByteBuffer> getBytesFromAccountingList(TlcMessageOuterClass.TlcMessage tlcMsg) {
        return tlcMsg.getAccountingList()
                .stream()
                .map(ByteString::toByteArray)
                .map(ByteBuffer::wrap)
                .collect(Collectors.toList());
    }

}
