/*
 * Saves one converted transaction twice through the historic DAO and counts its rows in each fact,
 * metadata and audit table. The first save must write each table's expected rows. The second must
 * leave those rows unchanged and add one error issue instead. counts reads all nine tables in a
 * single query, in the order of TABLES.
 */
package com.bravetix.tlc.db.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bravetix.tlc.db.HistoricLogDao;
import com.bravetix.tlc.db.jdbc.factories.HistoricLogJdbcDaoFactory;
import com.bravetix.tlc.flink.config.JdbcFlinkConfig;
import com.bravetix.tlc.flink.config.TaxFlinkConfig;
import com.bravetix.tlc.flink.config.TlcLinFlinkConfig;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.olimpica.model.converters.factories.OliTramasConverterFactory;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

import testutil.Convert;
import testutil.Db;
import testutil.Trx;

/** The historic facts of a converted transaction (store 617, terminal 92) in TLCLIN. */
class HistoricLogJdbcDaoTest {

	/**
	 * The order of these names fixes the column order of counts, and so of the expected lists.
	 */
	static final String[] TABLES = { "ITEM_SALES_FACT", "ITEM_SALES_DISCOUNTS_FACT", "ITEM_SALES_VAT_DISCOUNTS_FACT",
			"TENDER_TRANSACTIONS_FACT", "TRANSACTION_PROMOTIONS_FACT", "FISCAL_METADATA", "USER_EXITS_METADATA",
			"TRANSACTION_AUDIT", "TRANSACTION_ISSUES" };

	@Test
	void writesTheFactsOnceAndRecordsAFailedSecondWriteAsAnIssue() throws Exception {
		// Two items with a discount each, 12000 tendered with 1600 of change, a tax line and a
		// fiscal number.
		Transaction transaction = Convert.with(new OliTramasConverterFactory(), new Trx(92, 345).item(7701234, 6000, true)
				.discount(12, 500).item(7702001, 4000, false).discount(30, 1000).tender(11, 12000).change(11, 1600)
				.tax(1900, 10000).fiscalNumber("SETP", 12345));
		try (Db db = new Db(); HistoricLogDao dao = new HistoricLogJdbcDaoFactory(new TlcLinFlinkConfig(), new JdbcFlinkConfig(),
				new TaxFlinkConfig()).create()) {
			for (String table : TABLES) {
				db.update("DELETE FROM TLCLIN." + table + " WHERE STORE = 617 AND TERMINAL = 92");
			}
			dao.saveHistoricLog(transaction);
			// two items (PLU groups), the item discount, a tender, the transaction discount, the
			// fiscal number and the audit row
			List<List<Object>> written = List.of(List.of(2L, 1L, 0L, 1L, 1L, 1L, 0L, 1L, 0L));
			assertEquals(written, counts(db));
			// 6000 - 500 at plan A's 19 % holds 878 of tax; 12000 tendered, 1600 of change
			assertEquals(List.of(List.of(1, 7701234L, new BigDecimal("5500.0000"), new BigDecimal("878.0000")),
					List.of(2, 7702001L, new BigDecimal("4000.0000"), new BigDecimal("0.0000"))),
					db.rows("SELECT TRANS_SEQUENCE, ITEMCODE, NET_UNIT_PRICE, TAX_AMOUNT FROM TLCLIN.ITEM_SALES_FACT"
							+ " WHERE STORE = 617 AND TERMINAL = 92 ORDER BY TRANS_SEQUENCE"));
			// One tender row carries 12000 - 1600 = 10400 as a four-place decimal and the audit
			// row carries the same amount as an integer, beside the fiscal prefix; each joined
			// table holds one row for this terminal, so one row comes back.
			assertEquals(List.of(List.of(new BigDecimal("10400.0000"), 10400, "SETP")),
					db.rows("SELECT T.NET_AMOUNT, A.NET_AMOUNT, F.PREFIX FROM TLCLIN.TENDER_TRANSACTIONS_FACT T"
							+ " JOIN TLCLIN.TRANSACTION_AUDIT A ON A.STORE = T.STORE AND A.TERMINAL = T.TERMINAL"
							+ " JOIN TLCLIN.FISCAL_METADATA F ON F.STORE = T.STORE AND F.TERMINAL = T.TERMINAL"
							+ " WHERE T.STORE = 617 AND T.TERMINAL = 92"));

			// the same transaction again: the duplicate facts roll back and an error issue is left
			dao.saveHistoricLog(transaction);
			// Only the last column, TRANSACTION_ISSUES, moves from 0 to 1.
			assertEquals(List.of(List.of(2L, 1L, 0L, 1L, 1L, 1L, 0L, 1L, 1L)), counts(db));
			assertEquals(List.of(List.of(300, 500)), db.rows("SELECT SEVERITY, SUBTYPE FROM TLCLIN.TRANSACTION_ISSUES"
					+ " WHERE STORE = 617 AND TERMINAL = 92"));
		}
	}

	/**
	 * Builds one SELECT of nine scalar subqueries; "SELECT " is 7 characters long, so a comma goes
	 * before every subquery except the first, and the result is a single row of nine counts.
	 */
	static List<List<Object>> counts(Db db) throws Exception {
		StringBuilder sql = new StringBuilder("SELECT ");
		for (String table : TABLES) {
			sql.append(sql.length() > 7 ? ", " : "").append("(SELECT COUNT(*) FROM TLCLIN.").append(table)
					.append(" WHERE STORE = 617 AND TERMINAL = 92)");
		}
		return db.rows(sql.toString());
	}
}
