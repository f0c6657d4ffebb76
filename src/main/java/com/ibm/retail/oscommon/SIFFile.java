package com.ibm.retail.oscommon;

import com.ibm.retail.oscommon.util.SIFUtilities;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * SIFFile interface to FILE system access.
 * <p>
 * On an enhanced 4690 JVM this class maps the F: drive to a Linux path.
 * The system property <strong>com.ibm.OS4690.path.f_drive</strong> provides
 * the Linux path that the F: drive maps to.  The work is delegated to a
 * platform specific implementation; on other platforms the plain Java
 * implementation is used.
 * <p>
 * SIFUtilities is used to determine which platform this object is running on,
 * therefore SIFUtilities must be a loadable class.
 */
public class SIFFile
{

    /**
     * Copyright statement.
     */
    public static final String COPYRIGHT = Copyright.COPYRIGHT_SHORT;


    /**
     * Enhanced 4690 f drive reserved name
     */
    private static final String ENH_4690_F_DRIVE = "F:";
    
    /**
     * Drive separator character
     */
    private static final String DRIVE_SEP_CHAR = ":";

    /**
     * Linux path that the enhanced 4690 F: drive maps to
     */
    private static String ENH_4690_F_DRIVE_MAPPING;

    /**
     * True if the 4690 enhanced JVM was detected, false otherwise.
     */
    private static boolean is4690Enhanced = false;

    private static int platform;

    static
    {
        // The platform is detected once at class load, and every instance and static helper uses
        // this value.
        is4690Enhanced = SIFUtilities.is4690_E_JVM();
        // The mapping is read once and trimmed; it stays null when the property is unset.
        String path = System.getProperty("com.ibm.OS4690.path.f_drive",
                                         null);
        if (path != null)
            path = path.trim();
        ENH_4690_F_DRIVE_MAPPING = path;
    }


    /**
     * Return true if the F: drive is mapped and the path starts with
     * its Linux mapping.
     *
     * @param lPath Java representation of a file path
     */
    public static boolean is4690EnhancedFLinux(String lPath)
    {
        boolean is4690EnhancedFLinux = false;
        // This needs both the enhanced JVM and a configured mapping. The test is a plain string
        // prefix on the trimmed path, and a null lPath throws NullPointerException.
        if (is4690Enhanced && ENH_4690_F_DRIVE_MAPPING != null)
        {
            String path = lPath.trim();
            is4690EnhancedFLinux = path.startsWith(ENH_4690_F_DRIVE_MAPPING);
        }
        return is4690EnhancedFLinux;
    }

    /**
     * Determines if this is an enhanced 4690 JVM and the path starts
     * with the F: drive (case insensitive).
     *
     * @param lPath Java representation of a file path
     *
     * @return  true if path is to be considered F:
     */

    static boolean is4690EnhancedFDrive(String lPath)
    {
        boolean is4690EnhancedFDrive = false;
        // The test is case-insensitive after trimming, so " f:\x" counts. It does not look at
        // whether a mapping is set.
        if (is4690Enhanced)
        {
            String fPath = lPath.trim();
            String upperCasePath = fPath.toUpperCase();
            is4690EnhancedFDrive = upperCasePath.startsWith(ENH_4690_F_DRIVE);
        }
        return is4690EnhancedFDrive;
    }


     /**
      * Converts 4690 F drive representation of path into an equivalent Linux path.
      *
      * If the path is not on the F: drive, the path is not adjusted.
      * <br>
      *
      * @param fDrivePath Windows or Java representation of a file path
      *
      * @return path representation with F: replaced with equivalent Linux path
      *              - backslashes are swapped for forward slashes
      */

    public static String convertFDriveToLinuxPath(String fDrivePath)
    {

        // Paths not on F:, and all paths on other JVMs, come back unchanged and untrimmed.
        if (!is4690EnhancedFDrive(fDrivePath))
            return fDrivePath;

        // this enhanced4690 is using a F: drive and path represents F:

        StringBuffer ret = new StringBuffer();

        ret.append(ENH_4690_F_DRIVE_MAPPING);
        // Trim first so leading spaces don't shift the two-character cut. With mapping "/mnt/f",
        // "F:\DIR\A.DAT" becomes "/mnt/f/DIR/A.DAT", and the case after F: is kept.
        ret.append(convertBStoFS(fDrivePath.trim().substring(ENH_4690_F_DRIVE.length())));

        return ret.toString();
    }
 
     /**
      * Converts Linux mapped F drive path representation of path into an equivalent 4690 path.
      *
      * If the path is not within the F: drive mapping, the path is not adjusted.
      * <br>
      *
      * @param linuxPath Linux path representation of a file path
      *
      * @return 4690 path representation with the Linux mapping replaced by F:
      *              - forward slashes are swapped for backslashes
      */

