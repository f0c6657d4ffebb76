/*
 * Base for command-line programs. A subclass supplies Option objects through getOptions, and
 * loadOptions indexes them once by every flag. run calls parseArgs, which walks argv and passes
 * each recognised flag's position to its option, or an unrecognised one to the default option,
 * then skips the arguments that option consumed. It exits if a mandatory option was not seen and
 * finally applies defaults to options left uncalled. showUsage and showHelp print from the same
 * option array.
 */
package com.lanretro.itools.frameworks.application.commandline;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * application methods
 */

public abstract class Application {

	protected Option defaultOption;

	// command line options keyed by flag
	protected Hashtable options = new Hashtable();
	protected Option[] optionsArray;

	protected boolean allowNoArgs;

	// options have been loaded
	protected boolean optionsLoaded;


	protected Application() {}

	protected Application(boolean allowNoArgs) {
		this.allowNoArgs = allowNoArgs;
	}

	protected Option[] getOptions() {
		return new Option[0];
	}

	protected void loadOptions() {
		if (optionsLoaded) {
			return;
		}

		// Runs only once: optionsLoaded is set before the null check, so a null array still counts
		// as loaded.
		optionsArray = getOptions();

		optionsLoaded = true;

		if (optionsArray != null) {

			for (int i = 0; i < optionsArray.length; i++) {
				for (int j = 0; j < optionsArray[i].flags.length; j++) {
					// check if hashtable already has a flag in which case
					// we have clash of flags
					Option o = (Option) options.get(optionsArray[i].flags[j]);
					if (o != null) {
						System.out.println("Warning: flag " 
							+ optionsArray[i].flags[j]
							+ " is already in use by "
							+ o);
					}
					// After the warning, a later option sharing a flag replaces the earlier one in
					// the table, though both stay in optionsArray.
					options.put(optionsArray[i].flags[j], optionsArray[i]);
				}
			}
		}
	}

	protected boolean parseArgs(String argv[]) throws InvalidArgumentException {
		// get the options
		loadOptions();

		if (argv.length > 0) {
			for (int i = 0; i < argv.length; i++) {
				Option o = (Option) options.get(argv[i]);
				if (o != null) {
					o.parseArg(argv, i);
					o.setCalled(true);
					// Skips the values the option read; for example, a flag at index 0 that
					// consumes 1 moves i to 1, and the loop increment then goes to 2.
					i += o.getConsumedCount();
				}
				else if (defaultOption != null) {
					defaultOption.parseArg(argv, i);
					defaultOption.setCalled(true);
					i += defaultOption.getConsumedCount();
				}
				else {
					// An unrecognised argument with no default option ends the process with status
					// 1.
					showUsage();
					System.exit(1);
				}
			}
		}

		// are all mandatory options called?
		for (Enumeration e = options.elements(); e.hasMoreElements(); ) {
			Option o = (Option) e.nextElement();

			// Mandatory checks run before defaults are applied, so a default never satisfies a
			// mandatory option; a missing one exits with status 2.
			if (o.isMandatory() && !o.wasCalled()) {
				showUsage();
				System.exit(2);
			}
		}

		// is the mandatory default option called?
		if (defaultOption != null
			&& defaultOption.isMandatory()
			&& !defaultOption.wasCalled()) {
			showUsage();
			System.exit(2);
		}

		// by this time we know if we called all mandatory options present
		// in both sets
		// check not called options if they have defaults

		// options
		for (Enumeration e = options.elements(); e.hasMoreElements(); ) {
			Option o = (Option) e.nextElement();

			if (!o.wasCalled()) {
				if (o.hasDefault()) {
					o.parseDefault();
				}
			}
		}

		// default option
		if (defaultOption != null
			&& !defaultOption.wasCalled()
			&& defaultOption.hasDefault()) {
			defaultOption.parseDefault();
		}

		return true;
	}

	public void run (String argv[]) throws InvalidArgumentException {


		// With no arguments parseArgs runs only when the application allows no arguments.
		if (argv.length > 0 || allowNoArgs) {
			try {
				parseArgs(argv);
			}
			catch (InvalidArgumentException e) {
				// Parse errors from options are reported here together with usage and are not
				// rethrown to the caller.
				e.printStackTrace();
				showUsage();
				return;
			}
		}
		else if (!allowNoArgs) {
			showUsage();
		}
	}

	protected void setDefaultOption(Option o) {
		defaultOption = o;
	}

	public void showHelp() {
		if (!optionsLoaded) {
			loadOptions();
		}

		System.out.println("Help for " + getClass().getName());

		if (optionsArray != null) {
			for (int i = 0; i < optionsArray.length; i++) {
				String[] flags = optionsArray[i].getFlags();
				// Reads flags[0], so each option needs at least one flag; further flags are joined
				// with a bar, as in -h|--help.
				System.out.print(flags[0]);
				if (flags.length > 1) {
					for (int j = 1; j < flags.length; j++) {
						System.out.print('|' + flags[j]);
					}
				}

				System.out.println(" "+optionsArray[i].getHelp());
			}

			if (defaultOption != null) {
				System.out.println(defaultOption.getHelp());
			}

		}

		// Printing help ends the process with status 0.
		System.exit(0);
	}

	public void showUsage() {
		if (!optionsLoaded) {
			loadOptions();
		}

		System.out.println("Usage:");
		System.out.print(getClass().getName() + " ");

		if (optionsArray != null) {
			for (int i = 0; i < optionsArray.length; i++) {
				System.out.print("[ "+optionsArray[i].getShortDesc()+" ] ");
			}

			if (defaultOption != null) {
				System.out.print("[ "+defaultOption.getShortDesc()+" ] ");
			}

			System.out.println();
			System.out.println("Where :");
			for (int i = 0; i < optionsArray.length; i++) {
				String[] flags = optionsArray[i].getFlags();
				System.out.print(optionsArray[i].getShortDesc() + " = ");
				System.out.print(flags[0]);
				if (flags.length > 1) {
					for (int j = 1; j < flags.length; j++) {
						System.out.print('|' + flags[j]);
					}
				}

				// When there is no long description, the line simply ends after the flags.
				String longDesc = optionsArray[i].getLongDesc();
				if (longDesc != null) {
					System.out.println(longDesc);
				}
				else {
					System.out.println();
				}
			}

			if (defaultOption != null) {
				System.out.println(defaultOption.getShortDesc()+" " + defaultOption.getLongDesc());
			}

		}
	}
}
