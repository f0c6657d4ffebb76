/*
 * Declares the file operations a platform backend provides: java.io.File style queries, plus
 * factories for input, output and random access streams. An implementation is set up through one
 * of the three init overloads before other calls, and both implementations shown return false, 0
 * or null while uninitialized. getRealFile and getOS4690File expose whichever backing object is
 * set, and init(SIFFile, String) and renameTo read them from another SIFFile. Listing methods
 * return SIFFile wrappers.
 */
package com.ibm.retail.oscommon;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public interface SIFFilePlatformImpl
{
   public static final String COPYRIGHT = "\n\n \u00a9 2003, 2013 Sample Vendor Corp.\n\n";
  public void init(String pathname);
  public void init(SIFFile file, String child);
  public void init(String parent, String child);
  
  public boolean canRead();
  public boolean canWrite();
  public InputStream createInputStream()
    throws IOException;
  public OutputStream createOutputStream(boolean append)
    throws IOException;
  public RandomAccessFile createRandomAccessFile(String mode)
    throws IOException;
  public boolean createNewFile()
    throws IOException;
  public boolean delete();
  public void deleteOnExit();
  public boolean exists();
  public String getAbsolutePath();
  public String getCanonicalPath()
    throws IOException;
  public String getName();
  public String getParent();
  public SIFFile getParentFile();
  public String getPath();
  public File getRealFile();
  /**
   * Typed as Object. SIFFileOS4690Impl returns and casts a File4690, and SIFFileJavaImpl always
   * returns null.
   */
  public Object getOS4690File();
  public File getJvmFile()
    throws IOException;
  public boolean isAbsolute();
  public boolean isDirectory();
  public boolean isFile();
  public boolean isHidden();
  public long lastModified();
  public long length();
  public String[] list();
  public String[] list(SIFFilenameFilter fileNameFilter);
  public SIFFile[] listFilesFileNameFilter(SIFFilenameFilter fileNameFilter);
  public SIFFile[] listFiles(SIFFileFilter fileFilter);
  public boolean mkdir();
  public boolean mkdirs();
  public boolean renameTo(SIFFile dest);
  public boolean setLastModified(long lastModified);
  public boolean setReadOnly();
  public SIFFile[] listRoots();  
  /**
   * Separators follow the backend: java.io.File values in one implementation and fixed 4690 values
   * in the other.
   */
  public String getPathSeparator();
  public char getPathSeparatorChar();
  public String getSeparator();
  public char getSeparatorChar();
}
