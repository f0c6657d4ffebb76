/*
 * Checks, without a database, that each insert helper binds every ? of its SQL statements, and
 * what values some of them bind. recordingConnection gives a helper a proxy Connection whose
 * statements record, for each row, the indexes and values set. These go into the rows and values
 * maps, keyed by SQL text. insert prepares a helper on such a connection and inserts one trama.
 * The tests then read the two maps, which are instance fields, so each test starts with them empty
 * under JUnit's default of one instance per test.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.bravetix.tlc.classic.flink.config.TlcOliFlinkConfig;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.DiscountTrama;
import com.bravetix.tlc.model.tramas.ExceptionLogTrama;
import com.bravetix.tlc.model.tramas.FoodStampChangeTrama;
import com.bravetix.tlc.model.tramas.HeaderTrama;
import com.bravetix.tlc.model.tramas.ItemEntryExtTrama;
import com.bravetix.tlc.model.tramas.ItemEntryTrama;
import com.bravetix.tlc.model.tramas.ItemRecordChangeTrama;
import com.bravetix.tlc.model.tramas.ManagerOverrideTrama;
import com.bravetix.tlc.model.tramas.MiscellaneousCashItemTrackingTrama;
import com.bravetix.tlc.model.tramas.PriceChangeTrama;
import com.bravetix.tlc.model.tramas.StoreClosingTrama;
import com.bravetix.tlc.model.tramas.TaxTrama;
import com.bravetix.tlc.model.tramas.TenderTrama;
import com.bravetix.tlc.model.tramas.TillChangeTrama;
import com.bravetix.tlc.model.tramas.TradingStampsTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

/** Each stm.* statement of sql-tlcoli.properties takes exactly the parameters its insert binds. */
class TramaInsertStatementsTest {

	/** Parameter indexes bound for each row a statement ran or batched, by statement text. */
	private final Map<String, List<Set<Integer>>> rows = new LinkedHashMap<>();
	/** The values bound for each of those rows, in binding order. */
	private final Map<String, List<List<Object>>> values = new LinkedHashMap<>();

