package com.lanretro.itools.lang;

/**
 * Thrown when a path is not a valid Java name.
 *
 * @see JavaName
 */
public class NotJavaNameException extends Exception {

public NotJavaNameException(String path) {
	super(path);
	}

}
