/*
 * Walks the TOF property editor through creating a property file, setting its application class,
 * saving it, and then running TOFCreate from the editor. Each step is driven by clicks on the
 * event thread. The test thread polls the editor's static window fields until each next window is
 * showing. It then checks the saved property lines, the list entry and the jar that the run
 * produces, and it disposes every frame afterwards.
 */
package com.ibm.OS4690.TOF;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Console;

/** Needs a display: .ci/run runs the tests under xvfb-run. */
class TOFEditTest {

	@Test
	void newSaveAndRunWritesThePropertyFileAndPackagesItsApplication(@TempDir Path dir) throws Exception {
		// Demo classes are placed where depchecking.classpath will point later in the test.
		for (String name : new String[] { "App", "Helper", "Plugin" }) {
			Path to = dir.resolve("classes/tofdemo/" + name + ".class");
			Files.createDirectories(to.getParent());
			try (InputStream in = getClass().getResourceAsStream("/tofdemo/" + name + ".class")) {
				Files.copy(in, to);
			}
		}
		// The static folder where the editor lists and saves property files; it is set before the
		// editor is built.
		TOFEdit.theTOFPath = dir.toString();
		TOFEdit[] edit = new TOFEdit[1];
		SwingUtilities.invokeAndWait(() -> {
			edit[0] = new TOFEdit();
			edit[0].setVisible(true);
		});
		try {
			// New: a name and a description, from the system defaults, opens the change frame
			SwingUtilities.invokeLater(edit[0].buttonNew::doClick);
			JDialogNewPropFile created = showing(() -> TOFEdit.theTOFNewFrame);
			SwingUtilities.invokeAndWait(() -> {
				created.jtextfieldName.setText("demo");
				created.jtextfieldDesc.setText("Demo application");
				// Index 0 selects the first of the listed defaults.
				created.jlistDefaults.setSelectedIndex(0);
				created.jbuttonCreate.doClick();
			});
			TOFConfigChange change = showing(() -> TOFEdit.theTOFChangeFrame);
			SwingUtilities.invokeAndWait(() -> {
				change.cbDependency.setSelected(true);
				change.jtextfieldClassname.setText("tofdemo.App");
				// Save writes demo.pro before Return closes the change frame.
				change.buttonSave.doClick();
				change.buttonReturn.doClick();
			});
			Path pro = dir.resolve("demo.pro");
			List<String> lines = Files.readAllLines(pro);
			// The description is written as a comment on the first line.
			assertEquals("# DESCRIPTION=Demo application", lines.get(0));
			assertTrue(lines.containsAll(List.of("depchecking.run=yes", "depchecking.application.classname=tofdemo.App",
					"application.classname=tofdemo.App")), lines.toString());
			// The list shows each file as name, dash, description.
			assertEquals("demo - Demo application", edit[0].listPropFiles.getModel().getElementAt(0));

			// What TOFCreate needs on this machine and the editor doesn't write (see the README)
			Files.writeString(pro, String.join("\r\n", "java.version=latest", "fontPreload.run=no",
					"depchecking.tolerateMissingClasses=yes", "depchecking.classpath=" + dir.resolve("classes"),
					"depchecking.outputfile=" + dir.resolve("demo.jar"),
					"depchecking.missingClassesFile=" + dir.resolve("missing.lst"), ""), java.nio.file.StandardOpenOption.APPEND);

			// Run: TOFCreate in this process, after the prompt's OK
			Console c = Console.run(() -> {
				// Selecting the file and clicking opens the prompt; invokeLater lets the test poll
				// for it.
				SwingUtilities.invokeLater(() -> {
					edit[0].listPropFiles.setSelectedIndex(0);
					edit[0].buttonReset.doClick();
				});
				JDialogPrompt prompt = showing(() -> TOFEdit.theMsgDialog);
				// Confirms the prompt, which starts TOFCreate in this process with output captured
				// by Console.
				SwingUtilities.invokeAndWait(prompt.JButton1::doClick);
				// Waits up to 1200 × 100 ms, about two minutes, for the status label to show the
				// invoke message.
				for (int i = 0; i < 1200 && !TOFConfigConst.TOFMSG_INVOKE.equals(edit[0].jlabelMsg.getText()); i++)
					Thread.sleep(100);
			});
			// stderr is added to the failure message to show why the run did not complete.
			assertTrue(c.out.endsWith("TOFCreate Successfully Completed\n------------------------------------\n"), c.out + c.err);
			assertEquals(Set.of("tofdemo/App.class", "tofdemo/Helper.class", "tofdemo/Plugin.class", "demo.pro"),
					entries(dir.resolve("demo.jar")));
		} finally {
			for (Frame f : Frame.getFrames())
				f.dispose();
		}
	}

	/**
	 * Calls the supplier again on every try, because the static window field is set only after the
	 * click is handled; it gives up after about 10 seconds.
	 */
	private static <T extends Window> T showing(Supplier<T> window) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			T w = window.get();
			if (w != null && w.isShowing())
				return w;
			Thread.sleep(100);
		}
		throw new AssertionError("window not shown");
	}

	private static Set<String> entries(Path jar) throws Exception {
		Set<String> names = new TreeSet<>();
		try (ZipFile zip = new ZipFile(jar.toFile())) {
			for (ZipEntry e : Collections.list(zip.entries()))
				names.add(e.getName());
		}
		return names;
	}
}
