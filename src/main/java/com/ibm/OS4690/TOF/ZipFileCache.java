package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * This class is for caching open zip files.
 */
public class ZipFileCache
{
  //Keep track of zip files opened
  private static Hashtable file2zipFileInfo = new Hashtable();


  /**
   * Opens zip file so that is can be used. Zip input stream can be obtained
   * once the zip file is opened.
   */
  public static synchronized ZipFile openZipFile(File inpZipFile) throws IOException
  {
    //Check for zip file info
    ZipFileInfo zipFileInfo = (ZipFileInfo)file2zipFileInfo.get(inpZipFile);
    
    //If file is not loaded, then load it
    if (zipFileInfo == null)
    {
      // If the file cannot be opened the constructor throws before the put, so nothing is cached.
      zipFileInfo = new ZipFileInfo(inpZipFile);
      // Keys use File equality, so two different spellings of one path get separate entries.
      file2zipFileInfo.put(inpZipFile, zipFileInfo);
    }
    
    //Inc open count
    ++zipFileInfo.openCount;
    // Every caller shares this ZipFile, and each open must be matched by one closeZipFile.
    return zipFileInfo.zipFile;
  }

  /**
   * This routine is used to close the zip file.
   */
  public static synchronized void closeZipFile(File inpZipFile) throws IOException
  {
    //Check for zip file info
    ZipFileInfo zipFileInfo = (ZipFileInfo)file2zipFileInfo.get(inpZipFile);
    
    if (zipFileInfo != null)
    {
      // Entries are removed when they reach zero, so a cached entry normally has a positive count.
      // Closing a file that is not cached does nothing.
      if (zipFileInfo.openCount <= 0)
        throw new IllegalStateException();

      //Decrement open count and close if needed
      --zipFileInfo.openCount;
      if (zipFileInfo.openCount == 0)
      {
        //Close file and remove from cache
        zipFileInfo.zipFile.close();
        // After removal, the next open reopens the file from disk.
        file2zipFileInfo.remove(inpZipFile);
      }
      
    } //- zipFileInfo != null
  } //-- closeZipFile

  /**
   * Internal data structure for zip file info
   */
  private static class ZipFileInfo
  {
    public ZipFile zipFile;
    public int openCount;

    public ZipFileInfo(File inpZipFile) throws IOException
    {
      try
      {
        zipFile = new ZipFile(inpZipFile);
        openCount = 0;
      }
      catch (ZipException zipEx)
      {
        // Only ZipException is logged before rethrowing; other IOExceptions pass through unlogged.
        System.err.println("ZipException with zip file: " + inpZipFile.getName());
        throw zipEx;
      }
    }

  } //-- class ZipFileInfo


} //-- ZipFileCache
