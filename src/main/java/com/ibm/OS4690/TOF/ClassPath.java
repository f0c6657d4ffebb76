package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Represents a Java classpath.
 */
public class ClassPath {
  private CPEntry[] entries;
  private String cpString;
  // One jrt file system per Java home, shared by every JrtCPEntry of that home.
  private static final Map<String, FileSystem> jrtFileSystems = new HashMap<>();
  
  /**
   * Parse the given string (using File.pathSeparatorChar as a delimiter).
   * @param cpString A string representing a classpath.  For example,
   * %TOF_ROOT%\classes;%TOF_ROOT%\lib\mylybrary.jar
   */
  public ClassPath(String cpString) {
    // StringTokenizer skips empty tokens, so "a;;b" gives two entries, not three.
    StringTokenizer st = new StringTokenizer(cpString, File.pathSeparator);
    Vector elements = new Vector();
    this.cpString = cpString;

    while (st.hasMoreElements()) {
      File file = new File(st.nextToken());
      CPEntry entry = getEntry(file);
      // Paths that do not exist and files that cannot be opened as ZIP are dropped. So there can
      // be fewer entries than tokens, while cpString keeps the text as given.
      if (entry != null) {
        elements.addElement(entry);
      } 
    }
    
    entries = new CPEntry[elements.size()];
    elements.copyInto(entries);
  }
  
  /**
   * Gets a resource on this class path.
   * @param relPath The resource path.  The / character should
   * be used to separate directories, although \ is also allowed.
   * The path is relative to the classpath;
   * do not use the . or .. convention.
   * @return A Resource object on this classpath.  For ZIP files,
   * this result will be non-null if there's an entry for the specified
   * resource.  For directories, this result will be non-null if
   * there is <b>any</b> file with this name within the directory.
   */
  public synchronized Resource getResource(String relPath) throws IOException {
    Resource resource = null;
    // Backslashes become '/' so that one form works for both directory and ZIP lookups.
    relPath = relPath.replace('\\', '/');

    // The first entry in classpath order that has the resource wins.
    for (int i = 0; i < entries.length && resource == null; i++) {
      resource = entries[i].getResource(relPath);
    }

    return resource;
  }

  /**
   * Checks if this classpath contains this element.
   */
  public synchronized boolean contains(File f) {
    for (int i = 0; i < entries.length; i++) {
      // Compares File objects as given, so two spellings of the same path do not match.
      if (f.equals(entries[i].getFile())) {
        return true;
      } 
    }
    return false;
  }

  /**
   * Adds an element to this classpath.
   */
  public synchronized void addEntry(File f) throws IOException {
    CPEntry entry = getEntry(f);
    if (entry != null) {
      // Only added when getEntry accepts the file. It goes last, so existing entries still win on
      // lookup, and cpString gets the canonical path rather than the text given.
      CPEntry[] newArray = new CPEntry[entries.length+1];
      System.arraycopy(entries, 0, newArray, 0, entries.length);
      entries = newArray;
      entries[entries.length-1] = entry;
      
      // Update the classpath string.
      cpString += File.pathSeparator + f.getCanonicalPath();
    }
  }
  
  /**
   * Returns this Classpath as a String.
   */
  public String toString() {
    return cpString;
  }

  //
  // getEntry("C:\blah.jar")
  // getEntry("C:\blahdir")
  //

  private CPEntry getEntry(File f) {
    // Returns null for a missing path or a file that cannot be opened as ZIP.
    if (f.exists()) {
      if (f.isDirectory()) {
        return new DirCPEntry(f);
      } else {
        try {
          // lib/modules of a Java 9+ home is its run-time image, read through the jrt file system.
          return f.getName().equals("modules") ? (CPEntry)new JrtCPEntry(f) : new ZipCPEntry(f);
        } catch (IOException e) {
          return null;  // Ignore this case and just don't include it.
        }
      }
    } else {
      return null;
    }
  }

  /**
   * Represents a resource on the classpath.
   */
  public static interface Resource {
    
    /**
     * @return The class path from which this resource was found.
     * Could be a file/directory or ZIP file.
     */
    File getFile();
    
    /**
     * @return An input stream that can be used to read the contents
     * of the resource.
     */
    InputStream getInputStream() throws IOException;
    
    /**
     * Gets the length of the resource.
     */
    long getLength();
    
    /**
     * Gets the last modified timestamp of the resource.
     */
    long getTimestamp();
  }

  //
  // CPEntry represents one entry in the classpath.
  //

  private static interface CPEntry {
    /**
     * Gets a resource on this entry.
     */
    Resource getResource(String relPath) throws IOException;

    /**
     * Gets the classpath's underlying file.
     */
    File getFile();
  }

  /**
   * Represents a path to a directory
   */
  private class DirCPEntry implements CPEntry {
    private File dir;

