/*
 * Starts VirtualKeyboardLights on its own thread with a settings file that turns on the pending
 * and wait lights and gives the pending light two messages split at "|". The test then waits for
 * the window, reads every button's label and background colour to see which lights are on, and
 * presses MsgPend twice to step through the two messages. The settings path reaches the program
 * through a system property, which is cleared when the test ends.
 */
package com.ibm.OS4690;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.WindowListener;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Needs a display: .ci/run runs the tests under xvfb-run. */
class VirtualKeyboardLightsTest {

	/**
	 * Walks the tree depth-first, adding each component before its own children, so the buttons
	 * come out in layout order.
	 */
	private static void collect(Container c, List<Component> all) {
		for (Component child : c.getComponents()) {
			all.add(child);
			if (child instanceof Container)
				collect((Container) child, all);
		}
	}

	@Test
	void windowShowsTheLightsAndTheirMessages(@TempDir Path dir) throws Exception {
		Path settings = Files.writeString(dir.resolve("os4690.properties"), "keyboard.lights=pending wait\n"
				+ "keyboard.message.pending=Price file updated|Call the supervisor\n");
		System.setProperty("com.ibm.OS4690.settings", settings.toString());
		// A daemon thread does not keep the JVM alive, so a main that never returns cannot hold
		// the test run open.
		Thread main = new Thread(() -> VirtualKeyboardLights.main(new String[0]));
		main.setDaemon(true);
		main.start();
		Frame frame = null;
		try {
			// Polls up to 100 times at 100 ms, about ten seconds, for a showing frame with the
			// program's title.
			for (int i = 0; i < 100 && frame == null; i++) {
				Thread.sleep(100);
				for (Frame f : Frame.getFrames())
					if ("VirtualKeyboardLights".equals(f.getTitle()) && f.isShowing())
						frame = f;
			}
			assertNotNull(frame);
			List<Component> all = new ArrayList<>();
			collect(frame, all);
			Button msgPend = null;
			TextArea text = null;
			StringBuilder lights = new StringBuilder();
			for (Component c : all) {
				if (c instanceof Button) {
					Button b = (Button) c;
					// red (190, 0, 0) when the light is on, green when it is off
					lights.append(b.getLabel()).append(b.getBackground().getRed() > 0 ? "=on " : "=off ");
					if ("MsgPend".equals(b.getLabel()))
						msgPend = b;
				} else if (c instanceof TextArea) {
					text = (TextArea) c;
				}
			}
			// The settings list "pending wait", so Wait and MsgPend are on and Offline, which is
			// not named, is off.
			assertEquals("Wait=on Offline=off MsgPend=on ", lights.toString());
			// Calls the listener directly instead of sending a click; the first press shows the
			// first message.
			msgPend.getActionListeners()[0].actionPerformed(new ActionEvent(msgPend, ActionEvent.ACTION_PERFORMED, ""));
			assertEquals("Price file updated", text.getText());
			msgPend.getActionListeners()[0].actionPerformed(new ActionEvent(msgPend, ActionEvent.ACTION_PERFORMED, ""));
			assertEquals("Call the supervisor", text.getText());
		} finally {
			// Cleared so that later tests in the same JVM do not read this temporary settings
			// file.
			System.clearProperty("com.ibm.OS4690.settings");
			// closing the window ends the program (System.exit): its listeners go first
			if (frame != null) {
				for (WindowListener l : frame.getWindowListeners())
					frame.removeWindowListener(l);
				frame.dispose();
			}
		}
	}
}
