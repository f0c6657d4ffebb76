package com.lanretro.itools.lang;

import com.lanretro.itools.io.InterleavedReader;

import java.io.IOException;
import java.io.InputStream;

public class ProcessManager {

	protected Process process;

	final class Waiter implements Runnable {
		private Process process;
		private int result;

		/**
		 * Waiter constructor.
		 */
		Waiter(Process aProcess) {
			this(aProcess, -1);
			}
	
		/**
		 * Waiter constructor.
		 */
		Waiter(Process aProcess, int ignore) {
			super();
			process = aProcess;
			// result keeps this starting value, -1 by default, if waitFor throws.
			result = ignore;
			}
		
		final int getResult() {
			return result;
			}
			
		public void run() {
			try {
				result = process.waitFor();
				}
			catch (Throwable ignore) {
				}
			}
		}	
/**
 * ProcessManager constructor.
 */
public ProcessManager() {
	super();
	}


public void destroyProcess() { 
	process.destroy();
	}

/**
 * Forwards the output of the launched process until it ends and returns its exit value.
 */
public int monitorLaunchedProcess(Process launch) {
	int exitValue;		// the result of trying to execute the commands
	
	// destroyProcess needs this field to be set first.
	process = launch;		// Save off a copy of the process we are monitoring so we can destroy it if necessary
	
	InterleavedReader readOutput = new InterleavedReader();		// the InterleavedReader will funnel the output from stdout and stderr from the new process in order as we receive it

	InputStream stdout = process.getInputStream();
	InputStream stderr = process.getErrorStream();
	
	readOutput.addInputStream(stdout);
	readOutput.addInputStream(stderr);
	
	String line = null;		// we read in each line of output from the process
	
	try {
		// Lines are read until readLine returns null. Each line is routed by the stream it came
		// from, and a line from any other stream is dropped.
		while ((line = (readOutput.readLine())) != null) {
			
			InputStream currentStream = readOutput.lastStreamRead();
			
			if (currentStream == stdout)		// Send the string to the output stream
				processCommandOutput(line);
			else if (currentStream == stderr) {
				processCommandError(line);
				}
			}
		}
	catch (IOException e) {
		e.printStackTrace();
		// A read failure is reported as an error line, and the process is still waited for
		// afterwards.
		processCommandError("IOException: " + e);
		}
	readOutput.removeInputStream(stdout);
	readOutput.removeInputStream(stderr);
	
	try {
		Waiter monitor = new Waiter(process);
		Thread waitOnProcess = new Thread(monitor, "WaitOnSpawnedProcess");
		waitOnProcess.start();
		waitOnProcess.join();
		exitValue = monitor.getResult();
		}
		
	catch (InterruptedException e) {
		// On interruption the process is destroyed and the field cleared, so destroyProcess must
		// not be called afterwards.
		process.destroy();
		e.printStackTrace();
		try {
			exitValue = process.exitValue();
			}
		catch (IllegalThreadStateException stillRunning) {
			// the process has not ended yet; use the same -1 the Waiter reports when waitFor fails
			exitValue = -1;
			}
		process.destroy();
		process = null;
		Thread.currentThread().interrupt();
		}
		
	return exitValue;
}

/**
 * Both streams print to System.out by default. Subclasses override these methods to tell the
 * streams apart.
 */
protected void processCommandError(String theOutput) {
	System.out.println(theOutput);	}
	
protected void processCommandOutput(String theOutput) {
	System.out.println(theOutput);	}
}
