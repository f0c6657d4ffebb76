import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.TextArea;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import testutil.Console;

class IBMDefaultTest {

	@Test
	void consolePrintsPropertiesConvertersAndTheAsciiTable() throws Exception {
		String out = Console.run(() -> IBMDefault.main(new String[] { "info", "props", "ascii" })).out;
		assertTrue(out.startsWith("Java - 4690 OS V6 - java.version(" + System.getProperty("java.version") + ")\n"));
		assertTrue(out.contains("   java.fullversion = " + System.getProperty("java.runtime.version") + "\n"));
		assertTrue(out.contains("   encoding             = " + Charset.defaultCharset().name() + "\n"));
		assertTrue(out.contains("   converters           = " + Charset.defaultCharset().newEncoder().getClass().getName()));
		// Each row of the table starts with the decimal value of its first cell: 0x20 is 32. The
		// line-drawing characters print as '?' through the single-byte file.encoding.
		assertTrue(Pattern.compile("\n   32  .  2_  .   . ! . \" . # ").matcher(out).find());
		assertTrue(Pattern.compile("\n  240  .  F_  . ").matcher(out).find());
		assertTrue(out.contains("\nJVM properties:\n"));
	}

	@Test
	void unknownArgumentsStopBeforeAnyReport() throws Exception {
		assertEquals("Unrecognized parameter 'bogus'\n", Console.run(() -> IBMDefault.main(new String[] { "bogus" })).out);
		assertEquals("Unrecognized flag 'x'\n", Console.run(() -> IBMDefault.main(new String[] { "-x", "info" })).out);
	}

	/** Needs a display: .ci/run runs the tests under xvfb-run. */
	@Test
	void guiShowsTheReportWithTheScreenDevices() throws Exception {
		IBMDefault.main(new String[] { "gui" });
		try {
			Frame frame = null;
			for (Frame f : Frame.getFrames())
				if ("IBMDefault".equals(f.getTitle()))
					frame = f;
			String text = ((TextArea) frame.getComponent(0)).getText();
			assertTrue(text.contains("\nOther info:\n"), text);
			assertTrue(text.contains("   resolution  = "), text);
		} finally {
			for (Frame f : Frame.getFrames())
				f.dispose();
		}
	}
}
