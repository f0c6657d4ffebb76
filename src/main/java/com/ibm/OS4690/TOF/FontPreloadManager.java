/*
 * Prepares fonts for preloading: the constructor creates a fonts directory on the drive that holds
 * java.home, loads a font properties file, gives each font file it names a unique 8.3 name, writes
 * the rewritten properties file under a truncated name, queues missing or older font files on a
 * TOFFileOutput, runs an external command on each result, and then edits the RAM disk preload
 * lists. The two inner classes find that same directory through getTOFfontsDir, and the name
 * converter keeps its long-to-short map in a serialized file there. Debug tracing uses a stack of
 * method names that DBG_INIT creates; it is called only from createDestinationDir, which the
 * constructor runs first.
 */
package com.ibm.OS4690.TOF;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Stack;

public class FontPreloadManager
{
	private static final String DIR_DESTINATION= "/adxetc/java2/TOF/fonts/";

	public static final String DEFAULT_RAM_DRIVE= "x:/"; 

	/**
	 * Both are set once in the static block below and are read by the font path and properties
	 * file searches.
	 */
	public static String DIR_JRE_LIB;
    public static String DIR_FONTS;

	// static - we can't touch the instance fields
	static public String getTOFfontsDir()
	{
		// The drive prefix is cut from java.home: "c:/adxetc/java2" gives "c:", so the result is
		// "c:/adxetc/java2/TOF/fonts/"; with java.home unset the default "m:" gives
		// "m:/adxetc/java2/TOF/fonts/".
		String outfontsdir  ;
		String p = "m:";
		String system_fontsdir = System.getProperty("java.home", p);
		//find the first ":" to get device name
		if (system_fontsdir.indexOf(':') > -1)
			p = system_fontsdir.substring(0, system_fontsdir.indexOf(':') + 1);
		else
		{
			// With no colon the prefix is empty, so the result is the bare DIR_DESTINATION path.
			System.err.println("Warning! Error determining TOFfontsDir");
			p = "";
		}
		outfontsdir = p + DIR_DESTINATION; 
		return outfontsdir;
	}

	private boolean debug;
	private String ramDrive;
	/**
	 * Its top holds the current method name for DBG lines; the bottom entry is the empty string
	 * pushed by DBG_INIT.
	 */
	private Stack dbgStack;


	static
	{
		DIR_JRE_LIB= System.getProperty("java.home") + File.separator + "lib";
		DIR_FONTS= DIR_JRE_LIB + File.separator + "fonts";
	}

	/**
	* Constructor
	*/
	public FontPreloadManager(String distributor, String fontPath, String fontProperties, String ramDrive, boolean debug) throws IOException
	{
		File dirDestFile;
		FontProperties propsFont;
		FontPropertiesConverter propsFontConverter;
		File propsFontFile;

		this.debug= debug;
		this.ramDrive= ramDrive;

		// This must run first, since it also creates the debug stack that every later DBG call
		// reads.
		dirDestFile= createDestinationDir();

		// read the font properties file, convert the font file names to 8.3 names
		// and write the converted properties to the destination directory

		propsFont= new FontProperties(fontProperties);
		propsFontConverter= new FontPropertiesConverter(propsFont);
		// This must come before getConvertedProperties and getFilenameMap, whose map stays null
		// until it runs.
		propsFontConverter.convertFilenamesTo8_3();
		// The written file takes an 8.3 form of the source name: "font.properties" becomes
		// "font.pro".
		propsFontFile= new File(dirDestFile, getTruncatedFileName(propsFont.getFile().getName()));
		writeNewFontPropertiesFile(propsFontFile, propsFontConverter.getConvertedProperties());

		// now actually copy the files where the properties file is pointing, to the destination directory
		copyFontFiles(propsFontConverter.getFilenameMap(), new FontPath(fontPath),dirDestFile);

		// hand the fonts and the converted properties to the distribution command
		for (Enumeration en= propsFontConverter.getFilenameMap().elements(); en.hasMoreElements(); )
			distributeFile(distributor, dirDestFile, new File((String) en.nextElement()));
		// The properties file goes to the command after all font files, by its truncated name in
		// the destination directory.
		distributeFile(distributor, dirDestFile, propsFontFile);

		// final step is to update the RAM disk preload lists
		updateRAMdiskPreload(dirDestFile, propsFontConverter.getFilenameMap(), propsFontFile);
	}


