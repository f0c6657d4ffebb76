/*
 * Runs the MQTT ingest job and TlcMessageKafkaJob as child JVMs in a temporary folder, publishes
 * one protobuf message over MQTT and checks what lands on Kafka. The helper clears the store's
 * database rows, copies config/ and overwrites the sink class, then starts both jobs. It waits for
 * the ingest job's log line before publishing, and polls the pos and keys topics until a key
 * arrives. It then stops both processes and compares the pos record and the key with values
 * computed locally from the same proto. The two tests differ only in the sink class, the reader
 * and the first-byte check.
 */
package com.bravetix.tlc.flink.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravetix.tlc.db.redis.TLogTransactionKeySerializer;
import com.bravetix.tlc.flink.config.JdbcFlinkConfig;
import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.flink.deserialization.TlcMessageAvroDeserializationSchema;
import com.bravetix.tlc.flink.sinks.ExternalTlcMessageAvroSink;
import com.bravetix.tlc.flink.sinks.InternalTlcMessageAvroSink;
import com.bravetix.tlc.mappers.TlcMessageAvroToTLogTransactionTrama;
import com.bravetix.tlc.mappers.TlcMessageProtoToAvro;
import com.bravetix.tlc.model.TLogTransactionKey;
import com.bravetix.tlc.model.avro.TlcMessage;
import com.bravetix.tlc.model.proto.TlcMessageOuterClass;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.google.protobuf.ByteString;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.stream.Stream;

import org.apache.flink.api.common.serialization.DeserializationSchema;
import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.formats.avro.registry.confluent.ConfluentRegistryAvroDeserializationSchema;
import org.apache.kafka.clients.consumer.ConsumerRecord;
import org.apache.kafka.clients.consumer.KafkaConsumer;
import org.apache.kafka.common.serialization.ByteArrayDeserializer;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Tlog;

/**
 * The job from its main, with TlcMessageKafkaJob beside it, each in its own JVM as ./run starts them,
 * in a folder holding a copy of config/ whose kafka-sinks.properties names the sink, against the
 * servers of ./services: a protobuf TlcMessage published on the MQTT topic reaches
 * pos.transactions.topic as Avro, plain or through the schema registry, and TlcMessageKafkaJob reads
 * it from there: its key reaches the keys topic.
 */
class TlcMessageMqttJobTest {

	/**
	 * JUnit gives each test a fresh folder; its name becomes the run id for topics, client id and
	 * consumer groups, so runs never share Kafka state.
	 */
	@TempDir
	Path folder;

	@Test
	void internalSinkWritesPlainAvroThatTheMessageJobReads() throws Exception {
		// Store 931 differs from the other test's 932, so each test's cleanup deletes only its own
		// rows. The Confluent wire format starts with a zero magic byte, so a nonzero first byte
		// shows the record carries no registry header.
		byte[] record = ingest(InternalTlcMessageAvroSink.class.getName(), 931, new TlcMessageAvroDeserializationSchema());
		assertTrue(record[0] != 0, "no registry header");
	}

	@Test
	void externalSinkWritesThroughTheRegistryThatTheMessageJobReads() throws Exception {
		// The registry is a folder under the temp dir; the same path goes to the job as
		// --schema.registry.url, so the job and this reader resolve schemas from one place.
		String registry = folder.resolve("schemas").toString();
		byte[] record = ingest(ExternalTlcMessageAvroSink.class.getName(), 932,
				ConfluentRegistryAvroDeserializationSchema.forSpecific(TlcMessage.class, registry));
		// A registry-framed record starts with the zero magic byte; the assertion below expects
		// the subject to be named after the pos topic, run + "-pos".
		assertEquals(0, record[0], "registry header");
		assertTrue(Files.exists(folder.resolve("schemas/subjects/" + folder.getFileName() + "-pos")));
	}

