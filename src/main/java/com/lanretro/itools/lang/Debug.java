package com.lanretro.itools.lang;

import com.lanretro.itools.util.Properties;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.text.DateFormat;
import java.util.Calendar;

/**Provides basic debugging services.  Messages are only written once a writer has been set with <code>setWriter()</code>.
 * 
 * <p>You can set these values programatically by setting the values or with a properties file (Debug.properties).  The descriptions and default values are the following:
 * <dl>
 *   <dt><code><b>DEBUG_OFF</b></code></dt>
 *   <dd><i>(default: <code>true</code>)</i> : The global debugging flag.</dd>
 *   <dt><code><b>ASSERT_OFF</b></code></dt>
 *   <dd><i>(default: <code>true</code>)</i> : The global assertion flag.</dd>
 *   <dt><code><b>informationOff</b></code></dt>
 *   <dd><i>(default: <code>false</code>)</i> : Any calls to <code>Debug.logInformation()</code> have no effect.</dd>
 *   <dt><code><b>warningOff</b></code></dt>
 *   <dd><i>(default: <code>false</code>)</i> : Any calls to <code>Debug.logWarning()</code> have no effect.</dd>
 *   <dt><code><b>errorOff</b></code></dt>
 *   <dd><i>(default: <code>false</code>)</i> : Any calls to <code>Debug.logError()</code> have no effect.</dd>
 *   <dt><code><b>exceptionOff</b></code></dt>
 *   <dd><i>(default: <code>false</code>)</i> : Any calls to <code>Debug.logException()</code> have no effect.</dd>
 *   <dt><code><b>traceOff</b></code></dt>
 *   <dd><i>(default: <code>true</code>)</i> : Any calls to <code>Debug.logTrace()</code> have no effect.</dd>
 *   <dt><code><b>assertOff</b></code></dt>
 *   <dd><i>(default: <code>true</code>)</i> : Any calls to <code>Debug.assert<sub>_</sub>()</code> have no effect.</dd>
 * </dl>
 * 
 * <p>These may be modified by setting the corresponding values in the "Debug.properties" file.
 * 
 * <p><b>NOTE:</b> The default values are set to the values given above.  If the property still cannot be read, then the default value will be used.  This will allow some bootstrapping to occur.
 * 
 * @see Properties
 * 
 */
