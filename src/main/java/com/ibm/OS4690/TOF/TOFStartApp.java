package com.ibm.OS4690.TOF;

import java.awt.Font;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Launcher. It reads the TOF environment named on the command line, preloads or relocates fonts,
 * reports classpath entries on the controller, then runs the configured application's static main.
 */
public class TOFStartApp
{
  //Property keys
  private static final String PROP_APP_CLASSNAME = "application.classname";
  private static final String PROP_APP_ARGS = "application.args";

  //Constants
  private static final boolean REQUIRED = true;
  private static final boolean OPTIONAL = false;
  /**
   * The static block below replaces this with its canonical form; if canonicalization fails it
   * stays ".".
   */
  private static File CURRENT_DIR = new File(".");

  static
  {
    try
    {
      // The canonical form gives isOnController() a real device prefix to inspect, which "."
      // lacks.
      CURRENT_DIR = new File(CURRENT_DIR.getCanonicalPath());
    }
    catch(IOException ioe)
    {
      ioe.printStackTrace();
    }
  } //-- static

  /**
   * Once cleared by echoClassPathProblem() this is never set again, so the header prints at most
   * once per run.
   */
  private static boolean firstClassPathProblem = true;
  /**
   * Maps a classpath type ("USER" or "BOOT") to a Vector of archive Files found on the controller.
   * It is filled during the scan and printed by summarizeClassPathProblems().
   */
  private static Hashtable cpType2files = new Hashtable();


  /**
   * Application entry point.
   */
  public static void main(String[] args) throws Exception
  {
    // showUsage() calls System.exit(1), so past this point args[0] always exists.
    if (args.length != 1)
      showUsage();

    //The TOFEnviroment constructor privides others access to TOF.PROPERTIES
    TOFEnvironment tofEnv = new TOFEnvironment(args[0], false);

    //Load and "initialize" requested fonts
    loadFonts(tofEnv);
    
    //Check the classpath for possible problems
    checkClassPath();
    
    //Start the application
    try
    {
      // This runs after loadFonts(), so the font system properties are already set when the
      // application's main starts.
      startApplication(tofEnv);
    }
    catch(InvocationTargetException itEx)
    {
      // Exceptions thrown inside the application's main arrive wrapped, so print the application's
      // own trace. Any other exception propagates out of main.
      itEx.getTargetException().printStackTrace();
    }
  }

  
  /**
   * Starts the application.
   */
  private static void startApplication(TOFEnvironment tofEnv) throws Exception
  {
    //Check the run flag
    if (!tofEnv.staTaskInfo.run)
      throw new Exception("TOFStartApp disabled because application.run=no");
      
    //Determine the classname and command line parms
    String appClassname = tofEnv.staTaskInfo.appName;
    // A null args string yields an empty array, never null, so main always receives an array.
    String[] appArgs = getAppArgs(tofEnv.staTaskInfo.appArgs);

    //Load the class
    Class appClass = Class.forName(appClassname);

    //Create an array of input class types needed for the reflection method lookup
    Class [] classArray = new Class[1];
    // This is the JVM name for String[], matching the signature main(String[]).
    classArray[0] = Class.forName("[Ljava.lang.String;");

    //Get the reflection method for "static void main(String[])"
    Method mainMethod = appClass.getMethod("main", classArray);

    //Invoke "static void main(String[])"
    Object [] objArray = new Object[1];
    objArray[0] = appArgs;
    // The receiver is null because main is static. getMethod only finds public methods, so a
    // non-public main fails at the lookup above.
    mainMethod.invoke(null, objArray);
  }

  
  /**
   * Returns the property value for a given key.
   * if required is true, and the property cannot be found, an exception is thrown.
   * if required is false, and the property cannot be found, a null is returned.
   */
  private static String getProperty(Properties props,
                                    String key,
                                    boolean required) throws Exception
  {
    // A missing key returns null when optional and throws when required. Present values are
    // trimmed, so " Foo " gives "Foo".
    String value = (String)props.get(key);
    if (value == null)
    {
      if (required)
        throw new Exception(key + " is a required propterty.");
    }
    else
      value = value.trim();
      
    return value;
  }
  
