/*
 * Clears store 619 from four TLCLIN tables, then writes two statuses through StoreLogStatusDbSink
 * and one issue through TLogIssuesDbSink, checking the rows each leaves. It then inserts
 * transaction log rows and uses a DAO from the same factory to re-merge an audit status and list
 * one day's transactions. Each sink is opened before invoke and closed after, and invoke receives
 * a null context.
 */
package com.bravetix.tlc.totals.db;

import static java.util.stream.Collectors.toList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bravetix.tlc.flink.config.JdbcFlinkConfig;
import com.bravetix.tlc.totals.db.factories.StoreStatusJdbcDaoFactory;
import com.bravetix.tlc.totals.flink.config.StoreStatusFlinkConfig;
import com.bravetix.tlc.totals.flink.sinks.StoreLogStatusDbSink;
import com.bravetix.tlc.totals.flink.sinks.TLogIssuesDbSink;
import com.bravetix.tlc.totals.model.StoreLogStatus;
import com.bravetix.tlc.totals.model.StoreStatus;
import com.bravetix.tlc.totals.model.StoreTotalsAccountingPeriod;
import com.bravetix.tlc.totals.model.StoreTotalsValidation;

import java.time.LocalDate;
import java.util.LinkedList;
import java.util.List;

import org.apache.flink.configuration.Configuration;
import org.junit.jupiter.api.Test;

import testutil.Db;

/** Store status, its audit, totals issues and the day's transaction logs of store 619 in TLCLIN. */
class StoreStatusJdbcDaoTest {

	static final StoreTotalsAccountingPeriod JUNE_30 = new StoreTotalsAccountingPeriod(LocalDate.of(2026, 6, 30), 619);

	@Test
	void aProcessedClosingOpensTheNextDayAndIssuesAndLogsAreKeptPerStore() throws Exception {
		try (Db db = new Db()) {
			// The deletes make reruns start from no rows for this store.
			for (String table : new String[] { "STORES_LOG", "STORES_LOG_AUDIT", "TLOG_ISSUES", "TRANSACTION_LOG" }) {
				db.update("DELETE FROM TLCLIN." + table + " WHERE STORE = 619");
			}
			// One factory backs both sinks and the DAO, so all three use the same configuration.
			StoreStatusJdbcDaoFactory factory = new StoreStatusJdbcDaoFactory(new StoreStatusFlinkConfig(), new JdbcFlinkConfig());
			StoreLogStatusDbSink statusSink = new StoreLogStatusDbSink(factory);
			statusSink.open(new Configuration());
			statusSink.invoke(new LinkedList<>(List.of(new StoreStatus(JUNE_30, StoreLogStatus.CLOSING_PROCESSED))), null);
			statusSink.invoke(new LinkedList<>(List.of(new StoreStatus(new StoreTotalsAccountingPeriod(LocalDate.of(2026, 7, 1), 619),
					StoreLogStatus.RECEIVING_TRANSACTIONS))), null);
			statusSink.close();
			// STORES_LOG keeps one row per date, and the next day shows the later status.
			assertEquals(List.of(List.of(20260630, 500), List.of(20260701, 200)),
					db.rows("SELECT ACCOUNTING_DATE, STATUS_CODE FROM TLCLIN.STORES_LOG WHERE STORE = 619 ORDER BY 1"));
			// The audit has three rows: processing the closing also adds a next-day row with code
			// 100 before that day's own status row.
			assertEquals(List.of(List.of(20260630, 500), List.of(20260701, 100), List.of(20260701, 200)),
					db.rows("SELECT ACCOUNTING_DATE, STATUS_CODE FROM TLCLIN.STORES_LOG_AUDIT WHERE STORE = 619 ORDER BY 1, 2"));

			TLogIssuesDbSink issuesSink = new TLogIssuesDbSink(factory);
			issuesSink.open(new Configuration());
			// The last argument is null.
			issuesSink.invoke(new StoreTotalsValidation(JUNE_30, 300, "Totales no cuadran", null), null);
			issuesSink.close();
			assertEquals(List.of(List.of(20260630, 300, "Totales no cuadran")),
					db.rows("SELECT ACCOUNTING_DATE, SEVERITY, MESSAGE FROM TLCLIN.TLOG_ISSUES WHERE STORE = 619"));

			// Two rows fall on the queried date and one on the next.
			db.update("INSERT INTO TLCLIN.TRANSACTION_LOG VALUES (20260630, 619, 2, 8, TIMESTAMP '2026-06-30 10:15:00', 300, 81),"
					+ " (20260630, 619, 1, 9, TIMESTAMP '2026-06-30 09:05:00', 200, 91), (20260701, 619, 1, 10, TIMESTAMP '2026-07-01 08:00:00', 300, 1)");
			try (StoreStatusDao dao = factory.create()) {
				// Merging a status already in the audit leaves a single row with that code.
				dao.mergeStoresLogAudit(new StoreStatus(JUNE_30, StoreLogStatus.CLOSING_PROCESSED));
				assertEquals(List.of(List.of(1L)), db.rows("SELECT COUNT(*) FROM TLCLIN.STORES_LOG_AUDIT WHERE STORE = 619 AND STATUS_CODE = 500"));
				// Only the queried date's rows come back, terminal 1 before terminal 2, with times
				// printed as minutes-precision LocalDateTime.
				assertEquals(List.of("1-9 200 2026-06-30T09:05", "2-8 300 2026-06-30T10:15"), dao.findTransactions(20260630, 619)
						.map(t -> t.getTerminalNumber() + "-" + t.getTransactionNumber() + " " + t.getStatusCode() + " "
								+ t.getLocalTransactionTime())
						.collect(toList()));
			}
		}
	}
}
