/*
 * Produces two Avro TlcMessages to a fresh pos topic, then runs the job's main on its own thread
 * under an installed LocalEnvironment that is handed a future for the submitted job. It polls the
 * totals topic until one update arrives and three audit rows exist, then keeps polling two seconds
 * to catch any extra update. It cancels the job through the future and checks the totals, the
 * closing transaction time and the store status rows.
 */
package com.bravetix.tlc.totals.flink.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.flink.serialization.TlcMessageProducerSerializationSchema;
import com.bravetix.tlc.mappers.TlcMessageProtoToAvro;
import com.bravetix.tlc.model.avro.StoreClosingUpdate;
import com.bravetix.tlc.model.avro.StoreTotalsMessage;
import com.bravetix.tlc.model.avro.TlcMessage;
import com.bravetix.tlc.model.proto.TlcMessageOuterClass;
import com.google.protobuf.ByteString;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;

import org.apache.avro.io.DecoderFactory;
import org.apache.avro.specific.SpecificDatumReader;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.core.execution.JobClient;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.ByteArrayDeserializer;
import org.apache.kafka.common.serialization.ByteArraySerializer;
import org.junit.jupiter.api.Test;

import testutil.Db;
import testutil.LocalEnvironment;
import testutil.Tlog;

/**
 * The job from its main in a local environment against the servers of ./services: of two
 * TlcMessages of store 945, the one that carries accounting records closes the day 2026-06-17. Its
 * operator records (type 2) are summed into the StoreTotalsMessage on the store totals topic, its
 * terminal, store and tender records are not; the day is on closing, then processed, which opens
 * the next day.
 */
class StoreTotalsKafkaJobTest {

