package com.ibm.OS4690;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * Start a process by invoking system call <b>start_process()</b>.
 * 
 * To allow returning control to the caller while the child
 * process executes, this implementation uses a thread
 * to wait for the process to finish.
 */
class Process4690Native extends Process4690 implements Constants {
	/**
	 * Used only to number reaper thread names. For example, the third process started is named
	 * "Process reaper 3: NAME".
	 */
	static private long processCount = 0L;

	/** Returns the next reaper thread number. */
	private static synchronized long nextProcessCount() {
		return ++processCount;
	}

	/** Set by the reaper thread, inside the monitor, once startup has finished. */
	private boolean startupDone = false;
	
	/**
	  * If, while starting the process, an exception occurred in
	  * the reaper thread, that exception is stored here so that
	  * the constructor can throw it.
	  */
	private IOException startupException = null;
	
	/**
	  * Process ID.  Depending on whether this process is chained
	  * or not, it may be appropriate for use with Native4690.abort().
	  */
	private int nativePid;

	/** Process return code.  Set to null if the process is
	    still running. */
	private Integer returnCode = null;

	Process4690Native(final String[] cmdArray, final String[] envArray,
		final File4690 curDir, boolean chainPgm) throws IOException {
		if((cmdArray == null) || (cmdArray.length < 1)) {
			throw new IllegalArgumentException("Missing command");
		}
		
		// Environment data and a working directory are accepted only for chained processes.
		if((envArray != null) && !chainPgm) {
			throw new IOException("Chaining must be enabled to create "
				+ "a Process4690 with environment data.");
		}
		if((curDir != null) && !chainPgm) {
			throw new IOException("Chaining must be enabled to create "
				+ "a Process4690 with a non-null directory.");
		}
		
		// Extract the program name.
		String name = new File4690(cmdArray[0]).getName();
		int  lastDotIndex = name.lastIndexOf(".");
		// The test is > 0, not >= 0, so a name that starts with a dot keeps it. For example,
		// "PROG.286" becomes "PROG", but ".X" stays ".X".
		if(lastDotIndex > 0) {
			name = name.substring(0, lastDotIndex);
		}

		// Format the process counter as a string
		DecimalFormat df = new DecimalFormat("#####");
		
		// Construct name of this thread
		String threadName = "Process reaper " 
			+ df.format(new Long(nextProcessCount()))
			+ ": " + name;

		Thread thread = new Thread(new Runnable() {
				public void run() {
					Process4690Native.this.runProcess(cmdArray, envArray, curDir,
						chainPgm);
				}
			}, threadName);
		
		// The thread is started while this monitor is held. runProcess cannot reach notify() until
		// wait() has released the monitor, so the wake-up cannot be lost.
		synchronized(this) {
			thread.start();
			// Interrupts are swallowed and the wait is repeated. The constructor never returns
			// before startup has finished.
			while(!startupDone) {
				try {
					this.wait();
				}
				catch(InterruptedException irqEx) {
				}
			}
		}
		// startupException is written inside the same monitor, before notify, so the value read
		// here is current.
		if(startupException != null) { 
			throw startupException;
		}
	}

	public synchronized int waitFor() throws InterruptedException {
		// The loop repeats the wait after any wake-up that happens before returnCode is set.
		while(null == returnCode) {
			this.wait();
		}
		return returnCode.intValue();
	}

	public synchronized int exitValue() {
		if(null == returnCode) {
			throw new IllegalThreadStateException("Process is still running");
		}
		return returnCode.intValue();
	}

	public synchronized void destroy() {
		try {
			// Any FlexosException from abort is discarded, so destroy never reports a failure.
			Native4690.abort(nativePid);
		}
		catch(FlexosException e) {
			// Ignore exception.
			// If abort failed, probably the process has already
			// exited.
		}
	}

	/**
	 * Actually start the process.  This method is designed to
	 * run inside the reaper thread.  It starts the process using
	 * the arguments passed to it, waits for the process to finish,
	 * and then stores the result of returnEvents() in returnCode.
	 */
	private void runProcess(
			String[] cmdArray, 
			String[] envArray,
			File4690 curDir,
			boolean chainPgm) {
		int rc = 0;
		synchronized(this) {
		
			try {
				String[] command = {"", "", ""};
				int[] result = Util4690.startProcess(cmdArray, envArray,
					(null == curDir) ? null : curDir.getPath(), 
					chainPgm, command);
				// The emask is passed to returnEvents later to wait for the process.
				rc = result[Util4690.SP_INDEX_EMASK];
				nativePid = result[Util4690.SP_INDEX_PID];
				
				if(chainPgm) {
					stdinStream = new java.io.BufferedOutputStream(
						new OutputStream4690(result[Util4690.SP_INDEX_HSTDIN]));
					stdoutStream = new BufferedInputStream(
						new InputStream4690(result[Util4690.SP_INDEX_HSTDOUT]));
					stderrStream = new BufferedInputStream(
						new InputStream4690(result[Util4690.SP_INDEX_HSTDERR]));
				}
				else {
					stdinStream = new OutputStream() {
						public void write(int b) throws IOException {
							throw new IOException(
								"Cannot write, stdin not redirected; "
								+ "process not chained");
						}
					};
					stdoutStream = new ByteArrayInputStream(new byte[0]);
					stderrStream = stdoutStream;
				}
			}
			catch(IOException ex) {
				startupException = ex;
			}
			catch(Throwable t) {
				// Non-IO failures are wrapped so the constructor only ever throws IOException,
				// with the original kept as the cause.
				startupException = new IOException("Exception starting process");
				startupException.initCause(t);
			} 
			
			startupDone = true;
			// This wakes the constructor, which is the only thread waiting at this point.
			this.notify();
		}

		// On a startup failure returnCode is never set, but the constructor has already thrown, so
		// no caller holds this object.
		if(null == startupException) {
			int exitCode;
			try {
				exitCode = Native4690.returnEvents(rc);
			}
			catch(FlexosException ex) {
				// If the wait fails, its return code becomes the exit value.
				exitCode = ex.getReturnCode();
			}
			
			synchronized(this) {
				returnCode = new Integer(exitCode);   
				// notifyAll, because any number of threads may be blocked in waitFor.
				this.notifyAll();
			}
		}
	} // method runProcess
}
