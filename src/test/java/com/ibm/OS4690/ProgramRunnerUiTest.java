/*
 * Clicks ProgramRunnerUi's start button on the event thread, then polls the output area for up to
 * about 10 seconds until "rc=" appears. It then checks the echoed command line, the program's
 * output and the final return-code line, and disposes every frame in finally.
 */
package com.ibm.OS4690;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Needs a display: .ci/run runs the tests under xvfb-run. */
class ProgramRunnerUiTest {

	@Test
	void startButtonRunsTheCommandAndShowsItsOutput() throws Exception {
		ProgramRunnerUi ui = new ProgramRunnerUi();
		ui.createUI(new String[] { "sh", "-c", "echo from the program; exit 2" });
		try {
			// The click only starts the program, so the text is polled afterwards rather than read
			// at once.
			SwingUtilities.invokeAndWait(() -> ui.startButton.doClick());
			String text = "";
			for (int i = 0; i < 100 && !text.contains("rc="); i++) {
				Thread.sleep(100);
				text = ui.outputArea.getText();
			}
			assertTrue(text.contains("2: echo from the program; exit 2\nProcess started..."), text);
			assertTrue(text.contains("\nfrom the program\n"), text);
			// The exit code 2 appears in decimal and in hex.
			assertTrue(text.endsWith("Process ended...\nrc=2/0x2"), text);
		} finally {
			for (Frame f : Frame.getFrames())
				f.dispose();
		}
	}
}
