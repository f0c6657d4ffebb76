package com.lanretro.itools.lang;

/**
 * Thrown when a class named at run time cannot be loaded or instantiated.
 */
public class DynamicClassException extends Exception {

public DynamicClassException(String className, String reason) {
	super(className + ": " + reason);
	}

}
