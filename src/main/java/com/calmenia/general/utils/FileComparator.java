/*
 * Compares two directory trees entry by entry, driven only by what the first one lists, and writes
 * one report per entry into the output directory, which is created when absent. A counterpart
 * missing from the second tree gets a one-line "does not exist" report, a directory recurses, and
 * a file runs the external fc command and copies its standard output into the report. Recursion
 * keeps the same output directory, so reports from every level land side by side, named only by
 * the entry name.
 */
package com.calmenia.general.utils;

import com.ibm.OS4690.File4690;
import com.ibm.OS4690.FileOutputStream4690;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

public class FileComparator {

	public static void compareFiles (String pPath1,
	                                 String pPath2,
	                                 String pPathOut) {
		File4690 path1_ = new File4690 (pPath1);
		File4690 path2_ = new File4690 (pPath2);
		File4690 pathOut_ = new File4690 (pPathOut);
		if (!pathOut_.exists()) {
			pathOut_.mkdirs();
		}
		File4690 dir1_ [] = path1_.listFiles ();
		for (int i = 0; i < dir1_.length; i++) {
			File4690 file2_ = new File4690 (path2_, dir1_ [i].getName());
			File4690 fileOut_ = new File4690 (pathOut_, dir1_ [i].getName());
			// Existence is checked before isDirectory, so a directory with no counterpart gets a
			// report instead of a recursive walk.
			if (!file2_.exists()) {
				System.out.println (file2_ + " does not exist");
				writeOut (fileOut_, file2_.getAbsolutePath() + " does not exist");
			} else if (dir1_ [i].isDirectory()) {
				compareFiles (dir1_ [i].getAbsolutePath(), file2_.getAbsolutePath(), pPathOut);
			} else {
				System.out.println ("fc " + dir1_ [i].getAbsolutePath() + " " + file2_.getAbsolutePath() + " > " + fileOut_.getAbsolutePath());
				// Passing an argument array keeps paths that contain spaces as single arguments.
				String [] command = {"fc", dir1_ [i].getAbsolutePath(), file2_.getAbsolutePath()};
				Process p = null;
				Exception ex = null;
				try {
					p = Runtime.getRuntime().exec (command);
					System.out.println ("Comparing finished");
				} catch (IOException ioe) {
					ioe.printStackTrace();
					ex = ioe;
				} catch (Exception et) {
					et.printStackTrace();
					ex = et;
				} finally {
					// p is null only when exec threw, and then ex holds that exception, whose
					// message becomes the report.
					if (p != null) {
						// The output is read to end of stream before releaseProcess closes the
						// pipes and waits for fc to exit.
						writeOut (fileOut_, p.getInputStream ());
						releaseProcess (p);
					} else {
						writeOut (fileOut_, ex.getMessage ());
					}
				}
			}
		}
	}

	/**
	 * Failures are printed, not thrown, so the comparison goes on with the next entry.
	 */
	private static void writeOut (File4690 pOut, String pMessage) {
		FileOutputStream4690 fos_ = null;
		PrintWriter pw_ = null;
		try {
			fos_ = new FileOutputStream4690 (pOut.getAbsolutePath ());
			pw_ = new PrintWriter (fos_);
			pw_.println (pMessage);
			pw_.flush ();
		} catch (IOException ioe) {
			ioe.printStackTrace ();
		} finally {
			if (pw_ != null) {
				pw_.close ();
			}
			if (fos_ != null) {
				try {
					fos_.close ();
				} catch (IOException ioe1) {
					ioe1.printStackTrace ();
				}
			}
		}
	}


	/**
	 * Closes the three pipes, then waits for exit and ignores the exit code; an interrupt is set
	 * again on the current thread instead of being thrown.
	 */
	private static void releaseProcess (Process pProcess) {
		try {
			pProcess.getOutputStream ().close ();
			pProcess.getInputStream ().close ();
			pProcess.getErrorStream ().close ();
		} catch (IOException ioe) {
			ioe.printStackTrace ();
		}
		try {
			pProcess.waitFor ();
		} catch (InterruptedException ie) {
			Thread.currentThread ().interrupt ();
		}
	}

	/**
	 * Copies one byte at a time until read gives -1; pIs is left open for releaseProcess to close.
	 */
	private static void writeOut (File4690 pOut, InputStream pIs) {
		FileOutputStream4690 fos_ = null;
		try {
			fos_ = new FileOutputStream4690 (pOut.getAbsolutePath ());
			int read_ = -1;
			while ((read_ = pIs.read ()) != -1) {
				fos_.write (read_);
			}
		} catch (IOException ioe) {
			ioe.printStackTrace ();
		} finally {
			if (fos_ != null) {
				try {
					fos_.close ();
				} catch (IOException ioe1) {
					ioe1.printStackTrace ();
				}
			}
		}
	}

}
