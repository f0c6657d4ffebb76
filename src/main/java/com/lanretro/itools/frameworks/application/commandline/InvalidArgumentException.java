package com.lanretro.itools.frameworks.application.commandline;

/**
 * Thrown when a command line argument can't be parsed by its option.
 */
public class InvalidArgumentException extends Exception {

	public InvalidArgumentException(String argument) {
		super(argument);
	}
}
