package com.lanretro.itools.util;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Wraps a ResourceBundle so that a missing key answers a default instead of throwing
 * MissingResourceException.
 */
public class ResourceBundleAdapter {

protected ResourceBundle bundle;

/**
 * Creates an adapter for the specified bundle.
 * @param bundle java.util.ResourceBundle
 */
public ResourceBundleAdapter(ResourceBundle bundle) {
	super();
	this.bundle = bundle;
}

/**
 * Answer the first character of the string for the key, or '\0' if missing.
 *
 * @return char
 * @param key java.lang.String
 */
public char getChar(String key) {

	// '\0' stands for a missing or empty value.
	return getChar(key, '\0');
}

/**
 * Answer the first character of the string for the key, or the default value
 * if the key is missing or its string is empty.
 *
 * @return char
 * @param key java.lang.String
 * @param defaultValue char
 */
public char getChar(String key, char defaultValue) {
	try {
		// Only a missing key is caught. A value that is not a String still throws
		// ClassCastException.
		String value = bundle.getString(key);
		// An empty string also answers the default.
		if (value.length() > 0) {
			return value.charAt(0);
		}
	} catch (MissingResourceException e) {
	}
	return defaultValue;
}

/**
 * Answer the keys of the bundle.
 *
 * @return Enumeration
 */
public Enumeration getKeys() {
	return bundle.getKeys();
}

/**
 * Answer the object for the key, or null if missing.
 *
 * @return Object
 * @param key java.lang.String
 */
public Object getObject(String key) {

	return getObject(key, null);
}

/**
 * Answer the object for the key, or the default value if missing.
 *
 * @return Object
 * @param key java.lang.String
 * @param defaultValue Object
 */
public Object getObject(String key, Object defaultValue) {

	try {
		return bundle.getObject(key);
	} catch (MissingResourceException e) {
	}
	return defaultValue;
}

/**
 * Answer the string for the key, or null if missing.
 *
 * @return String
 * @param key java.lang.String
 */
public String getString(String key) {

	return getString(key, null);
}

/**
 * Answer the string for the key, or the default value if missing.
 *
 * @return String
 * @param key java.lang.String
 * @param defaultValue java.lang.String
 */
public String getString(String key, String defaultValue) {

	try {
		return bundle.getString(key);
	} catch (MissingResourceException e) {
	}
	return defaultValue;
}

/**
 * Answer the string array for the key, or null if missing.
 *
 * @return String[]
 * @param key java.lang.String
 */
public String[] getStringArray(String key) {

	return getStringArray(key, null);
}

/**
 * Answer the string array for the key, or the default value if missing.
 *
 * @return String[]
 * @param key java.lang.String
 * @param defaultValue String[]
 */
public String[] getStringArray(String key, String[] defaultValue) {

	try {
		// A value that is not a String array throws ClassCastException, which is not caught.
		return bundle.getStringArray(key);
	} catch (MissingResourceException e) {
	}
	return defaultValue;
}

}
