/*
 * Runs ClassicTlcKafkaJob end to end against live database, Redis and Kafka servers. It clears
 * three stores' rows and puts two transactions' TLogData in Redis. It then sends three keys to a
 * new topic and runs the job's main on its own thread. That runs until the expected rows and log
 * line appear or two minutes pass. LocalEnvironment.install passes the submitted job's client to
 * the test, so the finally block can cancel it. Standard error is teed into a buffer where the
 * job's log is searched. The assertions check which schema received each store's rows, and that
 * the sink's pool threads end.
 */
package com.bravetix.tlc.classic.flink.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravetix.tlc.db.redis.TLogDataRedisDao;
import com.bravetix.tlc.db.redis.TLogTransactionKeySerializer;
import com.bravetix.tlc.db.redis.factories.TLogDataRedisDaoFactory;
import com.bravetix.tlc.flink.config.JdbcFlinkConfig;
import com.bravetix.tlc.flink.config.KafkaFlinkConfig;
import com.bravetix.tlc.flink.config.RedisFlinkConfig;
import com.bravetix.tlc.model.TLogData;
import com.bravetix.tlc.model.TLogTransactionKey;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.model.tramas.factories.TramasFactory;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.core.execution.JobClient;
import org.apache.kafka.clients.producer.KafkaProducer;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.common.serialization.StringSerializer;
import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;
import testutil.LocalEnvironment;
import testutil.Tlog;

/**
 * The job from its main, in a local environment, against the servers of ./services: store 901 is
 * not migrated (TLCLIN), store 902 is (TLCOLI), and the key of store 903 has no TLogData in Redis.
 */
class ClassicTlcKafkaJobTest {

	@Test
	void writesEachStoreToItsSchemaAndLogsAnAbsentKey() throws Exception {
		JdbcFlinkConfig db = new JdbcFlinkConfig();
		RedisFlinkConfig redis = new RedisFlinkConfig();
		try (Connection conn = DriverManager.getConnection(db.getUrl(), db.getUser(), db.getPassword());
				Statement stm = conn.createStatement();
				Jedis jedis = new Jedis(redis.getRedisHost(), redis.getRedisPort())) {
			List<String> tables = new ArrayList<>();
			// Lists every table in both schemas that has a STORE column, so the cleanup reaches
			// all of them without a fixed list.
			try (ResultSet rs = stm.executeQuery("SELECT TABLE_SCHEMA || '.' || TABLE_NAME FROM INFORMATION_SCHEMA.COLUMNS"
					+ " WHERE TABLE_SCHEMA IN ('TLCOLI', 'TLCLIN') AND COLUMN_NAME = 'STORE'")) {
				while (rs.next()) {
					tables.add(rs.getString(1));
				}
			}
			for (String table : tables) {
				// Deletes rows left by earlier runs for the three stores, so the counts below
				// start from zero.
				update(conn, "DELETE FROM " + table + " WHERE STORE IN (?, ?, ?)", 901, 902, 903);
			}
			// Marks only store 902 as migrated.
			update(conn, "INSERT INTO TLCLIN.MIGRATED_STORES VALUES (?)", 902);
			// Removes the three stores' mig_ keys, so mig_902 existing afterwards must come from
			// this run.
			jedis.del("mig_901", "mig_902", "mig_903");

			// Takes three recorded transactions, one per store. The third is saved without put, so
			// Redis holds nothing under its key.
			List<byte[]> records = Tlog.transactions();
			String notMigrated = save(records.get(0), "901", true);
			String migrated = save(records.get(1), "902", true);
			String absent = save(records.get(2), "903", false);

			// A topic and group named after the current time start empty, so no earlier run's keys
			// are consumed.
			String topic = "tlog-keys-test-" + System.currentTimeMillis();
			Properties props = new KafkaFlinkConfig(ParameterTool.fromArgs(new String[0])).getProperties();
			try (KafkaProducer<String, String> producer = new KafkaProducer<>(props, new StringSerializer(), new StringSerializer())) {
				for (String key : new String[] { notMigrated, migrated, absent }) {
					// get waits for each send to be acknowledged, so all three keys are on the
					// topic before the job starts.
					producer.send(new ProducerRecord<>(topic, key)).get();
				}
			}

			PrintStream oldErr = System.err;
			ByteArrayOutputStream log = new ByteArrayOutputStream();
			// Autoflush pushes each log line through the tee as it is written, so the polling loop
			// sees it.
			System.setErr(new PrintStream(new Tee(oldErr, log), true));
			CompletableFuture<JobClient> submitted = new CompletableFuture<>();
			LocalEnvironment.install(List.of(submitted));
			// main blocks while the job runs, so it gets its own thread; the exception it throws
			// on cancellation is ignored.
			Thread job = new Thread(() -> {
				try {
					ClassicTlcKafkaJob.main(new String[] { "--tlog.transaction.keys.topic", topic, "--group.id", topic,
							"--start-strategy", "start" });
				} catch (Exception e) {
					// cancelled at the end of the test
				}
			});
			try {
				job.start();
				long end = System.currentTimeMillis() + 120_000;
				// Polls every half second for up to 120 seconds, until both audit tables have a
				// row for their store and the log names the absent key. A timeout falls through to
				// the assertions, which then fail.
				while (System.currentTimeMillis() < end && (count(conn, "TLCLIN.TRANSACTION_AUDIT", 901) == 0
						|| count(conn, "TLCOLI.TRANSACTION_AUDIT", 902) == 0 || !log.toString().contains(absent))) {
					Thread.sleep(500);
				}
			} finally {
				// The job is cancelled only if it was submitted; the bounded join, uninstall and
				// restoring System.err happen either way.
				if (submitted.isDone()) {
					submitted.get().cancel().get();
				}
				job.join(60_000);
				LocalEnvironment.uninstall();
				System.setErr(oldErr);
			}

			// Store 901 must land only in TLCLIN, 902 only in TLCOLI, and 903 nowhere.
			assertEquals(1, count(conn, "TLCLIN.HEADER", 901));
			assertEquals(1, count(conn, "TLCLIN.ITEM_ENTRY", 901));
			assertEquals(1, count(conn, "TLCLIN.TENDER", 901));
			assertEquals(1, count(conn, "TLCLIN.FILE_STATE", 901));
			assertEquals(0, count(conn, "TLCOLI.HEADER", 901));
			assertEquals(1, count(conn, "TLCOLI.HEADER", 902));
			assertEquals(1, count(conn, "TLCOLI.TRANSACTION_AUDIT", 902));
			assertEquals(0, count(conn, "TLCLIN.HEADER", 902));
			assertEquals(0, count(conn, "TLCLIN.HEADER", 903) + count(conn, "TLCOLI.HEADER", 903));
			assertTrue(log.toString().contains("Unable to find key " + absent));
			assertTrue(jedis.exists("mig_902"));
			// The sink's close shuts its connection pool, whose threads carry the pool's name.
			long closed = System.currentTimeMillis() + 10_000;
			// Gives the pool up to ten seconds to end its threads after cancellation before the
			// final count.
			while (System.currentTimeMillis() < closed && poolThreads() > 0) {
				Thread.sleep(200);
			}
			assertEquals(0, poolThreads());
		}
	}

