package com.lanretro.itools.swing;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <p>
 * A singleton class for loading the resource bundle.
 * </p>
 */
public final class DateMaskResourceLoader {

	private static DateMaskResourceLoader instance = null;

	private ResourceBundle bundle;

	private DateMaskResourceLoader() {
		
		super();
		
		try {
			this.bundle = ResourceBundle.getBundle("com.lanretro.itools.swing.DateMaskResourceBundle");
		} catch (MissingResourceException e) {
			System.err.println("Could not load [com.lanretro.itools.swing.DateMaskResourceBundle]\n" + e);
		}
	}

	/**
	 * Retreives the resource bundle.
	 * 
	 * @return a ResourceBundle
	 */
	public ResourceBundle getBundle() {

		return bundle;
	}

	/**
	 * Retreives the unique instance of the 
	 * resource loader
	 * 
	 * @return a DateMaskResourceLoader
	 */
	public static synchronized DateMaskResourceLoader getInstance() {

		if (instance == null)
			instance = new DateMaskResourceLoader();

		return instance;
	}

	public static void main(String[] args) {

		DateMaskResourceLoader resourceLoader = DateMaskResourceLoader.getInstance();
		ResourceBundle bundle = resourceLoader.getBundle();
	}
}
