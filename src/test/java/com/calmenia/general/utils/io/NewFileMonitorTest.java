/*
 * Exercises NewFileMonitor with drive C: mapped to a temporary folder before each test and
 * unmapped after it. One test calls main three times and expects each call to claim the next free
 * numbered name. The others build a monitor over an input folder and a done folder, register
 * listeners and start it. They poll until its effect shows, stop it, and check which listeners ran
 * and where the files ended up. The last test also pins the constructor's refusal of folders that
 * do not exist.
 */
package com.calmenia.general.utils.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Console;

/** The new-file monitor over the os4690j2 stand-in, with drive C: on a temporary folder. */
class NewFileMonitorTest {

	@TempDir
	Path c;

	/**
	 * Paths such as "c:/in" given to the monitor resolve under the temporary folder only while
	 * this property is set.
	 */
	@BeforeEach
	void mapDriveC() {
		System.setProperty("com.ibm.OS4690.path.c_drive", c.toString());
	}

	@AfterEach
	void unmapDriveC() {
		System.clearProperty("com.ibm.OS4690.path.c_drive");
	}

	@Test
	void mainTakesTheNextFreeNumberedName() throws Exception {
		// Only the folder exists. The first call takes clientes.txt, the next ones clientes.001
		// and clientes.002; names print in lower case with backslashes, while the file on disk is
		// CLIENTES.002.
		Files.createDirectories(c.resolve("TEMP"));
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < 3; i++) {
			out.append(Console.run(() -> NewFileMonitor.main(new String[0])).out);
		}
		assertEquals("c:\\temp\\clientes.txt\nc:\\temp\\clientes.001\nc:\\temp\\clientes.002\n", out.toString());
		assertTrue(Files.exists(c.resolve("TEMP/CLIENTES.002")));
	}

	/**
	 * Polls up to 100 times at 50 ms (about 5 s) and returns quietly on timeout, leaving the
	 * following assertions to report the failure.
	 */
	private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
	}

	@Test
	void acceptedFilesAreMovedUnderAFreeName() throws Exception {
		Path in = Files.createDirectories(c.resolve("IN")), done = Files.createDirectories(c.resolve("DONE"));
		Files.writeString(in.resolve("A.TXT"), "new");
		// An A.TXT already in DONE makes the moved file take A.001 and leaves the earlier one
		// untouched.
		Files.writeString(done.resolve("A.TXT"), "earlier");
		// The subfolder is neither reported to listeners nor moved, as the last assertion shows.
		Files.createDirectories(in.resolve("SUB"));
		List<String> seen = new CopyOnWriteArrayList<>();
		NewFileMonitor monitor = new NewFileMonitor("c:/in", "c:/done", 1000);
		monitor.addNewFileListener(e -> seen.add(e.getNewFile().getName()));
		monitor.start();
		waitFor(() -> Files.exists(done.resolve("A.001")));
		monitor.stop();
		assertEquals(List.of("A.TXT"), seen);
		assertEquals("new", Files.readString(done.resolve("A.001")));
		assertEquals("earlier", Files.readString(done.resolve("A.TXT")));
		assertTrue(Files.isDirectory(in.resolve("SUB")) && !Files.exists(in.resolve("A.TXT")));
	}

	@Test
	void aFailingListenerKeepsTheFileAndMissingFoldersAreRefused() throws Exception {
		Path in = Files.createDirectories(c.resolve("IN"));
		Files.createDirectories(c.resolve("DONE"));
		Files.writeString(in.resolve("B.TXT"), "b");
		List<String> seen = new CopyOnWriteArrayList<>();
		NewFileMonitor monitor = new NewFileMonitor("c:/in", "c:/done", 1000);
		monitor.addNewFileListener(e -> seen.add("ok"));
		// The middle listener throws. The third still runs, but the file stays in IN and nothing
		// reaches DONE.
		monitor.addNewFileListener(e -> {
			throw new Exception("not now");
		});
		monitor.addNewFileListener(e -> seen.add("after"));
		monitor.start();
		waitFor(() -> seen.size() == 2);
		monitor.stop();
		// Extra time after stop so that a move made by a pass still running would show in the
		// checks below.
		Thread.sleep(300);
		assertEquals(List.of("ok", "after"), seen);
		assertTrue(Files.exists(in.resolve("B.TXT")));
		assertEquals(0, Files.list(c.resolve("DONE")).count());

		// The constructor checks that both folders exist, with one message for each.
		assertEquals("Path to check does not exist",
				assertThrows(Exception.class, () -> new NewFileMonitor("c:/nowhere", "c:/done", 0)).getMessage());
		assertEquals("Path to move does not exist",
				assertThrows(Exception.class, () -> new NewFileMonitor("c:/in", "c:/nowhere", 0)).getMessage());
	}
}