	private File createDestinationDir() throws IOException
	{
		String fontsDirFullPath =  getTOFfontsDir() ;

		File dirDest= new File(fontsDirFullPath);

		if (this.debug) DBG_INIT();
		try
		{
			// The finally block pops this entry on the normal path and on both throws, keeping the
			// stack balanced.
			if (this.debug) DBG_ENTER("createDestinationDir");

			// A path that exists as a plain file is rejected rather than replaced.
			if (dirDest.exists())
			{
				if (! dirDest.isDirectory())
				{
					IllegalArgumentException iaex= new IllegalArgumentException("" + fontsDirFullPath + " is not a valid directory");
					if (this.debug) DBG_EXC(iaex);
					throw iaex;
				}
			}
			else if (! dirDest.mkdirs())
			{
				IOException ioex= new IOException("Failed to create " + fontsDirFullPath);
				if (this.debug) DBG_EXC(ioex);
				throw ioex;
			}
		}
		finally
		{
			if (this.debug) DBG_EXIT();
		}
		return dirDest;
	}


	/**
	 * Keys of propsFontFiles are the original font file names and values are their 8.3 names in
	 * dstFileDir.
	 */
	private void copyFontFiles(Properties propsFontFiles, Path srcFontPath, File dstFileDir) throws IOException
	{
		File srcFilePath;
		String srcFileName, dstFileName;
		TOFFileOutput tofOutput= new TOFFileOutput();

		try
		{
			if (this.debug) DBG_ENTER("copyFontFiles");
			for (Enumeration en= propsFontFiles.keys(); en.hasMoreElements(); )
			{
				srcFileName= (String) en.nextElement();
				dstFileName= propsFontFiles.getProperty(srcFileName);

				try
				{
					srcFilePath= srcFontPath.findFile(srcFileName);
				}
				catch (FileNotFoundException fex)
				{
					// A font missing from the search path is reported and skipped, so the other
					// fonts are still processed.
					System.err.println("Warning! " + "Cannot find " + srcFileName + ", font path = " + srcFontPath);
					continue;
				}

				// overwrite existing file only if this file is newer
				File dstFile= new File(dstFileDir, dstFileName);

				// A font is queued only if the target is absent or older: a source modified at
				// 1000 ms against a target at 1000 ms is skipped, at 1001 ms it is queued.
				if (dstFile.exists() && (srcFilePath.lastModified() <= dstFile.lastModified())) continue;
				// The input stream opened here is handed to the entry and is not closed in this
				// method.
				tofOutput.addEntry(
					new File((new File(dstFile.getCanonicalPath())).getParent()),  // destination parent directory
					dstFile.getCanonicalPath(),     // destination file name
					new FileInputStream(srcFilePath),  // source file
					srcFilePath.lastModified(),
					srcFilePath.length()
				);
			}
			tofOutput.close();
		}
		finally
		{
			if (this.debug) DBG_EXIT();
		}
	}

	private void writeNewFontPropertiesFile(File fontPropertiesFile, Properties properties) throws IOException
	{
		OutputStream os= new BufferedOutputStream(new FileOutputStream(fontPropertiesFile));
		try
		{
			// Properties.save writes the comment after its own "#", so the first line reads "##
			// This file...".
			properties.save(os, "# This file was auto-generated by TOFCreate");
		}
		finally
		{
			os.close();
		}
	}

	/**
	* Truncates a file name to 8.3 form
	*/
	private String getTruncatedFileName(String name)
	{
		// Only the first dot splits the name, so "a.b.c" keeps "b.c" as extension text and gives
		// "a.b.c" after cutting it to three characters.
		int sepPos= name.indexOf('.');
		if (sepPos > -1)
		{
			String prefix= name.substring(0,Math.min(sepPos, 8));
			String ext;
			if (sepPos < name.length() - 1)
			{
				String tmp= name.substring(sepPos+1);
				ext= tmp.substring(0, Math.min(tmp.length(), 3));
			}
			else
			{
				// A name ending in its only dot keeps that dot: "abc." stays "abc.".
				ext= "";
			}
			return prefix + '.' + ext;
		}
		else
		{
			// A name with no dot is cut to eight characters: "longfilename" becomes "longfile".
			return name.substring(0, Math.min(name.length(), 8));
		}
	}

	/**
	* Calls the external distribution program for the given file in the given directory.
	*/
	private void distributeFile(String distributor, File dir, File file)
	{
		try
		{
			if (this.debug) DBG_ENTER("distributeFile");
			if (this.debug) DBG("file = " + (new File(dir, file.getName())).getAbsolutePath());

			// A new distributor is built per file from the same command template.
			FileDistributor fdistr= new FileDistributor(distributor);

			try
			{
				fdistr.distribute(new File(dir, file.getName()));
			}
			catch (IOException ioex)
			{
				// Failure is printed and swallowed so the remaining files are still handed over;
				// the exit value is not checked.
				ioex.printStackTrace();
			}
		}
		finally
		{
			if (this.debug) DBG_EXIT();
		}
	}

