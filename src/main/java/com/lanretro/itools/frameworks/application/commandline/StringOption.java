/*
 * Option base whose value is the argument right after the flag; a flag given as the last argument
 * raises MissingArgumentsException naming that flag.
 */
package com.lanretro.itools.frameworks.application.commandline;

public abstract class StringOption extends SingleOption {

	protected StringOption() {}

	protected StringOption(String[] flags) {
		super(flags);
	}

	protected String getString(String[] argv, int arg) throws MissingArgumentsException {
		try {
			return argv[arg+1];
		}
		catch (ArrayIndexOutOfBoundsException e) {
			throw new MissingArgumentsException(argv[arg]);
		}
	}
}
