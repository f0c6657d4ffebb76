package com.ibm.OS4690.TOF;

import com.ibm.jikes.bmtk.ClassFileException;
import com.ibm.jikes.bmtk.ClassInfo;
import com.ibm.jikes.bmtk.Field;
import com.ibm.jikes.bmtk.FieldVector;
import com.ibm.jikes.bmtk.StringVector;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Checks dependencies for a specified class.
 * To perform a dependency
 * check, use <code>checkClass</code>.
 */
public class DependencyChecker {
  private boolean debugFlag = false;
  private ExcludeList excludeList;
  private Hashtable forcedIgnores = new Hashtable();
  private CallBack callback;
  private ClassPath classpath;
  /**
   * A single buffer reused for every class read. Its bytes hold only the class read last, which is
   * one reason checkClass is synchronized.
   */
  private ByteArrayManager arrayMgr = new ByteArrayManager();

  /**
   * The interface for talking back to the caller.
   */
  public static interface CallBack {
    /**
     * Add a dependency.
     */
    void addDependency(File dir, String fileName, InputStream cin, long timestamp, long length) throws IOException;

    /**
     * Add a resource (not a dependency).
     */
    void addResource(File dir, String fileName) throws IOException;

    /**
     * Notifies the callee that the checker found a dependency.
     */
    void infoDependency(String fileName);

    /**
     * Notifies the callee that an explicitly included file was added.
     */
    void infoExplicitInclude(String fileName);

    /**
     * Notifies the callee that we are ignoring this class.
     */
    void infoIgnoring(String fileName);

    /**
     * Checks if the dependency has already been added .
     * @param fileName The class file name.  
     * @return true if the dependency was already added.
     */
    boolean containsDependency(String fileName);

    /**
     * Handle a missing dependency.  This may result in an exception or ignoring
     * and continuing.
     */
    void handleMissingDependency(String fileName);
  }

  /**
   * Constructs a new argument for checking dependencies.
   * @param classpath The Java classpath to use for checking dependencies.
   * @param callback Callback object to get actual data.
   * @param excludeList The list of packages to exclude.
   * @param debugFlag Set to true if the compilation is a debug build.
   */
  public DependencyChecker(ClassPath classpath, CallBack callback,
                   ExcludeList excludeList, boolean debugFlag) {
    this.classpath = classpath;
    this.callback = callback;
    this.excludeList = excludeList;
    this.debugFlag = debugFlag;
  }

  /**
   * Check a class for dependencies.
   * @param classname The name of the class to check.
   */
  public void checkClass(String classname) throws ClassNotFoundException, IOException {
    // Works as a worklist: dlist grows while it is walked and size() is read again each pass. It
    // ends when no new names are added, and DependencyList keeps each name once.
    DependencyList dlist = new DependencyList();
    checkClass(classname, dlist);

    // Now loop until there are no more classes to check.
    for (int i=0; i<dlist.size(); i++) {
      // Get the class as a string.
      classname = dlist.elementAt(i);

      // Missing classes are handled by the callback.
      checkClass(classname, dlist);
    }
  }

  /**
   * Check a class for dependencies.
   * @param classname The class-file name of the class to check.
   */
  public void checkClassFile(String classname) throws IOException, ClassNotFoundException {
    classname = filename2classname(classname);
    checkClass(classname);
  }

