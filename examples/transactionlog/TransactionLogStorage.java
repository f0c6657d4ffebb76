/*
 * Everything runs in one pass over the TLOG file, so shared objects are built first: the
 * equivalence map, the converter, the mapper and the validators. The sink is opened before the try
 * block, and the finally block closes it even if a transaction fails. Each CRLF-ended record is
 * mapped and validated. The hot store is then checked before the record is handed to the sink.
 * Historic facts are saved only after the log write, and the hot and cold DAOs are queried last,
 * so the printed state includes this record.
 */
package transactionlog;

import com.bravetix.tlc.db.HistoricLogDao;
import com.bravetix.tlc.db.TransactionLogDao;
import com.bravetix.tlc.db.factories.TransactionLogRepositoryFactory;
import com.bravetix.tlc.db.factories.redis.factories.TransactionLogRedisDaoFactory;
import com.bravetix.tlc.db.jdbc.factories.HistoricLogJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.factories.TransactionLogJdbcDaoFactory;
import com.bravetix.tlc.flink.config.DiscountsFlinkConfig;
import com.bravetix.tlc.flink.config.JdbcFlinkConfig;
import com.bravetix.tlc.flink.config.RedisFlinkConfig;
import com.bravetix.tlc.flink.config.TaxFlinkConfig;
import com.bravetix.tlc.flink.config.TlcLinFlinkConfig;
import com.bravetix.tlc.flink.jobs.TlcMessageKafkaJob;
import com.bravetix.tlc.flink.sinks.TransactionLogDbSink;
import com.bravetix.tlc.mappers.EnrichedTlogTransactionToAvro;
import com.bravetix.tlc.model.EnrichedTlogTransaction;
import com.bravetix.tlc.model.Equivalence;
import com.bravetix.tlc.model.EquivalenceKey;
import com.bravetix.tlc.model.FlattenedTransactionLog;
import com.bravetix.tlc.model.TransactionIssue;
import com.bravetix.tlc.model.TransactionLogStatus;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.model.avro.TransactionHeader;
import com.bravetix.tlc.model.converters.TramasConverter;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.model.tramas.factories.TramasFactory;
import com.bravetix.tlc.olimpica.model.converters.factories.OliTramasConverterFactory;
import com.bravetix.tlc.olimpica.validation.FiscalNumberValidator;
import com.bravetix.tlc.olimpica.validation.GuessedEquivalencesValidator;
import com.bravetix.tlc.olimpica.validation.OliNotListedItemsValidator;
import com.bravetix.tlc.utils.TransactionUtils;
import com.bravetix.tlc.validation.AccountingBalanceValidator;
import com.bravetix.tlc.validation.TransactionValidator;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.apache.flink.configuration.Configuration;

/**
 * Example of the transaction log storage, on the servers of ./services: each transaction of a TLOG
 * file is converted with Olimpica's converters and the equivalences of a file (as in
 * transactions.TransactionConversion), checked by Olimpica's validators, and its log (rejected on
 * an error, validated with warnings on a warning, else validated, with the issues found) written
 * through TransactionLogDbSink to Redis and TLCLIN; an accepted transaction's historic facts are
 * written too. A transaction already in the log is written as a retry. Prints what the hot and the
 * cold store then hold.
 */
public class TransactionLogStorage {

