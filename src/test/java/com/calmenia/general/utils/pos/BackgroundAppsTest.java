/*
 * Runs the calmenia POS tools against a settings file named by a system property. That file gives
 * the log path and the command line for program java.386. Background programs write to the log on
 * their own schedule, so checks poll the log rather than read it once. The messenger never ends,
 * so its test runs it in a separate JVM and kills that JVM afterwards.
 */
package com.calmenia.general.utils.pos;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Console;

/** The background applications and messages of the calmenia tools, over the stand-in's ADXSERVE. */
class BackgroundAppsTest {

	@TempDir
	Path dir;

	private Path log;

	/**
	 * Also sets the log field as a side effect, so each test must call this before logWith or the
	 * existence check. The ${...} placeholders are written into the file literally.
	 */
	private Path settings() throws Exception {
		log = dir.resolve("os4690.log");
		return Files.writeString(dir.resolve("os4690.properties"), "log=" + log
				+ "\nprogram.java.386=${java.home}/bin/java -cp ${java.class.path}\n");
	}

	/** The log once it holds text, waiting up to 20 s. */
	private String logWith(String text) throws Exception {
		// Polls every 100 ms up to 200 times and returns whatever was last read even without the
		// text, so the caller's assertion prints the log.
		String s = "";
		for (int i = 0; i < 200 && !s.contains(text); i++) {
			Thread.sleep(100);
			s = Files.exists(log) ? Files.readString(log) : "";
		}
		return s;
	}

	@AfterEach
	void noSettings() {
		System.clearProperty("com.ibm.OS4690.settings");
	}

	@Test
	void testStartsTest1InTheBackground() throws Exception {
		System.setProperty("com.ibm.OS4690.settings", settings().toString());
		// Test.main starts java.386 in slot 5, and the log must then record both its start with
		// message and its end with rc=0.
		String out = Console.run(() -> com.calmenia.general.utils.pos.Test.main(new String[0])).out;
		assertTrue(out.endsWith("trying to start javabin:java.386...\ntask started ok\n"), out);
		String text = logWith(" ended: rc=");
		assertTrue(text.matches("(?s).* background application javabin:java.386 \\(slot 5, pid \\d+\\) started: "
				+ "javabin:java.386 com.calmenia.general.utils.pos.Test1; message: pilas ahi\n.*"), text);
		// This pattern has no trailing .*, so the "ended" line must be the last line of the log.
		assertTrue(text.matches("(?s).* background application javabin:java.386 \\(slot 5, pid \\d+\\) ended: rc=0\n"), text);
	}

	@Test
	void theNameAndSlotAreCheckedBeforeAnyRequest() throws Exception {
		System.setProperty("com.ibm.OS4690.settings", settings().toString());
		// Slot 12 and an over-long program name are both refused with a FlexosException on stderr.
		// The log never appears, so neither refusal wrote anything.
		Console slot = Console.run(() -> BackgroundAppServices.main(new String[] { "javabin:java.386", "hi", "12" }));
		assertTrue(slot.out.startsWith("Tratando de arrancar javabin:java.386\n"), slot.out);
		assertTrue(slot.err.startsWith("com.ibm.OS4690.FlexosException: FLEXOSEXCEPTION (rc=0xfffffb67)\n"), slot.err);
		Console name = Console.run(() -> BackgroundAppServices.main(new String[] { "javabin:a-much-too-long.386", "hi", "1" }));
		assertTrue(name.err.startsWith("com.ibm.OS4690.FlexosException: FLEXOSEXCEPTION (rc=0xfffffb6e)\n"), name.err);
		assertFalse(Files.exists(log));
	}

	@Test
	void sendMsgToControllerLogsTheMessage() throws Exception {
		System.setProperty("com.ibm.OS4690.settings", settings().toString());
		// Group J and number 12 form message ID J012, and the terminal shows as 000. It is called
		// directly, so its output is not captured.
		SendMsgToController.main(new String[] { "J", "12", "3", "4", "Hello" });
		assertTrue(logWith("J012").endsWith(" application message J012 severity 3 event 4 terminal 000 from java: Hello\n"),
				Files.readString(log));
	}

	/** The messenger never ends: it runs in a JVM of its own until its messages are in the log. */
	@Test
	void messengerShowsItsMessages() throws Exception {
		// The child JVM gets the same class and library paths plus the settings file, and writes
		// its output to out.txt for the check below.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path"),
				"-Dcom.ibm.OS4690.settings=" + settings(), OS4690MessengerTest.class.getName())
				.redirectOutput(new File(dir.toFile(), "out.txt")).redirectErrorStream(true).start();
		try {
			String text = logWith("processing step 0");
			assertTrue(text.contains(" background application status: Mensaje inicial\n"), text);
			assertTrue(text.contains(" background application status: processing step 0\n"), text);
			assertTrue(Files.readString(dir.resolve("out.txt")).startsWith("iniciando messenger con Mensaje inicial\n"));
		} finally {
			// Kills the messenger and waits for it to exit, so no process outlives the test.
			p.destroyForcibly().waitFor();
		}
	}
}
