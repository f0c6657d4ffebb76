/*
 * Starts ProgressIndicator writing to an in-memory stream and waits for expected text to appear,
 * because the display is drawn while the test keeps running. It then checks the opening spinner
 * frames, the bar at 50%, the backspacing between redraws, and the erase that follows the final
 * draw.
 */
package com.calmenia.general.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ProgressIndicatorTest {

	private static void waitFor(ByteArrayOutputStream bytes, String text) throws InterruptedException {
		// Polls every 20 ms for up to 5 s and gives up without failing, which leaves the asserts
		// after it to report a miss.
		for (int i = 0; i < 250 && !bytes.toString().contains(text); i++) {
			Thread.sleep(20);
		}
	}

	@Test
	void drawsClockBarAndPercentInPlaceUntilDone() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ProgressIndicator progress = new ProgressIndicator(new PrintStream(bytes, true), 20, "#");
		progress.startDisplay();
		waitFor(bytes, "/ 0%");
		progress.setProgress(50);
		waitFor(bytes, "50%");
		progress.setProgress(100);
		Thread.sleep(100);
		String out = bytes.toString();
		assertTrue(out.startsWith("| 0%\b\b\b\b/ 0%"), out);
		// At 50% the bar is 32 marks wide.
		String half = "#".repeat(32) + "50%";
		int at = out.indexOf(half);
		assertTrue(at > 0, out);
		// each redraw, and the stop, first backspaces over the whole previous text
		String drawn = out.substring(at - 2, at + half.length());
		assertTrue(out.substring(at + half.length()).startsWith("\b".repeat(drawn.length())), out);
		assertTrue(out.endsWith(drawn + "\b".repeat(drawn.length())), out);
		assertEquals(100, progress.getProgress());
	}
}
