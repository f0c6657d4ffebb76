package com.lanretro.itools.frameworks.application.commandline;

/**
 * Thrown when a flag is the last argument and the value it takes is missing.
 */
public class MissingArgumentsException extends InvalidArgumentException {

	public MissingArgumentsException(String flag) {
		super(flag);
	}
}