public class Debug {
	/**A constant indicating the given assertion is enabled.
	 */
	public static final int ASSERT = 50;
	/**A constant indicating output messages of only informational messages is enabled.
	 */
	public static final int INFORMATION = 1;
	/**A constant indicating output messages of all logged exceptions is enabled.
	 */
	public static final int EXCEPTION = 8;
	/**A constant indicating output messages of all tracing of method invocations is enabled.
	 */
	public static final int TRACE = 22;
	/**A constant indicating output messages of all logged errors is enabled.
	 */
	public static final int ERROR = 4;
	/**A constant indicating output messages of all warnings is enabled.
	 */
	public static final int WARNING = 2;
	/**Disallows instatiation.
	 */
	protected Debug() {
		super();
		// Always throws, so Debug is only used through its static members.
		throw new IllegalInstantiationError(debugClass != null ? debugClass : (debugClass = classForName("com.lanretro.itools.lang.Debug")));
	}
	/**If the condition is <code>false</code>, then an <code>Error</code> is thrown.<p><strong>Note:</strong>Assertions can be removed (made into NOPs) by setting <code>assertOff</code> to <code>true</code>.
	 */
	public static void assert_(boolean condition, String failedMsg) {
		// The flag is checked first, so while assertions are off even a false condition passes
		// silently.
		if (isAssertOff()) {
			return;
		}
		if (condition == false) {
			throw new AssertionError(failedMsg);
		}
	}
	/**Clean's up logging to file resources.  You should call this method before terminating the program.
	 */
	public static void finishLog() {
		if (writer != null) {
			// Closing and nulling the writer is the only way to let a later setWriter call take
			// effect.
			writer.println();
			writer.println("End of debugging log - " + DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL).format(Calendar.getInstance().getTime()));
			writer.close();
			writer = null;
		}
	}
	public static ExecutionContext getExecutionContext(int stackDepth) {
		// The captured trace includes this class's own frames. stackDepth is handed to the parser
		// unchanged.
		return new ExecutionContext(getStackTrace(), stackDepth);
	}
	/**Retrieve the stack trace as a string.
	 */
	protected static String getStackTrace() {
		// Slightly convoluted way to get the stack trace...
		Throwable t = new Throwable().fillInStackTrace();
		StringWriter writer = new StringWriter();
		// Printing to a StringWriter turns the trace into text that the parser can read.
		t.printStackTrace(new PrintWriter(writer));
		return writer.getBuffer().toString();
	}
	public static boolean isAssertOff() {
		return assertOff;
	}
	public static boolean isErrorOff() {
		return errorOff;
	}
	public static boolean isExceptionOff() {
		return exceptionOff;
	}
	public static boolean isInformationOff() {
		return informationOff;
	}
	public static boolean isTraceOff() {
		return traceOff;
	}
	public static boolean isWarningOff() {
		return warningOff;
	}
	/**Logs a typical debugging message.
	 */
	protected static void log(int type, ExecutionContext executionContext, String msg) {
		// Until a writer is set, every log call does nothing.
		if (writer != null) {
			writer.print(typeToString(type) + " - ");
			writer.print(executionContext + " - ");
			writer.println(msg);
			// Flushing after each message means a message is not left in the buffer if the program
			// stops abruptly.
			writer.flush();
		}
	}
	/**Logs an error.
	 */
	public static void logError(String msg) {
		if (isErrorOff()) {
			return;
		}
		log(Debug.ERROR, getExecutionContext(1), msg);
	}
	/**Logs an exception.  The exception itself is passed in as well information is logged about it.
	 */
	public static void logException(Throwable exception) {
		if (isExceptionOff()) {
			return;
		}
		// The summary line goes first, and the exception's own stack trace follows it.
		log(Debug.EXCEPTION, getExecutionContext(1), exception.getClass().getName() + " : " + exception.getMessage());
		if (writer != null) {
			exception.printStackTrace(writer);
			writer.flush();
		}
	}
	/**Logs an informational message.
	 */
	public static void logInformation(String msg) {
		if (isInformationOff()) {
			return;
		}
		log(Debug.INFORMATION, getExecutionContext(1), msg);
	}
	/**Logs a trace of a method invocation.
	 */
	public static void logTrace(String msg) {
		if (isTraceOff()) {
			return;
		}
		ExecutionContext executionContext = getExecutionContext(1);
		// Trace lines also name the caller's class and method as reported by the parser.
		log(Debug.TRACE, executionContext, msg + " " + executionContext.getClazz() + " " + executionContext.getMethod());
	}
	/**Logs a warning.
	 */
	public static void logWarning(String msg) {
		if (isWarningOff()) {
			return;
		}
		log(Debug.WARNING, getExecutionContext(1), msg);
	}
	public static void setAssertOff(boolean _assertOff) {
		assertOff = _assertOff;
	}
	public static void setErrorOff(boolean _errorOff) {
		errorOff = _errorOff;
	}
	public static void setExceptionOff(boolean _exceptionOff) {
		exceptionOff = _exceptionOff;
	}
	public static void setInformationOff(boolean _informationOff) {
		informationOff = _informationOff;
	}
	public static void setTraceOff(boolean _traceOff) {
		traceOff = _traceOff;
	}
	public static void setWarningOff(boolean _warningOff) {
		warningOff = _warningOff;
	}
	public static void setWriter(File file) throws IOException {
		// Every setWriter variant takes effect only while no writer is set. Later calls are
		// ignored until finishLog, so the file here is not opened or truncated.
		if (writer == null) {
			setWriter(new FileWriter(file));
		}
	}
	public static void setWriter(FileDescriptor fd) {
		if (writer == null) {
			setWriter(new FileWriter(fd));
		}
	}
	public static void setWriter(OutputStream outputStream) {
		if (writer == null) {
			setWriter(new OutputStreamWriter(outputStream));
		}
	}
	public static void setWriter(Writer _writer) {
		if (writer == null) {
			// Output is buffered with autoflush on, so each println is flushed.
			writer = new PrintWriter(new BufferedWriter(_writer), true);
		}
	}
	public static void setWriter(String path) throws IOException {
		if (writer == null) {
			// "System.out" and "System.err" are treated as the standard streams, not as file
			// names.
			if (path.equals("System.out")) {
				setWriter(System.out);
			} else if (path.equals("System.err")) {
				setWriter(System.err);
			} else {
				setWriter(new FileWriter(path));
			}
		}
	}
	public static void setWriter(URL url) throws IOException {
		if (writer == null) {
			if (url.getProtocol().equals("file")) {
				setWriter(new FileWriter(url.getFile()));
			} else {
				// This is thrown only when no writer is set yet. If a writer already exists, any
				// URL is silently ignored.
				throw new IOException("URL is not a local file");
			}
		}
	}
	/**Creates the log for debugging output.
	 */
	public static void startLog(Class programClass, String version) {
		// Writes nothing unless setWriter has already been called.
		if (writer != null) {
			writer.println("Platform Information:");
			writer.println("   - OS          : " + System.getProperty("os.name"));
			writer.println("   - Version     : " + System.getProperty("os.version"));
			writer.println("   - Platform    : " + System.getProperty("os.arch"));
			writer.println("   - JDK Version : " + System.getProperty("java.version"));
			writer.println("   - JDK Vendor  : " + System.getProperty("java.vendor"));
			writer.println();
			writer.println("Program Information:");
			writer.println("   - Main Class : " + programClass.getName());
			writer.println("   - Version    : " + version);
			writer.println();
			writer.println("Start of debugging log - " + DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL).format(Calendar.getInstance().getTime()));
		}
	}
	/**Returns the type as a simple string.
	 */
	protected static String typeToString(int type) {
		// ASSERT has no case, so it prints as "unknown".
		switch (type) {
		case INFORMATION :
			return "INFORMATION";
		case EXCEPTION :
			return "EXCEPTION";
		case TRACE :
			return "TRACE";
		case ERROR :
			return "ERROR";
		case WARNING :
			return "WARNING";
		default :
			return "unknown";
		}
	}
	protected static boolean informationOff;
	protected static boolean warningOff;
	protected static boolean errorOff;
	protected static boolean exceptionOff;
	protected static boolean traceOff;
	protected static boolean assertOff;
	protected static PrintWriter writer;
	static {
		Properties properties = null;
		try {
			// If the properties file cannot be read, an empty table is used and every default
			// below applies.
			properties = new Properties("/com/lanretro/itools/lang/Debug.properties");
		} catch (Throwable exception) {
			properties = new Properties();
		}
		try {
			// Only DEBUG_OFF and ASSERT_OFF are guarded, each with its own try, so a failure in
			// one still leaves the other set.
			DEBUG_OFF = properties.getBoolean("debug.off", true);
		} catch (Throwable t) {
			DEBUG_OFF = true;
		}
		try {
			ASSERT_OFF = properties.getBoolean("assert.off", true);
		} catch (Throwable t) {
			ASSERT_OFF = true;
		}
		setInformationOff(properties.getBoolean("debug.information.off", false));
		setWarningOff(properties.getBoolean("debug.warning.off", false));
		setErrorOff(properties.getBoolean("debug.error.off", false));
		setExceptionOff(properties.getBoolean("debug.exception.off", false));
		setTraceOff(properties.getBoolean("debug.trace.off", true));
		// assert_ is governed by "debug.assert.off", not by "assert.off", which sets only
		// ASSERT_OFF.
		setAssertOff(properties.getBoolean("debug.assert.off", true));
	}
	static Class debugClass;
	/**The global debugging flag, read from the "debug.off" property.
	 */
	public static boolean DEBUG_OFF;
	/**The global assertion flag, read from the "assert.off" property.
	 */
	public static boolean ASSERT_OFF;

	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error so that callers need no try block.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
