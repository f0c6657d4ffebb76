/*
 * Serializes generated Avro records with the project's serialization schemas and reads them back
 * with the matching deserializers, asserting equality and the defaults of unset fields. The last
 * test walks the fields of three generated schemas and checks that each nested record schema
 * equals the SCHEMA$ of the generated class of that name.
 */
package com.bravetix.tlc.flink.serialization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravetix.tlc.flink.deserialization.TlcMessageAvroDeserializationSchema;
import com.bravetix.tlc.flink.deserialization.TransactionAvroDeserializationSchema;
import com.bravetix.tlc.model.avro.Customer;
import com.bravetix.tlc.model.avro.TlcMessage;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.model.avro.TransactionHeader;
import com.bravetix.tlc.model.avro.TransactionMapFailure;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.avro.Schema;
import org.apache.flink.formats.avro.AvroDeserializationSchema;
import org.junit.jupiter.api.Test;

/** The plain Avro binary the internal Kafka sinks write, read back by the internal sources. */
class AvroRoundTripTest {

	@Test
	void tlcMessage() throws Exception {
		TlcMessage message = TlcMessage.newBuilder().setNonce("n-1").setAccountingDate(20621).setStoreId(617)
				.setTransaction(ByteBuffer.wrap(new byte[] { 0, 1, 2 }))
				.setAccounting(List.of(ByteBuffer.wrap(new byte[] { 9 }))).build();
		// The producer schema's topic argument does not affect the bytes this test compares.
		TlcMessage read = new TlcMessageAvroDeserializationSchema()
				.deserialize(new TlcMessageProducerSerializationSchema("topic").serialize(message));
		assertEquals(message, read);
		// Source was never set, so it comes back as its null default.
		assertNull(read.getSource());
	}

	@Test
	void transaction() throws Exception {
		// Gross negative is set to null explicitly to cover the null branch of a union field.
		Transaction transaction = Transaction.newBuilder()
				.setHeader(TransactionHeader.newBuilder().setTransactionType(0).setAccountingDate(20621)
						.setTransactionDate(20621).setTransactionTime(34_200_000).setStoreId(617).setTerminalNumber(12)
						.setTransactionNumber(345).setOperator(7).setGrossPositive(12500).setGrossNegative(null)
						.setIsAContingencyTransaction(true).build())
				.setCustomer(Customer.newBuilder().setLoyaltyCardNumber("7700123").build()).setOrderNumber("P-1")
				.build();
		// One instance is kept so the same schema both serializes and renders JSON.
		TransactionAvroSerializationSchema schema = new TransactionAvroSerializationSchema();
		Transaction read = new TransactionAvroDeserializationSchema().deserialize(schema.serialize(transaction));
		assertEquals(transaction, read);
		// Items were never set and come back as an empty list, while VAT exemptions come back
		// null.
		assertTrue(read.getItems().isEmpty());
		assertNull(read.getVatExemptions());
		// Avro's JSON encoding wraps a non-null union value in an object keyed by its branch type,
		// hence the {"string": ...} form.
		assertTrue(schema.extractJson(transaction).contains("\"order_number\":{\"string\":\"P-1\"}"));
	}

	@Test
	void transactionMapFailure() throws Exception {
		TransactionMapFailure failure = TransactionMapFailure.newBuilder().setAccountingDate(20621).setStoreId(617)
				.setTerminal(12).setErrorMessage("bad trama").setErrorStack(List.of("at X")).build();
		byte[] bytes = new TransactionErrorAvroSerializationSchema().serialize(failure);
		// The failure record is read back with Flink's generic specific-record deserializer rather
		// than a project class.
		assertEquals(failure, AvroDeserializationSchema.forSpecific(TransactionMapFailure.class).deserialize(bytes));
	}

	@Test
	void newRecordsNameTheProjectsOwnRecords() throws Exception {
		// The generated records embed the schemas of the records they name: they must be the
		// project's classes' own, or writing one of those records through the new schema fails.
		for (Schema record : List.of(Transaction.getClassSchema(),
				com.bravetix.tlc.model.avro.StoreClosingUpdate.getClassSchema(),
				com.bravetix.tlc.model.avro.ContingencyTransactionResult.getClassSchema())) {
			for (Schema.Field field : record.getFields()) {
				Schema type = field.schema();
				// Takes union branch 1, which assumes the [null, type] ordering of optional
				// fields.
				if (type.getType() == Schema.Type.UNION) {
					type = type.getTypes().get(1);
				}
				if (type.getType() == Schema.Type.ARRAY) {
					type = type.getElementType();
				}
				// The class named by the embedded record must expose the same schema; the field
				// name labels a failing assertion.
				if (type.getType() == Schema.Type.RECORD) {
					Class<?> own = Class.forName(type.getFullName());
					assertEquals(own.getField("SCHEMA$").get(null), type, field.name());
				}
			}
		}
	}
}
