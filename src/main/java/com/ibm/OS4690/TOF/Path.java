package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.StringTokenizer;

/**
 * Class to hold onto a path and perform lookups
 */
public class Path {
    private File path[];
    private String pathStr;

    /** Construct a path object
     */
    public Path() {
	this("");
    }

    /** Construct a path object containing the given path string 
     */
    public Path(String pathStr) {
	setPath(pathStr);
    }
    /** Set the path string
     */
    public void setPath(String newPathStr) {
	pathStr = newPathStr;
	// Split on the platform path separator; StringTokenizer skips empty entries, so "a::b" gives
	// two directories and "" gives none.
	StringTokenizer st = new StringTokenizer(newPathStr, File.pathSeparator);
	path = new File[st.countTokens()];
	for (int i=0; i<path.length && st.hasMoreTokens(); i++)
	    path[i] = new File(st.nextToken());
    }

    /** Return the path string
     */
    public String getPath() {
	return pathStr;
    }

    /** Find the given file name in the path
     * @param filename the filename to find in the path
     * @return the File object for the file if found, otherwise exception
     * @exception FileNotFoundException thrown if file not found
     */
    public File findFile(String filename) throws FileNotFoundException {
	File file;

	// Directories are searched in order and the first regular file wins; a directory with the same
	// name is skipped.
	for (int i=0; i<path.length; i++) {
	    file = new File(path[i], filename);
	    if (file.exists()) {
		if (file.isDirectory())
		    continue;
		return file;
	    }
	}

	throw new FileNotFoundException(filename + " not found in font path " + pathStr);
    }

    /** Returns the path.
     */
    public String toString() {
	return pathStr;
    }
}
