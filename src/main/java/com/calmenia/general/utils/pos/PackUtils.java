/*
 * Converts decimal digit strings to and from packed decimal, with two digits per byte filled from
 * the right. When a string has fewer digits than the bytes can hold, the high nibble of the first
 * byte is set to 0xF, and the unpack methods drop that nibble.
 */
package com.calmenia.general.utils.pos;

import java.util.Arrays;

public class PackUtils {
	
	public static byte[] pack(String val){
		int len = (val.length()+1)/2;
		byte[] result = new byte[len];
		packInto(val, result, 0, len);
		return result;
	}

	public static String unPackString(String str) {
		return unPackByteArray(str.getBytes());
	}
	
	public static String unPackByteArray(byte[] str) {
		if (str == null) return "";
		StringBuffer answer_ = new StringBuffer();
		boolean exit_ = false;
		int h = 0;
		while (h < str.length && !exit_) {
			exit_ = true;
			int h1 = 0;
			for (int g = 0; g < str.length; g++) {
				int x = (int) str[g];
				int z = (x & 0x0F);
				int i = (x & 0xF0);
				i >>= 4;
				// a leading 0xF nibble is skipped; nibble 0xD is shown as '-'
				if (i != 15 || g > 0) {
					if (i == 13)
						i = -259;
					answer_.append(convertDigit(i));
				}
				answer_.append(convertDigit(z));
				h1 = h1 + 2;
			}
			h++;
		}	
		return answer_.toString();
	}
	
	private static String convertDigit(int pDigit) {
		// Maps a value to the character that many places after '0'; the -259 used for nibble 0xD
		// becomes -3 after adding 256.
		if (pDigit < 0) pDigit += 256;
		return String.valueOf((char)(pDigit + '0'));
	}	
	
	public static void packInto(String val, byte[] out, int offset, int len){
		if(len <= 0) return;
		boolean pad = val.length() < len*2;
		val = '0' + val;
		int j = val.length() - 1;
		// Fills from the last byte backwards, two characters at a time; for "123" with len 2, val
		// becomes "0123", giving 0x23 and then 0x01, and the pad step turns 0x01 into 0xF1.
		for(int i = offset + len - 1; i>=offset && j - 1 >=0 ; i--, j-=2)
			out[i] = (byte)((val.charAt(j-1) & 0xf) << 4 | val.charAt(j) & 0xf);
		if(pad){
			// clear the unused leading bytes and mark the high nibble of the first byte with 0xF
			Arrays.fill(out, offset, offset+len - val.length()/2, (byte)0);
			out[offset] |= 0xf0;
		}
	}

	public static String unpackFrom(byte[] input, int offset, int len) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < len; i++) {
			int nibble = (input[offset + i] >> 4) & 0x0f;
			// Nibbles above 9, such as the 0xF pad, are dropped, so {0xF1, 0x23} reads back as
			// "123".
			if (0x0 <= nibble && nibble <= 0x9) {
				sb.append((char) ('0' + nibble));
			}
			nibble = (input[offset + i]) & 0x0f;
			if (0x0 <= nibble && nibble <= 0x9) {
				sb.append((char) ('0' + nibble));
			}
		}
		return sb.toString();
	}
}
