/*
 * Exercises transaction log storage against live Redis and database servers, through the sink and
 * through the repository factories. Each test first calls clean to wipe the rows and the Redis key
 * of its transaction number. It then writes logs built by log and reads them back with the key
 * built by header, so the two helpers must share the same date, store and terminal. The first test
 * checks that a retried log replaces both the stored log and its issues. The second checks when a
 * duplicate cold-store insert is passed over and when it surfaces as an error.
 */
package com.bravetix.tlc.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.bravetix.tlc.db.factories.TransactionLogRepositoryFactory;
import com.bravetix.tlc.db.factories.ValidateTransactionLogRepositoryFactory;
import com.bravetix.tlc.db.factories.redis.factories.TransactionLogRedisDaoFactory;
import com.bravetix.tlc.db.jdbc.factories.TransactionLogJdbcDaoFactory;
import com.bravetix.tlc.db.redis.AlternateTransactionKeySerializer;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.flink.config.JdbcFlinkConfig;
import com.bravetix.tlc.flink.config.RedisFlinkConfig;
import com.bravetix.tlc.flink.config.TlcLinFlinkConfig;
import com.bravetix.tlc.flink.sinks.TransactionLogDbSink;
import com.bravetix.tlc.model.AlternateTransactionKey;
import com.bravetix.tlc.model.ExistingTransactionLog;
import com.bravetix.tlc.model.FlattenedTransactionLog;
import com.bravetix.tlc.model.IssueSubtype;
import com.bravetix.tlc.model.IssueType;
import com.bravetix.tlc.model.TransactionIssue;
import com.bravetix.tlc.model.TransactionLogStatus;
import com.bravetix.tlc.model.avro.TransactionHeader;
import com.bravetix.tlc.utils.DateFormatter;

import java.sql.SQLException;
import java.time.LocalDateTime;
import java.util.LinkedList;
import java.util.List;

import org.apache.flink.api.java.utils.ParameterTool;
import org.apache.flink.configuration.Configuration;
import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;

import testutil.Db;

/**
 * The transaction log DAOs against the servers of ./services: Redis is the hot store, TLCLIN the
 * cold one (store 617, terminal 91).
 */
class TransactionLogRepositoryTest {

	/**
	 * Fixed timestamp, so every log and header in a run carries the same date and time.
	 */
	static final LocalDateTime TIME = LocalDateTime.of(2026, 6, 17, 9, 5);
	/**
	 * Epoch day count of TIME, used as the accounting date of both headers and logs so that their
	 * keys match.
	 */
	static final int DAY = (int) TIME.toLocalDate().toEpochDay();

	@Test
	void sinkSavesTheLogHotAndColdAndARetryReplacesItsIssues() throws Exception {
		// Key used to read back the logs of transaction 501.
		TransactionHeader header = header(501);
		try (Db db = clean(501)) {
			// The hot store is the Redis DAO (its factory gets 60 as given) and the cold store is
			// the JDBC DAO; the same factory later yields the DAO used for reading.
			TransactionLogRepositoryFactory factory = new TransactionLogRepositoryFactory(
					new TransactionLogRedisDaoFactory(new RedisFlinkConfig(), 60),
					new TransactionLogJdbcDaoFactory(new TlcLinFlinkConfig(), new JdbcFlinkConfig()));
			TransactionLogDbSink sink = new TransactionLogDbSink(factory);
			// The sink is opened before its first invoke and closed after its last, as a Flink
			// runtime would do.
			sink.open(new Configuration());
			// First attempt: rejected, hash 111, not a retry, with one unbalanced-transaction
			// error issue.
			sink.invoke(log(501, TransactionLogStatus.REJECTED, 111, false,
					new TransactionIssue(IssueType.ERROR.getSeverity(), IssueSubtype.UNBALANCED_TRANSACTION.getSubtypeKey(), "no cuadra")), null);
			// The issue row holds the numeric severity and subtype key of that issue, 300 and 200,
			// plus its message.
			assertEquals(List.of(List.of(300, 200, "no cuadra")), issues(db, 501));
			// Retry of the same transaction, now validated with hash 222 and no issues of its own.
			sink.invoke(log(501, TransactionLogStatus.VALIDATED, 222, true), null);
			sink.close();

			// Expected read-back: present, with the hash 222 of the retry, so the retry overwrote
			// the rejected log.
			ExistingTransactionLog validated = new ExistingTransactionLog(true, 300, 222);
			// A second, cold-only DAO shows that the retry also reached the database and not just
			// Redis.
			try (TransactionLogDao repository = factory.create();
					TransactionLogDao cold = new TransactionLogJdbcDaoFactory(new TlcLinFlinkConfig(), new JdbcFlinkConfig()).create()) {
				assertEquals(validated, repository.findTransactionLog(header));
				assertEquals(validated, cold.findTransactionLog(header));
				// A transaction that was never written reads as absent, with zero status and hash.
				assertEquals(new ExistingTransactionLog(false, 0, 0), cold.findTransactionLog(header(502)));
			}
			// The retry's issues replace the error: one row remains, the acceptance-after-retry
			// notice.
			assertEquals(List.of(List.of(100, 700, "Transacción aceptada tras reintento")), issues(db, 501));
		}
	}

