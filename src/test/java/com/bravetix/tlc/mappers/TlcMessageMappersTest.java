/*
 * Builds a proto TlcMessage, sends it through its wire bytes, and maps it to Avro and then to a
 * TLogTransaction. The first test checks each mapped field and the defaults for source and
 * contingency. The second cuts the header off the TLOG data and checks the error message the
 * mapper raises.
 */
package com.bravetix.tlc.mappers;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravetix.tlc.exceptions.InvalidTransactionException;
import com.bravetix.tlc.model.avro.TlcMessage;
import com.bravetix.tlc.model.proto.TlcMessageOuterClass;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.utils.DateFormatter;
import com.google.protobuf.ByteString;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import testutil.Tlog;

/** A proto TlcMessage as the store sends it, mapped to Avro and then to a transaction of tramas. */
class TlcMessageMappersTest {

	private static final LocalDate DAY = LocalDate.of(2026, 6, 17);

	/**
	 * Every message built here has store 617 and two accounting entries, A1 and A2.
	 */
	static TlcMessage fromProto(byte[] transaction) throws Exception {
		// 23:30 in the run's zone (America/Bogota) is already the next day in UTC.
		long transdate = LocalDateTime.of(DAY, java.time.LocalTime.of(23, 30)).atZone(ZoneId.systemDefault())
				.toInstant().toEpochMilli();
		byte[] wire = TlcMessageOuterClass.TlcMessage.newBuilder().setNonce("n-1").setTransdate(transdate).setStore(617)
				.setTransaction(ByteString.copyFrom(transaction))
				.addAccounting(ByteString.copyFromUtf8("A1")).addAccounting(ByteString.copyFromUtf8("A2"))
				.build().toByteArray();
		// Parsing the serialized bytes makes the mapper see a message as decoded from the wire.
		return TlcMessageProtoToAvro.map(TlcMessageOuterClass.TlcMessage.parseFrom(wire));
	}

	@Test
	void protoToAvroToTramas() throws Exception {
		TlcMessage avro = fromProto(Tlog.transactions().get(0));
		assertEquals("n-1", avro.getNonce().toString());
		// The accounting date must equal the local day even though the instant is already the next
		// day in UTC, so the mapping has to use the system zone.
		assertEquals(DAY.toEpochDay(), avro.getAccountingDate());
		assertEquals(617, avro.getStoreId());
		assertEquals(2, avro.getAccounting().size());
		assertArrayEquals("A2".getBytes(), avro.getAccounting().get(1).array());
		// Source and contingency were not set on the proto and come out null.
		assertNull(avro.getSource());
		assertNull(avro.getIsAContingencyTransaction());

		TLogTransaction trx = TlcMessageAvroToTLogTransactionTrama.map(avro);
		assertEquals("617", trx.getStore());
		assertEquals("12", trx.getTerminal());
		assertEquals("345", trx.getTransnum());
		// The trans date is compared with DateFormatter's form of the same epoch day.
		assertEquals(DateFormatter.epochToDate((int) DAY.toEpochDay()), trx.getTransDate());
		// With a null source the mapped transaction reports "Unpacker", and a null contingency
		// flag maps to false.
		assertEquals("Unpacker", trx.getSource());
		assertFalse(trx.isContingencyTransaction());

		// Setting both fields on the Avro message shows the second mapping takes them from it.
		avro.setSource("mqtt");
		avro.setIsAContingencyTransaction(true);
		trx = TlcMessageAvroToTLogTransactionTrama.map(avro);
		assertEquals("mqtt", trx.getSource());
		assertTrue(trx.isContingencyTransaction());
	}

	@Test
	void transactionWithoutHeaderNamesStoreAndDate() throws Exception {
		byte[] record = Tlog.transactions().get(0);
		int second = 0;
		// Scans for the first quote-comma-quote sequence that separates two quoted records;
		// without one the index runs past the array and throws.
		while (!(record[second] == '"' && record[second + 1] == ',' && record[second + 2] == '"')) {
			second++;
		}
		// Keeping bytes from the next record's opening quote drops the first record, the header,
		// from the transaction.
		TlcMessage avro = fromProto(Arrays.copyOfRange(record, second + 2, record.length));
		InvalidTransactionException e = assertThrows(InvalidTransactionException.class,
				() -> TlcMessageAvroToTLogTransactionTrama.map(avro));
		// The message must name store and accounting date, since no header supplies terminal or
		// number.
		assertTrue(e.getMessage().startsWith("Failed to convert transaction [store=617, accounting-date=2026-06-17]"),
				e.getMessage());
	}
}