  private synchronized void checkClass(String classname, DependencyList dlist) 
            throws IOException, ClassNotFoundException {
    String cfilename = classname2filename(classname);

    // Classes already added or excluded are skipped before any classpath lookup.
    if (callback.containsDependency(cfilename)
     || excludeList.isExcluded(classname)) {
      return;
    }

    ClassInfoResult classInfoResult = null;
    ClassInfo cinfo = null;
    try {
      classInfoResult = getClassInfo(classname);
      cinfo = classInfoResult.classInfo;
    }
    catch (ClassNotFoundException e) {
      // After the callback handles a missing class, cinfo stays null and nothing is added for it,
      // unless the callback throws.
      callback.handleMissingDependency(cfilename);
    }

    if (cinfo != null) {
      // We will populate these attributes if $TOF_INCLUDE and $TOF_OK_TO_IGNORE are found.
      String[] explicitIncludes = null;
      // If both TOF_OK_TO_IGNORE and TOF_FORCE_IGNORE are read, the later one replaces this list.
      String[] ignorableClasses = null;

      // Loop over the fields of this class.
      FieldVector fields = cinfo.getFields();
      StringVector importedNames = cinfo.getImportedNames();

      // Get the fields
      //
      //    $TOF_INCLUDE -> adds to list of dependencies
      //    $TOF_OK_TO_IGNORE -> sets ignore attribute if class exists
      //    $TOF_FORCE_IGNORE -> sets ignore attribute.
      //    $TOF_INCLUDE_RESOURCE -> adds to list of resources.
      //
      for (int i = 0; i < fields.size(); i++) {
        Field field = fields.elementAt(i);

        if (field.getName().equals("TOF_INCLUDE")) {
          // A non-final marker field aborts the whole check with a RuntimeException.
          if (!field.isFinal()) {
            throw new RuntimeException("TOF_INCLUDE must be final (class="
              + classname + ")");
          }
          // Splits on ';' and '"' and skips empty tokens, so "\"a.B;c.D\"" gives a.B and c.D.
          StringTokenizer st = new StringTokenizer(field.getValue(), ";\"");
          explicitIncludes = new String[st.countTokens()];
          for (int j = 0; j < explicitIncludes.length; j++) {
            String token = st.nextToken();
            explicitIncludes[j] = token;
          }
        }
        else if (field.getName().equals("TOF_OK_TO_IGNORE")
              || field.getName().equals("TOF_FORCE_IGNORE")) {
          // Add an exception (deemed ok to ignore).
          if (!field.isFinal()) {
            throw new RuntimeException(field.getName() + " must be final (class="
              + classname + ")");
          }
          boolean isForceIgnore = field.getName().equals("TOF_FORCE_IGNORE");
          StringTokenizer st = new StringTokenizer(field.getValue(), ";\"");
          Vector ignores = new Vector();
          while (st.hasMoreElements()) {
            String token = st.nextToken();
            // Don't ignore classes that are actually present on the classpath.
            // Note: we don't do this for TOF_FORCE_IGNORE.
            String toIgnoreFilename = classname2filename(token);
            // TOF_OK_TO_IGNORE names stay only when the class is not on the classpath.
            // TOF_FORCE_IGNORE keeps every name.
            if (isForceIgnore || classpath.getResource(toIgnoreFilename) == null) {
              ignores.addElement(token);
            }
          }
          ignorableClasses = new String[ignores.size()];
          ignores.copyInto(ignorableClasses);
        }
        else if (field.getName().equals("TOF_INCLUDE_RESOURCE")) {
          if (!field.isFinal()) {
            throw new RuntimeException("TOF_INCLUDE_RESOURCE must be final (class="
              + classname + ")");
          }
          // Resources are added relative to the directory or ZIP this class came from.
          File dir = classInfoResult.resource.getFile();
          StringTokenizer st = new StringTokenizer(field.getValue(), ";\"");
          while (st.hasMoreTokens()) {
            String resName = st.nextToken();
            callback.addResource(dir, resName);
          }
        }
      }

      // Add class info.
      ClassPath.Resource resource = classInfoResult.resource;
      // arrayMgr still holds this class's bytes, because no getClassInfo call ran since. This must
      // stay ahead of any such call.
      callback.addDependency(resource.getFile(), cfilename, arrayMgr.getInputStream(),
                             arrayMgr.getTimestamp(), arrayMgr.getLength());

      // Add these explicit file names.
      if (explicitIncludes != null) {
        for (int i = 0; i < explicitIncludes.length; i++) {
          // Explicit includes go on the same worklist and get the same exclusion and duplicate
          // checks as imports.
          dlist.addElement(explicitIncludes[i]);
          callback.infoExplicitInclude(explicitIncludes[i]);
        }
      }

      // Add dependencies
      for (int i = 0; i < importedNames.size(); i++) {
        String importedName = importedNames.elementAt(i);
        // A class naming itself is not its own dependency.
        if (!importedName.equals(classname)) {
          // Skip over this name if it is explicitly excluded.
          boolean skip = false;
          if (ignorableClasses != null) {
            for (int j = 0; j < ignorableClasses.length; j++) {
              if (importedName.equals(ignorableClasses[j])) {
                callback.infoIgnoring(ignorableClasses[j]);
                skip = true;
                break;
              }
            }
          }
          if (skip) {
            continue;
          }
          
          // Ignore the dependency if this class is forced to be ignored.
          if (forcedIgnores.containsKey(importedName)) {
            callback.infoIgnoring(importedName);
            continue;
          }

          // Add the non-ignored class to the dependency list.
          dlist.addElement(importedName);
          callback.infoDependency(importedName);  // notify the callee
        } 
      }
    } 
  }


