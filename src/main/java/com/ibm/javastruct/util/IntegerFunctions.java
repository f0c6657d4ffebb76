package com.ibm.javastruct.util;

import com.ibm.javastruct.JavaStructNumber;
import com.ibm.javastruct.populator.PopulatorConst;

/**
 *  Various Integer functions.
 */
public class IntegerFunctions implements PopulatorConst {

	private static final int SIGN_BIT = 0x80;
	private static final String ZEROS = "0000000000000000";

	/**
	 * Given an integer whose significant data is length bytes long, sign extend it
	 * to a full long if its highest significant bit is set.
	 *	@param value	The value that we need to turn into a long
	 *	@param length	The length, in bytes, of the contents of value that are relevant
	 *	@return	A long with the same real value
	 */
	public static long signExtend( long value, int length) {
		// Tests the top bit of the low length bytes: for length 2 the mask is 0x8000. Then 0xFFFE
		// becomes -2, because the loop fills bytes length..7 with 0xFF.
		if ((value & ((long) SIGN_BIT << (length-1)*8)) != 0) {
			for (int j=length; j < 8; j++) {
				value |= 0xffL << (j*8);
			}
		}

		return value;
	}

	/**
	 * Given a long and a length in bytes, return an upper-case hex string of exactly
	 * length*2 digits, padded with zeros or cut to the low bytes. For example a
	 * value of 0x0000fefe with a length of 2 gives "FEFE".
	 *
	 *	@param	value	The value that you want to represent as a string
	 *  @param	length	The length, in bytes, of the significant data in the value
	 */
	public static String toHexString(long value, int length) {
		String out = Long.toHexString(value);
		// Long.toHexString gives no leading zeros and shows negatives as 16 digits. So -1 with
		// length 2 is cut to "FFFF", and 0x1 with length 2 is padded to "0001".
		if (out.length() < length*2) {
			out = ZEROS.substring(0, (length*2)-out.length()) + out;
		} else if (out.length() > (length*2)) {
			out = out.substring( out.length()-(length*2), out.length() );
		}
		return out.toUpperCase();
	}

	/**
	 * Given a JavaStructNumber, turn its int value into a hex string
	 * as wide as the number's size.
	 */
	public static String toHexString(JavaStructNumber number) {
		// A negative int is sign-extended to a long, then cut back to sizeof()*2 digits.
		return toHexString ( number.getIntValue(), number.sizeof() );
	}
}
