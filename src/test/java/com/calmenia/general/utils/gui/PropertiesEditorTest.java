/*
 * Runs the properties editor example end to end with drive C: mapped to a temporary folder. A
 * second thread waits for the editor window, types a new "store" value and presses the "Aceptar"
 * button on the AWT event thread. Meanwhile the test thread runs the example's main under Console
 * capture, and only returns once that edit is printed. The test then checks both the printed
 * properties and the file on disk, and clears the drive mapping in a finally so later tests do not
 * inherit it.
 */
package com.calmenia.general.utils.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import propertieseditor.PropertiesEditorExample;
import testutil.Console;

/** Needs a display: .ci/run runs the tests under xvfb-run. */
class PropertiesEditorTest {

	@TempDir
	Path c;

	@Test
	void okStoresTheChangedValueInTheFile() throws Exception {
		// Set before main runs so that the argument "c:/tmp/app.properties" resolves to
		// tmp/app.properties under the temporary folder.
		System.setProperty("com.ibm.OS4690.path.c_drive", c.toString());
		Path file = Files.createDirectories(c.resolve("tmp")).resolve("app.properties");
		Files.writeString(file, "store=617\nterminal=12\n");
		// Main runs on the test thread and only returns after the edit, so the simulated user has
		// to act from a thread of its own.
		Thread user = new Thread(() -> {
			try {
				PropertiesEditor editor = shown();
				List<Component> all = new ArrayList<>();
				collect(editor, all);
				// invokeAndWait keeps setText and the button event on the event thread, after
				// shown() has seen the window on screen.
				EventQueue.invokeAndWait(() -> {
					// The row of "store" in the labels picks the text field at the same position
					// among those found by collect; with labels [store, terminal] that is row 0,
					// the first text field.
					int row = List.of(editor.getDataLabelsArray()).indexOf("store");
					all.stream().filter(TextField.class::isInstance).skip(row).findFirst()
							.map(TextField.class::cast).get().setText("618");
					Button ok = all.stream().filter(b -> b instanceof Button && "Aceptar".equals(((Button) b).getLabel()))
							.map(Button.class::cast).findFirst().get();
					// Dispatching ACTION_PERFORMED reaches the button's action listeners as a
					// click would, without a real mouse.
					ok.dispatchEvent(new ActionEvent(ok, ActionEvent.ACTION_PERFORMED, ok.getLabel()));
				});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		user.start();
		try {
			Console run = Console.run(() -> PropertiesEditorExample.main(new String[] { "c:/tmp/app.properties" }));
			// The printed text pins both key order and the "Stored" line that follows the values.
			assertTrue(run.out.contains("store=618\nterminal=12\nStored c:/tmp/app.properties"), run.out);
		} finally {
			System.clearProperty("com.ibm.OS4690.path.c_drive");
		}
		// Reads the file back apart from the editor, to prove the change was written and the other
		// key kept.
		Properties stored = new Properties();
		stored.load(Files.newBufferedReader(file));
		assertEquals("618", stored.getProperty("store"));
		assertEquals("12", stored.getProperty("terminal"));
	}

	/**
	 * Polls every 100 ms, up to 100 times (about 10 s), and returns the first PropertiesEditor
	 * window that is showing.
	 */
	private static PropertiesEditor shown() throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof PropertiesEditor && w.isShowing())
					return (PropertiesEditor) w;
		}
		throw new AssertionError("the editor did not show");
	}

	/**
	 * Depth-first, with each parent added before its children, so the list order follows the
	 * container tree.
	 */
	private static void collect(Container parent, List<Component> into) {
		for (Component child : parent.getComponents()) {
			into.add(child);
			if (child instanceof Container)
				collect((Container) child, into);
		}
	}
}
