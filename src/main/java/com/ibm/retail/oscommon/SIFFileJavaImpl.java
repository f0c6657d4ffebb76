/*
 * Backs a SIFFile with a single java.io.File held in realFile, which one of the three init
 * overloads sets, and passes each query and operation on to it. Most methods first check realFile
 * for null and then return false, 0 or null, or do nothing, so an instance that was never
 * initialized gives empty answers instead of a NullPointerException from this class. The listing
 * methods wrap the caller's SIFFilenameFilter or SIFFileFilter in a java.io filter adapter and
 * turn each resulting File back into a SIFFile. getOS4690File always returns null here, and the
 * separators come from java.io.File.
 */
package com.ibm.retail.oscommon;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class SIFFileJavaImpl implements SIFFilePlatformImpl
{
   public static final String COPYRIGHT = "\n\n \u00a9 2003, 2013 Sample Vendor Corp.\n\n";
   
  // Wrapped implementation
  private File realFile = null;

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#init(String)
   */
  public void init(String pathname)
  {
    // Replaces any file set by an earlier init, and the pathname is used exactly as given. Unlike
    // SIFFileOS4690Impl, this class does no path classification or conversion.
    realFile = new File(pathname);
  }
  
  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#init(SIFFile, String)
   */
  public void init(SIFFile file, String child)
  {
    // Resolves child against the parent SIFFile's java.io.File. If the parent has no real file,
    // getRealFile returns null and java.io.File treats child as a path of its own.
    realFile = new File(file.getRealFile(), child);
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#init(String, String)
   */
  public void init(String parent, String child)
  {
    // A null parent string makes java.io.File treat child as a path of its own. For example,
    // (null, "log.txt") gives the relative path "log.txt".
    realFile = new File(parent, child);
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#canRead()
   */
  public boolean canRead()
  {
    // This null guard is repeated in most methods below. Before any init call realFile is null,
    // and the method reports false instead of throwing.
    if (realFile != null)
    {
      return realFile.canRead();
    }
    
    return false;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#canWrite()
   */
  public boolean canWrite()
  {
    if (realFile != null)
    {
      return realFile.canWrite();
    }
    
    return false;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#createInputStream()
   */
  public InputStream createInputStream()
    throws IOException
  {
    if (realFile != null)
    {
      // The caller owns the returned stream and must close it. A missing file or a directory
      // throws FileNotFoundException, and null is returned only when init was never called.
      return new FileInputStream(realFile);
    }
    
    return null;
  }
  
  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#createNewFile()
   */
  public boolean createNewFile()
    throws IOException
  {
    if (realFile != null)
    {
      // java.io.File.createNewFile returns false if the file already exists and throws IOException
      // if the parent directory is missing.
      return realFile.createNewFile();
    }
    
    return false;
  }
  
  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#createOutputStream(boolean)
   */
  public OutputStream createOutputStream(boolean append)
    throws IOException
  {
    if (realFile != null)
    {
      // With append true, writes go after the existing content. With false, an existing file is
      // truncated to zero length when the stream opens.
      return new FileOutputStream(realFile, append);
    }
    
    return null;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#createRandomAccessFile(String)
   */
  public RandomAccessFile createRandomAccessFile(String mode)
    throws IOException
  {
    if (realFile != null)
    {
      // mode goes straight to RandomAccessFile, which accepts only "r", "rw", "rws" or "rwd" and
      // throws IllegalArgumentException for anything else.
      return new RandomAccessFile(realFile, mode);
    }
    
    return null;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#delete()
   */
  public boolean delete()
  {
    if (realFile != null)
    {
      // Returns false for a missing file and for a directory that still has entries.
      return realFile.delete();
    }
    
    return false;
  }
  
  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#deleteOnExit()
   */
  public void deleteOnExit()
  {
    if (realFile != null)
    {
      // This only registers the path for removal at normal JVM shutdown. An uninitialized instance
      // registers nothing.
      realFile.deleteOnExit();
    }
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#exists()
   */
  public boolean exists()
  {
    if (realFile != null)
    {
      return realFile.exists();
    }
    
    return false;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#getAbsolutePath()
   */
  public String getAbsolutePath()
  {
    if (realFile != null)
    {
      // A relative realFile is resolved against the JVM's current working directory. No file
      // system check is made.
      return realFile.getAbsolutePath();
    }
    
    return null;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#getCanonicalPath()
   */
  public String getCanonicalPath()
    throws IOException
  {
    if (realFile != null)
    {
      // Resolves "." and ".." segments and symbolic links, which requires file system access and
      // can throw IOException.
      return realFile.getCanonicalPath();
    }
    
    return null;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#getJvmFile()
   */
  public File getJvmFile() throws IOException
  {
     // Unlike the other accessors this has no guard. It returns null before init and otherwise the
     // same object as getRealFile.
     return realFile;
  }
  
  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#getName()
   */
  public String getName()
  {
    if (realFile != null)
    {
      return realFile.getName();
    }
    
    return null;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#getParent()
   */
  public String getParent()
  {
    if (realFile != null)
    {
      // Null when the path has no parent segment. For example, "data.txt" gives null, while
      // "dir/data.txt" gives "dir".
      return realFile.getParent();
    }
    
    return null;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#getParentFile()
   */
  public SIFFile getParentFile()
  {
    // The parent is looked up twice, once for the test and once for wrapping. A path with no
    // parent yields null rather than a SIFFile around null.
    if ( (realFile != null) && (realFile.getParentFile() != null) )
    {
      return new SIFFile(realFile.getParentFile());
    }
    
    return null;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#getPath()
   */
  public String getPath()
  {
    if (realFile != null)
    {
      return realFile.getPath();
    }
    
    return null;
  }
  
  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#getRealFile()
   */
  public File getRealFile()
  {
    // This exposes the internal File object itself. init(SIFFile, String) and renameTo read it
    // from other SIFFile instances.
    return realFile;
  }
  
  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#getOS4690File()
   */
  public Object getOS4690File()
  {
    // This implementation holds no such file. Code that branches on this value, such as
    // SIFFileOS4690Impl.init(SIFFile, String), therefore takes its java.io.File route.
    return null;
  }
  
  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#isAbsolute()
   */
  public boolean isAbsolute()
  {
    if (realFile != null)
    {
      return realFile.isAbsolute();
    }
    
    return false;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#isDirectory()
   */
  public boolean isDirectory()
  {
    if (realFile != null)
    {
      return realFile.isDirectory();
    }
    
    return false;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#isFile()
   */
  public boolean isFile()
  {
    if (realFile != null)
    {
      return realFile.isFile();
    }
    
    return false;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#isHidden()
   */
  public boolean isHidden()
  {
    if (realFile != null)
    {
      return realFile.isHidden();
    }
    
    return false;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#lastModified()
   */
  public long lastModified()
  {
    if (realFile != null)
    {
      // The 0 fallback equals what java.io.File reports for a missing file, so callers cannot tell
      // an uninitialized instance from a missing file.
      return realFile.lastModified();
    }
    
    return 0;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#length()
   */
  public long length()
  {
    if (realFile != null)
    {
      // 0 is returned for a missing file, for an uninitialized instance and for an empty file
      // alike.
      return realFile.length();
    }
    
    return 0;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#list()
   */
  public String[] list()
  {
    if (realFile != null)
    {
      // java.io.File.list returns null when the path is not a directory or an I/O error occurs.
      return realFile.list();
    }
    
    return null;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#list(SIFFilenameFilter)
   */
  public String[] list(final SIFFilenameFilter fileNameFilter)
  {
    String[] entries = null;
    
    if (realFile != null)
    {
        // For each entry, the directory is wrapped in a new SIFFile so that the caller's filter
        // sees SIFFile rather than java.io.File. One wrapper is created per entry tested.
        final SIFFilenameFilter fnf = fileNameFilter;
	  FilenameFilter ff = new FilenameFilter()
	  {
	     public boolean accept(File dir, String name)
	     {
   		 return fnf.accept(new SIFFile(dir), name);
	     }
	  };
	  
        // entries stays null when realFile is null or the path is not a readable directory.
        entries = realFile.list(ff);
    }
    
    return entries;
  }
  
  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#listFilesFileNameFilter(SIFFilenameFilter)
   */
   public SIFFile[] listFilesFileNameFilter(final SIFFilenameFilter fileNameFilter)
   {
      SIFFile[] SIFFiles = null;
      // In this method and in listFiles, a null filter accepts every entry.
      final SIFFilenameFilter sifFilter = fileNameFilter;
      if (realFile != null)
      {
         FilenameFilter filter = new FilenameFilter()
         {
            public boolean accept(File dir, String name)
            {
               if(sifFilter == null)
               {
                  return true;
               }
               else
               {
                  return sifFilter.accept(new SIFFile(dir), name);
               }

            }
         };
         // listFiles gives null for a path that is not a directory, and SIFFiles then stays null
         // rather than becoming an empty array.
         File[] files = realFile.listFiles(filter);
         if(files != null)
         {
            SIFFiles = new SIFFile[files.length];
            for (int i = 0; i < files.length; i++)
            {
                  // Each File is wrapped as it is, so entries keep the relative or absolute form
                  // of realFile. For example, realFile "dir" gives "dir/a.txt".
                  SIFFiles[i] = new SIFFile(files[i]);
            }                 
         }
      }
      return SIFFiles;
   }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#listFiles(SIFFileFilter)
   */
   public SIFFile[] listFiles(final SIFFileFilter fileFilter)
   {
      SIFFile[] SIFFiles = null;
      final SIFFileFilter sifFilter = fileFilter;
      if (realFile != null)
      {
         FileFilter filter = new FileFilter()
         {
            public boolean accept(File pathname)
            {
               if(sifFilter == null)
               {
                  return true;
               }
               else
               {
                  return sifFilter.accept(new SIFFile(pathname));
               }

            }
         };
         File[] files = realFile.listFiles(filter);
         if(files != null)
         {
              SIFFiles = new SIFFile[files.length];
             for (int i = 0; i < files.length; i++)
             {
                  // Each entry is rebuilt from its absolute path, so the results are absolute even
                  // when realFile is relative, unlike listFilesFileNameFilter.
                  SIFFiles[i] = new SIFFile(files[i].getAbsolutePath());
             }                 
         }
      }
      return SIFFiles;
   }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#mkdir()
   */
  public boolean mkdir()
  {
    if (realFile != null)
    {
      return realFile.mkdir();
    }
    
    return false;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#mkdirs()
   */
  public boolean mkdirs()
  {
    if (realFile != null)
    {
      return realFile.mkdirs();
    }
    
    return false;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#renameTo(SIFFile)
   */
  public boolean renameTo(SIFFile dest)
  {
    boolean rc = false;

    if (realFile != null)
    {
      // If dest wraps no real file, no rename is attempted and false is returned.
      File realDest = dest.getRealFile();
      if (realDest != null)
      {
        rc = realFile.renameTo(realDest);
      }
    }

    return rc;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#setLastModified(long)
   */
  public boolean setLastModified(long lastModified)
  {
    if (realFile != null)
    {
      // java.io.File.setLastModified throws IllegalArgumentException for a negative time.
      return realFile.setLastModified(lastModified);
    }
    
    return false;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#setReadOnly()
   */
  public boolean setReadOnly()
  {
    if (realFile != null)
    {
      return realFile.setReadOnly();
    }
    
    return false;
  }
  
  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#listRoots()
   */
  public SIFFile[] listRoots()
  {
    SIFFile[] roots = null;

    // realFile is ignored here. The method wraps every root the JVM reports, for example "/" on
    // Unix-like systems or one entry per drive on Windows.
    File[] fRoots = File.listRoots();

    roots = new SIFFile[fRoots.length];
    for (int i = 0; i < fRoots.length; i++)
    {
      roots[i] = new SIFFile(fRoots[i]);
    }

    return roots;
  }  
  
  public String toString()
  {
	if (realFile != null)
	{	
	  // Delegates to File.toString, which returns the path exactly as it was given to the
	  // constructor.
	  return realFile.toString();
	}	
	else
	{
	  return "null";
	}	
  }

  public int hashCode()
  {
    int hash = 0;
    
    // Only realFile contributes, so an uninitialized instance hashes to 0. int overflow from the
    // multiplication wraps silently, which does not affect hashing.
    hash += (realFile == null) ? 0 : realFile.hashCode() * 11;
    
    return hash;
  }

  public String getPathSeparator()
  {
    // This is the separator between entries of a path list, such as ":" on Unix-like systems and
    // ";" on Windows. It is not the directory separator.
    return File.pathSeparator;
  }

  public char getPathSeparatorChar()
  {
    return File.pathSeparatorChar;
  }
  
  public String getSeparator()
  {
    // This is the directory separator of the host JVM, for example "/" or "\".
    return File.separator;
  }

  public char getSeparatorChar()
  {
    return File.separatorChar;
  }
  
}