  /**
   * Check a resource bundle for dependencies.  The name 
   * of the bundle should be in Java-ResourceBundle format (uses . and not /).
   */
  public void checkResourceBundle(String bundleName) throws ClassNotFoundException, IOException {
    // With default locale en_US this tries "_en_US", then "_en", then "" for the base name, and
    // stops once no '_' is left.
    String locale = "_" + Locale.getDefault().toString();
    
    // First check the classes, then check the .properties files.
    String nameNoExt = bundleName.replace('.', '/');

    // Search in the classpath for bundle_locale.properties
    // and bundle_locale.class.   Keep extending search for
    // shorter locales.
    while (true) {
      // First do a search for class.
      String resourceFileName = nameNoExt+locale + ".class";
      ClassPath.Resource resource = classpath.getResource(resourceFileName);
      if (resource != null) {
        // Only existence matters here, so the stream is closed at once. checkClass reads the class
        // again.
        resource.getInputStream().close();  // close the input stream

        // In this case we have a .class file for the resources bundle.
        String classname = filename2classname(resourceFileName);
        checkClass(classname);
      }

      // Search for Resource_yw_ZH_TH.properties
      // If not found Resource_en_US.properties
      // If not found Resource.properties
      resourceFileName = nameNoExt+locale + ".properties";
      resource = classpath.getResource(resourceFileName);

      if (resource != null) {
        callback.addDependency(resource.getFile(), resourceFileName, 
                resource.getInputStream(), resource.getTimestamp(),
                resource.getLength());
      }

      // Reduce the locale
      int uscore = locale.lastIndexOf('_');
      if (uscore < 0) {
        break;
      }
      locale = locale.substring(0, uscore);
    }
  }

  /**
   * Strips ".class" only when present and accepts both separators, so "a/b/C.class" and "a\b\C"
   * both give "a.b.C".
   */
  private String filename2classname(String filename) {
    if (filename.endsWith(".class")) {
      filename = filename.substring(0, filename.length()-".class".length());
    }
    return filename.replace('/', '.').replace('\\', '.');
  }

  /**
   * For example, "a.b.C" gives "a/b/C.class".
   */
  private String classname2filename(String classname) {
    String filename = classname.replace('.', '/');
    filename = filename + ".class";
    return filename;
  }

  /**
   * Attempts to locate a class resource (.class file) on the classpath and
   * parse it.
   */
  private ClassInfoResult getClassInfo(String classname) throws ClassNotFoundException, IOException {
    String filename = classname2filename(classname);
    ClassPath.Resource resource = classpath.getResource(filename);
    if (resource == null) {
      throw new ClassNotFoundException(classname);
    }

    // Overwrites the shared buffer with this class's bytes.
    arrayMgr.activate(resource);
    
    try {
      // The buffer can be longer than this class. Bytes past getLength() are left over from a
      // larger class read earlier.
      return new ClassInfoResult(resource,
                  new ClassInfo(arrayMgr.getBuffer()));
   }
    catch (ClassFileException e) {
      // A class file that cannot be parsed becomes an Error, not ClassNotFoundException. So it
      // bypasses handleMissingDependency and ends the check.
      throw new NoClassDefFoundError(classname);
    }
  }

  //
  // Represents a list of classnames.
  //

  private class DependencyList {
    private Vector classes = new Vector();

    public int size() {
      return classes.size();
    }

    public String elementAt(int index) {
      return (String)classes.elementAt(index);
    }

    public void addElement(String classname) {
      // Duplicates are dropped, which keeps the worklist in checkClass finite.
      if (!classes.contains(classname)) {
        classes.addElement(classname);
      } 
    }

    public void removeElement(String classname) {
      classes.removeElement(classname);
    }
  }

  //
  // Represents a couple data elements for a resource.
  //

  private class ClassInfoResult {
    public ClassPath.Resource resource;
    public ClassInfo classInfo;

    public ClassInfoResult(ClassPath.Resource resource, ClassInfo classInfo) {
      this.resource = resource;
      this.classInfo = classInfo;
    }
  }

  //
  // Class file buffer exposed as a ByteArrayInputStream.
  // We reduce the array allocate and copying by keeping around
  // a byte array for reading from classes.  The array grows as necessary and never
  // shrinks.
  //

  private class ByteArrayManager {

    private byte[] buf;
    private int len;
    private long timestamp;

    public void activate(ClassPath.Resource resource) throws IOException {
      InputStream in = resource.getInputStream();
      len = (int)resource.getLength();
      timestamp = resource.getTimestamp();

      // Make sure that the array is big enough.
      if (buf == null || buf.length < len) {
        // Grows only, so after a 4000-byte class a 1000-byte class reuses the same array.
        buf = new byte[len];
      }

      try {
        InputStreamUtil.read(in, buf, len);
      }
      finally {
        in.close();  // close the stream and dispose of it
      }
    }

    public InputStream getInputStream() {
      // Limited to len, so leftover bytes from earlier classes are not exposed.
      return new ByteArrayInputStream(buf, 0, len);
    }

    public int getLength() {
      return len;
    }

    public long getTimestamp() {
      return timestamp;
    }

    public byte[] getBuffer() {
      return buf;
    }
  }
}
