package com.lanretro.itools.lang;

import com.lanretro.itools.io.Directory;
import com.lanretro.itools.io.FileSystem;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**Represents a single entry in a classpath.  This can be a directory or a Zip/Jar file.  A ClasspathEntry is useful in abstracting the logic of finding a file, Zip/Jar or plain, and bein able to search it uniformly.
 * 
 * @see Classpath
 * @see JavaName
 */
public class ClasspathEntry {
	/**Creates a new classpath entry.  Entries that are plain files are treated as Zip files.
	 */
	public ClasspathEntry(String entry) {
		super();
		File fileName = new File(entry);
		// isFile is false for both directories and missing paths, so a missing entry behaves as a
		// directory.
		isFile = fileName.isFile();
		if (fileName.exists()) {
			// An existing path is stored in canonical form. A missing one keeps only its last name
			// component.
			name = FileSystem.getCanonicalPath(fileName, true);
		} else {
			name = fileName.getName();
		}
	}
	/**Close or release system resources.
	 */
	public void cleanup() {
		if (zipFileHandle != null) {
			try {
				zipFileHandle.close();
			} catch (IOException ioe) {
				Debug.logException(ioe);
			}
			// The handle is cleared even when close fails, so the next getZipFile opens a fresh
			// one.
			zipFileHandle = null;
		}
	}
	/**Compares <code>obj</code> to this object.  They are considered equal if the name's are the same in both objects.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof ClasspathEntry) {
			// Equality uses the name only, which matches hashCode.
			return ((ClasspathEntry) obj).name.equals(name);
		}
		return false;
	}
	/**Closes the entry on garbage collection.
	 */
	protected void finalize() throws Throwable {
		super.finalize();
		cleanup();
	}
	/**Returns <code>true</code> if this entry contains the specified entry.
	 */
	public boolean find(String entry) {
		if (isFile) {
			try {
				// See if it is in the Zip file
				ZipFile zipFile = getZipFile(name);
				if (zipFile.getEntry(entry) == null)
					return false;
				return true;
			} catch (IOException ioe) {
				return false;
			}
		} else {
			// See if the file file exists in the specified directory
			File fullPath = new File(FileSystem.getCanonicalPath(name, true) + entry.replace('/', File.separatorChar));
			return fullPath.exists();
		}
	}
	/**Retrieves the current name of the entry.
	 */
	public String getName() {
		return name;
	}
	protected ZipFile getZipFile(String fullZipFileName) throws IOException {
		if (zipFileHandle == null) {
			zipFileHandle = new ZipFile(fullZipFileName);
		}
		return zipFileHandle;
	}
	/**Returns the hash code for this object.
	 */
	public int hashCode() {
		return name.hashCode();
	}
	public boolean isDirectory() {
		if (isFile) {
			return false;
		}
		return true;
	}
	/**Returns <code>true</code> if the entry was a zip or jar file.
	 */
	public boolean isFile() {
		return isFile;
	}
	public Hashtable load(Classpath classpath) {
		Hashtable classpathTable = new Hashtable();
		try {
			if (isFile()) {
				// This opens a separate ZipFile and does not use the cached handle.
				ZipFile file = new ZipFile(name);
				try {
					for (Enumeration e = file.entries(); e.hasMoreElements();) {
						ZipEntry entry = (ZipEntry) e.nextElement();
						if (!entry.isDirectory()) {
							// Only file entries are recorded, and each one maps to this entry.
							classpathTable.put(entry.getName(), this);
						}
					}
				} finally {
					file.close();
				}
			} else {
				Directory directory = new Directory(name);
				String[] files = directory.listFiles(true);
				for (int i = 0; i < files.length; i++) {
				}
			}
		} catch (IOException e) {
		}
		// On an IOException, whatever was collected so far is returned, possibly an empty table.
		return classpathTable;
	}
	/**Returns a string description.
	 */
	public String toString() {
		return name + " " + ((isFile) ? "file" : "directory");
	}
	protected boolean isFile;
	protected String name;
	private ZipFile zipFileHandle;
}