	@Test
	void aDuplicateInsertIsIgnoredOnlyUnderTheConfiguredState() throws Exception {
		TransactionHeader header = header(503);
		try (Db db = clean(503)) {
			JdbcFlinkConfig jdbc = new JdbcFlinkConfig();
			// The validating factory also receives the JdbcFlinkConfig, whose state decides which
			// duplicate-key error is ignored.
			ValidateTransactionLogRepositoryFactory factory = new ValidateTransactionLogRepositoryFactory(
					new TransactionLogRedisDaoFactory(new RedisFlinkConfig(), 60),
					new TransactionLogJdbcDaoFactory(new TlcLinFlinkConfig(), jdbc), jdbc);
			try (TransactionLogRepository repository = factory.create()) {
				// The first insert stores hash 333.
				repository.mergeTransactionLog(log(503, TransactionLogStatus.VALIDATED, 333, false));
				// merging is off (transactions.log.merged.enabled=false): the second log is inserted,
				// and its duplicate key in the cold store is passed over
				repository.mergeTransactionLog(log(503, TransactionLogStatus.VALIDATED, 444, false));
				// The repository returns the second hash, 444, while the cold store read below
				// still holds 333, so the second cold insert was skipped without an error.
				assertEquals(new ExistingTransactionLog(true, 300, 444), repository.findTransactionLog(header));
			}
			// Same settings file, but with the ignored state set to 00000, so the 23505 of a
			// duplicate key no longer matches it.
			JdbcFlinkConfig otherState = new JdbcFlinkConfig(ParameterTool.fromArgs(new String[] { "--pk.constraint.violation.state", "00000" }),
					"./config/db.properties");
			try (ColdTransactionLogDao cold = new TransactionLogJdbcDaoFactory(new TlcLinFlinkConfig(), otherState).create()) {
				assertEquals(new ExistingTransactionLog(true, 300, 333), cold.findTransactionLog(header));
				// With that state the duplicate insert is no longer passed over and throws.
				LogWriterException e = assertThrows(LogWriterException.class,
						() -> cold.insertTransactionLog(log(503, TransactionLogStatus.VALIDATED, 555, false)));
				// 23505 is the standard SQL state for a unique-key violation; it is kept as the
				// SQLException cause.
				assertEquals("23505", ((SQLException) e.getCause()).getSQLState());
			}
		}
	}

	/**
	 * Sets only the key fields: the epoch-day date, store 617, terminal 91 and the given number.
	 */
	static TransactionHeader header(int transnum) {
		TransactionHeader header = new TransactionHeader();
		header.setAccountingDate(DAY);
		header.setStoreId(617);
		header.setTerminalNumber(91);
		header.setTransactionNumber(transnum);
		return header;
	}

	/**
	 * Builds a log with TIME and the status key of status; the issues are copied into a
	 * LinkedList, and List.of throws on a null issue.
	 */
	static FlattenedTransactionLog log(int transnum, TransactionLogStatus status, int hash, boolean retry, TransactionIssue... issues) {
		return new FlattenedTransactionLog(DAY, 617, 91, transnum, TIME, status.getStatusKey(), hash,
				new LinkedList<>(List.of(issues)), retry);
	}

	/**
	 * Issues are matched on the date converted by DateFormatter.epochToDateIntFormat, not on the
	 * raw epoch day.
	 */
	static List<List<Object>> issues(Db db, int transnum) throws Exception {
		return db.rows("SELECT SEVERITY, SUBTYPE, MESSAGE FROM TLCLIN.TRANSACTION_ISSUES WHERE ACCOUNTING_DATE = ? AND STORE = 617"
				+ " AND TERMINAL = 91 AND TRANSNUM = ?", DateFormatter.epochToDateIntFormat(DAY), transnum);
	}

	/**
	 * Deletes by store, terminal and number whatever the date, then drops the matching Redis key;
	 * the open Db is returned, so the caller must close it.
	 */
	static Db clean(int transnum) throws Exception {
		Db db = new Db();
		for (String table : new String[] { "TRANSACTION_LOG", "TRANSACTION_ISSUES" }) {
			db.update("DELETE FROM TLCLIN." + table + " WHERE STORE = 617 AND TERMINAL = 91 AND TRANSNUM = ?", transnum);
		}
		RedisFlinkConfig redis = new RedisFlinkConfig();
		try (Jedis jedis = new Jedis(redis.getRedisHost(), redis.getRedisPort())) {
			// The key text is built by AlternateTransactionKeySerializer from the same date,
			// store, terminal and number that the logs use.
			jedis.del(new AlternateTransactionKeySerializer().toString(new AlternateTransactionKey(DAY, 617, 91, transnum)));
		}
		return db;
	}
}
