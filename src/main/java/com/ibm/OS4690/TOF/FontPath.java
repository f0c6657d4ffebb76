package com.ibm.OS4690.TOF;

import java.io.File;

/**
* Utility class to find font files
*/
public class FontPath extends Path
{

  /**
  * Searches the given path, then java.awt.fonts, then the JRE fonts directory
  */
	public FontPath(String fontPath)
	{
		// copy to an internal field, set up default for null
		String pathSearched= (fontPath == null ? "" : fontPath);
		// The search order is: caller path, then java.awt.fonts, then the JRE fonts directory.
		pathSearched += File.pathSeparator;

		// Also search the fonts listed by system property java.awt.fonts
		// and the fonts directory in java.home\lib.
	
		pathSearched += System.getProperty("java.awt.fonts", "");
		pathSearched += File.pathSeparator;
		// Reading DIR_FONTS runs the FontPreloadManager static initializer, which sets it.
		pathSearched += FontPreloadManager.DIR_FONTS;

		setPath(pathSearched);
	}

}
