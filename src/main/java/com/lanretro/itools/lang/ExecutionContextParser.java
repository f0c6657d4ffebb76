package com.lanretro.itools.lang;

/**Base class for all platform specific <code>ExecutionContextParser</code> classes.  Please see <code>ExecutionContext</code> for more information.
 * 
 * @see ExecutionContext
 */
abstract class ExecutionContextParser {
	/**Default constructor.
	 */
	protected ExecutionContextParser() {
		super();
	}
	/**Returns the class at the current position.
	 */
	public String getClazz() {
		return clazz;
	}
	/**Returns the file at the current position.
	 */
	public String getFile() {
		return file;
	}
	/**Returns the line number at the current position.
	 */
	public int getLine() {
		return line;
	}
	/**Returns the method name at the current position.
	 */
	public String getMethod() {
		return method;
	}
	/**Parses the file, class, method, and line information based on a context <code>numLevels</code> deep and a current Throwable stack trace.
	 */
	public abstract void parse(String stackStr, int numLevels);
	/**
	 * These defaults remain wherever parse finds nothing. A line of -1 means unknown and is shown
	 * as "unknown" by ExecutionContext.toString.
	 */
	protected String file = "unknown file";
	protected String clazz = "unknown class";
	protected String method = "unknown method";
	protected int line = -1;
}