	private static long poolThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("tlc-classic-pool")).count();
	}

	/** Puts the transaction's TLogData into Redis (when put) and returns its key. */
	private static String save(byte[] record, String store, boolean put) throws Exception {
		// Builds the transaction from the recorded bytes for the given store. Its date, time,
		// store, terminal and number then form the key, serialized to the string sent on the
		// topic.
		TLogTransaction transaction = new TLogTransaction(TramasFactory.getTrxTramaArray(record), store, "260617", "test");
		if (put) {
			// The try block closes the DAO once the TLogData is saved.
			try (TLogDataRedisDao dao = new TLogDataRedisDaoFactory(new RedisFlinkConfig(), 600).create()) {
				dao.saveTLogData(new TLogData(transaction, null));
			}
		}
		return new TLogTransactionKeySerializer().toString(new TLogTransactionKey(transaction.getTransDate(),
				transaction.getDateTime(), Integer.parseInt(store), Integer.parseInt(transaction.getTerminal()),
				Integer.parseInt(transaction.getTransnum())));
	}

	/**
	 * Binds the stores as ints to the placeholders in order, starting at index 1.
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
	 * COUNT(*) yields exactly one row, so the result of rs.next() is not checked.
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


	/** Writes to both streams: the log stays visible while the test reads it. */
	private static final class Tee extends OutputStream {
		/**
		 * In the test, first is the original System.err and second the log buffer.
		 */
		private final OutputStream first;
		private final OutputStream second;

		Tee(OutputStream first, OutputStream second) {
			this.first = first;
			this.second = second;
		}

		@Override
		public void write(int b) throws java.io.IOException {
			// Each byte goes to both streams in the same order, so the buffer holds exactly what
			// was shown.
			first.write(b);
			second.write(b);
		}

		@Override
		public void write(byte[] b, int off, int len) throws java.io.IOException {
			first.write(b, off, len);
			second.write(b, off, len);
		}
	}
}
