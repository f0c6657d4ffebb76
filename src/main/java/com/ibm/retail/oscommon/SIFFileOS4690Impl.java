/*
 * Backs a SIFFile with either a java.io.File (realFile) or a File4690 (os4690File), picked by init
 * from the shape of the given path, and routes each operation to whichever one is set, testing
 * realFile first. Paths that SIFFile.is4690EnhancedFLinux, is4690EnhancedFDrive or isRelativePath
 * accepts become java.io.File objects after conversion by SIFFile helpers. Every other path
 * becomes a File4690 that init then replaces with its canonical form. A static initializer starts
 * a background thread that fills the shared rootList, and listRoots copies that list under its
 * lock. Results from either backend are wrapped back into SIFFile objects, and many of them are
 * rebuilt from absolute path strings.
 */
package com.ibm.retail.oscommon;

import com.ibm.OS4690.File4690;
import com.ibm.OS4690.FileFilter4690;
import com.ibm.OS4690.FileInputStream4690;
import com.ibm.OS4690.FileOutputStream4690;
import com.ibm.OS4690.FilenameFilter4690;
import com.ibm.OS4690.RandomAccessFile4690;
import com.ibm.retail.oscommon.util.SIFUtilities;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SIFFileOS4690Impl implements SIFFilePlatformImpl
{
   public static final String COPYRIGHT = "\n\n \u00a9 2003, 2013 Sample Vendor Corp.\n\n";
  // Wrapped implementations
  private File4690 os4690File = null;
  /**
   * Each init branch assigns only one of realFile and os4690File. Neither field is cleared, so a
   * second init on the same instance could leave both set, and realFile would then win in most
   * methods.
   */
  private File realFile = null;
  /**
   * Shared by all instances and assigned by the OS4690FileRootsQuery thread. It is volatile so
   * that listRoots sees the assignment made on that thread. It stays null if the thread never
   * starts or the root query fails.
   */
  private static volatile List rootList = null;

  /**
   * Attempt to initialize the list of OS/4690 roots as soon as possible.
   */
  static
  {
    // Runs once, when the class loads. The root enumeration runs on its own thread, so class
    // loading does not wait for it. On the OTHER platform no thread starts and listRoots always
    // returns an empty array.
    if (SIFUtilities.determinePlatform() != SIFUtilities.OTHER)
    {
      (new Thread(new OS4690FileRootsQuery(), "4690 File Root Query")).start();
    }
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#init(String)
   */
  public void init(String pathname)
  {
    // The tests run in this order and the first match wins, so a path accepted by more than one
    // test takes the earliest branch.
    if (SIFFile.is4690EnhancedFLinux(pathname))	  
    {
      realFile = new File(SIFFile.convertBStoFS(pathname));      
    }
    else if (SIFFile.is4690EnhancedFDrive(pathname))
    {
      realFile = new File(SIFFile.convertFDriveToLinuxPath(pathname)); 	
    }	    
    else if (SIFFile.isRelativePath(pathname))
    {
      realFile = new File(SIFFile.convertBStoFS(pathname));
    }
    else
    {
      // If canonicalization fails, the error is printed and the non-canonical File4690 built on
      // the line above is kept, so init never throws here.
      os4690File = new File4690(SIFFile.convertFStoBS(pathname));
      try
      {
        os4690File = os4690File.getCanonicalFile();
      }
      catch (IOException ioe)
      {
        System.err.println("OS4690 SIFFile Creation Error, pathname: " +
	  pathname + ioe);
      }
    }
  }
  
  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#init(SIFFile, String)
   */
  public void init(SIFFile file, String child)
  {
    // The child takes the parent's backend. A parent holding a File4690 gives a canonicalized
    // File4690 child, and any other parent has child resolved against its java.io.File, which is
    // null if that parent was never initialized.
    if (file.getOS4690File() != null)
    {
      os4690File = new File4690((File4690)file.getOS4690File(), child);
      try
      {
        os4690File = os4690File.getCanonicalFile();
      }
      catch (IOException ioe)
      {
        System.err.println("OS4690 SIFFile Error for file: " +
	  child + " parent: " + file + ioe);
      }
    }
    else
    {
      realFile = new File(file.getRealFile(), SIFFile.convertBStoFS(child));
    }
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#init(String, String)
   */
  public void init(String parent, String child)
  {
    if (SIFFile.is4690EnhancedFLinux(parent))
    {
      // Only child is converted here, and parent is used as given.
      realFile = new File(parent, SIFFile.convertBStoFS(child));	  
    } 
    else if (SIFFile.is4690EnhancedFDrive(parent))
    {
      realFile = new File(SIFFile.convertFDriveToLinuxPath(parent), SIFFile.convertBStoFS(child)); 	
    }	  
    else if (SIFFile.isRelativePath(parent))
    {
      realFile = new File(SIFFile.convertBStoFS(parent), SIFFile.convertBStoFS(child));
    }
    else
    {
      // parent and child go to File4690 as given, without the convertFStoBS step that init(String)
      // applies.
      os4690File = new File4690(parent, child);
      try
      {
        os4690File = os4690File.getCanonicalFile();
      }
      catch (IOException ioe)
      {
        System.err.println("OS4690 SIFFile Creation Error for file: " +
	  child + " parent: " + parent + ioe);
      }
    }
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#canRead()
   */
  public boolean canRead()
  {
    // Every method below tests realFile before os4690File. If neither is set, false, 0 or null is
    // returned, depending on the method.
    if (realFile != null)
    {
      return realFile.canRead();
    }

    if (os4690File != null)
    {
      return os4690File.canRead();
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
    
    if (os4690File != null)
    {
      return os4690File.canWrite();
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
      return new FileInputStream(realFile);
    }
    
    if (os4690File != null)
    {
      // The caller owns and must close the returned stream, whichever backend created it.
      return new FileInputStream4690(os4690File);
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
      return realFile.createNewFile();
    }
    
    if (os4690File != null)
    {
      return os4690File.createNewFile();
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
      return new FileOutputStream(realFile, append);
    }
    
    if (os4690File != null)
    {
      // With append true, writes go after any existing content, as with the java.io branch above.
      return new FileOutputStream4690(os4690File, append);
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
      return new RandomAccessFile(realFile, mode);
    }
    
    if (os4690File != null)
    {
      // mode is passed unchanged to whichever random access class is used.
      return new RandomAccessFile4690(os4690File, mode);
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
      return realFile.delete();
    }
    
    if (os4690File != null)
    {
      return os4690File.delete();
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
      // Unlike the other methods, this uses else-if, so at most one registration is made.
      realFile.deleteOnExit();
    }
    else if (os4690File != null)
    {
      os4690File.deleteOnExit();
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
    
    if (os4690File != null)
    {
      return os4690File.exists();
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
      return realFile.getAbsolutePath();
    }
    
    if (os4690File != null)
    {
      return os4690File.getAbsolutePath();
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
      return realFile.getCanonicalPath();
    }
    
    if (os4690File != null)
    {
      return os4690File.getCanonicalPath();
    }
    
    return null;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#getJvmFile()
   */
  public File getJvmFile() throws IOException
  {
     if(os4690File != null)
     {
        // This is the only method that checks os4690File before realFile. For a File4690 the
        // java.io.File comes from File4690.getJvmFile, which may throw IOException.
        return os4690File.getJvmFile();
     }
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
    
    if (os4690File != null)
    {
      return os4690File.getName();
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
      return realFile.getParent();
    }
    
    if (os4690File != null)
    {
      return os4690File.getParent();
    }
    
    return null;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#getParentFile()
   */
  public SIFFile getParentFile()
  {
    if ( (realFile != null) && (realFile.getParentFile() != null) )
    {   
      return new SIFFile(realFile.getParentFile());
    }
    
    if ( (os4690File != null) && (os4690File.getParentFile() != null) )
    {
      // The File4690 parent is passed to SIFFile as its absolute path string rather than as the
      // File4690 object, so the new SIFFile starts again from the path.
      return new SIFFile(os4690File.getParentFile().getAbsolutePath());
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
    
    if (os4690File != null)
    {
      return os4690File.getPath();
    }
    
    return null;
  }
  
  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#getRealFile()
   */
  public File getRealFile()
  {
    return realFile;
  }
  
  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#getOS4690File()
   */
  public Object getOS4690File()
  {
    // Typed as Object. Callers in this class cast it back to File4690, and SIFFileJavaImpl returns
    // null for it.
    return os4690File;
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
    
    if (os4690File != null)
    {
      return os4690File.isAbsolute();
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
    
    if (os4690File != null)
    {
      return os4690File.isDirectory();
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
    
    if (os4690File != null)
    {
      return os4690File.isFile();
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
    
    if (os4690File != null)
    {
      return os4690File.isHidden();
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
      return realFile.lastModified();
    }
    
    if (os4690File != null)
    {
      return os4690File.lastModified();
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
      return realFile.length();
    }
    
    if (os4690File != null)
    {
      return os4690File.length();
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
      return realFile.list();
    }
    
    if (os4690File != null)
    {
      return os4690File.list();
    }
    
    return null;
  }

  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#list(SIFFilenameFilter)
   */
  public String[] list(final SIFFilenameFilter fileNameFilter)
  {
	// Both adapters below call fnf without a null test, unlike listFilesFileNameFilter and
	// listFiles.
	final SIFFilenameFilter fnf = fileNameFilter;
    if (realFile != null)
    {
      return realFile.list(new FilenameFilter()
	  {
	    public boolean accept(File dir, String name)
		{
		  return fnf.accept(new SIFFile(dir), name);
		}
      });
    }

    if (os4690File != null)
    {
      return os4690File.list(new FilenameFilter4690()
	  {
	    public boolean accept(File4690 dir, String name)
		{
		  // The directory given to the caller's filter is rebuilt from the File4690's absolute
		  // path for every entry tested.
		  return fnf.accept(new SIFFile(dir.getAbsolutePath()), name);
		}
      });
    }

    return null;
  }
  
  /* 
   * @see com.ibm.retail.oscommon.SIFFilePlatformImpl#listFilesFileNameFilter(SIFFilenameFilter)
   */
  public SIFFile[] listFilesFileNameFilter(final SIFFilenameFilter fileNameFilter)
  {
    SIFFile[] SIFFiles = null;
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
      
      // Null for a path that is not a directory, in which case SIFFiles stays null.
      File[] files = realFile.listFiles(filter);
      if(files != null)
      {
	    SIFFiles = new SIFFile[files.length];
	    for (int i = 0; i < files.length; i++)
	    {
	      // The File is wrapped as it is here, while the File4690 branch below and both branches
	      // of listFiles use absolute path strings.
	      SIFFiles[i] = new SIFFile(files[i]);
	    } 		
      }    
    } 
    else if (os4690File != null)
    {
      FilenameFilter4690 filter = new FilenameFilter4690()
      {
        public boolean accept(File4690 dir, String name)
        {
          if(sifFilter == null)
          {
        	return true;
          }
          else 
          {
        	return sifFilter.accept(new SIFFile(dir.getAbsolutePath()), name);
          }
        
        }
      };

      // File4690 results are passed to SIFFile as absolute path strings.
      File4690[] files = os4690File.listFiles(filter);
      if(files != null) 
      {
        SIFFiles = new SIFFile[files.length];
        for (int i = 0; i < files.length; i++)
        {
          SIFFiles[i] = new SIFFile(files[i].getAbsolutePath());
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
          // Rebuilt from the absolute path, so a relative realFile still gives absolute entries.
          SIFFiles[i] = new SIFFile(files[i].getAbsolutePath());
        }        
      }    
    } 
    else if (os4690File != null)
    { 
      FileFilter4690 filter = new FileFilter4690()
      {
        public boolean accept(File4690 pathname)
        {
    
          if(sifFilter == null)
          {
            return true;
          }
          else 
          {
            return sifFilter.accept(new SIFFile(pathname.getAbsolutePath()));
          }
          
        }
      };
      
      File4690[] files = os4690File.listFiles(filter);
      if(files != null) 
      {
        SIFFiles = new SIFFile[files.length];
        for (int i = 0; i < files.length; i++)
        {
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
    
    if (os4690File != null)
    {
      return os4690File.mkdir();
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
    
    if (os4690File != null)
    {
      return os4690File.mkdirs();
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
      // Both sides must use the same backend. A java.io.File source renames only to a dest with a
      // real file, and a File4690 source only to a dest with a File4690. A mixed pair returns
      // false without attempting anything.
      File realDest = dest.getRealFile();
      if (realDest != null)
      {
        rc = realFile.renameTo(realDest);
      }
    }
    else if (os4690File != null)
    {
      File4690 dest4690 = (File4690)dest.getOS4690File();
      if (dest4690 != null)
      {
        rc = os4690File.renameTo(dest4690);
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
      return realFile.setLastModified(lastModified);
    }
    
    if (os4690File != null)
    {
      return os4690File.setLastModified(lastModified);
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
    
    if (os4690File != null)
    {
      return os4690File.setReadOnly();
    }
    
    return false;
  }  
  
  public SIFFile[] listRoots()
  {
    // An empty array is returned if the root query thread has not yet assigned rootList, never
    // started, or failed before assigning it.
    if (rootList != null)
	{
	  boolean foundA = false;
	  List rv = new ArrayList();
	  // The copy is made under the list's own lock so that the query thread cannot add while
	  // addAll iterates. The rest of the method works on the private copy rv.
	  synchronized (rootList)
	  {
	    rv.addAll(rootList);
	  }
	  Iterator iter = rv.iterator();
	  while (iter.hasNext())
	  {
	    SIFFile next = (SIFFile)iter.next();
	    // The prefix test ignores case. For example, a reported root "a:\" upper-cases to "A:\"
	    // and counts as found.
	    if ( (!foundA) && (next.getAbsolutePath().toUpperCase().startsWith("A:")) )
		{
		  foundA = true;
		}
	  }
	  // Add the A drive if we need to
	  if (!foundA)
	  {
        // A drive not reported by the query is added only if it exists at the moment of the call,
        // so the result can differ between calls.
        SIFFile aDrive = new SIFFile("a:\\");	    
	    if (aDrive.exists())
		{
		  rv.add(aDrive);
		}
	  }

	  return (SIFFile[])rv.toArray(new SIFFile[0]);
	}
	else
	{
	  return new SIFFile[0];
	}
  }

  public String toString()
  {
	if (realFile != null)
	{	
	  // For such files, the text comes from SIFFile.convertLinuxPathToFDrive and so can differ
	  // from what getPath and getAbsolutePath return.
	  if (SIFFile.is4690EnhancedFLinux(realFile.getAbsolutePath()))
      {
	    return SIFFile.convertLinuxPathToFDrive(realFile.getAbsolutePath());
	  }	
	  return realFile.toString();
	}
	else if (os4690File != null)
	{
	  return os4690File.toString();
	}
	else
	{
	  return "null";
	}	
  }

  public int hashCode()
  {
    int hash = 0;
    
    // Each backend uses a different multiplier, 11 or 5. An uninitialized instance hashes to 0.
    hash += (realFile == null) ? 0 : realFile.hashCode() * 11;
    hash += (os4690File == null) ? 0 : os4690File.hashCode() * 5;
    
    return hash;
  }
  
  public String getPathSeparator()
  {
    // These values are returned whichever backend the instance uses. The String forms are
    // literals, while the char forms come from File4690.
    return ";";
  }

  public char getPathSeparatorChar()
  {
    return File4690.pathSeparatorChar;
  }

  public String getSeparator()
  {
    return "\\";
  }

  public char getSeparatorChar()
  {
      return File4690.separatorChar;
  }

  /**
   * Assigns rootList before any drive is added, so a listRoots call running at the same time may
   * copy a partial list. Drives that do not exist, or whose exists check throws RuntimeException,
   * are left out.
   */
  private static class OS4690FileRootsQuery implements Runnable
  {
    public void run()
	{
	  try
	  {
	    File4690[] drives = File4690.listRoots();
        if (drives != null)
		{
		  rootList = Collections.synchronizedList(new ArrayList(drives.length));
		  // Add each drive available
		  for (int i = 0; i < drives.length; i++)
		  {
		    try
			{
			  if (drives[i].exists())
			  {
				synchronized (rootList)
				{
				  rootList.add(new SIFFile(drives[i].getAbsolutePath()));
				}
			  }
			}
			catch (RuntimeException re)
		    {
		      // If we can't query the drive, don't add it
			  System.err.println("Error querying 4690 drive" + re);
			}
		  }
		}
	  }
	  catch (RuntimeException re)
	  {
	    System.err.println("Error querying 4690 drives" + re);
	  }
	}
  }
}