	/**
	 * Every Connection call is handled as prepareStatement, taking its first argument as the SQL
	 * text. Each statement gets its own index set and value list. Rows for the same SQL text share
	 * one list in the maps.
	 */
	private Connection recordingConnection() {
		return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class },
				(connection, method, args) -> {
					String sql = (String) args[0];
					List<Set<Integer>> sqlRows = rows.computeIfAbsent(sql, s -> new ArrayList<>());
					List<List<Object>> sqlValues = values.computeIfAbsent(sql, s -> new ArrayList<>());
					Set<Integer> bound = new TreeSet<>();
					List<Object> row = new ArrayList<>();
					return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { PreparedStatement.class },
							(statement, m, a) -> {
								// Any two-argument set call counts as binding a parameter: the
								// index comes first and the value second. Values are kept in call
								// order, not index order.
								if (m.getName().startsWith("set") && a.length == 2) {
									bound.add((Integer) a[0]);
									row.add(a[1]);
								} else if (m.getName().equals("addBatch") || m.getName().equals("executeUpdate")) {
									sqlRows.add(new TreeSet<>(bound));
									bound.clear();
									sqlValues.add(new ArrayList<>(row));
									row.clear();
								}
								// Methods returning int get 0, because a proxy cannot hand back
								// null for that primitive; all other methods get null.
								return m.getReturnType() == int.class ? 0 : null;
							});
				});
	}

	/**
	 * Prepares the helper's statements on a fresh recording connection. It then inserts the trama
	 * under one fixed key, with source "test" and 901.
	 */
	private <T extends AbstractTrxTrama> void insert(TramaInsert<T> insert, T trama) throws Exception {
		insert.prepareStatement(recordingConnection());
		insert.insertTrama(new TramaKey(LocalDate.of(2026, 6, 17), "901", "12", "345"), trama, "test", 901);
	}

	@Test
	void everyStatementTakesWhatItsInsertBinds() throws Exception {
		// TlcOliFlinkConfig supplies the SQL texts; the assertions require each helper to have
		// replaced <schema> with TLCOLI.
		TlcOliFlinkConfig sql = new TlcOliFlinkConfig();
		String schema = "TLCOLI";

		// A few tramas get fields set before insertion; the rest go in as constructed.
		HeaderTrama header = new HeaderTrama();
		header.setDateTime("2606170905");
		insert(new HeaderTramaInsert(sql, schema), header);
		insert(new ItemEntryBatchInsert(sql, schema), new ItemEntryTrama());
		insert(new ItemEntryExtBatchInsert(sql, schema), new ItemEntryExtTrama());
		insert(new DataEntryBatchInsert(sql, schema), new DataEntryTrama());
		DiscountTrama discount = new DiscountTrama();
		discount.setDisrate(10);
		insert(new DiscountBatchInsert(sql, schema), discount);
		ManagerOverrideTrama override = new ManagerOverrideTrama();
		override.setReason(12);
		insert(new ManagerOverrideBatchInsert(sql, schema), override);
		insert(new TenderBatchInsert(sql, schema), new TenderTrama());
		insert(new UserDataReservedBatchInsert(sql, schema), new UserDataReservedTrama());
		insert(new TaxTramaInsert(sql, schema), new TaxTrama());
		insert(new FoodStampChangeInsert(sql, schema), new FoodStampChangeTrama());
		// The store closing trama starts from a default array sized to its PARSE_ARRAY, then has
		// info fields 1 and 3 set.
		StoreClosingTrama closing = new StoreClosingTrama(
				AbstractTrxTrama.getDefaultArray(StoreClosingTrama.PARSE_ARRAY.length));
		closing.setInfo("2606172200", 1);
		closing.setInfo("0", 3);
		insert(new StoreClosingTramaInsert(sql, schema), closing);
		TillChangeTrama till = new TillChangeTrama();
		till.setNumLoans("1");
		till.setNumPkups("0");
		insert(new TillChangeTramaInsert(sql, schema), till);
		ExceptionLogTrama exception = new ExceptionLogTrama();
		exception.setInfo("2606170905", 3, true);
		insert(new ExceptionLogTramaInsert(sql, schema), exception);
		insert(new ItemRecordChangeTramaInsert(sql, schema), new ItemRecordChangeTrama());
		MiscellaneousCashItemTrackingTrama tracking = new MiscellaneousCashItemTrackingTrama();
		tracking.setInfo("0", 5);
		tracking.setInfo("0", 6);
		insert(new MiscellaneousCashItemTrackingTramaInsert(sql, schema), tracking);
		insert(new PriceChangeTramaInsert(sql, schema), new PriceChangeTrama());
		insert(new TradingStampsTramaInsert(sql, schema), new TradingStampsTrama());

		// Seventeen helpers yield eighteen distinct SQL texts, so this counts texts rather than
		// helpers; the till change values statement read in the last test is one of them.
		assertEquals(18, rows.size());
		rows.forEach((statement, statementRows) -> {
			assertFalse(statement.contains("<schema>"), statement);
			assertFalse(statementRows.isEmpty(), statement);
			// Every ? in the text counts as a placeholder, so each row must bind exactly the
			// indexes 1 to that count. For example, three ?s require {1, 2, 3}, and a missing or
			// extra index fails.
			long placeholders = statement.chars().filter(c -> c == '?').count();
			Set<Integer> all = IntStream.rangeClosed(1, (int) placeholders).boxed().collect(Collectors.toSet());
			statementRows.forEach(bound -> assertEquals(all, bound, statement));
		});
	}

	@Test
	void aManagerOverrideWritesOneRowPerReason() throws Exception {
		ManagerOverrideBatchInsert batch = new ManagerOverrideBatchInsert(new TlcOliFlinkConfig(), "TLCOLI");
		batch.prepareStatement(recordingConnection());
		ManagerOverrideTrama override = new ManagerOverrideTrama();
		// Reason 1234 must come out as two rows, "12" and "34", one per two-digit reason.
		override.setReason(1234);
		// The lazy insertion gets the batch already prepared on the recording connection through
		// its supplier, so its rows are recorded.
		new ManagerOverrideLazyInsertion(() -> batch)
				.insert(new TramaKey(LocalDate.of(2026, 6, 17), "901", "12", "345"), override, "test");
		// After the five key values come the override, the reason and the source.
		List<List<Object>> written = values.values().iterator().next();
		assertEquals(List.of("12", "34"), written.stream().map(row -> row.get(6)).collect(Collectors.toList()));
	}

	@Test
	void tillChangeValuesTakeEachTenderTypeAndAmount() throws Exception {
		// One loan and one pickup, in tender 1 (5000) and tender 2 (300), with no negative marker.
		TlcOliFlinkConfig sql = new TlcOliFlinkConfig();
		// Till info fields 5 to 8 take the tender and amount pairs in order: 5 is "1", 6 is
		// "5000", 7 is "2" and 8 is "300".
		TillChangeTrama till = new TillChangeTrama();
		till.setNumLoans("1");
		till.setNumPkups("1");
		String[] tenders = { "1", "5000", "2", "300" };
		for (int i = 0; i < tenders.length; i++) {
			till.setInfo(tenders[i], 5 + i);
		}
		insert(new TillChangeTramaInsert(sql, "TLCOLI"), till);

		// Statements are keyed by their text after schema substitution, so the lookup applies the
		// same replacement.
		List<List<Object>> details = values.get(sql.getInsertTillChangeValuesStm().replace("<schema>", "TLCOLI"));
		// In each values row, entries 5 to 8 are a running number (1, then 2), the tender type,
		// the amount and the source.
		assertEquals(List.of(1, "1", "5000", "test"), details.get(0).subList(5, 9));
		assertEquals(List.of(2, "2", "300", "test"), details.get(1).subList(5, 9));
	}
}