     public static String convertLinuxPathToFDrive(String linuxPath)
     {

         if (!is4690EnhancedFLinux(linuxPath))
             return linuxPath;

         // this enhanced4690 is using a F: drive and path represents F:

         StringBuffer ret = new StringBuffer();

         ret.append(ENH_4690_F_DRIVE);
         // This is the inverse: with mapping "/mnt/f", "/mnt/f/DIR/A.DAT" becomes "F:\DIR\A.DAT".
         ret.append(convertFStoBS(linuxPath.trim().substring(ENH_4690_F_DRIVE_MAPPING.length())));

         return ret.toString();
     }
 
    /**
     * Converts pathName from BackSlash separator to ForwardSlash separator.
     */
    static String convertBStoFS(String s)
    {
        String convertedStr = s;
        if (s != null)
            convertedStr = s.replaceAll("\\\\","/");
        return convertedStr;

    }
    /**
     * Converts pathName from ForwardSlash separator to BackSlash separator.
     */
    static String convertFStoBS(String s)
    {
        String convertedStr = s;
        if (s != null)
            convertedStr = s.replaceAll("/", "\\\\");
        return convertedStr;
    }

    /**
     * Returns true if the path has no drive and no leading separator.
     */

    static boolean isRelativePath(String path)
    {
        // A path is relative only with no colon anywhere and no leading slash of either kind.
        // "a\b" is relative, but "F:x" and "\x" are not.
        if (path.indexOf(DRIVE_SEP_CHAR) < 0 &&
          !(path.startsWith("\\") || path.startsWith("/")))
              return true;
          else
              return false;
    }

    /**
     * The OS specific dependent implementation
     */
    private SIFFilePlatformImpl platformImpl = null;


    /**
     * Creates a SIFFile for the absolute path of the given File.
     */
    public SIFFile(File pathname)
    {
        platformImpl = createPlatformImpl();
        // A relative File is resolved against the current working directory when the SIFFile is
        // built.
        platformImpl.init(pathname.getAbsolutePath());
    }

    /**
     * Creates a SIFFile for the child path under the given parent,
     * or for the child path alone if the parent is null.
     */
    public SIFFile(SIFFile parent, String child)
    {
        platformImpl = createPlatformImpl();
        if (parent == null)
            platformImpl.init(child);
        else
            platformImpl.init(parent, child);
    }

    /**
     * Creates a SIFFile for the child path under the given parent,
     * or for the child path alone if the parent is null.
     */

    public SIFFile(File parent, String child)
    {
        platformImpl = createPlatformImpl();
        if (parent == null)
            platformImpl.init(child);
        else
            platformImpl.init(parent.getAbsolutePath(), child);
    }

    /**
     * Creates a SIFFile for the given path.
     */
    public SIFFile(String pathname)
    {
        platformImpl = createPlatformImpl();
        platformImpl.init(pathname);
    }

    /**
     * Creates a SIFFile for the child path under the given parent,
     * or for the child path alone if the parent is null.
     */
    public SIFFile(String parent, String child)
    {
        platformImpl = createPlatformImpl();
        if (parent == null)
            platformImpl.init(child);
        else
            platformImpl.init(parent, child);
    }

    /**
     * Returns an SIFFilePlatformImpl object that references the corresponding
     * method on the current platform
     */
    private static SIFFilePlatformImpl createPlatformImpl()
    {
        SIFFilePlatformImpl impl = null;
        // On the enhanced JVM the 4690 implementation is loaded by name. If that fails, a message
        // is printed and null is returned, so the caller fails with NullPointerException on its
        // next call.
        if (is4690Enhanced == true)
        {
            String elementName = "com.ibm.retail.oscommon.SIFFileOS4690Impl";
            Class implClass;
            try
            {
                implClass = Class.forName(elementName);
                // The implementation class needs an accessible no-argument constructor.
                impl = (SIFFilePlatformImpl)implClass.newInstance();
            }
            catch (Exception e)
            {
                System.err.println("Unable to create SIFFile implementation for 4690" + e);
            }


        }
        else
        {
            impl = new SIFFileJavaImpl();
        }
        return impl;
    }

    public InputStream createInputStream() throws IOException
    {
        return platformImpl.createInputStream();
    }

    public OutputStream createOutputStream(boolean append) throws IOException
    {
        return platformImpl.createOutputStream(append);
    }

    public RandomAccessFile createRandomAccessFile(String mode) throws IOException
    {
        return platformImpl.createRandomAccessFile(mode);
    }