	private void updateRAMdiskPreload(File dirDestination, Properties propsFontFiles, File fontProperties) throws IOException
	{
		Enumeration en;
		File [] preloadFontFiles;
		PreloadUpdater puRAM;
		PreloadUpdater puNVD;
		int ndx;

		// drive number: 1 for X, 2 for Y
		String strRamDrive= this.ramDrive;
		if (strRamDrive == null) strRamDrive= DEFAULT_RAM_DRIVE;
		// The drive letter is searched for anywhere in the text, so "x:/" selects X and "y:\"
		// selects Y; with both letters present X wins, and any other value throws.
		strRamDrive= strRamDrive.toUpperCase(); 
		int driveNo= 0;
		if (strRamDrive.indexOf('X') > -1) driveNo= PreloadUpdater.X_DRIVE;
		else if (strRamDrive.indexOf('Y') > -1) driveNo= PreloadUpdater.Y_DRIVE;
		else throw new IllegalArgumentException("Invalid value for ram drive. Should be '[X]:\\' or '[Y]:\\'");

		// prepare font files array: preloadFontFiles
		preloadFontFiles= new File [propsFontFiles.size()];
		en= propsFontFiles.elements();
		// The array is sized from the map, and each slot holds a map value, the 8.3 name, inside
		// the destination directory.
		for (ndx= 0; ndx < preloadFontFiles.length && en.hasMoreElements(); ndx++)
		{
			preloadFontFiles[ndx]= new File(dirDestination, (String) en.nextElement());
		}

		puRAM= new PreloadUpdater(driveNo);
		puRAM.load();
		// The second updater works on whichever of X and Y was not chosen, and each later call on
		// it is guarded by exists.
		puNVD= new PreloadUpdater(driveNo == PreloadUpdater.X_DRIVE ? PreloadUpdater.Y_DRIVE : PreloadUpdater.X_DRIVE);
		if (puNVD.exists()) puNVD.load();

		// Font files and the properties file form two groups, each with its own marker string
		// passed identically to addFiles and to both removal calls.
		puRAM.addFiles(preloadFontFiles, "-O", null, "##JavaTOF-Java2-TTF (machine-generated)");
		puRAM.removeFilesNotInList(preloadFontFiles, "##JavaTOF-Java2-TTF (machine-generated)");
		if (puNVD.exists()) puNVD.removeFiles(preloadFontFiles, "##JavaTOF-Java2-TTF (machine-generated)");

		// put the font properties file in the list of preloadable files
		preloadFontFiles= new File [1];
		preloadFontFiles[0]= fontProperties;
		puRAM.addFiles(preloadFontFiles, "", null, "##JavaTOF-Java2-FontProps (machine-generated)");
		puRAM.removeFilesNotInList(preloadFontFiles, "##JavaTOF-Java2-FontProps (machine-generated)");
		if (puNVD.exists()) puNVD.removeFiles(preloadFontFiles, "##JavaTOF-Java2-FontProps (machine-generated)");

		// Both lists are written only after both groups have been updated.
		puRAM.save();
		if (puNVD.exists()) puNVD.save();
	}

	private void DBG_INIT()
	{
		this.dbgStack= new Stack();
		this.dbgStack.push("");
	}

	private void DBG_ENTER(String s)
	{
		// Entering pushes before logging so the ENTER line carries the new method name.
		this.dbgStack.push(s);
		DBG("ENTER");
	}

	private void DBG(String s)
	{
		System.out.println("[Font Preload]:" + this.dbgStack.peek() + " - " + s);
	}

	private void DBG_EXC(Throwable ex)
	{
		DBG("" + ex.getClass().getName() + ":" + ex.getMessage());
		ex.printStackTrace(System.out);
	}

	private void DBG_EXIT()
	{
		DBG("EXIT");
		// Popping after the EXIT line lets that line still show the method being left.
		this.dbgStack.pop();
	}

	private class FontPropertiesConverter
	{
		private FontProperties propsFont;
		private Properties propsFontConverted;
		private Properties filenameMap;

		public FontPropertiesConverter(FontProperties propsFont)
		{
			this.propsFont= propsFont;
			// The copy gets the 8.3 names while propsFont keeps the originals, which become keys
			// of filenameMap.
			this.propsFontConverted= (Properties) propsFont.clone();
		}

		public Properties getConvertedProperties()
		{
			return this.propsFontConverted;
		}

		public Properties getFilenameMap()
		{
			return this.filenameMap;
		}

