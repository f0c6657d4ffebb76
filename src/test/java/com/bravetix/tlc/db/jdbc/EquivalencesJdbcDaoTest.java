/*
 * Checks the database lookups used for enrichment: product equivalences in two table layouts, and
 * fiscal resolution expiry dates. Each test deletes and reinserts its own TLCOLI rows before
 * querying through a DAO built by its factory.
 */
package com.bravetix.tlc.db.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bravetix.tlc.db.EquivalencesDao;
import com.bravetix.tlc.db.jdbc.factories.EquivalencesJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.factories.SxtEquivalencesJdbcDaoFactory;
import com.bravetix.tlc.flink.config.EquivalencesDbFlinkConfig;
import com.bravetix.tlc.flink.config.FiscalResolutionJdbcFlinkConfig;
import com.bravetix.tlc.flink.config.JdbcFlinkConfig;
import com.bravetix.tlc.model.Equivalence;
import com.bravetix.tlc.model.EquivalenceKey;
import com.bravetix.tlc.olimpica.db.jdbc.FiscalResolutionJdbcDao;
import com.bravetix.tlc.olimpica.db.jdbc.factories.FiscalResolutionJdbcDaoFactory;
import com.bravetix.tlc.olimpica.model.FiscalResolutionKey;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import testutil.Db;

/** The lookups of the enrichment in TLCOLI (store 617): equivalences of each customer, fiscal resolutions. */
class EquivalencesJdbcDaoTest {

	@Test
	void olimpicaFindsCodesByPluOrByBarcodeWithItsCheckDigit() throws Exception {
		// The try block closes both the Db and the DAO.
		try (Db db = new Db(); EquivalencesDao dao = new EquivalencesJdbcDaoFactory(new EquivalencesDbFlinkConfig(), new JdbcFlinkConfig()).create()) {
			// Store 618 is cleared too, because one of its rows is inserted to test the store
			// filter.
			db.update("DELETE FROM TLCOLI.EQUIVALENCES WHERE STORE IN (617, 618)");
			db.update("INSERT INTO TLCOLI.EQUIVALENCES VALUES (617, 12, 77012345, 'SAP12', 'ARROZ'), (617, 13, 77020017, 'SAP13', 'ACEITE'),"
					+ " (618, 14, 77030038, 'SAP14', 'PANELA')");
			// 12 matches a row by its code, and 7702001 matches barcode 77020017, the code
			// followed by one check digit. 7703003 would match 77030038, but that row belongs to
			// store 618, so the store-617 lookup gives Optional.empty.
			Map<EquivalenceKey, Optional<Equivalence>> found = dao.findEquivalencesFor(617, List.of(12L, 7702001L, 7703003L), List.of());
			assertEquals(Map.of(new EquivalenceKey(617, 12L), Optional.of(new Equivalence(12L, 77012345L, "SAP12", "ARROZ")),
					new EquivalenceKey(617, 7702001L), Optional.of(new Equivalence(13L, 77020017L, "SAP13", "ACEITE")),
					new EquivalenceKey(617, 7703003L), Optional.empty()), found);
			// without the store, another store's equivalence is found and marked as guessed
			assertEquals(Optional.of(new Equivalence(14L, 77030038L, "SAP14", "PANELA", true)),
					dao.findEquivalencesFor(617, List.of(14L)).get(new EquivalenceKey(617, 14L)));
		}
	}

	@Test
	void superXtraFallsBackToTheItemcodeWhenNoPrincipal() throws Exception {
		try (Db db = new Db(); EquivalencesDao dao = new SxtEquivalencesJdbcDaoFactory(new EquivalencesDbFlinkConfig(), new JdbcFlinkConfig()).create()) {
			db.update("DELETE FROM TLCOLI.SXT_EQUIVALENCES WHERE STORE = 617");
			db.update("INSERT INTO TLCOLI.SXT_EQUIVALENCES VALUES (617, 555, 0, 'LECHE'), (617, 777, 700, 'LECHE X6')");
			// A principal of 0 falls back to the item code, so 555 yields 555 as its first code,
			// while 777 with principal 700 yields 700; the SAP code is empty in both cases, and
			// 999 has no row.
			assertEquals(Map.of(new EquivalenceKey(617, 555L), Optional.of(new Equivalence(555L, 555L, "", "LECHE")),
					new EquivalenceKey(617, 777L), Optional.of(new Equivalence(700L, 777L, "", "LECHE X6")),
					new EquivalenceKey(617, 999L), Optional.empty()),
					dao.findEquivalencesFor(617, List.of(555L, 777L, 999L), List.of()));
		}
	}

	@Test
	void fiscalResolutionIsTheLatestOfTheStore() throws Exception {
		try (Db db = new Db(); FiscalResolutionJdbcDao dao = new FiscalResolutionJdbcDaoFactory(new FiscalResolutionJdbcFlinkConfig(),
				new JdbcFlinkConfig()).create()) {
			db.update("DELETE FROM TLCOLI.FISCAL_RESOLUTION WHERE STORE IN (617, 618)");
			// Two resolutions for store 617; the later expiry date, 2027-06-30, must win over
			// 2026-12-31.
			db.update("INSERT INTO TLCOLI.FISCAL_RESOLUTION VALUES (617, DATE '2026-12-31'), (617, DATE '2027-06-30')");
			assertEquals(LocalDate.of(2027, 6, 30),
					dao.findFiscalResolution(new FiscalResolutionKey(617, 18760000L, 12)).get().getExpirationDate());
			// Store 618 has no row, which gives an empty Optional.
			assertEquals(Optional.empty(), dao.findFiscalResolution(new FiscalResolutionKey(618, 18760000L, 12)));
		}
	}
}
