package com.ibm.OS4690;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This is the base class for classes that represent 46xx operating
 * system processes.  It provides a way to create those processes.
 * 
 * There are no public constructors for this class: use one of
 * the static factory methods (create) instead.
 */
abstract class Process4690 extends Process {
	/**
	 * A stream for child standard input.
	 * Must be set by the constructor of the subclass.
	 * If this is unused because the child is not chained, throw
	 * IOException on any attempt to perform I/O with it.
	 */
	protected OutputStream stdinStream;
	
	/**
	 * A pipe from the child's standard output.
	 * Must be set by the constructor of the subclass.
	 * If this is unused because the child is not chained,
	 * set this to an empty stream.
	 */
	protected InputStream stdoutStream;
	
	/**
	 * A pipe from the child's standard error.
	 * Must be set by the constructor of the subclass.
	 * If this is unused because the child is not chained,
	 * set this to the same value as stdoutStream.
	 */
	protected InputStream stderrStream;
	
	/**
	 * This factory method creates a subclass of Process4690 that
	 * represents the started process.
	 * 
	 * @param	cmdArray	array containing the command 
	 * 	to call and its arguments
	 * @param	envArray	array of strings,
	 * 	each element of which has environment variable
	 * 	settings in the format "name=value", or 
	 * 	null if the subprocess should inherit the environment
	 * 	of the parent subprocess
	 * @param	curDir		the working directory
	 * 	of the subprocess, or null if the subprocess should 
	 * 	inherit the working directory of the parent process.
	 * @param	chainPgm	<b>true</b> if the new process should
	 * 	be chained to the parent process, <b>false</b> if this
	 * 	process is unchained.
	 * 
	 * @throws	IOException	if an I/O error occurs.
	 */
	static Process4690 create(String[] cmdArray, String[] envArray,
		File4690 curDir, boolean chainPgm) throws IOException {
		// Always returns a Process4690Native. Its constructor returns only after the reaper thread
		// has tried to start the process.
		return new Process4690Native(cmdArray, envArray, curDir, 
			chainPgm);
	}

	public final OutputStream getOutputStream() {
		return stdinStream;
	}

	/**
	 * For an unchained process this is an empty stream, so reads return -1 at once.
	 */
	public final InputStream getInputStream() {
		return stdoutStream;
	}

	/**
	 * For an unchained process this is the same object as getInputStream, so both readers share
	 * one stream.
	 */
	public final InputStream getErrorStream() {
		return stderrStream;
	}

}
