package com.calmenia.general.utils.pos;

import com.ibm.OS4690.File4690;
import com.ibm.OS4690.FileInputStream4690;

import java.io.IOException;

/**
 * Reads the control record, the first 512-byte block, of a keyed file.
 */
public class KeyedFileControlData {

	private static final int CONTROL_RECORD_SIZE = 512;

	/**
	 * @param pFile the keyed file's name
	 * @return its control record
	 * @throws IOException if the file can't be read or is shorter than a control record
	 */
	public static KeyedFileControlRecord getData(String pFile) throws IOException {
		byte[] data_ = new byte[CONTROL_RECORD_SIZE];
		FileInputStream4690 fis_ = new FileInputStream4690(new File4690(pFile).getAbsolutePath());
		try {
			int read_ = 0;
			int n_;
			while (read_ < data_.length && (n_ = fis_.read(data_, read_, data_.length - read_)) > 0) {
				read_ += n_;
			}
			if (read_ < data_.length) {
				throw new IOException(pFile + " is not a valid keyed file");
			}
		} finally {
			fis_.close();
		}
		return new KeyedFileControlRecord(data_);
	}
}