    public boolean canRead()
    {
        return platformImpl.canRead();
    }

    public boolean canWrite()
    {
        return platformImpl.canWrite();
    }

    public boolean createNewFile() throws IOException
    {
        return platformImpl.createNewFile();
    }

    public boolean delete()
    {
        return platformImpl.delete();
    }

    public void deleteOnExit()
    {
        platformImpl.deleteOnExit();
    }

    public boolean exists()
    {
        return platformImpl.exists();
    }

    public String getAbsolutePath()
    {
        return platformImpl.getAbsolutePath();
    }

    public String getCanonicalPath() throws IOException
    {

        return platformImpl.getCanonicalPath();
    }

    public String getName()
    {
        return platformImpl.getName();
    }

    public String getParent()
    {
        return platformImpl.getParent();
    }

    public SIFFile getParentFile()
    {
        return platformImpl.getParentFile();
    }

    public String getPath()
    {
        return platformImpl.getPath();
    }

    /**
     * Return what our instance points to as a real File object.
     *
     */
    public File getRealFile()
    {
        return platformImpl.getRealFile();
    }

    /**
     * Return what our instance points to as a 4690 File object instance.
     *
     */
    public Object getOS4690File()
    {
        return platformImpl.getOS4690File();
    }


    /**
     * Get the jvm File associated with this.
     *
     */
    public File getJvmFile() throws IOException
    {
        return platformImpl.getJvmFile();
    }

    public boolean isAbsolute()
    {
        return platformImpl.isAbsolute();
    }

    public boolean isDirectory()
    {
        return platformImpl.isDirectory();
    }

    public boolean isFile()
    {
        return platformImpl.isFile();
    }

    public boolean isHidden()
    {
        return platformImpl.isHidden();
    }

    public long lastModified()
    {
        return platformImpl.lastModified();
    }

    public long length()
    {
        return platformImpl.length();
    }

    public String[] list()
    {
        return platformImpl.list();
    }

    public String[] list(SIFFilenameFilter fileNameFilter)
    {
        return platformImpl.list(fileNameFilter);
    }

    public SIFFile[] listFiles()
    {
        return platformImpl.listFilesFileNameFilter(null);
    }

    public SIFFile[] listFiles(SIFFilenameFilter fileNameFilter)
    {
        return platformImpl.listFilesFileNameFilter(fileNameFilter);
    }


    public SIFFile[] listFiles(SIFFileFilter fileFilter)
    {
        return platformImpl.listFiles(fileFilter);
    }

    public boolean mkdir()
    {
        return platformImpl.mkdir();
    }

    public boolean mkdirs()
    {
        return platformImpl.mkdirs();
    }

    public boolean renameTo(SIFFile dest)
    {
        return platformImpl.renameTo(dest);
    }

    public boolean setLastModified(long lastModified)
    {
        return platformImpl.setLastModified(lastModified);
    }

    public boolean setReadOnly()
    {
        return platformImpl.setReadOnly();
    }

    /**
     * Overide equals().  One file equals another file only
     * if their absolute paths are equal.  Note that paths must
     * be exactly equal (ie. case must match), not simply match
     * case-insensitive.
     *
     */
    
    public boolean equals(Object o)
    {
        // Equal only when the absolute path text matches exactly, so "F:\A" and "f:\a" differ.
        if ((o != null) && (o instanceof SIFFile))
        {
            SIFFile f = (SIFFile)o;
            return getAbsolutePath().equals(f.getAbsolutePath());
        }
        else
            return false;
    }

    public int hashCode()
    {
        return platformImpl.hashCode();
    }

    /**
     * Return the string produced by the platform specific implementation.
     */
    public String toString()
    {
         return platformImpl.toString();
    }

    public static String getPathSeparator()
    {
        // Each static call builds a fresh implementation just to ask for the separator.
        SIFFilePlatformImpl impl = SIFFile.createPlatformImpl();
        return impl.getPathSeparator();
    }

    public static char getPathSeparatorChar()
    {
        SIFFilePlatformImpl impl = SIFFile.createPlatformImpl();
        return impl.getPathSeparatorChar();
    }

    public static String getSeparator()
    {
        SIFFilePlatformImpl impl = SIFFile.createPlatformImpl();
        return impl.getSeparator();
    }

    public static char getSeparatorChar()
    {
        SIFFilePlatformImpl impl = SIFFile.createPlatformImpl();
        return impl.getSeparatorChar();
    }

    public static SIFFile[] listRoots()
    {
        SIFFilePlatformImpl impl = SIFFile.createPlatformImpl();
        return impl.listRoots();
    }

}