  /**
   * Returns an array of arguments from the command line that is in the format:
   *    [arg0 arg1 arg2 ...]
   */
  private static String[] getAppArgs(String appArgsStr) throws Exception
  {
    String[] appArgs = null;
    // Split on spaces only, with no quoting, and runs of spaces collapse. For example "a  b c"
    // gives {"a", "b", "c"}.
    if (appArgsStr != null)
    {
      //Tokenize the input
      StringTokenizer tok = new StringTokenizer(appArgsStr, " ");

      //Construct and populate the argument array
      appArgs = new String[tok.countTokens()];
      for (int i=0; i < appArgs.length; i++)
        appArgs[i] = tok.nextToken();
    }
    else
    {
      appArgs = new String[0];
    }

    return appArgs;
  }

  
  /**
   * Display usage
   */
  private static void showUsage()
  {
    System.err.println();
    System.err.println("Usage:");
    System.err.println("       java   com.ibm.OS4690.TOFStartup   <propFile>");
    System.err.println();
    System.err.println("       propFile - property file containing application classname and application arguments.");
    System.err.println();
    System.err.println("       Note: propFile is placed in the class dependencies ZIP generated by TOFCreate and is loaded as a resource. Only the base name of the property file is needed, as any directory information is stripped off by TOFCreate");
    System.err.println();
    System.exit(1);
  }

  
  /**
   * Loads and "initializes" requested fonts.
   */
  private static void loadFonts(TOFEnvironment tofEnv) throws IOException
  {
    //Obtain java version and toolkit
    String javaVer = System.getProperty("java.version", "1.1.8");

    // Only the exact string "1.1.8" takes this path, and a missing java.version also defaults to
    // it. Every other version is handled as 1.2+.
    if (javaVer.equals("1.1.8")) //---------------------------------- 1.1.8 handling
    {
      //Preload fonts by requesting their metrics

      String useOldFonts = System.getProperty("UseOldFonts");
      // The returned metrics are discarded; each call only loads that face and size ahead of the
      // application.
      Toolkit toolkit = Toolkit.getDefaultToolkit();
      // Any value of UseOldFonts, even empty, selects the old font set.
      if (useOldFonts != null)
      {
        //Old font set
        // + Monospaced (6,8,10,12)
        toolkit.getFontMetrics(new Font("Monospaced", Font.PLAIN,  6));
        toolkit.getFontMetrics(new Font("Monospaced", Font.PLAIN,  8));
        toolkit.getFontMetrics(new Font("Monospaced", Font.PLAIN, 10));
        toolkit.getFontMetrics(new Font("Monospaced", Font.PLAIN, 12));
        // + SansSerif (8,10,12,14,16,18)
        toolkit.getFontMetrics(new Font("SansSerif", Font.PLAIN,  8));
        toolkit.getFontMetrics(new Font("SansSerif", Font.PLAIN, 10));
        toolkit.getFontMetrics(new Font("SansSerif", Font.PLAIN, 12));
        toolkit.getFontMetrics(new Font("SansSerif", Font.PLAIN, 14));
        toolkit.getFontMetrics(new Font("SansSerif", Font.PLAIN, 16));
        toolkit.getFontMetrics(new Font("SansSerif", Font.PLAIN, 18));
        // + Serif (8,10,12,14,16,18)
        toolkit.getFontMetrics(new Font("Serif", Font.PLAIN,  8));
        toolkit.getFontMetrics(new Font("Serif", Font.PLAIN, 10));
        toolkit.getFontMetrics(new Font("Serif", Font.PLAIN, 12));
        toolkit.getFontMetrics(new Font("Serif", Font.PLAIN, 14));
        toolkit.getFontMetrics(new Font("Serif", Font.PLAIN, 16));
        toolkit.getFontMetrics(new Font("Serif", Font.PLAIN, 18));
        // + Dialog (9,10,14,16)
        toolkit.getFontMetrics(new Font("Dialog", Font.PLAIN,  9));
        toolkit.getFontMetrics(new Font("Dialog", Font.PLAIN, 10));
        toolkit.getFontMetrics(new Font("Dialog", Font.PLAIN, 14));
        toolkit.getFontMetrics(new Font("Dialog", Font.PLAIN, 16));
      }
      else
      {
        // + Monospaced (12,14,16)
        toolkit.getFontMetrics(new Font("Monospaced", Font.PLAIN, 12));
        toolkit.getFontMetrics(new Font("Monospaced", Font.PLAIN, 14));
        toolkit.getFontMetrics(new Font("Monospaced", Font.PLAIN, 16));
        // + SansSerif (12,14,16,19,23,29)
        toolkit.getFontMetrics(new Font("SansSerif", Font.PLAIN, 12));
        toolkit.getFontMetrics(new Font("SansSerif", Font.PLAIN, 14));
        toolkit.getFontMetrics(new Font("SansSerif", Font.PLAIN, 16));
        toolkit.getFontMetrics(new Font("SansSerif", Font.PLAIN, 19));
        toolkit.getFontMetrics(new Font("SansSerif", Font.PLAIN, 23));
        toolkit.getFontMetrics(new Font("SansSerif", Font.PLAIN, 29));
        // + Serif (12,14,15,17,21,27)
        toolkit.getFontMetrics(new Font("Serif", Font.PLAIN, 12));
        toolkit.getFontMetrics(new Font("Serif", Font.PLAIN, 14));
        toolkit.getFontMetrics(new Font("Serif", Font.PLAIN, 15));
        toolkit.getFontMetrics(new Font("Serif", Font.PLAIN, 17));
        toolkit.getFontMetrics(new Font("Serif", Font.PLAIN, 21));
        toolkit.getFontMetrics(new Font("Serif", Font.PLAIN, 27));
        // + Dialog (12,13,15,17)
        toolkit.getFontMetrics(new Font("Dialog", Font.PLAIN, 12));
        toolkit.getFontMetrics(new Font("Dialog", Font.PLAIN, 13));
        toolkit.getFontMetrics(new Font("Dialog", Font.PLAIN, 15));
        toolkit.getFontMetrics(new Font("Dialog", Font.PLAIN, 17));
      }
    }
    else //---------------------------------------------------------- 1.2+ handling
    {
      //Font directories prepended to the font path
      String defaultFontPath = "x:/" + File.pathSeparator + "y:/" + File.pathSeparator;

      // The font path is only changed when the font task is enabled; otherwise the JVM defaults
      // stay.
      if (tofEnv.fntTaskInfo.run)
      {
        //Lookup the property key and internal path to AWT fonts
        String fontPathKey = null;
        // 1.3.0 reads the font path from a different key; all other 1.2+ versions use
        // sun.java2d.fontpath.default.
        if (System.getProperties().getProperty("java.version").equals("1.3.0"))
          fontPathKey = "java.awt.fonts";
        else
          fontPathKey = "sun.java2d.fontpath.default";
  
        // X: and Y: are searched before the existing path. With ';' as separator and no existing
        // value this gives "x:/;y:/;".
        String fontPath = defaultFontPath + System.getProperty(fontPathKey, "");
        System.getProperties().put(fontPathKey, fontPath);
        
        //Point the font properties directory at the RAM drive
        System.getProperties().put("ibm.jvm.fontproperties.dir", tofEnv.fntTaskInfo.ramDrive);
      }
      
    } //-- else 1.2+
    
  } // --- loadFonts


