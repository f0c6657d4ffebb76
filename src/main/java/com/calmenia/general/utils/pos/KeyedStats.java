/*
 * Scans a keyed file to count its records and prints one comma-separated line: capacity, record
 * count, percent used, block count, the value PrimeNumbersUtils.getPrevPrime returns for blocks
 * less one, the current random divisor, the hashing algorithm and the longest chain.
 */
package com.calmenia.general.utils.pos;

import com.calmenia.general.utils.PrimeNumbersUtils;
import com.calmenia.general.utils.ReadSequentialKeyedFile;

import java.io.IOException;

/**
 * Prints the number of records and the space usage of a keyed file
 */
public class KeyedStats {

	public static void main(String[] args) {
		ReadSequentialKeyedFile file_ = null;
		try {
			KeyedFileControlRecord record_ = KeyedFileControlData.getData(args[0]);
			file_ = new ReadSequentialKeyedFile(args[0]);
			int recCount_ = 0;
			while(file_.nextRecordArray() != null) {
				recCount_++;
			}
			// This is the same capacity formula as KeyedFilePhysicMaintenance, and the percentage
			// rounds to a whole number: 250 records out of 500 prints 50%.
			int capacity_ = (int)((record_.getBlockNum()-1) * Math.floor(((record_.getBlockSize()-4) / (double)record_.getRecordSize())));
			long percent_ = Math.round(recCount_ / (double)capacity_ *100);
			long suggestedRD_ = PrimeNumbersUtils.getPrevPrime(record_.getBlockNum()-1);
			System.out.println(capacity_ + "," + recCount_ + "," + percent_ + "%," + record_.getBlockNum()
					+ "," + suggestedRD_ +	 "," + record_.getRandomDivisor() +
					"," + record_.getHashingAlgorithm() + "," + record_.getLongestChain());
		} catch (IOException e) {
			e.printStackTrace();
		}	finally{
			if (file_ != null){
				file_.close();
			}
		}
	}

}
