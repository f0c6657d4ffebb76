/*
 * Runs Calibrate.main on a daemon thread inside Console.run, which captures what it prints. The
 * test waits for each window class in turn with showing, then clicks it with the shared Robot. The
 * settings property points the log at a temporary file. The assertions check the sequence of log
 * lines and the last console line. The finally block clears the property and disposes any
 * calibration frame left open.
 */
package com.ibm.OS4690.surepoint;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Console;

/**
 * Calibrate clicked through as a user would, with java.awt.Robot: the countdown, the type screen,
 * the two targets of the calibration frame, then the reload request in the stand-in's log. Needs a
 * display: .ci/run runs the tests under xvfb-run.
 */
class CalibrateTest {

	/**
	 * Created with the test instance; the Robot constructor can throw AWTException, which is why
	 * the constructor below declares throws Exception.
	 */
	private final Robot robot = new Robot();

	CalibrateTest() throws Exception {
	}

	/**
	 * Polls up to 100 times at 100 ms for a showing window of the given class; returns null on
	 * timeout, which every caller asserts against.
	 */
	private static Window showing(Class<?> type) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return w;
			Thread.sleep(100);
		}
		return null;
	}

	private void click(int x, int y) {
		// Waiting for idle first lets pending events finish, so the click lands on the window as
		// it now stands.
		robot.waitForIdle();
		robot.mouseMove(x, y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
	}

	/** Touches the target once it is drawn (red) at x, y. */
	private void touch(int x, int y) throws Exception {
		Color c = robot.getPixelColor(x, y);
		// Rereads the pixel every 100 ms, up to about ten seconds, until it is strongly red: red
		// above 150, green and blue below 100.
		for (int i = 0; i < 100 && !(c.getRed() > 150 && c.getGreen() < 100 && c.getBlue() < 100); i++) {
			Thread.sleep(100);
			c = robot.getPixelColor(x, y);
		}
		assertTrue(c.getRed() > 150 && c.getGreen() < 100, "no target at " + x + "," + y + ": " + c);
		click(x, y);
	}

	private static String logWith(Path log, String text) throws Exception {
		// Returns the log once it contains the text, or after about ten seconds; a log that does
		// not yet exist reads as empty.
		String s = "";
		for (int i = 0; i < 100 && !s.contains(text); i++) {
			Thread.sleep(100);
			s = Files.exists(log) ? Files.readString(log) : "";
		}
		return s;
	}

	@Test
	void calibrationEndsWithTheReloadRequest(@TempDir Path dir) throws Exception {
		Path log = dir.resolve("os4690.log");
		System.setProperty("com.ibm.OS4690.settings",
				Files.writeString(dir.resolve("os4690.properties"), "log=" + log + "\n").toString());
		try {
			String out = Console.run(() -> {
				Thread main = new Thread(() -> Calibrate.main(new String[0]));
				main.setDaemon(true);
				main.start();
				// a touch on the countdown, then the lower half of the type screen: the calibration
				Window countdown = showing(CountDownScreen.class);
				assertNotNull(countdown);
				// Three quarters of the height falls in the lower half of the screen, which is
				// where the type screen starts the calibration.
				click(countdown.getWidth() / 2, countdown.getHeight() * 3 / 4);
				Window type = showing(CalibrationTypeScreen.class);
				assertNotNull(type);
				click(type.getWidth() / 2, type.getHeight() * 3 / 4);
				Window frame = showing(CalibrateFrame.class);
				assertNotNull(frame);
				int w = frame.getWidth(), h = frame.getHeight(), inset = CalibrateFrame.TARGET_INSET;
				// Lower-left target first, then upper-right, each TARGET_INSET in from its corner;
				// with w 800, h 600 and an inset of 20, that is (20, 579) and then (779, 20).
				touch(inset, h - 1 - inset);
				touch(w - 1 - inset, inset);
				// Used only as a wait: the 0x33 entry is the last line the log assertion expects.
				logWith(log, "0x33");
			}).out;
			String text = Files.readString(log);
			// Each line may have any prefix before its text; (?s) lets the pattern span the whole
			// multi-line log.
			assertTrue(text.matches("(?s)[^\n]* touch driver ADXPIZ0: calibration 0x4a \\(start\\)\n"
					+ "[^\n]* 0x4b \\(lower-left touch\\)\n[^\n]* 0x4c \\(upper-right touch\\)\n[^\n]* 0x4d \\(reset\\)\n"
					+ "[^\n]* ADXSERVE function 0x35: reload of the system requested\n[^\n]* ADXSERVE function 0x33: [^\n]*\n"), text);
			assertTrue(out.endsWith("Calibrate: Preparing to re-IPL the system.\n"), out);
		} finally {
			System.clearProperty("com.ibm.OS4690.settings");
			for (Window w : Window.getWindows())
				if (w instanceof CalibrateFrame)
					w.dispose();
		}
	}
}
