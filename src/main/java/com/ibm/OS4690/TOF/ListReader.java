package com.ibm.OS4690.TOF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Reads the lists TOFCreate is driven by (class names, jar files, resource bundles, exclude
 * patterns): one entry a line, trimmed, blank lines skipped.
 */
public class ListReader {

	/**
	 * Reads the list from a stream, which is closed afterwards.
	 */
	public static Vector readList(InputStream in) throws IOException {
		Vector list = new Vector();
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() > 0)
					list.addElement(line);
			}
		} finally {
			reader.close();
		}
		return list;
	}

	public static Vector readList(File file) throws IOException {
		return readList(new FileInputStream(file));
	}

	/**
	 * Reads a list held in the TOF properties file itself, named "*imbed.name".
	 */
	public static Vector readList(TOFEnvironment env, String name) {
		return env.readImbeddedList(name);
	}
}
