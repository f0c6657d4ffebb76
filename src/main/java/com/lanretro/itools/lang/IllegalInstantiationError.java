package com.lanretro.itools.lang;

/**
 * Thrown by the constructor of a class that holds only static members.
 */
public class IllegalInstantiationError extends Error {

public IllegalInstantiationError(Class clazz) {
	super("Instances of " + clazz.getName() + " cannot be created");
	}

}