  /**
   * Checks for potential classpath problems.
   */
  private static void checkClassPath()
  {
    // The summary must run last, because it reports the archives collected by the two classpath
    // checks.
    checkClassPath(System.getProperty("java.class.path", ""), "USER");
    checkClassPath(System.getProperty("sun.boot.class.path", ""), "BOOT");
    checkJavaExtDirs();
    summarizeClassPathProblems();
  }
  
  /**
   * Checks the system property: java.ext.dirs.
   */
  private static void checkJavaExtDirs()
  {
    // This splits on a fixed ';', not File.pathSeparator.
    String inpJavaExtDirs = System.getProperty("java.ext.dirs", "");
    StringTokenizer tok = new StringTokenizer(inpJavaExtDirs, ";");
    
    StringBuffer controllerDirsBuffer = new StringBuffer();
    int numOnController = 0;
    while (tok.hasMoreTokens())
    {
      String path = tok.nextToken();
      File dir = new File(path);
      // Only existing directories on the controller count; paths that are missing or are files are
      // ignored.
      if (isOnController(dir) && dir.isDirectory())
      {
        ++numOnController;
        
        //Prepare to possibly echo message
        echoClassPathProblem();
        
        controllerDirsBuffer.append(dir.getPath());
        controllerDirsBuffer.append(' ');
      }
    } //-- while
    
    // All offending directories are reported once, space-separated.
    if (controllerDirsBuffer.length() > 0)
    {
      System.err.println("problem: System property java.ext.dirs references directories on controller.");
      System.err.println("severity: HIGH");
      System.err.println("dirs: " + controllerDirsBuffer.toString());
      System.err.println("Note: See the Java related chapters in the 4690 Programming Guide for info on java.ext.dirs");
      System.err.println();
    }
  } //-- checkJavaExtDirs

