/*
 * Tests two temporary-storage DAOs: one keyed by transaction, for parsed transactions, and one for
 * raw Avro messages. Each test calls initDb before deleting its rows, because the table must exist
 * for the DELETE. It then inserts and reads back, either by key through the DAO or by SQL.
 */
package com.bravetix.tlc.db.jdbc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.bravetix.tlc.db.TempStorageDao;
import com.bravetix.tlc.db.jdbc.factories.RawTransactionsJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.factories.TramaTransactionsJdbcDaoFactory;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.flink.config.JdbcFlinkRawTransactionsConfig;
import com.bravetix.tlc.flink.config.RawTransactionsDataFlinkConfig;
import com.bravetix.tlc.flink.config.trama.transactions.JdbcFlinkTramaTransactionsConfig;
import com.bravetix.tlc.flink.config.trama.transactions.TramaTransactionsDataFlinkConfig;
import com.bravetix.tlc.model.TransactionKey;
import com.bravetix.tlc.model.avro.TlcMessage;
import com.bravetix.tlc.model.avro.TransactionHeader;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.olimpica.model.converters.factories.OliTramasConverterFactory;
import com.bravetix.tlc.utils.DateFormatter;

import java.nio.ByteBuffer;
import java.sql.Date;
import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import testutil.Convert;
import testutil.Db;
import testutil.Trx;

/** The temporary tables the audit functions write, created by the DAOs themselves (store 617, terminal 95). */
class TempStorageJdbcDaoTest {

	@Test
	void aTransactionIsFoundByTheKeyOfItsAvroHeaderAndStoredOnce() throws Exception {
		// Terminal 95, number 41, one item and one tender.
		Trx trx = new Trx(95, 41).item(7701234, 6000, true).tender(11, 6000);
		// parse gives the stored form, while the Avro header from converting the same transaction
		// supplies the lookup key.
		TLogTransaction parsed = trx.parse();
		TransactionHeader header = Convert.with(new OliTramasConverterFactory(), trx).getHeader();
		try (Db db = new Db(); TempStorageDao<TransactionKey, TLogTransaction> dao = new TramaTransactionsJdbcDaoFactory(
				new TramaTransactionsDataFlinkConfig(), new JdbcFlinkTramaTransactionsConfig()).create()) {
			dao.initDb();
			// A second initDb must succeed on a table that already exists.
			dao.initDb();
			db.update("DELETE FROM TLCLIN.TRAMA_TRANSACTIONS WHERE STORE = 617 AND TERMINAL = 95");
			dao.insert(parsed);
			// the key TransactionToTlogDataFn builds from the Avro header
			TLogTransaction found = dao.find(new TransactionKey(DateFormatter.epochToDate(header.getTransactionDate()),
					header.getStoreId(), header.getTerminalNumber(), header.getTransactionNumber())).get();
			// Store, terminal and number come back as text, and the parsed transaction has three
			// tramas.
			assertEquals(List.of("617", "95", "41", 3), List.of(found.getStore(), found.getTerminal(), found.getTransnum(), found.getTramas().length));
			// The bytes of the second trama, separators included, survive the round trip.
			assertArrayEquals(parsed.getTramas()[1].getFullContentWithSeparators(), found.getTramas()[1].getFullContentWithSeparators());
			// Number 42 was never stored, so find returns an empty Optional.
			assertEquals(Optional.empty(), dao.find(new TransactionKey(DateFormatter.epochToDate(header.getTransactionDate()), 617, 95, 42)));
			// A second insert of the same transaction is rejected with LogWriterException, so it
			// is stored once.
			assertThrows(LogWriterException.class, () -> dao.insert(parsed));
		}
	}

	@Test
	void eachMessageIsKeptAsItsAvroBytes() throws Exception {
		// The accounting date is the epoch day of 2026-06-17, and the transaction is the raw
		// record of terminal 95, number 43.
		TlcMessage message = TlcMessage.newBuilder().setNonce("t5-raw-1").setAccountingDate((int) LocalDate.of(2026, 6, 17).toEpochDay())
				.setStoreId(617).setTransaction(ByteBuffer.wrap(new Trx(95, 43).record())).setSource("test").build();
		try (Db db = new Db(); TempStorageDao<Void, TlcMessage> dao = new RawTransactionsJdbcDaoFactory(new RawTransactionsDataFlinkConfig(),
				new JdbcFlinkRawTransactionsConfig()).create()) {
			dao.initDb();
			// The nonce identifies this test's row.
			db.update("DELETE FROM TLCLIN.RAW_TRANSACTIONS WHERE NONCE = 't5-raw-1'");
			dao.insert(message);
			List<List<Object>> rows = db.rows("SELECT ACCOUNTING_DATE, STORE, SOURCE, MESSAGE FROM TLCLIN.RAW_TRANSACTIONS WHERE NONCE = 't5-raw-1'");
			// The epoch-day accounting date reads back as the SQL date 2026-06-17.
			assertEquals(List.of(Date.valueOf("2026-06-17"), 617, "test"), rows.get(0).subList(0, 3));
			// MESSAGE holds the Avro encoding of the whole message, which decodes back into an
			// equal object.
			assertEquals(message, TlcMessage.fromByteBuffer(ByteBuffer.wrap((byte[]) rows.get(0).get(3))));
		}
	}
}
