/*
 * Splits a fixed-width or delimited record into fields through the Trama superclass and decodes
 * each field by a per-field type code. Each constructor hands column 0 of every parse row to Trama
 * and keeps column 1, the type code, in packedArray. getInfo then fetches the raw field text by
 * position or name and returns it as plain text, unpacked data, a little-endian binary integer or
 * that integer's binary-digit form.
 */
package com.calmenia.general.utils.pos;

import java.nio.charset.StandardCharsets;

import com.calmenia.general.utils.KeyedFileUtils;
import com.calmenia.general.utils.StringFormatter;
import com.calmenia.general.utils.Trama;

public class InfoParser extends Trama {
	
	public static final int TYPE_CHARACTER = 0;
	public static final int TYPE_PACKED = 1;
	public static final int TYPE_INT = 2;
	public static final int TYPE_INTBIN = 3;
	public static final int TYPE_PKDINT = 4;
	public static final int TYPE_PKDINTBIN = 5;
	public static final int TYPE_FULLPACKED = 11;
	
	/**
	 * Type code per field, taken from column 1 of each parse row and indexed in the same field
	 * order.
	 */
	private int[] packedArray;
	

	/**
	 * True only when built from byte[] or char[]; each field char then holds one raw byte value,
	 * so parseInt and unPack read chars instead of re-encoding the string.
	 */
	private boolean charSource;
	
	/**
	 * ISO-8859-1 maps each byte 0 to 255 to the char of the same value, so unPack can recover the
	 * exact bytes.
	 */
	public InfoParser(byte[] pRecord, int[][] pParseArray) {
		super(getRealParseArray(pParseArray));
		this.charSource = true;
		setPackedArray(pParseArray);
		setData(new String(pRecord, StandardCharsets.ISO_8859_1));
	}
	
	public InfoParser(char[] pRecord, int[][] pParseArray) {
		super(getRealParseArray(pParseArray));
		this.charSource = true;
		setPackedArray(pParseArray);
		setData(new String(pRecord));
	}
	
	public InfoParser(String pRecord, int[][] pParseArray) {
		super(getRealParseArray(pParseArray));
		setPackedArray(pParseArray);
		setData(pRecord);
	}
	
	public InfoParser(String pRecord, String pDelim, int[][] pParseArray) {
		super(getRealParseArray(pParseArray));
		setPackedArray(pParseArray);
		setDelimitedData(pRecord, pDelim);
	}

	protected void setPackedArray(int[][] pArray) {
		packedArray = new int[pArray.length];
		for (int i = 0; i < pArray.length; i++) {
			packedArray[i] = pArray[i][1];
		}
		
	}
	
	/**
	 * Copies each row as {row[0], 1}, so the superclass sees column 0 with a constant 1 and never
	 * the type code.
	 */
	protected static int[][] getRealParseArray(int[][] pParseArray) {
		int[][] array_ = new int[pParseArray.length][];
		for (int i = 0; i < array_.length; i++) {
			array_[i] = new int[] { pParseArray[i][0], 1 };
		}
		return array_;
	}
	
	private int parseInt(String pStr) {
		if (charSource) {
			return parseInt(pStr.toCharArray());
		} else {
			// String-backed records are encoded with the platform default charset here.
			return parseInt(pStr.getBytes());
		}
	}
	
	/**
	 * Reads the bytes as an unsigned little-endian number: bytes {0, 1} give 0*1 + 1*256 = 256.
	 * Each term is computed as a double and the sum is narrowed back to int.
	 */
	public static int parseInt(byte[] pByteArray) {
		int totValue_ = 0;
		for (int i = 0; i < pByteArray.length; i++) {
			int parcialValue_ = (int)pByteArray[i];
			// Java bytes are signed, so -1 becomes 255.
			if (parcialValue_ < 0) {
				parcialValue_ = 256 + parcialValue_;
			}
			totValue_ += parcialValue_ * Math.pow(256, i);	
		}
		return totValue_;
	}
	
	/**
	 * Same little-endian sum over char values; chars are unsigned and need no sign fix.
	 */
	public static int parseInt(char[] pCharArray) {
		int totValue_ = 0;
		for (int i = 0; i < pCharArray.length; i++) {
			int parcialValue_ = (int)pCharArray[i];
			totValue_ += parcialValue_ * Math.pow(256, i);	
		}
		return totValue_;
	}
	
	/**
	 * For byte- or char-backed records, the ISO-8859-1 round trip restores the original bytes
	 * before unpacking.
	 */
	public String unPack(String pStr) {
		if (charSource) {
			return KeyedFileUtils.unPackByteArray(pStr.getBytes(StandardCharsets.ISO_8859_1));
		}
		return KeyedFileUtils.unPackString(pStr);
	}
	
	public String getInfo(String str_, int pType) {
		switch (pType) {
		case TYPE_CHARACTER:
			return str_;
		// Trailing spaces are removed before unpacking, unlike TYPE_FULLPACKED, which unpacks the
		// field as is.
		case TYPE_PACKED:
			return unPack(StringFormatter.removeCharsOnRight(str_, ' '));
		case TYPE_INT:
			return String.valueOf(parseInt(str_));
		case TYPE_INTBIN:
			return Integer.toBinaryString(parseInt(str_));
		// Unpacks first, then reads the unpacked text as a little-endian binary integer.
		case TYPE_PKDINT:
			String str1_ = unPack(StringFormatter.removeCharsOnRight(str_, ' '));
			return String.valueOf(parseInt(str1_));
		case TYPE_PKDINTBIN:
			String str2_ = unPack(StringFormatter.removeCharsOnRight(str_, ' '));
			return Integer.toBinaryString(parseInt(str2_));
		case TYPE_FULLPACKED:
			return unPack(str_);	
		// Unknown type codes return the raw field text.
		default:
			return str_;
		}
	}

	private String getInfo(int pLoc, int pType) {
		String str_ = getData(pLoc);
		return getInfo(str_, pType);
	}
	
	/**
	 * Any parse failure, such as empty text, yields 0, so 0 cannot tell a zero value from
	 * unreadable input.
	 */
	private int getInfoNumeric(int pLoc, int pType) {
		String str_ = getInfo(pLoc, pType);
		
		int answer_ = 0;
		try {
			answer_ = Integer.parseInt(str_.trim());
		} catch (Exception e) {}
		return answer_;
	}
	
	/**
	 * The name is resolved to a position by the superclass getSequence, then decoded with that
	 * field's type code.
	 */
	public String getInfo(String pFieldName) {
		return getInfo(getSequence(pFieldName));
	}	
	
	public String getInfo(int pLoc) {
		return getInfo(pLoc, packedArray[pLoc]);
	}
	
	public int getInfoNumeric(int pLoc) {
		return getInfoNumeric(pLoc, packedArray[pLoc]);
	}
	
	public int getDataType(int pLoc) {
		return packedArray[pLoc];
	}
	
	

	/**
	 * Prints 256 for bytes {0, 1}, by the little-endian rule in parseInt.
	 */
	public static void main(String[] args) {
		byte[] byteArray_ = new byte[] { 0, 1 };
		System.out.println(InfoParser.parseInt(byteArray_));
	}

}
