/*
 * Reads and writes fixed-layout or delimited records field by field on top of TramaBytes, which
 * receives the bytes and each field's length. The caller's parse array holds one {length, type}
 * pair per field: getRealParseArray hands the lengths to the superclass and setPackedArray keeps
 * the types. setInfo converts a string or number to bytes by field type, aligns or pads it to the
 * field length and stores it with setContent; getInfo fetches the bytes with getArrayData and
 * converts them back. Bit helpers read and set single bits of numeric fields.
 */
package com.calmenia.general.utils.pos;

import com.calmenia.general.utils.TramaBytes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class InfoBytesParser extends TramaBytes {
	/**
	 * Field type codes, kept as the second element of each parse-array row; setInfo and getInfo
	 * switch on them.
	 */
	public static final int TYPE_CHARACTER   = 0;
	public static final int TYPE_PACKED      = 1;
	public static final int TYPE_INT         = 2;
	public static final int TYPE_INTBIN      = 3;
	public static final int TYPE_PACKED_INT  = 4;
	public static final int TYPE_CHAR_INT    = 5;
	
	/**
	 * Type code per field index, parallel to the inherited lengths in parseArray.
	 */
	private int[] packedArray;
	/**
	 * Used by getDataType for indexes outside packedArray; stays 0, TYPE_CHARACTER, when a
	 * constructor without pDefaultType is used.
	 */
	private int defaultType;

	public InfoBytesParser(byte[] pRecord, int[][] pParseArray) {
		super(pRecord, getRealParseArray(pParseArray));
		setPackedArray(pParseArray);
	}

	public InfoBytesParser(String pRecord, int[][] pParseArray) {
		super(pRecord.getBytes(), getRealParseArray(pParseArray));
		setPackedArray(pParseArray);
	}

	/**
	 * Only the first byte of pDelim becomes the delimiter; an empty pDelim throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public InfoBytesParser(String pRecord, String pDelim, int[][] pParseArray) {
		super(pRecord.getBytes(), pDelim.getBytes()[0], getRealParseArray(pParseArray));
		setPackedArray(pParseArray);
	}

	public InfoBytesParser(byte[] pRecord, String pDelim, int[][] pParseArray) {
		super(pRecord, pDelim.getBytes()[0], getRealParseArray(pParseArray));
		setPackedArray(pParseArray);
	}

	public InfoBytesParser(byte[] pRecord, int[][] pParseArray, int pDefaultType) {
		super(pRecord, getRealParseArray(pParseArray));
		setPackedArray(pParseArray);
		defaultType = pDefaultType;
	}

	public InfoBytesParser(String pRecord, int[][] pParseArray, int pDefaultType) {
		super(pRecord.getBytes(), getRealParseArray(pParseArray));
		setPackedArray(pParseArray);
		defaultType = pDefaultType;
	}
	
	public InfoBytesParser(String pRecord, String pDelim, int[][] pParseArray, int pDefaultType) {
		super(pRecord.getBytes(), pDelim.getBytes()[0], getRealParseArray(pParseArray));
		setPackedArray(pParseArray);
		defaultType = pDefaultType;
	}

	public InfoBytesParser(byte[] pRecord, String pDelim, int[][] pParseArray, int pDefaultType) {
		super(pRecord, pDelim.getBytes()[0], getRealParseArray(pParseArray));
		setPackedArray(pParseArray);
		defaultType = pDefaultType;
	}

	/**
	 * Copies column 1 of each row, so every row needs at least two elements.
	 */
	protected void setPackedArray(final int[][] pArray) {
		packedArray = new int[pArray.length];
		for (int i = 0; i < pArray.length; i++) {
			packedArray[i] = pArray[i][1];
		}
	}

	/**
	 * Static so it can run inside the super(...) call, before the instance exists.
	 */
	protected static int[] getRealParseArray(final int[][] pParseArray) {
		final int[] array_ = new int[pParseArray.length];
		for (int i = 0; i < array_.length; i++) {
			array_[i] = pParseArray[i][0];
		}
		return array_;
	}

	/**
	 * Reads a little-endian signed value: 1 byte as a byte, 2 as a short, otherwise an int.
	 * Example: {0x02, 0x01} reverses to {0x01, 0x02} and readShort gives 258; {0xFF} gives -1.
	 * Null gives 0, and 0 or 3 bytes make readInt fail, which is printed and also leaves 0.
	 */
	public static int parseInt(byte[] pByteArray) {
		if (pByteArray == null) {
			return 0;
		}
		// the bytes come in little-endian order; reverse them for DataInputStream
		final int len_ = pByteArray.length;
		final byte[] newArray_ = new byte[len_];
		for (int i = 0; i < len_; i++) {
			newArray_[i] = pByteArray[len_ - i - 1];
		}
		ByteArrayInputStream bais_ = new ByteArrayInputStream(newArray_);
		DataInputStream dis_ = new DataInputStream(bais_);
		int answer_ = 0;
		try {
			if (len_ == 1) {
				answer_ = (int) dis_.readByte();
			} else if (len_ == 2) {
				answer_ = (int) dis_.readShort();
			} else {
				answer_ = dis_.readInt();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				dis_.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				bais_.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return answer_;
	}
	
	
	/**
	 * Yields four bytes, least significant first: 258 is written as 00 00 01 02 and reversed to 02
	 * 01 00 00, the layout parseInt reads back.
	 */
	public static byte[] parseIntBack(int pValue) {
		final ByteArrayOutputStream baos_ = new ByteArrayOutputStream();
		final DataOutputStream dos_ = new DataOutputStream(baos_);
		byte[] answer_ = null;
				
		try {
			dos_.writeInt(pValue);
			answer_ = baos_.toByteArray();
			// reverse to little-endian order
			final int len_ = answer_.length;
			final byte[] newArray_ = new byte[len_];
			for (int i = 0; i < len_; i++) {
				newArray_[i] = answer_[len_ - i - 1];
			}
			answer_ = newArray_;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				dos_.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				baos_.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return answer_;
	}
	
	
	/**
	 * Appends zero bytes at the high end up to pLen; a pLen below 4 still returns four bytes
	 * because of Math.max.
	 */
	public static byte[] parseIntBack(int pValue, int pLen) {
		final byte[] answer0_ = parseIntBack(pValue);
		final int len_ = answer0_.length;
		final byte[] answer_ = new byte[Math.max(len_, pLen)];
		for (int i = 0; i<answer0_.length;i++) {
			answer_[i] = answer0_[i];
		}
		return answer_;
	}

	public String unPack(String pStr) {
		return PackUtils.unPackString(pStr);
	}

	/**
	 * Pads to whole bytes: 5 is "101", ceil(3/8)*8 = 8, giving "00000101"; negative values already
	 * have 32 digits.
	 */
	private String toBinaryString(int pNumber) {
		final String strBin_ = Integer.toBinaryString(pNumber);
		final int netLen_ = strBin_.length();
		final int lenToFill_ = (int) Math.ceil(((double) netLen_) / 8.0d) * 8;
		return rightAlign(strBin_, '0', lenToFill_);
	}

	public void setInfo(String pStr, int pIndex) {
		setInfo(pStr, pIndex, false);
	}

	public void setInfo(String pStr, int pIndex, boolean pDontfill) {
		setInfo(pStr, pIndex, -1, pDontfill);
	}

	public void setInfo(long pValue, int pIndex) {
		setInfo(pValue, pIndex, -1);
	}

	public void setInfo(long pValue, int pIndex, int pType) {
		setInfo(pValue, pIndex, pType, false);
	}

	public void setInfo(long pValue, int pIndex, int pType, boolean pDontfill) {
		setInfo(String.valueOf(pValue), pIndex, pType, pDontfill);
	}

	public void setInfo(String pStr, int pIndex, int pType) {
		setInfo(pStr, pIndex, pType, false);
	}

	/**
	 * pType -1 means the field's own type from getDataType; overloads without a type pass -1.
	 */
	public void setInfo(String pStr, int pIndex, int pType, boolean pDontfill) {
		if (pType == -1) {
			pType = getDataType(pIndex);
		}
		byte[] arrayToPut_ = null;
		// Any other type, TYPE_INTBIN included, leaves arrayToPut_ null, so nothing is written.
		switch (pType) {
			case TYPE_CHARACTER:
			case TYPE_CHAR_INT:
				arrayToPut_ = pStr.getBytes();
				break;
	
			case TYPE_PACKED:
				arrayToPut_ = PackUtils.pack(pStr);
				break;
	
			case TYPE_INT:
				// Non-numeric text or a value outside int range throws NumberFormatException.
				arrayToPut_ = parseIntBack(Integer.parseInt(pStr.trim()));
				break;
				
			case TYPE_PACKED_INT:
				// Two packed digits per byte. Example: length 3 and "-42" give "000042", then the
				// sign replaces the first digit, "-00042", before packing.
				final int len_ = parseArray[pIndex]*2;
				final long value_ = Long.parseLong(pStr.trim());
				if (!pDontfill) {
					pStr = rightAlign(String.valueOf(Math.abs(value_)), '0', len_);
				}
				if (value_<0) {
					pStr = "-"+pStr.substring(1);
				}
				arrayToPut_ = PackUtils.pack(pStr);
				break;
			default:
				break;
		}
		if (arrayToPut_ != null) {
			// Packed and text numbers are right-aligned into the field: shorter values get leading
			// zero bytes, longer ones lose leading bytes. TYPE_INT keeps its four bytes from
			// parseIntBack, and pDontfill skips any resizing.
			if (!pDontfill && pType!=TYPE_INT && isFieldTypeNumeric(pType)
					&& parseArray!=null && pIndex < parseArray.length) {
				final int len_ = parseArray[pIndex];
				if (len_ != arrayToPut_.length) {
					// right-align the value into the field length
					final byte[] realArray_ = new byte[len_];
					int i = arrayToPut_.length-1;
					int j = len_-1;
					for (; i>=0 && j >= 0; i--,j--) {
						realArray_[j]= arrayToPut_[i];
					}
					arrayToPut_ = realArray_;
				}
			} else if ((pType==TYPE_CHARACTER || pType==TYPE_CHAR_INT) && !pDontfill
					&& parseArray!=null && pIndex < parseArray.length) {
				// Text shorter than the field is padded with spaces on the right; longer text is
				// passed on unchanged.
				final int len_ = parseArray[pIndex];
				if (len_> arrayToPut_.length) {
					final byte[] realArray_ = new byte[len_];
					for (int i=0;i < arrayToPut_.length; i++) {
						realArray_[i] = arrayToPut_[i];
					}
					for (int i=arrayToPut_.length;i < realArray_.length; i++) {
						realArray_[i] = ' ';
					}
					arrayToPut_ = realArray_;
				}
			}
			setContent(arrayToPut_, pIndex, pDontfill);
		}
	}

	/**
	 * Character and unknown types give "" for null; packed and text numbers give "0" when their
	 * digits do not parse as a long.
	 */
	public String getInfo(byte[] pArray, int pType) {
		switch (pType) {
			case TYPE_CHARACTER:
				if (pArray==null) {
					return "";
				}
				return new String(pArray);

			case TYPE_PACKED:
				return PackUtils.unPackByteArray(pArray);

			case TYPE_INT:
				return String.valueOf(parseInt(pArray));

			case TYPE_INTBIN:
				return toBinaryString(parseInt(pArray));
			case TYPE_PACKED_INT:
				final String strLong_ = PackUtils.unPackByteArray(pArray);
				long value_ = 0;
				try {
					value_ = Long.valueOf(strLong_.trim()).longValue();
				} catch (Exception e) { // bueno queda el 0
				}
				return String.valueOf(value_);
			case TYPE_CHAR_INT:
				final String strLong1_ = new String(pArray);
				long value1_ = 0;
				try {
					value1_ = Long.valueOf(strLong1_.trim()).longValue();
				} catch (Exception e) { // bueno queda el 0
				}
				return String.valueOf(value1_);
			default:
				if (pArray==null) {
					return "";
				}
				return new String(pArray);
		}
	}

	public String getInfo(int pLoc, int pType) {
		final byte[] array_ = getArrayData(pLoc);
		return getInfo(array_, pType);
	}

	/**
	 * Any parse failure, including a value beyond int range, yields 0, so it reads the same as a
	 * real zero.
	 */
	public int getInfoNumeric(int pLoc, int pType) {
		final String str_ = getInfo(pLoc, pType);
		int answer_ = 0;
		try {
			answer_ = Integer.parseInt(str_.trim());
		} catch (Exception e) {
			answer_ = 0;
		}
		return answer_;
	}

	public String getInfo(int pLoc) {
		return getInfo(pLoc, getDataType(pLoc));
	}

	public int getInfoNumeric(int pLoc) {
		return getInfoNumeric(pLoc, getDataType(pLoc));
	}

	/**
	 * A TYPE_INTBIN field is read as TYPE_INT, since its getInfo form is a binary digit string
	 * that parseInt would take as decimal. Bit 0 is the least significant.
	 */
	public boolean getBitInfo(int pLoc, int pBitIndex) {
		return getBitState(getDataType(pLoc) == TYPE_INTBIN ? getInfoNumeric(pLoc, TYPE_INT)
				: getInfoNumeric(pLoc), pBitIndex);
	}

	public void setBitInfo(boolean pBit, int pLoc, int pBitIndex) {
		// Read-modify-write: one bit of the current value is forced to pBit and stored back with
		// the field's own type.
		setInfo(setBitState(pBit, getInfoNumeric(pLoc), pBitIndex), pLoc);
	}

	public int getDataType(int pLoc) {
		// Negative or out-of-range indexes fall back to defaultType.
		return (pLoc < packedArray.length && pLoc > -1) ? packedArray[pLoc] : defaultType;
	}

	public int[] getPackedArray() {
		return this.packedArray;
	}

	public static boolean getBitState(int pValue, int pIndex) {
		// Java masks int shift counts to five bits, so index 32 tests bit 0 again.
		final int check_ = 1 << pIndex;
		return (pValue & check_) != 0;
	}

	public static int setBitState(boolean pBit, int pValue, int pIndex) {
		// Flips only when the bit differs, so repeating a call with the same pBit changes nothing.
		if (getBitState(pValue, pIndex) != pBit) {
			return changeBitState(pValue, pIndex);
		}
		return pValue;
	}

	public static int changeBitState(int pValue, int pIndex) {
		final int check_ = 1 << pIndex;
		pValue = pValue ^ check_;
		return pValue;
	}

	/**
	 * The generated classes' no-argument constructor uses this sum to size a zero-filled record.
	 */
	protected static int getTotalLength(int[][] pParseArray) {
		int answer_ = 0;
		for (int i = 0; i < pParseArray.length; i++) {
			answer_ += pParseArray[i][0];
		}
		return answer_;
	}
	
	/**
	 * TYPE_PACKED and TYPE_INTBIN are not numeric here; InfoBytesParserBuilder uses this to choose
	 * int or String accessors.
	 */
	public static boolean isFieldTypeNumeric(int pFieldType) {
		return pFieldType == TYPE_INT || pFieldType == TYPE_PACKED_INT || pFieldType == TYPE_CHAR_INT;
	}
	
	/**
	 * Left-pads to pLen, or keeps only the last pLen characters: ("42", '0', 5) gives "00042";
	 * ("123456", '0', 4) cuts at 6 + 0 - 4 = 2, giving "3456".
	 */
	private static String rightAlign(String pStr, char pCharacter, int pLen) {
		final StringBuffer filler_ = new StringBuffer();
		final int fillerLen_ = Math.max(0, pLen - pStr.length());
		for (int i = 0; i < fillerLen_; i++) {
			filler_.append(pCharacter);
		}
		return (filler_ + pStr).substring(pStr.length() + fillerLen_ - pLen);
	}

}