	@Test
	void aClosingMessageGivesItsStoreTotalsAndTheStoreStatusRows() throws Exception {
		try (Db db = new Db()) {
			// Clears the store's status rows so the final row lists contain only this run's rows.
			for (String table : new String[] { "STORES_LOG", "STORES_LOG_AUDIT" }) {
				db.update("DELETE FROM TLCLIN." + table + " WHERE STORE = 945");
			}
			TlcMessage plain = message(Tlog.transactions().get(0));
			// The closing message carries two type-2 records, with bases 100 and 250, plus type 3,
			// 1 and 4 records with much larger bases that the totals must leave out.
			TlcMessage closing = message(Tlog.transactions().get(2), record('2', 100), record('2', 250), record('3', 7000),
					record('1', 9000), record('4', 9000));

			String run = "t9-test-" + System.currentTimeMillis();
			String[] args = { "--pos.transactions.topic", run + "-pos", "--store.totals.topic", run + "-totals", "--group.id", run,
					"--start-strategy", "start" };
			Properties props = new KafkaFlinkConfig(ParameterTool.fromArgs(new String[0])).getProperties();
			TlcMessageProducerSerializationSchema avro = new TlcMessageProducerSerializationSchema(run + "-pos");
			try (KafkaProducer<byte[], byte[]> producer = new KafkaProducer<>(props, new ByteArraySerializer(), new ByteArraySerializer())) {
				// get() waits for each send to be acknowledged, so both messages are in the topic
				// before the job starts.
				producer.send(new ProducerRecord<>(run + "-pos", avro.serialize(plain))).get();
				producer.send(new ProducerRecord<>(run + "-pos", avro.serialize(closing))).get();
			}

			CompletableFuture<JobClient> submitted = new CompletableFuture<>();
			LocalEnvironment.install(List.of(submitted));
			// main blocks while the job runs; its exception is ignored because cancelling the job
			// ends it with one.
			Thread job = new Thread(() -> {
				try {
					StoreTotalsKafkaJob.main(args);
				} catch (Exception e) {
					// cancelled at the end of the test
				}
			});
			List<StoreClosingUpdate> updates = new ArrayList<>();
			String rows = "SELECT ACCOUNTING_DATE, STATUS_CODE FROM TLCLIN.%s WHERE STORE = 945 ORDER BY 1, 2";
			props.setProperty("group.id", run + "-check");
			props.setProperty("auto.offset.reset", "earliest");
			try (KafkaConsumer<byte[], byte[]> consumer = new KafkaConsumer<>(props, new ByteArrayDeserializer(), new ByteArrayDeserializer())) {
				consumer.subscribe(List.of(run + "-totals"));
				job.start();
				long end = System.currentTimeMillis() + 120_000;
				// Stops once an update is seen and the audit has its three rows, or after 120 s.
				while (System.currentTimeMillis() < end && (updates.isEmpty() || db.rows(String.format(rows, "STORES_LOG_AUDIT")).size() < 3)) {
					for (ConsumerRecord<byte[], byte[]> r : consumer.poll(Duration.ofMillis(500))) {
						// Values are decoded as plain Avro binary with no registry header.
						updates.add(new SpecificDatumReader<>(StoreClosingUpdate.class).read(null,
								DecoderFactory.get().binaryDecoder(r.value(), null)));
					}
				}
				// Any record arriving in the extra poll adds a null, so the size check below
				// proves exactly one update was written.
				consumer.poll(Duration.ofSeconds(2)).forEach(r -> updates.add(null));
			} finally {
				// Cancels only if the job was submitted; main's thread gets up to 60 s to finish
				// before the environment is removed.
				if (submitted.isDone()) {
					submitted.get().cancel().get();
				}
				job.join(60_000);
				LocalEnvironment.uninstall();
			}

			assertEquals(1, updates.size());
			StoreTotalsMessage totals = updates.get(0).getStoreTotals();
			assertEquals(945, totals.getStoreId());
			assertEquals(LocalDate.of(2026, 6, 17).toEpochDay(), totals.getAccountingDate());
			// Field n of a record with base b holds b + n. The two type-2 records give field 1 as
			// 101 + 251 = 352, fields 2 to 5 likewise, and field 44 as 144 + 294 = 438 for amt
			// store net.
			assertEquals(List.of(101 + 251, 102 + 252, 103 + 253, 104 + 254, 105 + 255, 144 + 294),
					List.of(totals.getGrossPos(), totals.getGrossNeg(), totals.getTransactionNumber(), totals.getGrossSales(),
							totals.getCancels(), totals.getAmtStoreNet()));
			assertEquals(LocalDate.of(2026, 6, 17).toEpochDay(), updates.get(0).getClosingTransaction().getTransactionDate());
			// 9:10 as milliseconds since midnight is 550 × 60,000 = 33,000,000.
			assertEquals((9 * 60 + 10) * 60_000, updates.get(0).getClosingTransaction().getTransactionTime());
			assertEquals(List.of(List.of(20260617, 500), List.of(20260618, 100)), db.rows(String.format(rows, "STORES_LOG")));
			assertEquals(List.of(List.of(20260617, 300), List.of(20260617, 500), List.of(20260618, 100)),
					db.rows(String.format(rows, "STORES_LOG_AUDIT")));
		}
	}

	/** A 508-byte accounting record of the given type: 44 fields of 10 digits, base + 1 to base + 44. */
	private static byte[] record(char type, int base) {
		// One type character plus 44 fields of 10 digits makes 441 characters, padded with spaces
		// to 508. With base 100, field 1 is "0000000101".
		StringBuilder record = new StringBuilder().append(type);
		for (int field = 1; field <= 44; field++) {
			record.append(String.format("%010d", base + field));
		}
		while (record.length() < 508) {
			record.append(' ');
		}
		return record.toString().getBytes();
	}

	private static TlcMessage message(byte[] transaction, byte[]... accounting) throws Exception {
		// The date is built in the system zone, so it falls on the expected accounting day.
		long transdate = LocalDateTime.of(2026, 6, 17, 10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		TlcMessageOuterClass.TlcMessage.Builder message = TlcMessageOuterClass.TlcMessage.newBuilder().setNonce("t9-945")
				.setTransdate(transdate).setStore(945).setTransaction(ByteString.copyFrom(transaction));
		for (byte[] record : accounting) {
			message.addAccounting(ByteString.copyFrom(record));
		}
		// Goes through the proto's wire bytes and the proto-to-Avro mapper, as the other tests
		// build their messages.
		return TlcMessageProtoToAvro.map(TlcMessageOuterClass.TlcMessage.parseFrom(message.build().toByteArray()));
	}

}
