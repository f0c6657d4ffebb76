package com.lanretro.itools.io;

import com.lanretro.itools.lang.Debug;
import com.lanretro.itools.lang.NotImplementedError;
import com.lanretro.itools.util.ArrayUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;

/**
* <p>Directory Objects represent elements in the local file system. They provide methods for dealing with a directory as a unit, such as recursive search, directory removal, etc.</p>
* <p>This class deliberately mirrors the interface of java.io.File to provide familiarity for users.</p>
*/
public class Directory {
  /** The File object representing the directory */
  protected File directory;
  /**
   * Canonical absolute path, always ending in a separator. list builds child paths as name plus
   * entry.
   */
  protected String name;
  protected Directory parent;

  /**
   * Leaves directory and name null; list returns null for such an object.
   */
  protected Directory() {
  }

  /**
  * Construct a directory for the given path name.
  *
  * If setName can't find a directory or file named name then it throws FileNotFoundException.
  * @throws FileNotFoundException if the name parameter doesn't identify an existing directory.
  * @throws NotDirectoryException if the name parameter identifies an existing regular file.
  *
  */
  public Directory(String name) throws NotDirectoryException, FileNotFoundException, IOException {
    // With create false, a missing path raises FileNotFoundException rather than creating it.
    this(name,false);
  }
  
  /**
  * Construct a directory for the given path name.
  *
  * If create == false and the given path name doesn't identify an actual directory then the Directory constructor will throw FileNotFoundException.
  * If create == true and the given path name to a directory doesn't exist, Directory will create one.
  * @throws FileNotFoundException if the create parameter is false and the name parameter does not identify an existing directory.
  * @throws NotDirectoryException if the name parameter identifies an existing regular file.
  *
  */
  public Directory(String name, boolean create) throws NotDirectoryException, FileNotFoundException, IOException {
    setName(name, create);
  }

  public boolean canRead() {
    return directory.canRead();
  }

  public boolean canWrite() {
    return directory.canWrite();
  }

  /**
  * This method is called for every file copied when processing the copyTo method. The method should be overridden to provide file specific custom behavior.
  */
  protected boolean copyFile(File source, File destination) throws IOException {
    return FileSystem.copyFile(source,destination);
  }

  /**
  * Copies the files of this directory to the directory <code>to</code>.
  * The files are copied using the copyFile method, which may be overridden if required.
  *
  * If recursive is true this method will process sub-directories below this directory.
  *
  * Note that if a file already exists in the destination with the same name as a source file, it will be overwritten without notice.
  *
  * @param to the directory to which this directory's contents will be copied.
  * @param recursive true if subdirectories should be processed starting at this directory.
  * @return true if the copy operation succeeded.
  * @throws IOException if copyFile throws an IOException
  * @see Directory#copyFile(File,File)
  */
  public boolean copyTo(Directory to, boolean recursive) throws IOException {
    return copyTo(new DefaultFileFilenameFilter(),to,recursive);
  }
  
  /**
  * Copies the files of this directory to the directory <code>to</code>, excluding any files rejected by the fileFilter.
  * The files are copied using the copyFile method, which may be overridden if required. Directories accepted by the filter are not copied.
  *
  * If recursive is true this method will process sub-directories below this directory.
  *
  * Note that if a file already exists in the destination with the same name as a source file, it will be overwritten without notice.
  *
  * @param fileFilter a filter used to prevent certain files from being copied.
  * @param to the directory to which this directory's contents will be copied.
  * @param recursive true if subdirectories should be processed starting at this directory.
  * @return true if the copy operation succeeded.
  * @throws IOException if copyFile throws an IOException
  * @see Directory#copyFile(File,File)
  */
  public boolean copyTo(FilenameFilter fileFilter, Directory to, boolean recursive) throws IOException {
    // Both names are canonical, so differently spelled paths to one directory match here. The
    // comparison is case-exact.
    if (getName().equals(to.getName())) return false;
    // Both roots end in a separator, which the substring and concatenation below rely on.
    String toName = FileSystem.getCanonicalPath(to.getName(),true);
    String sourceName = FileSystem.getCanonicalPath(getName(),true);
    String srcName;

    // Entries are absolute paths. When recursive is set, they also include entries from all
    // subdirectories.
    String[] srcNames = list(fileFilter, recursive);
    for(int i=0; i < srcNames.length; ++i) {
      srcName = "";
      File file = new File(srcNames[i]);
      // The parent is canonicalized with a trailing separator so it matches the form of
      // sourceName.
      String srcParent = FileSystem.getCanonicalPath(file.getParent(),true);
      if(!sourceName.equals(srcParent)) {
        // Example: with source /src/ and file /src/a/b/x.txt, srcParent is /src/a/b/ and srcName
        // is a/b/. The destination subtree /dst/a/b/ is then created before the copy.
        srcName = srcParent.substring(sourceName.length(), srcParent.length());
        new File((toName + srcName)).mkdirs();
      }
      // The canonical destination directory ends in a separator, so the file name is appended
      // directly.
      File destination = new File(FileSystem.getCanonicalPath((toName + srcName),true)+file.getName());
      if (!file.isDirectory()) {
        // The first failed copy stops the loop; files already copied stay in place.
        if (!copyFile(file, destination)) return false;
      }
      else {
        // Directory entries are only reported. Their files reach the destination through the
        // recursive listing.
        System.out.println("** not copying directory "+file);
      }
    }

    return true;
  }

