package com.ibm.OS4690.TOF;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Dialog;
import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** Needs a display: .ci/run runs the tests under xvfb-run. */
class TOFDialogsTest {

	@Test
	void promptAndHelpMainsOpenTheirDialogUntilItIsClosed() throws Exception {
		check(JDialogPrompt.class, () -> JDialogPrompt.main(new String[0]), "");
		check(JDialogHelp.class, () -> JDialogHelp.main(new String[0]), "TOF Property File Editor - Online Help");
	}

	/** Runs the main, which blocks while its modal dialog shows, then disposes the dialog. */
	private static void check(Class<? extends Dialog> type, Runnable main, String title) throws Exception {
		Thread t = new Thread(main);
		t.start();
		Dialog shown = null;
		for (int i = 0; i < 100 && shown == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					shown = (Dialog) w;
		}
		assertEquals(title, shown.getTitle());
		SwingUtilities.invokeAndWait(shown::dispose);
		t.join(5000);
		assertFalse(t.isAlive());
	}
}
