package com.lanretro.itools.frameworks.wizard;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides localization support in the wizard bean.
 */
public class WizardResourceBundle extends  ResourceBundle {
	ResourceBundle resourceBundle;
	/**
	 * Creates a new WizardResourceBundle.
	 */
	public WizardResourceBundle(String baseName, Locale locale) {
        /*
         * Just stub the methods and have everything
         * delegate to a Properties (String) Bundle-
         */
		try {
			// All text comes from this delegate. If it is missing it stays null, and
			// getResourceString then gives null for every key.
			resourceBundle = ResourceBundle.getBundle (baseName, locale);
		} catch (MissingResourceException ea) {
			resourceBundle = null;
			System.err.println("Resource bundle "+baseName+" not found");
		}
    }

    /**
     * Sets up the bundle contents as being empty.
     * <p>
     * All contents are in the String table
     */
    static final Object[][] contents = {
    };
    /**
     * Returns the empty list.
     *
     * @return The contents of resources.
     */
    public Object[][] getContents() {
     // Always empty, so handleGetObject finds no keys here; strings are read through
     // getResourceString instead.
     return contents;
    }

   	/**
   	 * Find the keys used in this resource bundles.
   	 * <p>
   	 * Have to override here since we use our own lookup based on Object[][].
   	 * <p>
   	 * @see ResourceBundle
   	 */
    private Hashtable lookup;
	public Enumeration getKeys() {
		// The table is built lazily on first use by getKeys or handleGetObject.
		if (lookup == null) {
			loadLookup();
		}

		Enumeration local = lookup.keys();
		Hashtable temp=null;
		
		// Keys are merged through a Hashtable so one present in both bundles is listed once. The
		// stored values are unused.
		if (parent != null) {
			temp = new Hashtable();
			Enumeration parents = parent.getKeys();
			
			while (parents.hasMoreElements()) {
				temp.put(parents.nextElement(),this);
			}
			while (local.hasMoreElements()) {
				temp.put(local.nextElement(),this);
			}
			
			return temp.keys();
		}
		
		return local;
	}

	/**
	 * Provides replacement for <code>getString</code> in the case of
	 * resources that have parents. Provides a safe indication of when
	 * no text is available.
	 * <p>
	 * @see ResourceBundle
	 */
	public String getResourceString(String key) {
		String value = null;
		if (resourceBundle == null) {
			return value;
		}
		try
		{
			// A missing key is reported on stderr and returned as null rather than thrown.
			value = resourceBundle.getString(key);
		} catch (MissingResourceException ea) {
			System.err.println("Resource key "+key+" not found");
		}
		return value;
	}
    /**
     * Using the property name as a lookup key, the string will be
     * localized.
     * @param key lookup key for the string.
     */
    public final Object handleGetObject(String key) {
		if (lookup == null) {
			loadLookup();
		}
		return lookup.get(key);
    }

	/**
     * Read in and load up the contents of this bundle.
     */
    private void loadLookup() {
		Object[][] contents = getContents();
		if (contents == null) {
			lookup = new Hashtable();
			return;
		}

		int size = contents.length;
		if (size > 0) {
			lookup = new Hashtable(size);
		} else {
			lookup = new Hashtable();
		}
		// Each row is a pair: row[0] is the key and row[1] the value.
		for (int i = 0; i < size; i++)
	    	lookup.put(contents[i][0],contents[i][1]);
    }

}
