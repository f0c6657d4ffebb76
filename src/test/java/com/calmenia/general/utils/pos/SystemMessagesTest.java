/*
 * Tests adding, reading and restoring system messages in ADX_IPGM/ADXCSOZF.DAT under a temporary
 * drive C:. Each record is a group letter, a three-digit number, a space and the text padded or
 * cut to 106 characters. That makes 111 bytes a record, as the size of 222 for two records
 * confirms. A lookup prints the padded text, or "null" when nothing matches.
 */
package com.calmenia.general.utils.pos;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Console;

/** The system-message tools over the os4690j2 stand-in; c:/adx_ipgm/adxcsozf.dat goes to a temporary drive C:. */
class SystemMessagesTest {

	@TempDir
	Path c;

	private Path msgFile;

	/**
	 * Creates the folder but not the file, so the file appears only once a message is added.
	 */
	@BeforeEach
	void mapDriveC() throws Exception {
		System.setProperty("com.ibm.OS4690.path.c_drive", c.toString());
		msgFile = Files.createDirectories(c.resolve("ADX_IPGM")).resolve("ADXCSOZF.DAT");
	}

	@AfterEach
	void unmapDriveC() {
		System.clearProperty("com.ibm.OS4690.path.c_drive");
	}

	/**
	 * Pads with spaces to 106 characters. Longer text is not cut here, so tests pass only short
	 * strings.
	 */
	private static String text(String s) {
		return String.format("%-106s", s);
	}

	@Test
	void addedMessagesAreFoundByGroupAndNumber() throws Exception {
		// Underscores in the argument become spaces, so "Hello_world" is stored as "Hello world"
		// under "J012 ".
		Console.run(() -> AddSystemMessage.main(new String[] { "J", "12", "Hello_world" }));
		assertEquals("J012 " + text("Hello world"), Files.readString(msgFile));
		assertEquals(text("Hello world") + "\n",
				Console.run(() -> GetSystemMessage.main(new String[] { "J", "12" })).out);

		// a longer text is cut to 106, so the records stay 111 bytes and the second is found after the first
		String longText = "x".repeat(120);
		Console.run(() -> AddSystemMessage.main(new String[] { "S", "999", longText }));
		// Two records of 111 bytes each, 222 in all.
		assertEquals(222, Files.size(msgFile));
		assertEquals("x".repeat(106) + "\n", Console.run(() -> GetSystemMessage.main(new String[] { "S", "999" })).out);
		assertEquals("null\n", Console.run(() -> GetSystemMessage.main(new String[] { "J", "13" })).out);
	}

	/**
	 * The group must be J to S and the number 0 to 999. I, T, 1000 and -1 are each refused with
	 * InvalidParameterException on stderr, and the file is never created.
	 */
	@Test
	void groupOrNumberOutOfTheUserRangeIsRefused() throws Exception {
		String err = Console.run(() -> AddSystemMessage.main(new String[] { "I", "12", "x" })).err;
		assertTrue(err.startsWith("com.ibm.OS4690.InvalidParameterException: MsgGroup must be between J and S"), err);
		err = Console.run(() -> AddSystemMessage.main(new String[] { "T", "12", "x" })).err;
		assertTrue(err.contains("MsgGroup"), err);
		err = Console.run(() -> AddSystemMessage.main(new String[] { "J", "1000", "x" })).err;
		assertTrue(err.startsWith("com.ibm.OS4690.InvalidParameterException: MsgNumber must be between 0 and 999"), err);
		err = Console.run(() -> AddSystemMessage.main(new String[] { "J", "-1", "x" })).err;
		assertTrue(err.contains("MsgNumber"), err);
		assertFalse(Files.exists(msgFile));
	}

	@Test
	void restoreCopiesTheFileOverTheMessageFile() throws Exception {
		// A two-record file is replaced by a one-record backup; afterwards only the restored K005
		// record exists.
		Files.writeString(msgFile, "J001 " + text("old") + "J002 " + text("older"));
		byte[] backup = ("K005 " + text("restored")).getBytes();
		Path orig = Files.write(c.resolve("backup.dat"), backup);
		String out = Console.run(() -> RestoreSystemMsgFile.main(new String[] { orig.toString() })).out;
		// Progress prints "Percent n%" and is then rubbed out with backspaces, so it rewrites in
		// place. The target path prints in lower case.
		assertTrue(out.startsWith("trying to restore c:/adx_ipgm/adxcsozf.dat from " + orig + "\nPercent 0%\b"), out);
		assertTrue(out.endsWith("\b\b\b\b\b\b\b\b\b\bPercent 100%\nfile has been succesfully restored\n"), out);
		assertArrayEquals(backup, Files.readAllBytes(msgFile));
		assertEquals(text("restored") + "\n", Console.run(() -> GetSystemMessage.main(new String[] { "K", "5" })).out);

		// A missing source fails with FileNotFoundException and leaves the message file as it was.
		String err = Console.run(() -> RestoreSystemMsgFile.main(new String[] { "c:/missing.dat" })).err;
		assertTrue(err.startsWith("java.io.FileNotFoundException: c:/missing.dat"), err);
		assertArrayEquals(backup, Files.readAllBytes(msgFile));
	}
}