  /**
   * Checks the classpath for empty entries and entries on the controller.
   */
  private static void checkClassPath(String inpClassPath, String inpClassPathType)
  {
    // A null or empty path produces no report. This also keeps charAt(0) in
    // checkClassPathForEmptyEntries in range.
    if (inpClassPath == null || inpClassPath.length() <= 0)
      return;
    checkClassPathForEmptyEntries(inpClassPath, inpClassPathType);
    checkClassPathForControllerEntries(inpClassPath, inpClassPathType);
  }


  /**
   * Examines the classpath for empty entries.
   */
  private static void checkClassPathForEmptyEntries(String inpClassPath,
                                                    String inpClassPathType)
  {
    //Empty entries translate to the current directory; they only matter
    //if the current directory is on the controller.
    if (!isOnController(CURRENT_DIR))
      return;

    int len = inpClassPath.length();
    boolean lastCharWasPathSep = false;
    for (int i=0; i < len; i++)
    {
      // A separator that follows another marks an empty entry, and offset i - 1 points at the
      // first of the pair. For "a;;b" the marker goes at offset 1.
      if (inpClassPath.charAt(i) == File.pathSeparatorChar)
      {
        if (lastCharWasPathSep)
        {
          //Found double path separator
          echoClassPathProblem(inpClassPath, inpClassPathType, i - 1,
                                translatesToCurrent("Double semi-colon"),
                                "HIGH");
        }
        lastCharWasPathSep = true;
      }
      else
      {
        lastCharWasPathSep = false;
      }
    } //-- for loop

    //Check value at path separator offsets 0 and len - 1
    if (inpClassPath.charAt(0) == File.pathSeparatorChar)
    {
      //Found leading path separator
      echoClassPathProblem(inpClassPath, inpClassPathType, 0,
                            translatesToCurrent("Leading semi-colon"),
                            "HIGH");
    }
    // len > 1 stops a path of just ";" being reported twice at the same position, as both leading
    // and trailing.
    if ((len > 1) && (inpClassPath.charAt(len-1) == File.pathSeparatorChar))
    {
      //Found trailing path separator
      echoClassPathProblem(inpClassPath, inpClassPathType, len - 1,
                            translatesToCurrent("Trailing semi-colon"), 
                            "HIGH");
    }
  } //-- checkClassPathForEmptyEntries

  /**
   * Inspects the classpath for entries pointing to the controller.
   */
  private static void checkClassPathForControllerEntries(String inpClassPath,
                                                         String inpClassPathType)
  {
    // StringTokenizer skips empty entries; checkClassPathForEmptyEntries reports those.
    StringTokenizer tok = new StringTokenizer(inpClassPath, File.pathSeparator);
    int offset = 0;
    int numZips = 0;
    int numEntries = tok.countTokens();
    while (tok.hasMoreTokens())
    {
      String path = tok.nextToken();
      //Validate entry
      File file = new File(path);
      offset = inpClassPath.indexOf(path, offset);
      if (file != null)
      {
        //On 1.1.8, classes.zip and os4690.zip among the last two entries are not reported
        boolean suppressMessage = false;
        
        if (System.getProperty("java.version", "").equals("1.1.8"))
        {
          // numZips counts the entries already seen, so this holds only for the last two. With 5
          // entries that means indexes 3 and 4.
          if (numZips >= (numEntries - 2))
          {
            String upperCaseName = file.getName().toUpperCase();
            // This is a case-insensitive substring match on the file name, so "MYCLASSES.ZIP" is
            // also suppressed.
            if (upperCaseName.indexOf("CLASSES.ZIP") > -1 ||
                upperCaseName.indexOf("OS4690.ZIP") > -1)
            {
              suppressMessage = true;
            }
          }
        }

        if (!suppressMessage && isOnController(file))
        {
          // Directories are reported one by one with a marker. Everything else, including paths
          // that do not exist, is collected for the archive summary.
          if (file.isDirectory())
            echoClassPathProblem(inpClassPath, inpClassPathType, offset, "Directory on controller", "HIGH");
          else
            foundClassPathControllerArchive(inpClassPathType, file);
        }
      }
      // Searching from the end of the last match keeps indexOf moving forward, so a repeated entry
      // gets its own offset and no entry matches inside an earlier one.
      offset = offset + path.length();
      ++numZips;
    } //-- while
  } //-- checkClassPathForControllerEntries

