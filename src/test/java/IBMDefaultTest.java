/*
 * Runs IBMDefault.main with report arguments and checks the printed text, and in one test the
 * window it opens. Console.run captures the output of each console call. Settings the reports read
 * are passed through system properties, which are set before the call. They are cleared in a
 * finally block so they cannot leak into other tests.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.TextArea;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Console;

class IBMDefaultTest {

	@Test
	void consolePrintsPropertiesConvertersAndTheAsciiTable() throws Exception {
		String out = Console.run(() -> IBMDefault.main(new String[] { "info", "props", "ascii" })).out;
		// The first line carries the running JVM's java.version, so the expected text is built
		// from that same property.
		assertTrue(out.startsWith("Java - 4690 OS V6 - java.version(" + System.getProperty("java.version") + ")\n"));
		assertTrue(out.contains("   java.fullversion = " + System.getProperty("java.runtime.version") + "\n"));
		// The encoding and converters lines follow the JVM's default charset and the class of that
		// charset's encoder.
		assertTrue(out.contains("   encoding             = " + Charset.defaultCharset().name() + "\n"));
		assertTrue(out.contains("   converters           = " + Charset.defaultCharset().newEncoder().getClass().getName()));
		// Each row of the table starts with the decimal value of its first cell: 0x20 is 32. The
		// line-drawing characters print as '?' through the single-byte file.encoding.
		assertTrue(Pattern.compile("\n   32  .  2_  .   . ! . \" . # ").matcher(out).find());
		// Checks the row that begins at 0xF0, which is 240 in decimal and prints with the prefix
		// F_.
		assertTrue(Pattern.compile("\n  240  .  F_  . ").matcher(out).find());
		assertTrue(out.contains("\nJVM properties:\n"));
	}

	/**
	 * The system's logical names are the settings' and the drives, the user's the environment;
	 * ADXPRIM, a terminal's name, is never listed; the controller's status comes from the settings.
	 */
	@Test
	void listsLogicalNamesEnvironmentAndControllerStatus(@TempDir Path dir) throws Exception {
		// An empty c folder under the root is expected to make the report list a C: logical name
		// that points at it.
		Files.createDirectories(dir.resolve("c"));
		// The settings give a log folder and two system logical names, one of them written with
		// ${java.home} for the report to expand. They also give the controller values that the
		// assertions check.
		Path settings = Files.writeString(dir.resolve("os4690.properties"), "log=" + dir.resolve("log")
				+ "\nsystem.ADXPRIM=T1\nsystem.javabin=${java.home}/bin\ncontroller.store=617\n"
				+ "controller.dateFormat=2\ncontroller.id=CD\ncontroller.actingType=20\n");
		// These properties are global to the JVM, which is why the finally block below clears each
		// one even when the run fails.
		System.setProperty("com.ibm.OS4690.settings", settings.toString());
		System.setProperty("com.ibm.OS4690.path.root", dir.toString());
		System.setProperty("com.ibm.OS4690.os.version", "6");
		String out;
		try {
			out = Console.run(() -> IBMDefault.main(new String[] { "info", "lns", "env" })).out;
		} finally {
			System.clearProperty("com.ibm.OS4690.settings");
			System.clearProperty("com.ibm.OS4690.path.root");
			System.clearProperty("com.ibm.OS4690.os.version");
		}
		// Store 617 is expected zero-padded to four digits as 0617, and the id CD is expected to
		// be followed by acting type 20 shown as " FS Master".
		assertTrue(out.contains("   Store number         = 0617\n   Controller id        = CD ( FS Master)\n"), out);
		// Per the expected line, dateFormat 2 prints as D/M/Y.
		assertTrue(out.contains("   Date format          = D/M/Y\n"), out);
		// Only C: and javabin may appear between the two headers, so ADXPRIM must be left out and
		// javabin must show ${java.home} expanded.
		assertTrue(out.contains("\nSystem logical names:\n  C: = " + dir.toRealPath().resolve("c") + "\n  javabin = "
				+ System.getProperty("java.home") + "/bin\n\nUser logical names:\n"), out);
		// User logical names come from the process environment; HOME is the sample checked.
		assertTrue(out.contains("\n  HOME = " + System.getenv("HOME") + "\n"), out);
		assertTrue(out.contains("\nOS4690 environment:\n"), out);
		// ADXPRIM must not appear anywhere, including the environment section.
		assertTrue(!out.contains("ADXPRIM"), out);
	}

	@Test
	void unknownArgumentsStopBeforeAnyReport() throws Exception {
		// An unknown parameter or flag prints one message and nothing more, even when a valid
		// argument such as info follows it.
		assertEquals("Unrecognized parameter 'bogus'\n", Console.run(() -> IBMDefault.main(new String[] { "bogus" })).out);
		assertEquals("Unrecognized flag 'x'\n", Console.run(() -> IBMDefault.main(new String[] { "-x", "info" })).out);
	}

	/** Needs a display: .ci/run runs the tests under xvfb-run. */
	@Test
	void guiShowsTheReportWithTheScreenDevices() throws Exception {
		// gui is expected to open a frame titled IBMDefault whose first component is a TextArea
		// holding the report plus screen details.
		IBMDefault.main(new String[] { "gui" });
		try {
			Frame frame = null;
			for (Frame f : Frame.getFrames())
				if ("IBMDefault".equals(f.getTitle()))
					frame = f;
			// If no such frame opened, frame stays null and this line throws, which fails the
			// test.
			String text = ((TextArea) frame.getComponent(0)).getText();
			assertTrue(text.contains("\nOther info:\n"), text);
			assertTrue(text.contains("   resolution  = "), text);
		} finally {
			// Disposes every open frame, not only the report's, so no window outlives the test.
			for (Frame f : Frame.getFrames())
				f.dispose();
		}
	}
}
