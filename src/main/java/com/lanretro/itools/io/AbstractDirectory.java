package com.lanretro.itools.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;

/**
* Directory Objects represent elements in the local file system. They provide methods for dealing with a
* directory as a unit, such as recursive search, directory removal, directory creation, etc.
*
* Unlike Directory, an AbstractDirectory may name a directory that does not exist; its methods check for
* existence before acting on the directory.
*
* @see com.lanretro.itools.io.Directory
*/
public class AbstractDirectory extends Directory {

  /**
  * Default constructor.
  */
  public AbstractDirectory() {
  }

  /**
  * Construct a directory for the given path name. Throws NotDirectoryException if the name identifies an existing regular file.
  */
  public AbstractDirectory(String name) throws NotDirectoryException, IOException {
    // Passes create as false, so a missing directory is accepted and left uncreated; only an
    // existing regular file is rejected.
    this(name,false);
  }

  /**
  * Construct a directory for the given path name. If the name identifies an existing file in the local file system setName will throw NotDirectoryException if it identifies a regular file.
  * If setName couldn't find an existing directory or file named name, then it will create a directory based on the create parameter.
  *
  * @throws NotDirectoryException if the name parameter identifies an existing regular file.
  */
  public AbstractDirectory(String name, boolean create) throws NotDirectoryException, IOException {
    // This resolves to the setName override in this class, which never throws
    // FileNotFoundException for a missing path.
    setName(name, create);
  }


  /**
  * Copies the contents of this directory, files and directories, to the directory <code>to</code>.
  * The files are copied using the copyFile method, which may be overridden if required.
  *
  * If recursive is true this method will process sub-directories below this directory.
  *
  * Note that if a file already exists in the destination with the same name as a source file, it will be overwritten without notice.
  *
  * @param to the directory to which this directory's contents will be copied.
  * @param recursive true if subdirectories should be processed starting at this directory.
  * @return true if the copy operation succeeded, false if this directory does not exist.
  * @throws IOException if copyFile throws an IOException
  * @see Directory#copyFile(File,File)

  */
  public boolean copyTo(Directory to, boolean recursive) throws IOException {
    // Without this check, list returns null for a missing directory and the base copy would
    // dereference that null.
    if (!exists()) return false;
    return super.copyTo(to, recursive);
  }
  
  /**
  * Copies the contents of this directory, files and directories, to the directory <code>to</code>, excluding any files rejected by the fileFilter.
  * The files are copied using the copyFile method, which may be overridden if required.
  *
  * If recursive is true this method will process sub-directories below this directory.
  *
  * Note that if a file already exists in the destination with the same name as a source file, it will be overwritten without notice.
  *
  * @param fileFilter a filter used to prevent certain files from being copied.
  * @param to the directory to which this directory's contents will be copied.
  * @param recursive true if subdirectories should be processed starting at this directory.
  * @return true if the copy operation succeeded, false if this directory does not exist.
  * @throws IOException if copyFile throws an IOException
  * @see Directory#copyFile(File,File)
  */
  public boolean copyTo(FileFilenameFilter fileFilter, Directory to, boolean recursive) throws IOException {
    if (!exists()) return false;
    return super.copyTo(fileFilter, to, recursive);
  }
  
  /**
  * Deletes the directory identified by this object.
  * @return true if the deletion was successful.
  */
  public boolean delete() {
    // File.delete would also return false here; the check makes the missing case explicit.
    if (!exists()) return false;
    return super.delete();
  }
  
  /**
  * Deletes all directories and files contained by the directory identified by this object.
  * @return true if the deletion was successful.
  */
  public boolean deleteAll() {
    // For a missing directory the base listings are empty, so without this check deleteAll would
    // report true.
    if (!exists()) return false;
    return super.deleteAll();
  }
  
  public String[] list(FilenameFilter filter, boolean recurse) {
    // A missing directory yields an empty array, where Directory.list returns null.
    if (!exists()) return new String[0];
    return super.list(filter, recurse);
  }
  
  public String[] listDirectories(DirectoryFilenameFilter filter, boolean recurse) {
    if (!exists()) return new String[0];
    return super.listDirectories(filter, recurse);
  }
  
  public String[] listFiles(FileFilenameFilter filter, boolean recurse) {
    if (!exists()) return new String[0];
    return super.list(filter, recurse);
  }
  
  /**
   * Creates only the last path element. A directory that already exists gives false, as File.mkdir
   * does.
   */
  public boolean mkdir() {
    return directory.mkdir();
  }
  
  /**
   * Also creates any missing parents, which matters when the object was built for a path that does
   * not exist yet.
   */
  public boolean mkdirs() {
    return directory.mkdirs();
  }
  
  /**
  * Sets the path name for this directory to the specified directory.
  * If name specifies a regular file, NotDirectoryException will be thrown.
  * If setName can't find an existing directory or file named name, then it will create a directory identified by name based on the create parameter.
  *
  * setName will NOT throw FileNotFoundException under any circumstances. If a directory can't be found and create is true it will be created.
  */
  protected void setName(String name, boolean create) throws NotDirectoryException, FileNotFoundException, IOException {
    // The two-argument form always appends a separator, even for a path that does not exist. This
    // lets name be joined to child names by plain concatenation.
    this.name = FileSystem.getCanonicalPath(name,true);
    this.directory = new File(this.name);
    if(this.directory.exists()) {
      if (!this.directory.isDirectory()) {
        throw new NotDirectoryException(this.name);
      }
    }
    else {
      if(create) {
        // The mkdirs result is not checked. If creation fails, the object names a missing
        // directory, and the exists checks above then return false or empty.
        directory.mkdirs();
      }
    }
  }
}
