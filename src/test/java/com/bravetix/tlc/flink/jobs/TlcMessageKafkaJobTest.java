/*
 * Runs TlcMessageKafkaJob and ClassicTlcKafkaJob together from their mains, in local Flink
 * environments, against live Kafka, Redis and the database. The test wipes every TLCOLI and TLCLIN
 * row of stores 911 and 912, inserts the item equivalence that the accepted message needs, and
 * sends three messages to a topic unique to the run. While the jobs run, one consumer collects
 * what lands on the keys, errors and transactions topics. It stops when the database and topics
 * show every expected outcome, or when time runs out. The jobs are then cancelled through the
 * JobClients their environments handed over, and the rows, topics and Redis entry are checked.
 */
package com.bravetix.tlc.flink.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravetix.tlc.classic.flink.jobs.ClassicTlcKafkaJob;
import com.bravetix.tlc.db.redis.TLogDataRedisDao;
import com.bravetix.tlc.db.redis.TLogTransactionKeySerializer;
import com.bravetix.tlc.db.redis.factories.TLogDataRedisDaoFactory;
import com.bravetix.tlc.flink.config.JdbcFlinkConfig;
import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.flink.config.RedisFlinkConfig;
import com.bravetix.tlc.flink.serialization.TlcMessageProducerSerializationSchema;
import com.bravetix.tlc.mappers.TlcMessageAvroToTLogTransactionTrama;
import com.bravetix.tlc.mappers.TlcMessageProtoToAvro;
import com.bravetix.tlc.model.TLogTransactionKey;
import com.bravetix.tlc.model.avro.TlcMessage;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.model.avro.TransactionMapFailure;
import com.bravetix.tlc.model.proto.TlcMessageOuterClass;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.google.protobuf.ByteString;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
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

import testutil.LocalEnvironment;
import testutil.Tlog;

/**
 * The job from its main, with ClassicTlcKafkaJob beside it, in local environments against the
 * servers of ./services: two TlcMessages of store 911 are audited, parsed, converted, validated and
 * logged, and their TLogData and keys reach Redis and the keys topic, from which the classic job
 * writes their rows; the unbalanced one is rejected (a failed attempt), the other, whose item has an
 * equivalence, goes to the transactions topic; the message of store 912, whose transaction has no
 * header, lands on the errors topic.
 */
class TlcMessageKafkaJobTest {

