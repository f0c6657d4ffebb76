/*
 * Sends two failed attempts of the same transaction through the failed-attempt sink, then checks
 * that the table ends with one row for it, which holds the second attempt as Avro JSON in a CLOB.
 */
package com.bravetix.tlc.db.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravetix.tlc.db.jdbc.factories.FailedTransactionAttemptJdbcDaoFactory;
import com.bravetix.tlc.flink.config.JdbcFlinkConfig;
import com.bravetix.tlc.flink.config.TlcLinFlinkConfig;
import com.bravetix.tlc.flink.sinks.FailedTransactionAttemptDbSink;
import com.bravetix.tlc.olimpica.model.converters.factories.OliTramasConverterFactory;

import java.sql.Clob;
import java.util.List;

import org.apache.flink.configuration.Configuration;
import org.junit.jupiter.api.Test;

import testutil.Convert;
import testutil.Db;
import testutil.Trx;

/** Failed attempts of a transaction (store 617, terminal 93) through the sink: the last one is kept. */
class FailedTransactionAttemptJdbcDaoTest {

	@Test
	void theSinkKeepsTheLastAttemptAsAvroJson() throws Exception {
		try (Db db = new Db()) {
			// Clears terminal 93 so that only this test's rows are counted.
			db.update("DELETE FROM TLCLIN.FAILED_TRANSACTION_ATTEMPT WHERE STORE = 617 AND TERMINAL = 93");
			FailedTransactionAttemptDbSink sink = new FailedTransactionAttemptDbSink(
					new FailedTransactionAttemptJdbcDaoFactory(new TlcLinFlinkConfig(), new JdbcFlinkConfig()));
			sink.open(new Configuration());
			sink.invoke(Convert.with(new OliTramasConverterFactory(), new Trx(93, 7).item(7701234, 6000, true).tender(11, 6000)), null);
			// Same terminal and number 7 as the first attempt but a different item, so the stored
			// JSON shows which attempt survived.
			sink.invoke(Convert.with(new OliTramasConverterFactory(), new Trx(93, 7).item(7702001, 4000, false).tender(11, 4000)), null);
			sink.close();

			List<List<Object>> rows = db.rows("SELECT ACCOUNTING_DATE, TRANSNUM, TRANSACTION_JSON FROM TLCLIN.FAILED_TRANSACTION_ATTEMPT"
					+ " WHERE STORE = 617 AND TERMINAL = 93");
			assertEquals(1, rows.size());
			// The date is stored as the integer 20260617 and the number as 7.
			assertEquals(List.of(20260617, 7), rows.get(0).subList(0, 2));
			Clob clob = (Clob) rows.get(0).get(2);
			// Clob positions start at 1, so this reads the whole text.
			String json = clob.getSubString(1, (int) clob.length());
			// The JSON must contain the second item and no trace of the first; the JSON itself is
			// the failure message.
			assertTrue(json.startsWith("{\"header\":{") && json.contains("\"itemcode\":7702001") && !json.contains("7701234"), json);
		}
	}
}