  /**
  * Deletes the directory identified by this object.
  * @return true if the deletion was successful.
  */
  public boolean delete() {
    return directory.delete();
  }
  
  /**
  * Deletes all directories and files contained by the directory identified by this object.
  * @return true if the deletion was successful.
  */
  public boolean deleteAll() {
    // Files go first because File.delete removes only empty directories.
    String[] files = listFiles(true);
    for(int i=0; i<files.length; ++i) {
      if(!(new File(files[i]).delete())) return false;
    }

    String[] folders = listDirectories(true);
    // A subdirectory is listed before its own contents. Walking backwards therefore deletes
    // children before their parents.
    for(int i=folders.length-1; i>=0; --i) {
      if(!(new File(folders[i]).delete())) return false;
    }

    // The directory itself is not removed; only its contents are.
    return true;
  }
  
  /**
  * Tests whether this directory exists. The return value must be evaluated before
  * a Directory object can be expected to behave sensibly.
  */
  public boolean exists() {
    return directory.exists();
  }

  /** Returns the absolute path of this directory */
  public String getName() {
    return this.name;
  }
  
  public String getParent() {
    return directory.getParent();
  }
  
  public long lastModified() {
    return directory.lastModified();
  }
  
  /**
  * Lists the contents of this directory, filenames and directory names.
  * If recursive is true then subdirectories will be processed; their contents will be added to the list as well.
  *
  * If the directory object no longer exists (because its underlying directory vanished some time after this object
  * was created) then null will be returned. The usual behavior of returning an empty array because the directory's list
  * of names is null would give misleading results in this case.
  */
  public String[] list(FilenameFilter filter, boolean recurse) {
    if (directory == null) return null;
    String[] files = directory.list(filter);
    // File.list gives null when the path is not a directory or cannot be read. That null is passed
    // on so a vanished directory is not mistaken for an empty one.
    if (files == null) return null;
    for(int i=0; i<files.length; ++i) {
      // name ends in a separator, so concatenation forms a valid child path.
      files[i] = new File(name + files[i]).getAbsolutePath();
    }
    if (recurse) {
      // Recursion follows the directories accepted by the default directory filter, not by filter.
      // filter only selects which entries are returned at each level.
      String[] folders = listDirectories(false);
      for(int i=0; i<folders.length; ++i) {
        try {
          Directory lower = new Directory(folders[i]);
          String[] files2 = lower.list(filter, (recurse));
          if (files2 == null) continue;
          // Results from a subdirectory are appended after this level's entries, giving
          // parent-before-children order.
          files = (String[])ArrayUtils.append(new String[(files.length + files2.length)], files, files2);
        }
        catch (IOException exception) {
          // A subdirectory that cannot be opened, for example one removed meanwhile, is reported
          // and skipped. Listing continues with the rest.
          exception.printStackTrace();
        }
      }
    }
    return files;
  }

  public String[] list(boolean recurse) {
    return list(null, recurse);
  }
  
  public String[] listDirectories(DirectoryFilenameFilter filter, boolean recurse) {
    String[] result = list(filter, recurse);
    // Converts the null from list into an empty array so callers can loop without a check.
    if (result == null) result = new String[0];
    return result;
  }
  
  public String[] listDirectories(boolean recurse) {
    return listDirectories(new DefaultDirectoryFilenameFilter(), recurse);
  }
  
  public String[] listFiles(FileFilenameFilter filter, boolean recurse) {
    String[] result = list(filter, recurse);
    if (result == null) result = new String[0];
    return result;
  }

  public String[] listFiles(boolean recurse) {
    return listFiles(new DefaultFileFilenameFilter(), recurse);
  }
  
  public boolean moveTo(FilenameFilter ff, Directory directory, boolean recurse) {
    throw new NotImplementedError(Debug.getExecutionContext(2));
  }
  
  public boolean renameTo(AbstractDirectory directory) {
    throw new NotImplementedError(Debug.getExecutionContext(2));
  }
  
  /**
  * Sets the path name for this directory to the specified directory.
  * If name specifies a regular file, NotDirectoryException will be thrown.
  * If setName can't find an existing directory or file named name, then it will create a directory identified by name based on the create parameter.
  * @throws FileNotFoundException if create is false and the name parameter does not identify an existing directory.
  */
  protected void setName(String name, boolean create) throws NotDirectoryException, FileNotFoundException, IOException {
    this.name = FileSystem.getCanonicalPath(name,true);
    this.directory = new File(this.name);
    if(this.directory.exists()) {
      if (!this.directory.isDirectory()) {
        throw new NotDirectoryException(this.name);
      }
    }
    else {
      if(create) {
        // The mkdirs result is not checked, so the object may still name a missing directory.
        directory.mkdirs();
      } else {
        throw new FileNotFoundException(this.name);
      }
    }
  }
}
