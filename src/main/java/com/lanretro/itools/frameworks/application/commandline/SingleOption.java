package com.lanretro.itools.frameworks.application.commandline;

/**
 * An option that takes a single value, the argument after its flag.
 */
public abstract class SingleOption extends Option {

	protected SingleOption() {}

	protected SingleOption(String[] flags) {
		super(flags);
	}

	protected int getConsumedCount() {
		return 1;
	}
}
