/*
 * Runs TransactionLogStorage.main twice on the example TLOG against the local database and Redis.
 * First it deletes terminal 12 of store 617 from eight TLCLIN tables, along with the Redis keys of
 * transactions 345 to 347. As a result, the first run stores those transactions as new and the
 * second run finds them already there.
 */
package transactionlog;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravetix.tlc.db.redis.AlternateTransactionKeySerializer;
import com.bravetix.tlc.model.AlternateTransactionKey;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;
import testutil.Console;
import testutil.Db;

/** The example as run from the project folder on the servers of ./services, with store 617's terminal 12 cleared. */
class TransactionLogStorageTest {

	@Test
	void writesTheExampleTlogsLogsAndReadsThemBack() throws Exception {
		try (Db db = new Db(); Jedis jedis = new Jedis("127.0.0.1", 6379)) {
			for (String table : new String[] { "TRANSACTION_LOG", "TRANSACTION_ISSUES", "ITEM_SALES_FACT", "ITEM_SALES_DISCOUNTS_FACT",
					"TENDER_TRANSACTIONS_FACT", "TRANSACTION_PROMOTIONS_FACT", "FISCAL_METADATA", "TRANSACTION_AUDIT" }) {
				db.update("DELETE FROM TLCLIN." + table + " WHERE STORE = 617 AND TERMINAL = 12");
			}
			for (int transnum = 345; transnum <= 347; transnum++) {
				// The key comes from AlternateTransactionKeySerializer, built from the day's
				// epoch-day number, the store, the terminal and the transaction number.
				jedis.del(new AlternateTransactionKeySerializer().toString(
						new AlternateTransactionKey((int) LocalDate.of(2026, 6, 17).toEpochDay(), 617, 12, transnum)));
			}
		}
		String[] args = { "examples/transactions/EAMT0617.DAT", "617", "260617", "examples/transactions/equivalences.csv" };
		String out = Console.run(() -> TransactionLogStorage.main(args)).out;
		// The (?s) flag lets the final .* run across line ends, and \1 requires transaction 346's
		// cold hash to equal the hot hash captured just before it.
		assertTrue(out.matches("(?s)617-12-345: VALIDATED with 0 issue\\(s\\); hot ExistingTransactionLog\\(isFound=true, statusCode=300, "
				+ "hash=-?\\d+\\), cold ExistingTransactionLog\\(isFound=false, statusCode=0, hash=0\\)\n"
				+ "617-12-346: REJECTED with 4 issue\\(s\\); hot ExistingTransactionLog\\(isFound=true, statusCode=200, hash=(-?\\d+)\\), "
				+ "cold ExistingTransactionLog\\(isFound=true, statusCode=200, hash=\\1\\)\n"
				+ "617-12-347: VALIDATED with 0 issue\\(s\\); .*"), out);
		// The same arguments are used with nothing cleared, so 345 must now come out as a retry
		// with one issue.
		out = Console.run(() -> TransactionLogStorage.main(args)).out;
		assertTrue(out.startsWith("617-12-345: VALIDATED (retry) with 1 issue(s); hot ExistingTransactionLog(isFound=true, statusCode=300, "), out);
	}
}
