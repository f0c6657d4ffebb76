package com.lanretro.itools.util;

/**
 * Thrown when a Properties object has no value for a key.
 */
public class KeyNotFoundException extends Exception {

public KeyNotFoundException(String key) {
	super(key);
	}

}
