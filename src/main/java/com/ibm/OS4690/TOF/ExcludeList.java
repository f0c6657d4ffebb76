package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

/**
 * An object of this class keeps a list of exclude pattern.
 * Class name finally matching to the exclusion pattern list is never included.
 * There are two types of pattern: absolute pattern (e.g."java.util.Vector"),
 * pattern for all classes in a package (e.g. "java.util.*")
 */
public class ExcludeList {

	private Vector exclude = new Vector(); // Vector of String

	public ExcludeList() {
	}

	/**
	 * Load exclude list from a file.
	 */
	public void load(File f) throws IOException {
		load(new FileInputStream(f));
	}

	/**
	 * Load exclude list form specified URL.
	 */
	public void load(URL u) throws IOException {
		load(u.openStream());
	}

	/**
	 * Load exclude list from resource in specified package in TOFEnvironment.
	 *
	 * @param environment the environment used to locate the list
	 * @param pkgName package name (e.g. com.ibm.OS4690.TOF)
	 */
	public void load(TOFEnvironment environment, String pkgName) {
		load(ListReader.readList(environment, pkgName));
	}

	/**
	 * Release all exclusion pattern objects this object has.
	 */
	public void dispose() {
		// After this call, further loads start again from an empty list.
		this.exclude.removeAllElements();
	}

	/**
	 * Check whether the specified class is listed in this exclude list object or not.
	 */
	public boolean isExcluded(String classname) {
		for (int i = 0;i < this.exclude.size();i++) {
			String pattern = (String)this.exclude.elementAt(i);
			if (pattern.equals(classname)) {
				return true;
			} else if (pattern.charAt(pattern.length()-1) == '*'
					&& classname.length() >= pattern.length()
					&& classname.startsWith(pattern.substring(0, pattern.length()-1))) {
				return true;
			}
		}
		return false;
	}

	private void load(Vector v) {
		for (int i = 0;i < v.size();i++) {
			// Each load appends to the patterns already held, and duplicates are kept.
			this.exclude.addElement((String)v.elementAt(i));
		}
	}

	private void load(InputStream in) throws IOException {
		load(ListReader.readList(in));
	}
}
