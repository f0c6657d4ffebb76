/*
 * The Application base class drives parsing through run. The option objects are anonymous inner
 * classes that write into this instance's title and items, and the overridden parseArgs keeps the
 * parse result in parsed. If parsing succeeded, run queues showWizard on the Swing event thread.
 * showWizard fills the chooser from items, wires a controller and a wizard of two pages, and lets
 * a listener print the choice and dispose the frame.
 */
package wizard;

import com.lanretro.itools.frameworks.application.commandline.Application;
import com.lanretro.itools.frameworks.application.commandline.InvalidArgumentException;
import com.lanretro.itools.frameworks.application.commandline.Option;
import com.lanretro.itools.frameworks.application.commandline.StringOption;
import com.lanretro.itools.frameworks.wizard.Wizard;
import com.lanretro.itools.frameworks.wizard.WizardEvent;
import com.lanretro.itools.frameworks.wizard.WizardListener;
import com.lanretro.itools.frameworks.wizard.WizardController;
import com.lanretro.itools.frameworks.wizard.WizardPanel;
import com.lanretro.itools.frameworks.wizard.WizardSummary;
import com.lanretro.itools.frameworks.wizard.WizardSummaryPanel;
import com.lanretro.itools.javax.swing.JListChooser;
import com.lanretro.itools.javax.swing.models.StringListModel;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

/**
 * Example of the itools wizard and command-line frameworks: parses
 * <code>[-t|-title text] item...</code> and shows a wizard of two pages, a JListChooser that
 * picks some of the items and a summary of the picked ones. Finish prints them.
 * <p>
 * <code>./run wizard.WizardExample -title Fruit apple pear plum</code>
 */
public class WizardExample extends Application {

	/**
	 * This field is written only by titleOption's parseArg and feeds both the frame title and the
	 * controller's wizard title.
	 */
	protected String title;
	/**
	 * Items are appended in command-line order, duplicates kept; ChoosePage later reads them back
	 * as Strings.
	 */
	protected Vector items = new Vector();
	/**
	 * This holds the last parseArgs result; run checks it after super.run to decide whether to
	 * show anything.
	 */
	protected boolean parsed;

	/** -t or -title: the wizard's title. */
	protected StringOption titleOption = new StringOption(new String[] {"-t", "-title"}) {
		public void parseArg(String[] argv, int arg) throws InvalidArgumentException {
			title = getString(argv, arg);
		}
	};

	/** -? or -help: prints the help and ends. */
	protected Option helpOption = new Option(new String[] {"-?", "-help"}) {
		protected int getConsumedCount() {
			return 0;
		}
		public void parseArg(String[] argv, int arg) {
			showHelp();
		}
	};

	/** Each argument that is no flag: an item to choose from. */
	protected Option itemsOption = new Option() {
		protected int getConsumedCount() {
			return 0;
		}
		public void parseArg(String[] argv, int arg) {
			// Each argument matching no flag lands here, one call per argument.
			items.addElement(argv[arg]);
		}
	};

	public WizardExample() {
		titleOption.setShortDesc("title");
		titleOption.setLongDesc(" the wizard's title");
		titleOption.setHelp("the wizard's title (default \"Choose\")");
		titleOption.setDefaultValue("Choose");
		helpOption.setShortDesc("help");
		helpOption.setHelp("prints this help");
		itemsOption.setShortDesc("item...");
		itemsOption.setLongDesc("the items to choose from");
		itemsOption.setHelp("item...: the items to choose from");
		itemsOption.setMandatory(true);
		// This option is not returned by getOptions; it is registered only as the default option.
		setDefaultOption(itemsOption);
	}

	protected Option[] getOptions() {
		return new Option[] {titleOption, helpOption};
	}

	protected boolean parseArgs(String[] argv) throws InvalidArgumentException {
		// Storing the result here is the only way run learns whether parsing succeeded.
		parsed = super.parseArgs(argv);
		return parsed;
	}

	public void run(String[] argv) throws InvalidArgumentException {
		super.run(argv);
		// When parsing failed, run returns without printing or showing the wizard.
		if (!parsed) {
			return;
		}
		System.out.println("Title: " + title + ", items: " + items);
		// The frame and the wizard are Swing components, so they are built on the event dispatch
		// thread rather than the caller's thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				showWizard();
			}
		});
	}

	protected void showWizard() {
		final JFrame frame = new JFrame(title);
		final ChoosePage choosePage = new ChoosePage();
		StringListModel available = new StringListModel();
		for (int i = 0; i < items.size(); i++) {
			available.addElement(items.elementAt(i));
		}
		choosePage.chooser.setAvailableListModel(available);

		WizardController controller = new WizardController();
		Wizard wizard = new Wizard(controller);
		// The controller and the wizard reference each other; the controller is linked before its
		// title is set.
		controller.setWizard(wizard);
		controller.setWizardTitle(title);
		// The order of add sets the page order: choosing first, then the summary.
		wizard.add(choosePage);
		wizard.add(new WizardSummaryPanel());
		wizard.addWizardListener(new WizardListener() {
			public void wizardCanceled(WizardEvent wz) {
				System.out.println("Canceled");
				frame.dispose();
			}
			public void wizardFinishedSuccessfully(WizardEvent wz) {
			}
			public void wizardFinishRequested(WizardEvent wz) {
				// The choice is read when finish is requested, before the frame is disposed.
				System.out.println("Chosen: " + choosePage.chosen());
				frame.dispose();
			}
			public void wizardTitleChanged(WizardEvent wz) {
				frame.setTitle(wz.getNewTitle());
			}
		});

		frame.getContentPane().add(wizard, BorderLayout.CENTER);
		// Closing the window only disposes the frame; the program calls no System.exit.
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/** First page: picks items with a JListChooser; Next needs at least one. */
	static class ChoosePage extends WizardPanel {
		JListChooser chooser = new JListChooser();

		ChoosePage() {
			setLayout(new BorderLayout());
			add(chooser, BorderLayout.CENTER);
		}

		/**
		 * The selected model is copied into a fresh Vector, so the caller's result does not change
		 * with later picks.
		 */
		Vector chosen() {
			Vector chosen = new Vector();
			ListModel model = chooser.getSelectedListModel();
			for (int i = 0; i < model.getSize(); i++) {
				chosen.addElement(model.getElementAt(i));
			}
			return chosen;
		}

		public boolean exiting() {
			// This returns false while nothing is selected.
			return chooser.getSelectedListModel().getSize() > 0;
		}

		public String getPanelTitle() {
			return "Pick items";
		}

		public WizardSummary getWizardSummary() {
			WizardSummary summary = new WizardSummary();
			Vector chosen = chosen();
			for (int i = 0; i < chosen.size(); i++) {
				// Labels count from 1: picking pear then plum gives "Item 1" pear and "Item 2"
				// plum. The String cast holds because every item comes from argv.
				summary.addSummaryItem("Item " + (i + 1), (String) chosen.elementAt(i));
			}
			return summary;
		}
	}

	public static void main(String[] args) throws InvalidArgumentException {
		new WizardExample().run(args);
	}
}
