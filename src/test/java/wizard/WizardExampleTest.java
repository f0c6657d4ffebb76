/*
 * Feeds command lines to WizardExample through NoWindow and captures what run() prints. "-title"
 * takes the argument after it, the remaining arguments become items in order, and a missing title
 * falls back to "Choose". A trailing "-t" with no value makes parseArgs throw
 * MissingArgumentsException named by that flag.
 */
package wizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.lanretro.itools.frameworks.application.commandline.MissingArgumentsException;

import testutil.Console;

/** The example's command line, parsed through the command-line framework (no window). */
class WizardExampleTest {

	static class NoWindow extends WizardExample {
		/**
		 * Overridden as empty so that no window is shown during the tests.
		 */
		protected void showWizard() {
		}
	}

	@Test
	void aFlagTakesTheValueAfterItAndTheOtherArgumentsAreItems() throws Exception {
		String out = Console.run(() -> new NoWindow().run(new String[] {"apple", "-title", "Fruit", "pear"})).out;
		assertEquals("Title: Fruit, items: [apple, pear]\n", out);
	}

	@Test
	void anOptionNotGivenTakesItsDefault() throws Exception {
		String out = Console.run(() -> new NoWindow().run(new String[] {"apple"})).out;
		assertEquals("Title: Choose, items: [apple]\n", out);
	}

	@Test
	void aFlagWithoutItsValueIsReportedByName() {
		MissingArgumentsException e = assertThrows(MissingArgumentsException.class,
				() -> new NoWindow().parseArgs(new String[] {"apple", "-t"}));
		assertEquals("-t", e.getMessage());
	}
}
