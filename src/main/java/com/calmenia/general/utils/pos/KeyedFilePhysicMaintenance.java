/*
 * Rebuilds a keyed file. It reads every record of the source into memory through
 * ReadSequentialKeyedFile and reads the source control record through KeyedFileControlData. From
 * these it creates the target with KeyedFileCreator, using the source's record size, key length
 * and chain threshold and a capacity derived from its block layout. If asked, it then runs an
 * external distribution command on the target. Progress goes to standard output.
 */
package com.calmenia.general.utils.pos;

import com.ibm.OS4690.File4690;
import com.calmenia.general.utils.KeyedFileCreator;
import com.calmenia.general.utils.ReadSequentialKeyedFile;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Creates a new keyed file with the same creation parameters as the original
 * and copies the records of the original into it.
 */
public class KeyedFilePhysicMaintenance {

	/**
	 * pDistribution and the target path are appended to this prefix, for example "ADXCSU0L 3 2 "
	 * followed by the path.
	 */
	private static final String DISTRIBUTION_COMMAND = "ADXCSU0L 3 ";
	
	/**
	 * 
	 * @param pSourceFile
	 * @param pTargetFile
	 * @param pDistribution the target file is distributed only when greater than 1
	 */
	public static void executeMaintenance(File4690 pSourceFile, File4690 pTargetFile, int pDistribution) throws IOException {
		String sourceFileName_ = pSourceFile.getAbsolutePath();
		
		System.out.println("Reading source info...");
		byte[][] info_ = getKeyedInfo(sourceFileName_);
		
		System.out.println("Reading source control record...");
		KeyedFileControlRecord controlRecord_ = KeyedFileControlData.getData(sourceFileName_);
		// Capacity is records per block times blocks less one, with 4 bytes of each block left
		// out: block size 512, record size 100 and 101 blocks give floor(508/100) * 100 = 500
		// records.
		int recNum_ = (int) Math.floor(((controlRecord_.getBlockSize() - 4) / (double)controlRecord_.getRecordSize()))*(controlRecord_.getBlockNum()-1);
		System.out.println("Keyed file capacity = " + recNum_ + " records");
		
		System.out.println("Creating target keyed file...");
		KeyedFileCreator.createKeyedFile(pTargetFile, controlRecord_.getRecordSize(), controlRecord_.getKeyLen(),
			recNum_, controlRecord_.getChainThreshold(), info_);
		
		if(pDistribution > 1) {
			System.out.println("Distributing target keyed file...");
			// Runs only for values above 1; waits for the command to finish, and a non-zero exit
			// status or an interrupt becomes an IOException.
			Process process_ = Runtime.getRuntime().exec(DISTRIBUTION_COMMAND + pDistribution + " " + pTargetFile.getAbsolutePath());
			try {
				// Waits for the command to finish and reports a non-zero exit status as a failure.
				int exit_ = process_.waitFor();
				if (exit_ != 0) {
					throw new IOException("Distribution command failed with exit status " + exit_);
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new IOException("Interrupted while waiting for distribution command");
			}
		}
		System.out.println(pTargetFile.getAbsolutePath() + " successfully created");
	}

	
	
	
	
	/**
	 * Returns every record in reader order as its own array. A file with no records gives an empty
	 * array, and the reader is closed on success and on failure.
	 */
	private static byte[][] getKeyedInfo(String pSourceFile) throws IOException {
		byte[][] answer_ = null;
		Vector content_ = new Vector();
		ReadSequentialKeyedFile reader_ = null;
		try {
			reader_ = new ReadSequentialKeyedFile(pSourceFile);
			byte[] record_ = null;
			while((record_ = reader_.nextRecordArray()) != null) {
				content_.addElement(record_);
			}
			answer_ = new byte[content_.size()][];
			int j = 0;
			for(Enumeration i=content_.elements(); i.hasMoreElements(); j++) {
				answer_[j] = (byte[]) i.nextElement();
			}
		} finally {
			if (reader_ != null) {
				reader_.close();
			}
		}
		return answer_;
	}
	

	public static void main(String[] args) {
		// args[2] is optional; a missing or non-numeric value leaves 1, so no distribution is run.
		int distrib_ = 1;
		try {
			distrib_ = Integer.parseInt(args[2]);
		} catch (Throwable e) {
		}
		try {
			KeyedFilePhysicMaintenance.executeMaintenance(new File4690(args[0]), new File4690(args[1]), distrib_);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
