package com.lanretro.itools.lang;

import com.lanretro.itools.io.FileSystem;
import com.lanretro.itools.util.StringTokenizer;

import java.io.File;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

/**Provides a simple abstraction for classpaths.  This class is useful when you need to manipulate the classpath, or any path of similar semantics, without using string operations.  This class will ensure that the specified paths exist.  If any of the paths are invalid, you can retrieve and display the invalid paths.
 * 
 * @see FileSystem#getValidPath(String, boolean)
 */
public class Classpath {
	/**
	 * Starts from the running JVM's java.class.path system property.
	 */
	public Classpath() {
		this(System.getProperty("java.class.path"));
	}
	/**Creates a new instance with the specified path.
	 */
	public Classpath(String path) {
		super();
		setClasspath(path);
	}
	/**Appends the specified entry to the end of this paths.
	 */
	public Classpath appendEntry(String entry) {
		// Returns a new Classpath and leaves this one unchanged. It is built from the valid
		// entries only, so invalid entries of this path are dropped from the result.
		return new Classpath(getValidClasspathAsString() + File.pathSeparatorChar + entry);
	}
	/**Close or release system resources associated with all entries.
	 */
	public void cleanup() {
		// Only validEntries are closed. The entries held in actualEntriesTable are not touched
		// here.
		for (int i = 0; i < validEntries.length; i++) {
			validEntries[i].cleanup();
		}
	}
	/**Returns <code>true</code> if this classpath contains the specified entry.
	 */
	public boolean contains(String entry) {
		// Matches against the raw list, so an entry that does not exist still counts. Use isValid
		// to check only existing entries.
		String canonicalPath = FileSystem.getCanonicalPath(entry, true);
		// See if the canonical entry path is in the entry list
		for (int i = 0; i < actualClasspath.length; i++) {
			if (FileSystem.compareFilenames(actualClasspath[i], canonicalPath)) {
				return true;
			}
		}
		return false;
	}
	/**Converts a file name to a <i>Java</i> name.  A <i>Java</i> name is the name of a file expressed relative to the classpath, in the "fully qualified" form except it has a trailing file extension, for example "/javalang/util/StringParser.class".
	 * 
	 * @exception NotJavaNameException if <var>fileName</var> is not a valid Java name.
	 */
	public JavaName convertFileNameToJavaName(File fileName) throws NotJavaNameException {
		return convertFileNameToJavaName(FileSystem.getCanonicalPath(fileName, true));
	}
	/**Converts a file name to a <i>Java</i> name.  A <i>Java</i> name is the name of a file expressed relative to the classpath, in the "fully qualified" form except it has a trailing file extension, for example "/javalang/util/StringParser.class".
	 * 
	 * @exception NotJavaNameException if <var>fileNameStr</var> is not a valid Java name.
	 */
	public JavaName convertFileNameToJavaName(String fileNameStr) throws NotJavaNameException {
		// The name without the base path
		for (int i = 0; i < validEntries.length; i++) {
			// Only directory entries can be a prefix of a file name, so Zip/Jar entries are
			// skipped. The first matching directory wins, which makes classpath order significant.
			if (validEntries[i].isDirectory()) {
				String entryName = validEntries[i].getName();
				if (FileSystem.isInPath(fileNameStr, entryName)) {
					// Worked example: with an entry "/src", the file "/src/a/B.class" becomes
					// "/a/B.class".
					return new JavaName(fileNameStr.substring(entryName.length()).replace(File.separatorChar, '/'));
				}
			}
		}
		// If no directory contains the file, the result is just the bare file name, and nothing is
		// thrown here.
		return new JavaName(fileNameStr.substring(fileNameStr.lastIndexOf(File.separatorChar) + 1));
	}
	/**Closes the entry on garbage collection.
	 */
	protected void finalize() throws Throwable {
		super.finalize();
		cleanup();
	}
	/**Returns the first entry that contains the specified entry, or <code>null</code> if none does.
	 */
	public ClasspathEntry find(String entry) {
		for (int i = 0; i < validEntries.length; i++) {
			// Entries are searched in classpath order, and only the first one holding the entry is
			// returned.
			if (validEntries[i].find(entry)) {
				return validEntries[i];
			}
		}
		return null;
	}
	/**Retrieves the raw classpath.  The classpath may not not be a valid classpath.
	 */
	public String[] getActualClasspath() {
		// This is the internal array, not a copy, so changing it changes this object.
		return actualClasspath;
	}
	/**Retrieves the classpath as a string.  This method is similar to <code>System.getProperty("java.class.path")</code> except it will return the classpath in the canonical form.
	 */
	public String getActualClasspathAsString() {
		StringBuffer buff = new StringBuffer();
		int i = 0;
		// The loop stops before the last element so that separators go only between entries. The
		// last entry is appended after the loop.
		for (; i < actualClasspath.length - 1; i++) {
			buff.append(actualClasspath[i]).append(File.pathSeparatorChar);
		}
		if (i < actualClasspath.length) {
			buff.append(actualClasspath[i]);
		}
		return buff.toString();
	}
	/**Gets the entry of classpath.  This method returns the entry of an unknow or invalid entry as well.
	 */
	public ClasspathEntry getEntry(String entry) {
		// Keys are "ZIP" or "FILE" plus the entry's index in the raw classpath, for example
		// "FILE0" or "ZIP2", not the path itself.
		return (ClasspathEntry) actualEntriesTable.get(entry);
	}
	/**Gets the entry of a URL.  This method returns the entry of an unknow or invalid entry as well.
	 */
	public ClasspathEntry getEntry(URL entry) {
		ClasspathEntry classpathEntry = null;
		if (entry != null) {
			String entryStr = entry.getFile();
			// Only URL files beginning "/ZIP" or "/FILE" are mapped. The text up to the next '/'
			// is the key, so "/ZIP2/a/B.class" looks up "ZIP2".
			int slash = entryStr.indexOf('/', 1);
			if ((entryStr.startsWith("/ZIP") || entryStr.startsWith("/FILE")) && slash >= 0) {
				String name = entryStr.substring(1, slash);
				classpathEntry = getEntry(name);
			}
		}
		return classpathEntry;
	}
	public String[] getInvalidEntries() {
		Vector array = new Vector();
		// A raw entry is invalid when no equal string appears in validClasspath. A raw entry that
		// appears twice and is invalid is reported twice.
		for (int i = 0; i < actualClasspath.length; i++) {
			boolean found = false;
			for (int j = 0; j < validClasspath.length; j++) {
				if (validClasspath[j].equals(actualClasspath[i])) {
					found = true;
					break;
				}
			}
			if (!found) {
				array.addElement(actualClasspath[i]);
			}
		}
		String[] invalidClasspath = new String[array.size()];
		array.copyInto(invalidClasspath);
		return invalidClasspath;
	}
	/**Retrieves the classpath.  This will return a valid classpath.
	 */
	public String[] getValidClasspath() {
		// This is the internal array. getValidEntries returns a copy instead.
		return validClasspath;
	}
	/**Retrieves the classpath as a string.  This method is similar to <code>System.getProperty("java.class.path")</code> except it will return the classpath in the canonical form.
	 */
	public String getValidClasspathAsString() {
		StringBuffer buff = new StringBuffer();
		int i = 0;
		for (; i < validClasspath.length - 1; i++) {
			buff.append(validClasspath[i]).append(File.pathSeparatorChar);
		}
		if (i < validClasspath.length) {
			buff.append(validClasspath[i]);
		}
		return buff.toString();
	}
	public String[] getValidEntries() {
		String[] entryList = new String[validClasspath.length];
		for (int i = 0; i < entryList.length; i++) {
			entryList[i] = validClasspath[i];
		}
		return entryList;
	}
	/**Returns <code>true</code> if the specified entry is a valid entry of this classpath.
	 */
	public boolean isValid(String entry) {
		String canonicalPath = FileSystem.getCanonicalPath(entry, true);
		// See if the canonical entry path is in the entry list
		for (int i = 0; i < validClasspath.length; i++) {
			if (FileSystem.compareFilenames(validClasspath[i], canonicalPath)) {
				return true;
			}
		}
		return false;
	}
	/**Loads all of the entries in the classpath.
	 */
	public void load() {
		for (int i = 0; i < validEntries.length; i++) {
			// Each entry's table is built once and kept under the entry name, so later calls skip
			// entries that are already loaded.
			if (filesTables.get(validEntries[i].getName()) == null)
				filesTables.put(validEntries[i].getName(), validEntries[i].load(this));
		}
	}
	public Classpath prependEntry(String entry) {
		// Like appendEntry, this builds a new instance from the valid entries only.
		return new Classpath(entry + File.pathSeparatorChar + getValidClasspathAsString());
	}
	/**Removes an entry from this path.
	 */
	public Classpath removeEntry(String entry) {
		String canonicalPath = FileSystem.getCanonicalPath(entry, true);
		// Find the index of the canonical entry in the valid classpath
		int entryIndex;
		for (entryIndex = 0; entryIndex < validClasspath.length; entryIndex++) {
			// Only valid entries can match. setClasspath has already removed duplicates, so at
			// most one entry is removed.
			if (FileSystem.compareFilenames(canonicalPath, validClasspath[entryIndex])) {
				break;
			}
		}
		if (entryIndex < validClasspath.length) {
			StringBuffer buff = new StringBuffer();
			for (int i = 0; i < validClasspath.length; i++) {
				if (i != entryIndex) {
					// Every kept entry is followed by a separator, including the last one.
					buff.append(validClasspath[i]).append(File.pathSeparatorChar);
				}
			}
			return new Classpath(buff.toString());
		} else {
			// Returns this same instance, not a copy.
			return this; // was not in classpath
		}
	}
	public void setClasspath(String normalClasspath) {
		StringTokenizer st = new StringTokenizer(normalClasspath, File.pathSeparator);
		String[] entries = st.getTokens();
		actualClasspath = new String[entries.length];
		for (int i = 0; i < entries.length; i++) {
			// actualClasspath keeps every entry, including ones that do not exist, in canonical
			// form and in the original order.
			actualClasspath[i] = FileSystem.getCanonicalPath(entries[i], true);
		}
		// Now, get the valid entries
		String[] temp = FileSystem.getValidPath(normalClasspath, true);
		// Remove duplicate entries
		Vector array = new Vector();
		for (int i = 0; i < temp.length; i++) {
			// Vector.contains uses equals, so only identical strings merge. The first occurrence
			// is kept, which preserves order.
			if (!array.contains(temp[i])) {
				array.addElement(temp[i]);
			}
		}
		validClasspath = new String[array.size()];
		array.copyInto(validClasspath);
		// validEntries parallels validClasspath index for index.
		validEntries = new ClasspathEntry[validClasspath.length];
		for (int i = 0; i < validEntries.length; i++) {
			validEntries[i] = new ClasspathEntry(validClasspath[i]);
		}
		actualEntriesTable = new Hashtable();
		for (int i = 0; i < actualClasspath.length; i++) {
			String prefix;
			// Only existing plain files get "ZIP". Directories and missing paths both get "FILE".
			if (new File(actualClasspath[i]).isFile()) {
				prefix = "ZIP";
			} else {
				prefix = "FILE";
			}
			actualEntriesTable.put(prefix + i, new ClasspathEntry(actualClasspath[i]));
		}
	}
	/**
	 * Maps an entry name to the table returned by ClasspathEntry.load. It is filled lazily by
	 * load().
	 */
	protected Hashtable filesTables = new Hashtable();
	protected String[] actualClasspath;
	protected String[] validClasspath;
	protected ClasspathEntry[] validEntries;
	protected Hashtable actualEntriesTable;
}
