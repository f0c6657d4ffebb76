package com.lanretro.itools.io;

import com.lanretro.itools.lang.AccessiblePlatform;
import com.lanretro.itools.lang.IllegalInstantiationError;
import com.lanretro.itools.lang.Platform;
import com.lanretro.itools.lang.StringUtils;
import com.lanretro.itools.util.Properties;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

/**
* Utilities for dealing with filenames, files, and such.
*/
public class FileSystem {
  /**
  * This is used to associate the current platform with case-sensitivity in file names.
  */
  protected static boolean isCaseSensitive;

  static {
    // If the platform type is in the isCaseSensitive list, then turn on isCaseSensitive.
    try {
      // This runs once, when the class is loaded. On any failure the flag keeps its default false,
      // and filename comparisons then ignore case.
      Properties p = new Properties("/com/lanretro/itools/io/FileSystem.properties");
      isCaseSensitive = lookupCaseSensitive(p.getStringList("casesensitive.true"));
    }
    catch (Throwable t) {
      t.printStackTrace();
    }
  }

  /**
  * Nobody needs to instantiate the FileSystem class.
  */
  protected FileSystem() {
    // Throwing from the protected constructor blocks instantiation through subclasses as well.
    throw new IllegalInstantiationError(FileSystem.class);
  }

  /**
  * This method compares two files and returns a boolean value specifying whether they are identical or not.
  * The comparison is case sensitive only if the file system is.
  */
  public static boolean compareFilenames(File one, File two) {
    // Both sides are canonicalized first, so "a/./b" and "a/b" compare equal.
    return compareFilenames(getCanonicalPath(one,true), getCanonicalPath(two,true));
  }

  /**
  * This method compares two filenames and returns a boolean value specifying whether they are identical or not.
  * The comparison is case sensitive only if the file system is.
  * @see com.lanretro.itools.io.FileSystem#getCanonicalPath(File,boolean)
  */
  public static boolean compareFilenames(String one, String two) {
    if (isCaseSensitive) return one.equals(two);
    return one.equalsIgnoreCase(two);
  }

  /**
  * This method copies a file from one location to another. The copy is buffered by 4096 bytes.
  * If the destination file exists, this method will over-write it. If the destination file path doesn't exist, the
  * directory will be created.
  * @return true if the copy operation succeeded.
  */
  public static boolean copyFile(File from, File to) throws IOException {
    FilterInputStream fis = null;
    FilterOutputStream fos = null;

    if (!from.exists()) {
      throw new IOException(getCanonicalPath(from,true)+" does not exist");
    }
    File dir = to.getAbsoluteFile().getParentFile();

    // Copying a file onto itself succeeds without opening any stream. Opening the output would
    // otherwise truncate the source before it is read.
    if (compareFilenames(from,to)) return true;

    if (!dir.exists()) {
      if (!dir.mkdirs()) {
        throw new IOException("Can't create "+to.getParent());
      }
    }

    try {
      // Open the input stream.
      fis = new BufferedInputStream(new FileInputStream(from));

      try {
        // Open the output stream.
        fos = new BufferedOutputStream(new FileOutputStream(to));
      }
      catch (FileNotFoundException e) {
        // A FileNotFoundException on an existing target is reported as OverWriteException. A
        // missing target rethrows the original exception.
        if (to.exists()) {
          // If the exception occurred when opening the output stream and the output file already exists, then we probably don't have write permission.
          throw new OverWriteException("Unable to over-write file "+to);
        }
        else {
          throw e;
        }
      }

      // Do the actual copying of bytes to the file.
      copyStream(fis, fos);
      fos.flush();
    }
    finally {
      // Each close has its own try, so a failed input close still lets the output close and flush.
      // Close errors are discarded.
      try {
        if (fis != null) fis.close();
      }
      catch (IOException e) {
        // Do nothing.
      }
      try {
        if (fos != null) fos.close();
      }
      catch (IOException e) {
        // Do  nothing.
      }
    }

    // Only true is ever returned; every failure is raised as an IOException.
    return true;
  }

  public static boolean copyFile(String from, String to) throws IOException {
    return copyFile(new File(from),new File(to));
  }

