package com.ibm.OS4690;

/**
 * Convienience class for commonly need general purpose utility methods.
 */
public class Util4690 {
	
	/**
	 * Bit flags meant to be combined with |. For example, RESOLVE_DRIVES | RESOLVE_USE_BACKSLASHES
	 * is 0x05.
	 */
	public static final int RESOLVE_DRIVES = 0x01;
	public static final int RESOLVE_ADD_ROOT_SLASH = 0x02;
	public static final int RESOLVE_USE_BACKSLASHES = 0x04;
	public static final int RESOLVE_TRUNCATE_FAT = 0x08;
	public static final int RESOLVE_TRUNCATE_FAT_USE353 = 0x10;
	
    /**
     * Use this index with the value returned by {@link #startProcess(String[], String[], String, boolean, String[])}
     * to lookup the emask value.
     * <p>
     * 
     * @see #startProcess(String[], String[], String, boolean, String[])
     */
	public static final int SP_INDEX_EMASK = 0;
	
	/**
     * Use this index with the value returned by {@link #startProcess(String[], String[], String, boolean, String[])}
     * to lookup the pid value.
     * <p>
     * 
     * @see #startProcess(String[], String[], String, boolean, String[])
     */
	public static final int SP_INDEX_PID = 1;
	
	/**
     * Use this index with the value returned by {@link #startProcess(String[], String[], String, boolean, String[])}
     * to lookup the stdin handle value.
     * <p>
     * 
     * @see #startProcess(String[], String[], String, boolean, String[])
     */
	public static final int SP_INDEX_HSTDIN = 2;
	
	/**
     * Use this index with the value returned by {@link #startProcess(String[], String[], String, boolean, String[])}
     * to lookup the stdout handle value.
     * <p>
     * 
     * @see #startProcess(String[], String[], String, boolean, String[])
     */
	public static final int SP_INDEX_HSTDOUT = 3;
	
	/**
     * Use this index with the value returned by {@link #startProcess(String[], String[], String, boolean, String[])}
     * to lookup the stderr handle value.
     * <p>
     * 
     * @see #startProcess(String[], String[], String, boolean, String[])
     */
	public static final int SP_INDEX_HSTDERR = 4;
	
	/**
	 * Length of the array returned by startProcess, so valid indexes are 0 to 4.
	 */
	public static final int SP_INDEX_MAX = 5;
	
	/**
	 * Resolves a partially specified or abbreviated pathname 
	 * to its true and full pathname.  Advanced divisions of this method
	 * allow callers to specify if file extensions should be truncated to
	 * three characters to conform to FLEX8 conventions, if mixed forward and 
	 * backward slash seperators should be returned in the pathname, and 
	 * if a leading slash should be prepended to the returned pathname that
	 * starts with a drive prefix.
	 * 
	 * 
	 * @param path The pathname to resolve.
	 * @param flags Flags indicating desired operations to be performed on the returned pathname
	 * @return Resolved pathname or null if unable to resolve pathname.
	 * @see #RESOLVE_DRIVES
	 * @see #RESOLVE_ADD_ROOT_SLASH
	 * @see #RESOLVE_USE_BACKSLASHES
	 * @see #RESOLVE_TRUNCATE_FAT 
	 */
	static public native String resolvePath(String path, int flags);
	
	
	/**
	 * Resolves a partially specified or abbreviated pathname 
	 * to its true and full pathname.  A backslash is inserted before the resolved pathname in 
	 * case the root volume is specified.
	 * @param path The partially specified or abbreviated pathname to resolve.
	 * @return Resolved pathname or null if unable to resolve pathname.
	 * @see #RESOLVE_DRIVES
	 * @see #RESOLVE_ADD_ROOT_SLASH
	 * @see #RESOLVE_USE_BACKSLASHES
	 */
	static public String resolvePath(String path) {
		// Uses 0x01 | 0x02 | 0x04 = 0x07, with neither truncation flag.
		return resolvePath(path, RESOLVE_DRIVES | RESOLVE_ADD_ROOT_SLASH | 
								 RESOLVE_USE_BACKSLASHES);
	}
	
	/**
	 * Returns a list of files for the given 
	 * 	directory.
	 * 
	 * @param directory the full pathname of the directory to list
     * @return the list of file names or <code>null</code>
     */
	static public native String[] getFileList(String directory);
	
	
	/**
	 * Searches the environment for the given environment variable name.
	 * 
	 * @param name The environment variable name as an ASCII character array.
	 * @param getEnv Is the name of the environment variable a result of a getenv() call.
	 * @param buildFlag Are we in the process of building a new environment?
	 * @param flags Flags for setting different modes while searching.
	 * @return The value of the environment variable as an ASCII charcter array, or null if not found.
	 */
	static public native byte[] searchEnv(byte[] name, boolean getEnv, boolean buildFlag, int flags);
	

	/**
	 * Starts a process with the given command line string.
	 * 
	 * @param argv
	 *            The command line arguments.
	 * @param envp
	 *            The environment variables.
	 * @param dir
	 *            The working directory for the process.
	 * @param splitEnv
	 *            Is this a split environment.
	 * @param redirTo
	 *            The file to redirect stdin/stdout to.
	 * @return an int array of five:
	 *          <ul>
	 *          <li>emask - exception mask of the process</li>
	 *          <li>pid - process id</li>
	 *          <li>stdin - handle to stdin</li>
	 *          <li>stdout - handle to stdout</li>
	 *          <li>stderr - handle to stderr</li>
	 *          </ul>
	 * @throws FlexosException
	 *             If the process could not be launched due to error.
	 */
	static public native int[] startProcess(String[] argv, String[] envp, String dir, boolean splitEnv, String[] redirTo) 
		throws FlexosException;
	
	
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, an Error, keeping it
     * as the cause. This lets it be used in the static initializer.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
    /**
     * Runs once, during this class's static initialization.
     */
    private static native void staticInit();
    // Make sure the native library class is loaded before initializing.
    static { Class nativeClass = loadClass("com.ibm.OS4690.Native4690");
            // The one-argument Class.forName above also runs Native4690's static initializer
            // before this call. If that class is missing, initializing Util4690 fails and later
            // uses of the class fail too.
            staticInit();
    }

}
