/*
 * Runs DBConnection against databases named by parameter bundles. It covers bound-parameter
 * inserts and updates, query results with and without a header row, reconnecting after close,
 * connecting without a user, and failures from a missing bundle or driver class. It also checks
 * PosDBParameters reading prefixed keys from a file on a mapped drive C. Console output is
 * captured so the printed connection messages can be counted.
 */
package com.calmenia.general.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Console;

class DBConnectionTest {

	@Test
	void writesWithParametersAndReadsBackOverOneConnection() throws Exception {
		DBConnection db = new DBConnection(new DBParameters("cal2"));
		Vector[] rows = new Vector[2];
		// Console.run captures what the connection prints; the rows go into an array so the lambda
		// can pass them out.
		Console c = Console.run(() -> {
			db.execute("CREATE TABLE ITEM (CODE VARCHAR(10), NAME VARCHAR(20))");
			// The value contains a quote and a semicolon and must read back unchanged, so it has
			// to travel as a bound parameter.
			assertEquals(1, db.executeUpdate(new DBQueryParameter("INSERT INTO ITEM VALUES (?, ?)", "001", "O'Brien; DROP")));
			// An insert yields no result set, so execute is expected to return false; the null
			// NAME must read back as null.
			assertFalse(db.execute(new DBQueryParameter("INSERT INTO ITEM VALUES (?, ?)", "002", null)));
			// No row has code 999, so the update count is 0.
			assertEquals(0, db.executeUpdate(new DBQueryParameter("UPDATE ITEM SET NAME = ? WHERE CODE = ?", "x", "999")));
			// The true flag puts the column names in the first row, as the expected value shows.
			rows[0] = db.getQueryResult("SELECT CODE, NAME FROM ITEM ORDER BY CODE", true);
			db.close();
			// The query after close() still succeeds by opening a second connection.
			rows[1] = db.getQueryResult("SELECT NAME FROM ITEM WHERE CODE = '001'");
		});
		assertEquals(List.of(List.of("CODE", "NAME"), List.of("001", "O'Brien; DROP"), Arrays.asList("002", null)), rows[0]);
		assertEquals(List.of(List.of("O'Brien; DROP")), rows[1]);
		// one connection until close(), then a new one
		assertEquals(2, c.out.split("Connection OK", -1).length - 1, c.out);
		assertTrue(c.out.contains("Records doesn't exist"), c.out);
	}

	@Test
	void blankUserConnectsWithTheUrlAlone() throws Exception {
		DBParameters anon = new DBParameters("anon");
		// A blank user name reads as null, and the connection is made from the URL alone.
		assertNull(anon.getUserName());
		DBConnection db = new DBConnection(anon);
		Console.run(() -> assertEquals(1, db.getQueryResult("VALUES 1").size()));
		db.close();
	}

	@Test
	void missingBundleOrDriverFails() throws Exception {
		assertThrows(FileNotFoundException.class, () -> new GeneralParameters("nosuchbundle"));
		// The constructor does not load the driver; the class is only looked up on first use, so
		// execute throws.
		DBConnection db = new DBConnection("no.such.Driver", "jdbc:h2:mem:x", "sa", "");
		assertThrows(ClassNotFoundException.class, () -> Console.run(() -> db.execute("VALUES 1")));
	}

	/** File4690 reads the file through the native library os4690j2 (its stand-in). */
	@Test
	void posParametersReadPrefixedKeysFromAFile(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("db.properties"), "rs.driverName=org.h2.Driver\n"
				+ "rs.serverUrl=jdbc:h2:mem:pos;DB_CLOSE_DELAY=-1\nrs.userName=sa\nrs.userPass=\n");
		// setProperty returns the previous value, which the finally block restores so the mapping
		// is left as it was.
		String drive = System.setProperty("com.ibm.OS4690.path.c_drive", dir.toString());
		PosDBParameters pos;
		try {
			pos = new PosDBParameters("c:/db.properties", "rs");
			assertEquals("org.h2.Driver", pos.getDriverName());
			// A prefix with no keys gives an empty string, not null.
			assertEquals("", new PosDBParameters("c:/db.properties", "other").getServerUrl());
		} finally {
			if (drive == null) System.clearProperty("com.ibm.OS4690.path.c_drive");
			else System.setProperty("com.ibm.OS4690.path.c_drive", drive);
		}
		// pos already holds its values, so connecting after the mapping is removed still works.
		DBConnection db = new DBConnection(pos);
		Console.run(() -> assertEquals(1, db.getQueryResult("VALUES 1").size()));
		db.close();
	}
}