	@Test
	void processesAMessageForTheClassicJobAndSendsAnUnparsableOneToTheErrorsTopic() throws Exception {
		// Connection settings for direct JDBC use, apart from the DAOs.
		JdbcFlinkConfig db = new JdbcFlinkConfig();
		try (Connection conn = DriverManager.getConnection(db.getUrl(), db.getUser(), db.getPassword());
				Statement stm = conn.createStatement()) {
			List<String> tables = new ArrayList<>();
			// Lists every TLCOLI and TLCLIN table that has a STORE column, so the cleanup covers
			// all of them without naming them.
			try (ResultSet rs = stm.executeQuery("SELECT TABLE_SCHEMA || '.' || TABLE_NAME FROM INFORMATION_SCHEMA.COLUMNS"
					+ " WHERE TABLE_SCHEMA IN ('TLCOLI', 'TLCLIN') AND COLUMN_NAME = 'STORE'")) {
				while (rs.next()) {
					tables.add(rs.getString(1));
				}
			}
			for (String table : tables) {
				// update binds the two placeholders, in order, to 911 and 912.
				update(conn, "DELETE FROM " + table + " WHERE STORE IN (?, ?)", 911, 912);
			}
			// Item 7702001237 of store 911 gets the SAP code SAP-1237, which the accepted
			// transaction's first item must carry on the transactions topic.
			update(conn, "INSERT INTO TLCOLI.EQUIVALENCES VALUES (?, 7702001237, 77020012375, 'SAP-1237', 'ITEM 1237')", 911);

			byte[] record = Tlog.transactions().get(0);
			// Finds the first index where a quote, a comma and a quote follow each other, that is,
			// the first field boundary of the record.
			int second = 0;
			while (!(record[second] == '"' && record[second + 1] == ',' && record[second + 2] == '"')) {
				second++;
			}
			// The first sample record, kept whole, is the one expected to be rejected.
			TlcMessage rejected = message(record, 911);
			TlcMessage accepted = message(Tlog.transactions().get(2), 911);
			// Copies from the quote that opens the second field, so the store-912 record starts
			// without its first field.
			TlcMessage unparsable = message(Arrays.copyOfRange(record, second + 2, record.length), 912);

			String run = "t6-test-" + System.currentTimeMillis();
			// The run's unique prefix goes on each topic and on the job group, and both jobs
			// receive the same arguments.
			String[] topics = { "--pos.transactions.topic", run + "-pos", "--tlog.transaction.keys.topic", run + "-keys",
					"--errors.topic", run + "-errors", "--transactions.topic", run + "-transactions", "--group.id", run,
					"--start-strategy", "start" };
			Properties props = new KafkaFlinkConfig(ParameterTool.fromArgs(new String[0])).getProperties();
			// Messages go out in the Avro form that this schema produces for the pos topic.
			TlcMessageProducerSerializationSchema avro = new TlcMessageProducerSerializationSchema(run + "-pos");
			try (KafkaProducer<byte[], byte[]> producer = new KafkaProducer<>(props, new ByteArraySerializer(), new ByteArraySerializer())) {
				// Each send waits for acknowledgement, so all three records are on the topic, in
				// this order, before any job starts.
				producer.send(new ProducerRecord<>(run + "-pos", avro.serialize(rejected))).get();
				producer.send(new ProducerRecord<>(run + "-pos", avro.serialize(accepted))).get();
				producer.send(new ProducerRecord<>(run + "-pos", avro.serialize(unparsable))).get();
			}

			// One future per job, filled by the local environments as each job is submitted.
			List<CompletableFuture<JobClient>> submitted = List.of(new CompletableFuture<>(), new CompletableFuture<>());
			LocalEnvironment.install(submitted);
			// Each main runs on its own thread, and run swallows the exception that cancellation
			// causes.
			List<Thread> jobs = List.of(new Thread(() -> run(() -> TlcMessageKafkaJob.main(topics))),
					new Thread(() -> run(() -> ClassicTlcKafkaJob.main(topics))));
			List<String> keys = new ArrayList<>();
			List<TransactionMapFailure> failures = new ArrayList<>();
			List<Transaction> transactions = new ArrayList<>();
			// A separate group keeps the checking consumer's offsets apart from the jobs', and
			// earliest lets it read records written before its first poll.
			props.setProperty("group.id", run + "-check");
			props.setProperty("auto.offset.reset", "earliest");
			try (KafkaConsumer<byte[], byte[]> consumer = new KafkaConsumer<>(props, new ByteArrayDeserializer(), new ByteArrayDeserializer())) {
				consumer.subscribe(List.of(run + "-keys", run + "-errors", run + "-transactions"));
				// The jobs start only after the subscription.
				jobs.forEach(Thread::start);
				long end = System.currentTimeMillis() + 150_000;
				// Waits for two header rows of store 911, at least one error, at least one
				// accepted transaction and a failed-attempt row, or for 150 seconds.
				while (System.currentTimeMillis() < end && (count(conn, "TLCLIN.HEADER", 911) < 2 || failures.isEmpty()
						|| transactions.isEmpty() || count(conn, "TLCLIN.FAILED_TRANSACTION_ATTEMPT", 911) == 0)) {
					for (ConsumerRecord<byte[], byte[]> r : consumer.poll(Duration.ofMillis(500))) {
						// Records are sorted by the suffix of their topic.
						if (r.topic().endsWith("-keys")) {
							// Keys are plain text, compared below with the strings that key
							// builds.
							keys.add(new String(r.value()));
						} else if (r.topic().endsWith("-errors")) {
							// Error and transaction values are plain Avro binary, decoded with a
							// binary decoder into their record classes.
							failures.add(new SpecificDatumReader<>(TransactionMapFailure.class).read(null,
									DecoderFactory.get().binaryDecoder(r.value(), null)));
						} else {
							transactions.add(new SpecificDatumReader<>(Transaction.class).read(null,
									DecoderFactory.get().binaryDecoder(r.value(), null)));
						}
					}
				}
			} finally {
				// Cancels each job that was submitted and waits for the cancellation.
				for (CompletableFuture<JobClient> job : submitted) {
					if (job.isDone()) {
						job.get().cancel().get();
					}
				}
				for (Thread job : jobs) {
					job.join(60_000);
				}
				// Runs in finally, so install is undone even when polling throws.
				LocalEnvironment.uninstall();
			}

			// Both store-911 messages produce a key, in the order they were sent, while the
			// unparsable one produces none.
			assertEquals(List.of(key(rejected), key(accepted)), keys);
			try (TLogDataRedisDao dao = new TLogDataRedisDaoFactory(new RedisFlinkConfig(), 600).create()) {
				// The TLogData of the accepted message is stored in Redis under its key.
				assertNotNull(dao.findTLogData(key(accepted)));
			}
			assertEquals(2, count(conn, "TLCLIN.HEADER", 911));
			assertEquals(2, count(conn, "TLCLIN.RAW_TRANSACTIONS", 911));
			// Raw messages are kept for both stores, the unparsable one included, yet store 912
			// gets no header row.
			assertEquals(1, count(conn, "TLCLIN.RAW_TRANSACTIONS", 912));
			assertEquals(2, count(conn, "TLCLIN.TRAMA_TRANSACTIONS", 911));
			// Both store-911 transactions are logged, and only the rejected one leaves a failed
			// attempt.
			assertEquals(2, count(conn, "TLCLIN.TRANSACTION_LOG", 911));
			assertEquals(1, count(conn, "TLCLIN.FAILED_TRANSACTION_ATTEMPT", 911));
			assertEquals(0, count(conn, "TLCLIN.HEADER", 912));
			assertEquals(1, transactions.size());
			// Only the accepted transaction, number 17, reaches the transactions topic, with the
			// SAP code from the inserted equivalence.
			assertEquals(17, transactions.get(0).getHeader().getTransactionNumber());
			assertEquals("SAP-1237", transactions.get(0).getItems().get(0).getPluSap().toString());
			assertEquals(1, failures.size());
			// The single error names store 912 in its message.
			assertEquals(912, failures.get(0).getStoreId());
			assertTrue(failures.get(0).getErrorMessage().toString().startsWith("Failed to convert transaction [store=912"));
		}
	}