  public static void copyStream(InputStream input, OutputStream output) throws IOException {
    byte[]  buffer = new byte[4096];
    int     read;

    // read blocks until at least one byte is available for a non-empty buffer, so only end of
    // stream (-1) ends the loop.
    while ((read = input.read(buffer)) > 0) {
      output.write(buffer,0,read);
    }
  }

  /**
  * Convert a File to an absolute pathname. The result always ends in a separator unless it names an existing
  * regular file.
  *
  * @param lowerDrive if true then on Windows platforms only the drive letter is lower-cased.
  * @see com.lanretro.itools.io.FileSystem#getCanonicalPath(File,boolean,boolean)
  */
  public static String getCanonicalPath(File path, boolean lowerDrive) {
    // Separators are always appended, so a path that does not exist is treated as a directory.
    return getCanonicalPath(path, lowerDrive, true);
  }
  

  /**
  * Convert a File to an absolute pathname. On all platforms, but especially on WindowsNT, this makes it
  * much easier to spot duplicate paths that differ only in formatting, etc. such as the following.
  *
  * <ul>
  * <li>temp\paths.t
  * <li>temp\..\temp\paths.t
  * <li>temp/paths.t
  * <li>temp/./paths.t
  * <li>/temp/paths.t
  * <li>/temp/./paths.t
  * </ul>
  *
  * They all get converted to an identical simple posix style path such as "/temp/paths.t" when system dependent
  * path separators are used and it is in fact a directory.
  *
  * This transformation is non-deterministic when the partial path leading up to a simple component identifies a link in some
  * way, such as a symbolic link or perhaps a mapped drive in NT.
  * Some transformations are deterministic.
  * They are described in the "expected behavior" tables that follow.
  * @see com.lanretro.itools.io.FileSystem#getCanonicalPath(File,boolean)
  *
  * <b>Expected behavior for a described, non-existent element.</b>
  *
  * <table border=2>
  * <tr BGCOLOR="#aaaaaa">
  *   <td>Input Path</td>
  *   <td>appendSeparatorAlways == true</td>
  *   <td>appendSeparatorAlways == false</td>
  * </tr>
  * <tr>
  *   <td>/a</td>
  *   <td>/a/</td>
  *   <td>/a</td>
  * </tr>
  * <tr>
  *   <td>a</td>
  *   <td>/current/a/</td>
  *   <td>/current/a</td>
  * </tr>
  * <tr>
  *   <td>./a/../b/</td>
  *   <td>/current/b/</td>
  *   <td>/current/b</td>
  * </tr>
  * </table>
  *
  * <b>Expected behavior for a described, existent element.</b>
  *
  * <table border=2>
  * <tr BGCOLOR="#aaaaaa">
  *   <td>Input Path</td>
  *   <td>File.isDirectory()</td>
  *   <td>appendSeparatorAlways == true</td>
  *   <td>appendSeparatorAlways == false</td>
  * </tr>
  * <tr>
  *   <td>/tmp/a/b</td>
  *   <td>true</td>
  *   <td>/tmp/a/b/</td>
  *   <td>/tmp/a/b/</td>
  * </tr>
  * <tr>
  *   <td>/tmp/a/b/</td>
  *   <td>true</td>
  *   <td>/tmp/a/b/</td>
  *   <td>/tmp/a/b/</td>
  * </tr>
  * <tr>
  *   <td>..</td>
  *   <td>true</td>
  *   <td>/current/parent/</td>
  *   <td>/current/parent/</td>
  * </tr>
  * <tr>
  *   <td>.</td>
  *   <td>true</td>
  *   <td>/current/</td>
  *   <td>/current/</td>
  * </tr>
  * <tr>
  *   <td>temp/file.txt</td>
  *   <td>false</td>
  *   <td>/current/temp/file.txt</td>
  *   <td>/current/temp/file.txt</td>
  * </tr>
  *
  * @param lowerDrive if true then on Windows platforms only the drive letter is lower-cased.
  */
  public static String getCanonicalPath(File path, boolean lowerDrive, boolean appendSeparatorAlways) {
    boolean makeDirPath = false;
    String name;
    
    // Retrieve the path's name.
    try {
      String start = path.getPath();
      // Strips at most one quote from each end, matching the form produced by quote.
      if (start.startsWith("\"")) start = start.substring(1);
      if (start.endsWith("\"")) start = start.substring(0,start.length()-1);
      // File.getCanonicalPath resolves "." and ".."; the IOException fallback keeps the absolute
      // path unresolved.
      name = new File(start).getCanonicalPath();
    }
    catch (IOException e) {
      name = path.getAbsolutePath();
    }
    // On case-insensitive file systems lower-case the drive letter or the whole path.
    if (!FileSystem.isCaseSensitive()) {
      // Example on Windows: C:\Temp\X becomes c:\Temp\X. Other case-insensitive systems lower-case
      // the whole path. A case-sensitive system keeps the path as it is.
      if (Platform.isOSType("Windows") && lowerDrive) {
        String drive = name.substring(0,1).toLowerCase();
        name = drive+name.substring(1,name.length());
      }
      else {
        name = name.toLowerCase();
      }
    }
    if (!path.exists()) {
      // Should we append a separator character or not?
      makeDirPath = appendSeparatorAlways;
    }
    else {
      // An existing directory always ends in a separator, whatever appendSeparatorAlways says. An
      // existing regular file never does.
      if (path.isDirectory()) {
        // For a directory, ensure that the path always ends in a "/".
        if (!name.endsWith(File.separator)) makeDirPath = true;
      }
    }
    // Append the path separator if needed.
    if (makeDirPath) name += File.separator;
    
    // Example: "temp/../temp/x" naming an existing directory under /current gives
    // /current/temp/x/.
    return name;
  }
  
