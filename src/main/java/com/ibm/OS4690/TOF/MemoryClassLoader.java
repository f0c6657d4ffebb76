package com.ibm.OS4690.TOF;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Every load is delegated to the system class loader; the resulting Class objects are cached here
 * by name.
 */
public class MemoryClassLoader extends ClassLoader {

  Hashtable cache;
  Vector classNames;
  /**
   * Static, so setDebugFlag on any instance changes the output of all instances.
   */
  static boolean debugFlag= false;
  /**
   * Only the initial capacity; the Vector grows past 1000 names.
   */
  final int vectorSize=1000; // size of classname vector

  public MemoryClassLoader() {
    cache = new Hashtable();  // of class objects
    classNames = new Vector(vectorSize); // collection of class names (strings)
  }

  public void setDebugFlag(boolean value) {debugFlag = value;}

  /** Reads the list of class names, one per line, from the file passed
   *  in fileName. Classes will be loaded into memory later, using the
   *  default (system) class loader.
   */
  public void readClassesFromFile(String fileName)
    throws java.lang.ClassNotFoundException, IOException, NullPointerException {
    String oneClass;
    int index = 0;

    if (debugFlag)  {
	System.out.println(TOFResourceUtil.getString("read classes from") + fileName);
    }

    // A null or empty file name is reported as NullPointerException, not IOException.
    if ((fileName == null) || (fileName.length() == 0)) {
      throw new NullPointerException (TOFResourceUtil.getString("no dependency file name"));
    }

    BufferedReader inputReader = new BufferedReader(new FileReader(fileName));

    // Every line is appended as read, including blank lines and duplicates; calling this again
    // adds to the existing list.
    while ( (oneClass = inputReader.readLine()) != null ) {
      index++;

      classNames.addElement(oneClass);

      if (debugFlag)  {
	  System.out.println(TOFResourceUtil.getString("adding class") + oneClass);
      }
    }

    inputReader.close();

    if (debugFlag) {
      System.out.println(TOFResourceUtil.getString("classes to load") + index);
      System.out.println("");
    }
    return;
  }

 /** Check to see if the FlexGraphics is in the classNames vector.
   *  Return true if it is.
   */
 public boolean appUsesGraphics() {

	 // Exact, case-sensitive match, so a line with trailing spaces does not count.
	 if (classNames.contains("com.ibm.ibm4690.flex.FlexGraphics")) {
	     return true;
	 }
	 return false;
 }

 /** Load all classes for the application into memory.
   *  Classes will be loaded using the default (system) class loader.
   *  The class names are taken from the classNames vector.
   */
  public void loadIntoMemoryUsingSystemLoader() throws java.lang.ClassNotFoundException {
		String className = null;

		if (debugFlag) {
			System.out.println(TOFResourceUtil.getString("load classes into mcl"));
			System.out.println("");
		}

		// Stops at the first name that cannot be found; classes loaded before it stay in the
		// cache.
		for (int offset = 0; offset < classNames.size(); offset++) {
			className = (String) classNames.elementAt(offset);
			if (debugFlag) {
				System.out.println(TOFResourceUtil.getString("load class") + className);
			}
			loadClass(className, false); // use default classloader to load class
		}

		if (debugFlag) {
			System.out.println("");
		}
		return;

  }

  /** removes the application classes from the JVM memory
   */
  public void releaseFromMemory() {
    if (debugFlag) {
      System.out.println(TOFResourceUtil.getString("removing classes"));
      System.out.println("");
   }

    classNames.removeAllElements(); // get rid of name list
    cache.clear();                  // remove all class objects

    // Only this loader's references are dropped; the classes were defined by the system loader,
    // which keeps its own references.
    System.gc();
  }

  /** Loads the class with the specified name, returns the loaded class
   */
  protected Class loadClass(String name, boolean resolve)
    throws ClassNotFoundException {
    Class c;

    // If it's already in the cache, return it
    c = (Class)cache.get(name);
    // A cache hit skips the system loader, so a name listed twice is looked up only once.
    if (c != null) {
      return c;
    }

    // If not in the cache, load it through the system class loader
    c = super.findSystemClass(name);

    // If resolve == true, call the inherited resolveClass to resolve references
    if (resolve) {
      resolveClass(c);
    }

    // Save the Class object in the cache
    cache.put(name, c);

    return c;
  }

  private byte[] loadClassData(String name) {
    byte b[] ;
    b = new byte[1]; // dummy
    return b;
  }
}
