package com.ibm.OS4690.TOF;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
* The means by which the font files are accessed
*/
public class FontDisk
{
  private static final short T_DISK= 0x21;   // DISK type for GET operation
  /**
   * One buffer shared by all instances; getFreeSpace0 synchronizes on it.
   */
  private static byte [] bufGET= new byte[78];

  private String driveName;
  private File dirRoot;

  public FontDisk(char drive) throws FlexosException
  {
    driveName= drive + ":/";
    dirRoot= new File(this.driveName);
    // Called here so that an unusable drive fails construction with FlexosException. Later calls
    // through getFreeSpace report 0 instead.
    getFreeSpace0();
  }

  public String getDriveName()
  {
    return driveName;
  }

  /**
  * Get the number of free bytes
  */
  public int getFreeSpace()
  {
    int freeSpace= 0;
    try
    {
      // Any FlexosException leaves the result at 0, so 0 also means "unknown".
      freeSpace= getFreeSpace0();
    }
    catch (FlexosException flex)
    {
      // ignore
    }
    return freeSpace;
  }

  /**
  * Check if the specified file exists.
  * No type checking...for now simply check if the file exists.
  */
  public boolean containsFontFile(String filename)
  {
    File f= new File(this.dirRoot, filename);
    return f.exists();
  }

  public void copyFontFile(File srcFile) throws IOException
  {
    // The copy keeps the source file name and is placed at the drive root.
    File destFile= new File(this.dirRoot, srcFile.getName());
    copyFile(srcFile, destFile);
  }

  /**
  * Get the number of free bytes
  */
  private int getFreeSpace0() throws FlexosException
  {
    int freeSpace= 0;
    synchronized (bufGET)
    {
      // Bytes 24 to 27 are assembled low byte first. For example, 00 10 00 00 gives 0x1000, which
      // is 4096.
      Native4690.get(T_DISK, Native4690.open(this.driveName, 0), bufGET, bufGET.length);

      // the value is stored little-endian
      freeSpace= freeSpace
        + ((bufGET[24] & 0xFF) << 0)
        + ((bufGET[25] & 0xFF) << 8)
        + ((bufGET[26] & 0xFF) << 16)
        + ((bufGET[27] & 0xFF) << 24);
    }
    return freeSpace;
  }

  private void copyFile(File srcFile, File destFile) throws IOException
  {
    int size;
    byte [] buf= new byte [1024];
    FileInputStream fin= new FileInputStream(srcFile);
    try
    {
      FileOutputStream fout= new FileOutputStream(destFile);
      try
      {
        FileProgress progress= new FileProgress(srcFile);
        progress.show();
        // The loop stops at end of stream (-1) and also on a zero-length read.
        while ((size= fin.read(buf)) > 0)
        {
          progress.update(size);
          fout.write(buf, 0, size);
        }
      }
      finally
      {
        fout.close();
      }
    }
    finally
    {
      fin.close();
    }
  }
}