  /**
  * Creates a canonical filepath name from the given string name.
  * @param lowerDrive if true then on Windows platforms only the drive letter is lower-cased.
  * @see com.lanretro.itools.io.FileSystem#getCanonicalPath(File,boolean)
  */
  public static String getCanonicalPath(String name, boolean lowerDrive) {
    return getCanonicalPath(new File(name),lowerDrive);
  }
  
  /**
  * Creates a canonical filepath name from the given string name.
  * @param lowerDrive if true then on Windows platforms only the drive letter is lower-cased.
  * @see com.lanretro.itools.io.FileSystem#getCanonicalPath(File,boolean,boolean)
  */
  public static String getCanonicalPath(String name, boolean lowerDrive, boolean appendSeparatorAlways) {
    return getCanonicalPath(new File(name),lowerDrive,appendSeparatorAlways);
  }
  
  public static String getCurrentDirectory() {
    // "." always exists as a directory, so the result ends in a separator.
    return getCanonicalPath(new File("."),true);
  }
  

  /**
  * Convert a string containing file system paths, delimited by characters specified by the
  * operating system, into a string array containing the path components from the input string.
  * Components that do not exist are kept.
  *
  * @param pathStr A string containing the paths to convert.
  * @returns A String[] object containing a unique set of path components in each element.
  *
  * @see java.io.File#pathSeparator
  */
  public static String[] getPath(String pathStr) {
    return getPath(pathStr, false);
  }
  

  /**
  * Convert a string containing file system paths, delimited by characters specified by the
  * operating system, into a string array containing the path components from the input string.
  * Components that do not exist are kept.
  *
  * @param pathStr A string containing all of the paths to convert.
  * @param includeFiles If <code>true</code>, include paths to files in the results.
  * @returns A String[] object containing a unique set of path components in each element.
  *
  * @see java.io.File#pathSeparator
  */
  public static String[] getPath(String pathStr, boolean includeFiles) {
    // StringTokenizer skips empty tokens, so doubled separators add no entry.
    StringTokenizer st = new StringTokenizer(pathStr,File.pathSeparator);
    Vector old = new Vector();
    while (st.hasMoreTokens()) {
      String dir = getCanonicalPath(st.nextToken(), true);
      // Duplicates are detected after canonicalization, and the first occurrence fixes the order.
      if (!old.contains(dir)) {
        File f = new File(dir);
        if (f.exists()) {
          // This reduces to includeFiles or isDirectory: files are kept only when includeFiles is
          // true.
          if (includeFiles || (!includeFiles && f.isDirectory())) {
            old.addElement(dir);
          }
        }
        else {
          // If the directory doesn't exist add it anyway in case the path
          // is modified while this class is running.
          old.addElement(dir);
        }
      }
    }
    String[] results = new String[old.size()];
    old.copyInto(results);

    return results;
  }

