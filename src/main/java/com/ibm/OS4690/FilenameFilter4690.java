package com.ibm.OS4690;

/**
 * Filter to use when listing a directory to return only -certain- filenames
 */
public interface FilenameFilter4690 {

/**
 *  Checks the file's name to determine if it should be returned when listing a directory.
 *
 * @param possibleDir The directory that is being searched
 * @param possibleName The filename being compared for inclusion in output
 * @return true to include the name in the result set, false otherwise
 */
	public boolean accept(File4690 possibleDir,String possibleName);

}