  /**
   * Returns true if the File object is on the controller
   * and false if not.
   */
  private static boolean isOnController(File file)
  {
    String canname;
    try
    {
      canname = file.getCanonicalPath();
    }
    catch(IOException ioe)
    {
      System.err.println("Warning! TOF failed to canonicalize " + file.getAbsolutePath());
      // A path that cannot be resolved counts as local, so it is never reported.
      return false;
    }

    // The device is whatever precedes the first colon of the canonical path. X, Y and any device
    // starting with ADXRSM count as local; every other device counts as the controller.
    int colonIdx = canname.indexOf(':');
    if (colonIdx > -1)
    {
      String devName = canname.substring(0, colonIdx).toUpperCase();
      if (devName.equals("X") ||
          devName.equals("Y") ||
          devName.startsWith("ADXRSM"))
      {
        return false;
      }
      else
      {
        return true;
      }
    }
    else
    {
      // With no device prefix (as on Linux) the path is not on the controller.
      return false;
    }
  }

  private static String translatesToCurrent(String description)
  {
    return description + " (translates to " + CURRENT_DIR.getAbsolutePath() + ")";
  }


  /**
   * Prints the classpath problem header the first time a problem is found.
   */
  private static synchronized void echoClassPathProblem()
  {
    // Synchronized with the flag so the stdout pointer and the stderr header each print once.
    if (firstClassPathProblem)
    {
      firstClassPathProblem = false;
      System.out.println("Warning! TOF has found problems in the classpath. Please see stderr for details.");
      System.err.println("TOF has found the following problems in the classpath:");
      System.err.println();
    }
  }

  /**
   * Prints the classpath with marker showing char position of problem.
   */
  private static void echoClassPathProblem(String inpClassPath,
                                           String inpClassPathType,
                                           int inpOffset,
                                           String inpDescription,
                                           String inpSeverity)
  {
    echoClassPathProblem();
    System.err.println("problem: " + inpDescription);
    System.err.println("severity: " + inpSeverity);
    System.err.println("classpath type: " + inpClassPathType);
    System.err.println(inpClassPath);

    //Print marker showing char position of problem
    StringBuffer strBuffer = new StringBuffer(inpOffset + 1);
    for (int i=0; i < inpOffset; i++)
      strBuffer.append(' ');
    strBuffer.append('^');
    System.err.println(strBuffer);
    System.err.println();
  }

  /**
   * Method to associate archive with classpath type and facilitate reporting.
   */
  private static synchronized void foundClassPathControllerArchive(String inpClassPathType,
                                                                   File inpArchive)
  {
    // The list for a classpath type is created on its first archive.
    Vector files = (Vector)cpType2files.get(inpClassPathType);
    if (files == null)
    {
      files = new Vector();
      cpType2files.put(inpClassPathType, files);
    }
    files.addElement(inpArchive);
  } //-- foundClassPathControllerArchive


  /**
   * Summary report of classpath issues.
   */
  private static void summarizeClassPathProblems()
  {
    // The header prints only if some archive was collected. Hashtable key order is unspecified, so
    // the order of the types may vary.
    if (cpType2files.size() > 0)
    {
      echoClassPathProblem();
      Enumeration eKeys = cpType2files.keys();
      while(eKeys.hasMoreElements())
      {
        String classpathType = (String)eKeys.nextElement();
        Vector files = (Vector)cpType2files.get(classpathType);

        StringBuffer controllerZipsBuffer = new StringBuffer();
        System.err.println("problem:  Archives located on controller.");
        System.err.println("severity: MODERATE");
        System.err.println("classpath type: " + classpathType);

        for (int i=0; i < files.size(); i++)
        {
          File file = (File)files.elementAt(i);
          controllerZipsBuffer.append(file.getPath());
          controllerZipsBuffer.append(' ');
        }
        System.err.println("files: " + controllerZipsBuffer.toString());
        System.err.println();
      }
    } //-- if size > 0
  } //-- summarizeClassPathProblems

  /**
   * Mutable integer holder.
   */
  private static class Int
  {
    public int val;

  }//-- Int class
} //-- TOFStartApp