  /**
  * Convert a string containing file system paths, delimited by characters specified by the
  * operating system, into a string array containing all of the names of directories
  * that exist in the local filing system.
  *
  * @param pathStr A string containing all of the paths to convert.
  * @returns A String[] object containing a unique set of path components in each element.
  *
  * @see java.io.File#pathSeparator
  */
  public static String[] getValidPath(String pathStr) {
    return getValidPath(pathStr, false);
  }
  

  /**
  * Convert a string containing file system paths, delimited by characters specified by the
  * operating system, into a string array containing all of the valid path components that
  * actually exist in the local filing system.
  *
  * @param pathStr A string containing all of the paths to convert.
  * @param includeFiles If <code>true</code>, include paths to files in the results.
  * @returns A String[] object containing a unique set of path components in each element.
  *
  * @see java.io.File#pathSeparator
  */
  public static String[] getValidPath(String pathStr, boolean includeFiles) {
    StringTokenizer st = new StringTokenizer(pathStr,File.pathSeparator);
    Vector old = new Vector();
    while (st.hasMoreTokens()) {
      String dir = getCanonicalPath(st.nextToken(), true);
      if (!old.contains(dir)) {
        File f = new File(dir);
        // Missing entries are dropped here; that is the only difference from getPath.
        if (f.exists()) {
          if (includeFiles || (!includeFiles && f.isDirectory())) {
            old.addElement(dir);
          }
        }
      }
    }
    String[] results = new String[old.size()];
    old.copyInto(results);

    return results;
  }

  /** Returns true if this operating system is listed as having case sensitive file names or if the operating system is unknown. */
  public static boolean isCaseSensitive() {
    return isCaseSensitive;
  }

  /**
  * Returns true if the directory containing fname starts with the given prefix.
  */
  public static boolean isInPath(String fname, String prefix) {
    fname = getCanonicalPath(fname,true);
    // Keeps everything up to and including the last separator. /a/b/c.txt gives /a/b/, and an
    // existing directory keeps its whole path.
    String filename = fname.substring(0,fname.lastIndexOf(File.separatorChar)+1);

    if (isCaseSensitive()) return filename.startsWith(prefix);
    // prefix is compared as given, so it must already be canonical, with a lower-case drive letter
    // where that applies.
    return StringUtils.startsWithIgnoreCase(filename,prefix);
  }

  /** Return true if one of the names in <code>names</code> matches the name of this OS or if the name of this OS is unknown. */
  protected static boolean lookupCaseSensitive(String[] names) {
    String os = AccessiblePlatform.getOSType();

    // An unknown OS type counts as case sensitive.
    if (os == null) return true;
    for(int i=0; i<names.length; ++i) {
      // OS names must match exactly, including case.
      if (os.equals(names[i])) return true;
    }
    return false;
  }

  /** This method properly quotes a string. */
  public static String quote(String str) {
    // Adds a quote only at an end that lacks one, so "\"abc" becomes "\"abc\"".
    if (!str.startsWith("\"")) {
      str = "\""+str;
    }
    if (!str.endsWith("\"")) {
      str += "\"";
    }
    return str;
  }

  /**
  * This method properly conditionally quotes a string if there are spaces within the string.
  * It also removes superfluous quotes if there are no spaces in the string.
  */
  public static String quoteIfNeeded(String str) {
    // Only a space triggers quoting; tabs and other whitespace do not.
    if (str.indexOf(' ') != -1) {
      if (!str.startsWith("\"")) {
        str = "\""+str;
      }
      if (!str.endsWith("\"")) {
        str += "\"";
      }
    }
    else {
      // Without a space, one quote is stripped from each end.
      if (str.startsWith("\"")) {
        str = str.substring(1);
      }
      if (str.endsWith("\"")) {
        str = str.substring(0,str.length()-1);
      }
    }
    return str;
  }
}