	/**
	 * Rebuilds the key the job sends: the message is parsed back into tramas, which give the date,
	 * time, terminal and number, while the store comes from the message; terminal and number are
	 * parsed from text.
	 */
	private static String key(TlcMessage message) throws Exception {
		TLogTransaction trx = TlcMessageAvroToTLogTransactionTrama.map(message);
		return new TLogTransactionKeySerializer().toString(new TLogTransactionKey(trx.getTransDate(), trx.getDateTime(),
				message.getStoreId(), Integer.parseInt(trx.getTerminal()), Integer.parseInt(trx.getTransnum())));
	}

	/**
	 * Builds the proto message with nonce "t6-" plus the store, the transaction date 2026-06-17
	 * 10:00 in the system zone as epoch milliseconds, and the given record. It is serialized and
	 * parsed back before TlcMessageProtoToAvro maps it to Avro. Both store-911 messages share the
	 * same nonce.
	 */
	private static TlcMessage message(byte[] transaction, int store) throws Exception {
		long transdate = LocalDateTime.of(2026, 6, 17, 10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		return TlcMessageProtoToAvro.map(TlcMessageOuterClass.TlcMessage.parseFrom(TlcMessageOuterClass.TlcMessage.newBuilder()
				.setNonce("t6-" + store).setTransdate(transdate).setStore(store).setTransaction(ByteString.copyFrom(transaction))
				.build().toByteArray()));
	}

	/**
	 * Like Runnable, but allowed to throw checked exceptions, so a job's main fits in a lambda.
	 */
	private interface Main {
		void run() throws Exception;
	}

	/**
	 * Swallows any exception, so a thread ends quietly when its job is cancelled.
	 */
	private static void run(Main main) {
		try {
			main.run();
		} catch (Exception e) {
			// cancelled at the end of the test
		}
	}

	/**
	 * Binds each store to the placeholder of the same position, starting at 1.
	 */
	private static void update(Connection conn, String sql, int... stores) throws Exception {
		try (PreparedStatement stm = conn.prepareStatement(sql)) {
			for (int i = 0; i < stores.length; i++) {
				stm.setInt(i + 1, stores[i]);
			}
			stm.executeUpdate();
		}
	}

	/**
	 * The table name is concatenated and only the store is bound; COUNT without grouping yields
	 * exactly one row, so next is called once without checking its result.
	 */
	private static int count(Connection conn, String table, int store) throws Exception {
		try (PreparedStatement stm = conn.prepareStatement("SELECT COUNT(*) FROM " + table + " WHERE STORE = ?")) {
			stm.setInt(1, store);
			try (ResultSet rs = stm.executeQuery()) {
				rs.next();
				return rs.getInt(1);
			}
		}
	}

}