		public void convertFilenamesTo8_3() throws IOException
		{
			FontFileNameConverter converter= new FontFileNameConverter(new File(getTOFfontsDir()));
			Enumeration en= propsFont.fontFileKeys();
			String key, value1, value2;

			filenameMap= new Properties();

			while (en.hasMoreElements())
			{
				key= (String) en.nextElement();
				value1= this.propsFont.getProperty(key);
				value2= converter.getShortName(value1);

				this.propsFontConverted.put(key, value2);
				// Several properties naming the same font file yield a single map entry.
				this.filenameMap.put(value1, value2);
			}
		}
	}

	/**
	* Maps font file names to unique 8.3 file names, persisted in the destination directory.
	*/
	private class FontFileNameConverter
	{
		/**
		 * This file lives in the fonts directory and persists the map across runs.
		 */
		private static final String FILE_NMMAP= "fntnmmap.ser";

		private Hashtable filenameMap;     // map: original filename --> 8.3 filename
		private File dir;                  // where FILE_NMMAP is located
		private File fileState;

		/**
		* Constructor
		*/
		public FontFileNameConverter(File destDirectory)
		{
			this.dir= destDirectory;
			this.fileState= new File(this.dir, FILE_NMMAP);
			loadState();
		}

		/**
		* Return a name that adheres to the 8.3 file name form
		* For example; cochinchinese.ttf -> cochinch.ttf
		*/
		public String getShortName(String filename) throws IOException
		{
			String filename83;

			// A name already mapped, in this run or a saved one, is reused without any check on
			// the directory.
			filename83= (String) filenameMap.get(filename);
			if (filename83 == null)
			{
				filename83= createShortName(filename);
			}
			return filename83;
		}

		/**
		 * "cochinchinese.ttf" first tries "cochinch.ttf"; if that is taken, counter 1 gives
		 * "cochinc1.ttf" and counter 10 gives "cochin10.ttf", each keeping eight root characters.
		 * A name without a dot keeps a trailing dot, so "arial" becomes "arial.".
		 */
		private String createShortName(String filename) throws IOException
		{
			String root= null;
			String ext= null;
			int cntr= 0;
			String scntr; 

			int idx= filename.indexOf('.');
			if (idx < 0)
			{
				root= filename;
				ext= "";
			}
			else
			{
				root= filename.substring(0, idx);
				ext= filename.substring(idx + 1);
			}

			if (root.length() > 8) root= root.substring(0, 8);
			if (ext.length() > 3) ext= ext.substring(0, 3);

			String baseRoot= root;
			while (isAllocatedShortName(root + '.' + ext) || !isAvailable(root + '.' + ext))
			{
				cntr++;
				scntr= String.valueOf(cntr);
				root= baseRoot.substring(0, Math.min(baseRoot.length(), 8 - scntr.length())) + scntr;
			}

			// register the file name
			filenameMap.put(filename, root + '.' + ext);

			// The map is saved as soon as a new name is assigned, so it outlives a later failure.
			saveState();
			return root + '.' + ext;
		}

		private boolean isAllocatedShortName(String name)
		{
			String s;
			Enumeration en= this.filenameMap.elements();
			while (en.hasMoreElements())
			{
				s= (String) en.nextElement();
				if (s.equals(name)) return true;
			}
			return false;
		}

		/**
		* A short name is available if the file does not exist or can be deleted
		*/
		private boolean isAvailable(String name)
		{
			File f1= new File(this.dir, name);
			// A file already holding this name is deleted to free the name; a file that cannot be
			// deleted makes the name unavailable.
			return !f1.exists() || f1.delete();
		}

		private void loadState()
		{
			try
			{
				// A missing state file throws here, outside the inner try, and the outer catch
				// starts an empty map.
				FileInputStream fis= new FileInputStream(this.fileState);
				try
				{
					// A corrupt header already fails here, so the file is closed below, not
					// through the object stream.
					ObjectInputStream ois= new ObjectInputStream(fis);
					filenameMap= (Hashtable) ois.readObject();
				}
				finally
				{
					fis.close();
				}
			}
			catch (Exception ignore)
			{
				// Any failure, including a missing file, unreadable content or a non-Hashtable
				// object, leaves an empty map.
				filenameMap= new Hashtable();
			}
		}

		private void saveState() throws IOException
		{
			// Each save rewrites the whole map into the file.
			ObjectOutputStream oos= new ObjectOutputStream(new FileOutputStream(this.fileState));
			try
			{
				oos.writeObject(filenameMap);
			}
			finally
			{
				oos.close();
			}
		}
	}
}