    public DirCPEntry(File dir) {
      this.dir = dir;
    }

    public File getFile() {
      return dir;
    }

    public Resource getResource(String relPath) throws IOException {
      File newFile = new File(dir, relPath);
      Resource resource = null;
      // Directories never count as resources; only an existing file does.
      if (newFile.exists() && !newFile.isDirectory()) {
        resource = new FileResource(dir, newFile);
      }
      return resource;
    }
  }

  private class FileResource implements Resource {
    private File dir;
    private File file;

    public FileResource(File dir, File file) {
      this.dir = dir;
      this.file = file;
    }

    public File getFile() {
      // Returns the classpath directory, not the resource file, as Resource.getFile requires.
      return dir;
    }

    public InputStream getInputStream() throws IOException {
      return new FileInputStream(file);
    }

    public long getLength() {
      return file.length();
    }

    public long getTimestamp() {
      return file.lastModified();
    }
  }

  /**
   * Represents a path to a ZIP/JAR file.
   */
  private class ZipCPEntry implements CPEntry {
    private ZipFile zipFile;
    private File file;

    public ZipCPEntry(File file) throws IOException {
      this.file = file;
      // Opened through ZipFileCache and closed through it in finalize.
      zipFile = ZipFileCache.openZipFile(file); 
    }

    public File getFile() {
      return file;
    }

    public Resource getResource(String relPath) throws IOException {
      // An empty relPath makes the charAt(0) check below throw StringIndexOutOfBoundsException.
      ZipEntry entry = zipFile.getEntry(relPath);
      
      // Try again if we're missing the leading '/'.
      if (entry == null && (relPath.charAt(0) != '/')) {
        String newPath = '/' + relPath;
        entry = zipFile.getEntry(newPath);
      }

      Resource resource = null;
      if (entry != null) {
        resource = new ZipResource(file, zipFile, entry);
      }
      return resource;
    }

    /**
     * Runs only when this entry is garbage collected, so the ZIP stays open until then.
     */
    protected void finalize() {
      try {
        ZipFileCache.closeZipFile(file);
      }
      catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Represents the run-time image (lib/modules) of a Java 9 or later home: the boot classes that
   * rt.jar held before, read through the jrt file system of that home.
   */
  private class JrtCPEntry implements CPEntry {
    private File file;
    private FileSystem jrt;

    public JrtCPEntry(File file) throws IOException {
      this.file = file;
      String home = file.getAbsoluteFile().getParentFile().getParent();
      synchronized (jrtFileSystems) {
        jrt = jrtFileSystems.get(home);
        if (jrt == null) {
          jrt = FileSystems.newFileSystem(URI.create("jrt:/"), Collections.singletonMap("java.home", home));
          jrtFileSystems.put(home, jrt);
        }
      }
    }

    public File getFile() {
      return file;
    }

    public Resource getResource(String relPath) throws IOException {
      // /packages/<package> holds a link named after each module that has the package.
      int slash = relPath.lastIndexOf('/');
      java.nio.file.Path pkg = jrt.getPath("/packages", relPath.substring(0, Math.max(slash, 0)).replace('/', '.'));
      if (slash <= 0 || !Files.isDirectory(pkg)) {
        return null;
      }
      try (DirectoryStream<java.nio.file.Path> modules = Files.newDirectoryStream(pkg)) {
        for (java.nio.file.Path module : modules) {
          java.nio.file.Path p = jrt.getPath("/modules", module.getFileName().toString(), relPath);
          if (Files.isRegularFile(p)) {
            return new JrtResource(file, p);
          }
        }
      }
      return null;
    }
  }

  private class JrtResource implements Resource {
    private File file;
    private java.nio.file.Path path;
    private long length, timestamp;

    public JrtResource(File file, java.nio.file.Path path) throws IOException {
      this.file = file;
      this.path = path;
      length = Files.size(path);
      timestamp = Files.getLastModifiedTime(path).toMillis();
    }

    public File getFile() {
      return file;
    }

    public InputStream getInputStream() throws IOException {
      return Files.newInputStream(path);
    }

    public long getLength() {
      return length;
    }

    public long getTimestamp() {
      return timestamp;
    }
  }

  private class ZipResource implements Resource {
    private File file;
    private ZipFile zipFile;
    private ZipEntry entry;

    public ZipResource(File file, ZipFile zipFile, ZipEntry entry) {
      this.file = file;
      this.zipFile = zipFile;
      this.entry = entry;
    }

    public File getFile() {
      return file;
    }

    public InputStream getInputStream() throws IOException {
      // Each call opens a new stream on the shared ZipFile, which must still be open.
      return zipFile.getInputStream(entry);
    }

    public long getLength() {
      // ZipEntry.getSize returns -1 when the size is not known.
      return entry.getSize();
    }

    public long getTimestamp() {
      return entry.getTime();
    }
  }
}