	public static void main(String[] args) throws Exception {
		if (args.length != 4) {
			System.err.println("usage: transactionlog.TransactionLogStorage <tlog file> <store> <yyMMdd> <equivalences file>");
			System.exit(2);
		}
		HashMap<EquivalenceKey, Equivalence> equivalences = new HashMap<>();
		for (String line : Files.readAllLines(Paths.get(args[3]))) {
			// A limit of -1 keeps empty trailing fields, so "1,2,3,4,5," still yields six fields
			// with an empty description. Unlike TransactionConversion, no line is skipped: a blank
			// line or one with fewer than six fields ends the run with an exception.
			String[] f = line.split(",", -1);
			// The key is (store, itemcode), so a later line with the same pair replaces the
			// earlier one; the seventh field is optional and is false when absent.
			equivalences.put(new EquivalenceKey(Integer.valueOf(f[0]), Long.valueOf(f[1])), new Equivalence(Long.valueOf(f[2]),
					Long.valueOf(f[3]), f[4], f[5], f.length > 6 && Boolean.parseBoolean(f[6])));
		}
		// The converter always comes from the Olimpica factory here, whatever
		// ./config/customer-setup.properties names.
		TramasConverter converter = new OliTramasConverterFactory().create(new DiscountsFlinkConfig());
		EnrichedTlogTransactionToAvro mapper = TlcMessageKafkaJob.mapper(converter);
		List<TransactionValidator> validators = List.of(new AccountingBalanceValidator(), new FiscalNumberValidator(),
				new GuessedEquivalencesValidator(), new OliNotListedItemsValidator());

		JdbcFlinkConfig jdbc = new JdbcFlinkConfig();
		TlcLinFlinkConfig sql = new TlcLinFlinkConfig();
		// The repository factory combines a Redis DAO factory and a JDBC DAO factory; both the
		// sink and the hot DAO are built from it.
		TransactionLogRepositoryFactory repositories = new TransactionLogRepositoryFactory(
				new TransactionLogRedisDaoFactory(new RedisFlinkConfig(), 3600), new TransactionLogJdbcDaoFactory(sql, jdbc));
		TransactionLogDbSink sink = new TransactionLogDbSink(repositories);
		// open must come before the first invoke; it is given an empty Configuration.
		sink.open(new Configuration());
		// The cold DAO is a separate JDBC-only DAO, so its lookup shows only what reached TLCLIN;
		// all three DAOs are closed in reverse order when the block ends.
		try (TransactionLogDao hot = repositories.create(); TransactionLogDao cold = new TransactionLogJdbcDaoFactory(sql, jdbc).create();
				HistoricLogDao historic = new HistoricLogJdbcDaoFactory(sql, jdbc, new TaxFlinkConfig()).create()) {
			byte[] tlog = Files.readAllBytes(Paths.get(args[0]));
			// For "AB\r\nC\r\n", i=3 yields record "AB" and start=4, then i=6 yields "C"; bytes
			// after the last CRLF are never read.
			for (int i = 1, start = 0; i < tlog.length; i++) {
				if (tlog[i - 1] != 0x0D || tlog[i] != 0x0A) {
					continue;
				}
				byte[] record = Arrays.copyOfRange(tlog, start, i - 1);
				start = i + 1;
				TLogTransaction trx = new TLogTransaction(TramasFactory.getTrxTramaArray(record), args[1], args[2], "example");
				// A transaction that fails to map ends the whole run with the failure's message,
				// unlike TransactionConversion, which skips it.
				Transaction transaction = mapper.map(new EnrichedTlogTransaction(trx, equivalences))
						.orElseThrow(failure -> new IllegalArgumentException(failure.getErrorMessage().toString()));
				LinkedList<TransactionIssue> issues = new LinkedList<>();
				// validate fills issues and returns the status that decides rejection below.
				TransactionLogStatus status = TlcMessageKafkaJob.validate(validators, transaction, issues);
				TransactionHeader h = transaction.getHeader();
				// This check must stay before invoke: it tells whether the hot store held this
				// header before this run's write.
				boolean retry = hot.findTransactionLog(h).isFound();
				// The log row carries the transaction's hashCode; the sink context is passed as
				// null.
				sink.invoke(new FlattenedTransactionLog(h.getAccountingDate(), h.getStoreId(), h.getTerminalNumber(),
						h.getTransactionNumber(), TransactionUtils.getTransactionTime(h), status.getStatusKey(), transaction.hashCode(),
						issues, retry), null);
				if (status != TransactionLogStatus.REJECTED) {
					historic.saveHistoricLog(transaction);
				}
				// Both lookups run after the write, so a new transaction normally shows as found
				// in both stores.
				System.out.printf("%d-%d-%d: %s%s with %d issue(s); hot %s, cold %s%n", h.getStoreId(), h.getTerminalNumber(),
						h.getTransactionNumber(), status, retry ? " (retry)" : "", issues.size(), hot.findTransactionLog(h),
						cold.findTransactionLog(h));
			}
		} finally {
			sink.close();
		}
	}
}