	/** Publishes a message of the store, returns the record the sink wrote after checking it and the key. */
	private byte[] ingest(String sink, int store, DeserializationSchema<TlcMessage> reader) throws Exception {
		JdbcFlinkConfig db = new JdbcFlinkConfig();
		// Finds every TLCOLI or TLCLIN table with a STORE column through INFORMATION_SCHEMA and
		// deletes the store's rows, so rows from earlier runs cannot change what the jobs write.
		try (Connection conn = DriverManager.getConnection(db.getUrl(), db.getUser(), db.getPassword());
				Statement stm = conn.createStatement();
				ResultSet rs = stm.executeQuery("SELECT TABLE_SCHEMA || '.' || TABLE_NAME FROM INFORMATION_SCHEMA.COLUMNS"
						+ " WHERE TABLE_SCHEMA IN ('TLCOLI', 'TLCLIN') AND COLUMN_NAME = 'STORE'")) {
			// Table names are gathered first, so the deletes run only after the metadata result
			// set has been read.
			List<String> tables = new ArrayList<>();
			while (rs.next()) {
				tables.add(rs.getString(1));
			}
			for (String table : tables) {
				// A table name cannot be a bind parameter, so it is concatenated; the store is
				// bound.
				try (PreparedStatement delete = conn.prepareStatement("DELETE FROM " + table + " WHERE STORE = ?")) {
					delete.setInt(1, store);
					delete.executeUpdate();
				}
			}
		}
		// Files.walk lists config itself before its children, and copying a directory creates it
		// empty, so each parent exists before its files are copied into the relative tree under
		// the folder.
		try (Stream<Path> files = Files.walk(Paths.get("config"))) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Files.copy(file, folder.resolve(file.toString()));
			}
		}
		// Written after the copy so the chosen sink replaces whatever the copied file named.
		Files.writeString(folder.resolve("config/kafka-sinks.properties"), "tlc.message.avro.sink.class.name=" + sink + "\n");

		// The date is built in the system zone, so local mapping and the job agree on the day.
		long transdate = LocalDateTime.of(2026, 6, 17, 10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
		TlcMessageOuterClass.TlcMessage proto = TlcMessageOuterClass.TlcMessage.newBuilder().setNonce("t7-" + store)
				.setTransdate(transdate).setStore(store).setTransaction(ByteString.copyFrom(Tlog.transactions().get(2))).build();
		// The expected Avro comes from mapping the same proto here, independent of the job's
		// output.
		TlcMessage expected = TlcMessageProtoToAvro.map(proto);

		String run = folder.getFileName().toString();
		// Both jobs get the same arguments, so the pos topic the ingest job writes is the one
		// TlcMessageKafkaJob reads.
		String[] args = { "--mqtt.topic", "t7/" + run, "--mqtt.client.id", run, "--pos.transactions.topic", run + "-pos",
				"--tlog.transaction.keys.topic", run + "-keys", "--errors.topic", run + "-errors", "--transactions.topic",
				run + "-transactions", "--group.id", run, "--start-strategy", "start", "--schema.registry.url",
				folder.resolve("schemas").toString() };
		List<Process> jobs = new ArrayList<>();
		// Kafka properties come from an empty argument list; a separate group with earliest reset
		// lets this consumer see records written before its partitions were assigned.
		Properties props = new KafkaFlinkConfig(ParameterTool.fromArgs(new String[0])).getProperties();
		props.setProperty("group.id", run + "-check");
		props.setProperty("auto.offset.reset", "earliest");
		byte[] record = null;
		List<String> keys = new ArrayList<>();
		try (KafkaConsumer<byte[], byte[]> consumer = new KafkaConsumer<>(props, new ByteArrayDeserializer(), new ByteArrayDeserializer())) {
			// Subscribing before the jobs start keeps early records from being missed.
			consumer.subscribe(List.of(run + "-pos", run + "-keys"));
			jobs.add(start(TlcMessageMqttJob.class.getName(), args));
			jobs.add(start(TlcMessageKafkaJob.class.getName(), args));
			// One 150 s deadline covers both the startup wait and the polling.
			long end = System.currentTimeMillis() + 150_000;
			Path log = folder.resolve(TlcMessageMqttJob.class.getName() + ".log");
			// The log file exists from process start because of the redirect. A non-retained MQTT
			// message sent before the job subscribes would be dropped, so publishing waits for
			// this line.
			while (System.currentTimeMillis() < end && !Files.readString(log).contains("Mqtt Client Running")) {
				Thread.sleep(500);
			}
			MqttClient publisher = new MqttClient("tcp://127.0.0.1:1883", run + "-publisher", new MemoryPersistence());
			publisher.connect();
			// QoS 1, not retained.
			publisher.publish("t7/" + run, proto.toByteArray(), 1, false);
			publisher.disconnect();
			publisher.close();
			// Stops at the first key. The pos record kept is the last one seen, and keys collects
			// every key seen, so a duplicate key fails the final assertion.
			while (System.currentTimeMillis() < end && keys.isEmpty()) {
				for (ConsumerRecord<byte[], byte[]> r : consumer.poll(Duration.ofMillis(500))) {
					if (r.topic().endsWith("-pos")) {
						record = r.value();
					} else {
						keys.add(new String(r.value()));
					}
				}
			}
		} finally {
			// Runs even when a step above throws, so no job JVM outlives the test.
			for (Process job : jobs) {
				job.destroy();
				job.waitFor();
			}
		}
		assertEquals(expected, reader.deserialize(record));
		// Exactly one key, equal to the one built from the expected message.
		assertEquals(List.of(key(expected)), keys);
		return record;
	}

	private Process start(String main, String[] args) throws Exception {
		// The child uses this JVM's java binary and classpath, plus an @argfile of JVM options
		// resolved against the test's working directory rather than the temp folder.
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
				"@" + Paths.get("config/jvm.options").toAbsolutePath(), "-cp", System.getProperty("java.class.path"), main));
		command.addAll(List.of(args));
		// The working directory is the temp folder, so relative config/ paths in the job hit the
		// copy; stdout and stderr both go to <main>.log, which the startup wait reads.
		return new ProcessBuilder(command).directory(folder.toFile()).redirectErrorStream(true)
				.redirectOutput(folder.resolve(main + ".log").toFile()).start();
	}

	/**
	 * Rebuilds the expected key by mapping the Avro message to tramas and taking trans date,
	 * date-time, store id, and terminal and transaction number parsed as ints. It is then
	 * serialized to the string form compared with the keys topic values.
	 */
	private static String key(TlcMessage message) throws Exception {
		TLogTransaction trx = TlcMessageAvroToTLogTransactionTrama.map(message);
		return new TLogTransactionKeySerializer().toString(new TLogTransactionKey(trx.getTransDate(), trx.getDateTime(),
				message.getStoreId(), Integer.parseInt(trx.getTerminal()), Integer.parseInt(trx.getTransnum())));
	}
}
