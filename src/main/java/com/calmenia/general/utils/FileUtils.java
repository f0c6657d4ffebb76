package com.calmenia.general.utils;

import com.ibm.OS4690.File4690;
import com.ibm.OS4690.FileOutputStream4690;

import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * File helpers of the keyed-file and properties tools.
 */
public class FileUtils {

	/**
	 * Writes each element of pLines as a line of pFile.
	 * @param pAppend true to add the lines at the end of the file, false to replace it
	 */
	public static void writeSequentialFile(String pFile, Vector pLines, boolean pAppend) throws IOException {
		FileOutputStream4690 fos_ = new FileOutputStream4690(pFile, pAppend);
		PrintStream ps_ = new PrintStream(fos_);
		try {
			for (Enumeration i = pLines.elements(); i.hasMoreElements();) {
				ps_.println(i.nextElement());
			}
			ps_.flush();
			if (ps_.checkError()) {
				throw new IOException("Error writing " + pFile);
			}
		} finally {
			ps_.close();
		}
	}

	/**
	 * As PropertiesManager does with its file: a path where no file exists is replaced by its
	 * name alone, a file of the current folder.
	 */
	public static String getValidFileName(String pFile) {
		File4690 file_ = new File4690(pFile);
		return file_.exists() ? pFile : file_.getName();
	}
}
