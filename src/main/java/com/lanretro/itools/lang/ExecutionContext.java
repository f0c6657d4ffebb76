package com.lanretro.itools.lang;

import com.lanretro.itools.util.KeyNotFoundException;
import com.lanretro.itools.util.Properties;

import java.io.IOException;

/**Provides access to the context of the current execution stream.  The execution stream includes file, class, method, and line number information.  The <code>ExecutionContext</code> class allows for sensitivity to the underlying platform and stack layout.
 * 
 * <p>You can customize the parser for each platform.  To do this, add the parser class name (fully qualified) to the file "ExecutionContext.properties" in the com.lanretro.itools.lang package.
 * 
 * @see Properties
 */
public class ExecutionContext {
	/**Default constructor.
	 */
	protected ExecutionContext() {
		super();
	}
	/**Creates an execution context based on a context <code>numLevels</code> deep and a current Throwable stack trace.
	 */
	public ExecutionContext(java.lang.String stackStr, int numLevels) {
		try {
			// Each context gets its own parser instance of the class chosen once in parserClass.
			parser = (ExecutionContextParser) parserClass.newInstance();
			parser.parse(stackStr, numLevels);
		} catch (InstantiationException ie) {
			// If instantiation fails, parser stays null.
			ie.printStackTrace();
		} catch (IllegalAccessException iae) {
			iae.printStackTrace();
		}
	}
	/**Returns the class at the current position.
	 */
	public String getClazz() {
		return parser.getClazz();
	}
	/**Returns the file at the current position.
	 */
	public String getFile() {
		return parser.getFile();
	}
	/**Returns the line number at the current position.
	 */
	public int getLine() {
		return parser.getLine();
	}
	/**Returns the method name at the current position.
	 */
	public String getMethod() {
		return parser.getMethod();
	}
	/**Finds the parser for the given platform.
	 */
	private static Class lookupParser() {
		return lookupParser(AccessiblePlatform.getJavaVendor(), AccessiblePlatform.getJavaVersion(), AccessiblePlatform.getOSName(), AccessiblePlatform.getOSVersion(), AccessiblePlatform.getOSType(), AccessiblePlatform.getArchitecture());
	}
	/**Retrieve the parser class from the specified properties table if the name exists.
	 */
	private static Class lookupParser(Properties p, String parserName) {
		try {
			// Returns a class or throws an exception
			return p.getClass(parserName);
		} catch (ClassNotFoundException cnfe) {
		} catch (KeyNotFoundException knfe) {
		}
		return null;
	}
	/**Find the best match for the specified platform.
	 */
	private static Class lookupParser(String vendor, String version, String osName, String osVersion, String osType, String architecture) {
		try {
			Class clazz = null;
			Properties properties = new Properties("/com/lanretro/itools/lang/ExecutionContext.properties");
			// Without a vendor there is nothing to match on, so the default parser is used.
			if (vendor == null) {
				return defaultExecutionContextParserClass != null ? defaultExecutionContextParserClass : (defaultExecutionContextParserClass = classForName("com.lanretro.itools.lang.DefaultExecutionContextParser"));
			}
			// Now lookup as many combinations as necessary to get a match
			Properties vendorProperties = properties.getProperties(vendor);
			if (vendorProperties != null) {
				// first, combine everything
				clazz = lookupParser(vendorProperties, vendor + version + osName + osVersion + architecture);
				if (clazz == null) {
					// the OS type instead of the OS name and version
					clazz = lookupParser(vendorProperties, vendor + version + osType + architecture);
					if (clazz == null) {
						// without the OS type
						clazz = lookupParser(vendorProperties, vendor + version + architecture);
						if (clazz == null) {
							// without the architecture
							clazz = lookupParser(vendorProperties, vendor + version);
							if (clazz == null) {
								// without the version then
								clazz = lookupParser(vendorProperties, vendor);
							}
						}
					}
				}
				// At this point, we have the Parser class for the given Platform
				if (clazz != null)
					return clazz;
			}
		} catch (IOException ioe) {
			// Any failure during lookup falls through to the default parser instead of
			// propagating.
			ioe.printStackTrace();
		} catch (Throwable t) {
			t.printStackTrace();
		}
		// The default parser class is looked up once and then cached.
		return defaultExecutionContextParserClass != null ? defaultExecutionContextParserClass : (defaultExecutionContextParserClass = classForName("com.lanretro.itools.lang.DefaultExecutionContextParser"));
	}
	/**Test method.  This application shows a simple usage of this class when executed in a debugger.
	 */
	public static void main(String[] args) {
		System.out.println(Debug.getExecutionContext(0));
	}
	/**Returns the current execution context as a file, class, method, and line number.
	 */
	public String toString() {
		int line = getLine();
		// A line of -1 is the parser's "not known" value and prints as "unknown".
		return getFile() + " " + getClazz() + "." + getMethod() + "(" + ((line == -1) ? "unknown" : Integer.toString(line)) + ")";
	}
	protected ExecutionContextParser parser;
	/**
	 * The parser class is chosen once when this class is initialized and stays fixed for the life
	 * of the JVM.
	 */
	protected static Class parserClass = lookupParser();
	static Class defaultExecutionContextParserClass;

	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error so that it can be used from a static
			// initializer.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
