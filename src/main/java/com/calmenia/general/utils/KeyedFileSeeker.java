package com.calmenia.general.utils;

import com.ibm.OS4690.RandomAccessFile4690;
import com.calmenia.general.utils.pos.PackUtils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class KeyedFileSeeker {

	/**
	 * Records start at offset 4 because the first bytes of each block hold the chain pointer,
	 * which seek reads as a short at offset 0. Records are scanned in fixed steps of recordSize,
	 * and a record that would run past the block end is never examined. The key is compared
	 * against the first bytes of each record. The method returns a copy of the whole record, or
	 * null.
	 */
	private static byte[] searchForData(byte[] block, byte[] key,
			int recordSize) {
				
		byte[] answer_ = null;	
		boolean	found_ = false;
		int index_ = 4;
		
		while(!found_ && (index_ + recordSize - 1 < block.length)) {
			
			found_ = true;		
			for(int i = 0; found_ && i < key.length; i++) {			
				found_ = key[i] == block[index_ + i];
			}			
			
			if(found_) {
				
				answer_ = new byte[recordSize];
			
				for(int i = 0; i < answer_.length; i++) {
					answer_[i] = block[index_ + i];
				}			
			
			} else {
				index_ += recordSize;
			}		
		}
		
		return answer_;		
	}

	private static byte[] extractArray(byte[] fullArray, int len, int offset) {

		byte[] answer_ = new byte[len];

		// If the range is out of bounds or the array is null, a zero-filled array is returned, so
		// readInt yields 0 rather than failing.
		if ((fullArray != null) && (fullArray.length >= offset + len)) {
			for (int i = 0; i < answer_.length; i++) {
				answer_[i] = fullArray[offset + i];
			}
		}
		
		return answer_;
	}

	private static byte[] invertArray(byte[] array) {

		byte[] answer_ = new byte[array.length];

		for (int i = 0; i < answer_.length; i++) {
			answer_[i] = array[answer_.length - i - 1];
		}

		return answer_;
	}

	
	private static int readInt(byte[] fullArray, int offset, int len) throws IOException {

		int answer_ = 0;
		
		byte[] data_ = extractArray(fullArray, len, offset);
		// Values on the file are least significant byte first, and DataInputStream reads most
		// significant first, so the bytes are reversed. For example, 34 12 becomes 12 34, which
		// reads as 0x1234.
		byte[] invertedData_ = invertArray(data_);
		
		ByteArrayInputStream bais_ = new ByteArrayInputStream(invertedData_);
		DataInputStream dis_ = null;
		
		try {
			
			dis_ = new DataInputStream(bais_);
			switch(len) {
			
			default:
			case 4:
				answer_ = dis_.readInt();
				break;
			
			case 2:
				answer_ = dis_.readShort();				
				break;
				
			case 1:
				answer_ = dis_.readByte();				
				break;				
			}
			
		} finally {
			if(dis_ != null) {
				try {
					dis_.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		return answer_;
		
	}	
	
	private static int readInt(byte[] fullArray, int offset) throws IOException {
		return readInt(fullArray, offset, 4);
	}
	
	private static short readShort(byte[] fullArray, int offset) throws IOException {		
		return (short) readInt(fullArray,offset, 2);
	}

	/**
	 * @param key
	 * @param ram place cursor at proper offset and then let the method happen
	 * @return the record for a certain key, or null if it is not found.
	 */
	public static byte[] seek(byte[] key, RandomAccessFile4690 ram) throws IOException {

		byte[] answer_ = null;
		byte[] controlArray_ = new byte[512];

		// The 512-byte control block is read from the current position of ram.
		int read_ = ram.read(controlArray_);
		if (read_ < controlArray_.length) {
			throw new IOException(ram.getFD() + " is not a valid keyed file");
		}

		// This one-byte field is unpacked and parsed as base 2.
		int pointerType_ = Integer.parseInt(
				PackUtils.unPackByteArray(extractArray(controlArray_, 1, 180)), 2);

		int hashingAlgorithm_ = Integer.parseInt(PackUtils
				.unPackByteArray(extractArray(controlArray_, 1, 179)));

		int randomizingDivisor_ = readInt(controlArray_, 48);

		short recordSize_ = readShort(controlArray_, 46);
		short keyLen_ = readShort(controlArray_, 54);

		if (keyLen_ != key.length) {
			throw new IOException("Invalid key length " + key.length);
		}

		long pointer_ = 0;


		// Only hashing algorithm 2 is handled.
		switch (hashingAlgorithm_) {

		default:
			throw new IOException("hashing algorithm " + hashingAlgorithm_
					+ " not supported");

		case 2:
			// The hash selects the home block, and each block is 512 bytes.
			pointer_ = new PolynomialHasher().calculateHash(key, randomizingDivisor_) * 512L;
			long home_ = pointer_;
			answer_ = null;
			
			byte[] block_ = new byte[512];

			while ((pointer_ > -1) && (answer_ == null)) {

				ram.seek(pointer_);
				ram.read(block_);

				answer_ = searchForData(block_, key, recordSize_);

				if (answer_ == null) {

					short chain_ = readShort(block_, 0);

					// The short is signed, so -32768 is 0x8000. Either value ends the chain.
					if ((chain_ == 0) || (chain_ == -32768)) {
						pointer_ = -1;
					} else {

						// chain pointer: absolute for pointer type 0, otherwise relative to the home block
						if (pointerType_ == 0) {
							pointer_ = chain_ * 512;
						} else {
							pointer_ = home_ + (chain_ * 512);
						}
					}
				}

			}

		}

		return answer_;
	}
	
	/**
	 * @param key
	 * @param filename
	 * @return the record for the specified key
	 */
	public static byte[] seek(byte[] key, String filename) throws IOException {
	
		RandomAccessFile4690 ram_ = null;
		
		try {

			// The file is opened read-only and always closed. A failed close is printed, not
			// thrown.
			ram_ = new RandomAccessFile4690(filename, "r");
			return seek(key, ram_);

		} finally {

			if (ram_ != null) {
				try {
					ram_.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
			
	}	
	
	
	/**
	 * @param key
	 * @param ram
	 * @param keyArray specifies if the keys in the file were like myString.getBytes() or
	 * PackUtils.pack(myString)
	 * @param keyLen is the length of the key on the file. If keyArray is set to true, this
	 * parameter must contain the length of the packed key, not the lengh of the string.
	 * @return the record for the specified key
	 */
	public static byte[] seek(String key, RandomAccessFile4690 ram, boolean keyArray, int keyLen) throws IOException {		
		
		int factor_ = keyArray ? 2 : 1;		
				
		StringBuffer sb_ = new StringBuffer();
		for(int i = 0; i < keyLen * factor_; i++) {
			sb_.append("0");
		}
		
		// The key is left-padded with '0' and cut to its rightmost keyLen * factor characters. For
		// example, "123" with keyLen 3 and packed keys becomes "000123".
		key = sb_.toString() + key;
		key = key.substring(key.length() - (keyLen * factor_));
		
		byte[] keyArray_ = keyArray ? PackUtils.pack(key) : key.getBytes();
		
		return seek(keyArray_, ram);			
	}		
	
	/**
	 * @param key
	 * @param filename
	 * @param keyArray specifies if the keys in the file were like myString.getBytes() or
	 * PackUtils.pack(myString)
	 * @param keyLen is the length of the key on the file. If keyArray is set to true, this
	 * parameter must contain the length of the packed key, not the lengh of the string.
	 * @return the record for the specified key
	 */
	public static byte[] seek(String key, String filename, boolean keyArray, int keyLen) throws IOException {
	
		int factor_ = keyArray ? 2 : 1;		
		
		StringBuffer sb_ = new StringBuffer();
		for(int i = 0; i < keyLen * factor_; i++) {
			sb_.append("0");
		}			
		key = sb_.toString() + key;
		key = key.substring(key.length() - (keyLen * factor_));		
		
		byte[] keyArray_ = keyArray ? PackUtils.pack(key) : key.getBytes();		
		
		return seek(keyArray_, filename);			
	}	
	
	
	/**
	 * Little test method
	 */
	public static void main(String[] args) {
		
		String key_ = args[0];
		String fileName_ = args[1];
	
		boolean packed_ = args.length > 2 ? new Boolean(args[2]).booleanValue() : false;
		int keylen_ = args.length > 3 ? Integer.parseInt(args[3]) : key_.length() / (packed_ ? 2 : 1);
		
		try {
			
			byte[] record_ = seek(key_, fileName_, packed_, keylen_);
			
			if(record_ == null) {				
				System.out.println("Record not found");				
			} else {
				System.out.println("Record found");
				String hex_;
				for(int i = 0; i < record_.length; i++) {
					// A negative byte gives ffffffxx, so only the last two hex digits are kept.
					hex_ = "00" + Integer.toHexString(record_[i]);
					System.out.print(hex_.substring(hex_.length() - 2) + " ");
				}
				System.out.println();
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
}
