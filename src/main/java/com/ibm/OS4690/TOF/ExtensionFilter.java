package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ResourceBundle;

/*
 * Filters for files with specific extensions.  
 * 
 */
class ExtensionFilter implements FilenameFilter, TOFConfigConst {

	private String theExtension = null;
	private String theUpperExt = null;
	
	/**
	 * Constructor.
	 * 
	 * @param extension file extension to recognize.
	 */
	public ExtensionFilter(String extension) {
		theExtension = extension;
		// Both sides are upper-cased so the match ignores case: ".jar" matches "LIB.JAR".
		theUpperExt = theExtension.toUpperCase();
	}

	
	/**
	 * Checks the name of the files in a directory for an extension specified in the constructor.
	 * 
	 * @param d		is the directory being viewed.
	 * @param filename	is the name of a file in the directory.
	 */
	public boolean accept(File d, String filename) {
		// A plain suffix test. A constructor value without a dot, such as "jar", also matches
		// "myjar".
		return filename.toUpperCase().endsWith(theUpperExt);
	}

	
	/**
	 * Sets the file extension to be filtered against.
	 * 
	 * @param extension is the file extension to filter for.
	 */
	public void setExtension(String extension) {
		// Unlike the constructor, this adds the dot, so "jar" becomes ".jar".
		theExtension = "." + extension;
		theUpperExt = theExtension.toUpperCase();
	}
	
	
   /**
    * Resource bundle for this filter's messages.
	*/
    static ResourceBundle extensionFilterBundle = ResourceBundle.getBundle("com.ibm.OS4690.TOF.ExtensionFilterBundle");
    

}
