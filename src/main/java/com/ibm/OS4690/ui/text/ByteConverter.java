package com.ibm.OS4690.ui.text;

/**
 * Turns the byte of a key read from the console into the character it stands for, in the
 * single-byte platform encoding that TextGraphics also writes the screen's characters in.
 */
public class ByteConverter {
	public static char keyByte2Char(byte key) {
		return new String(new byte[] { key }).charAt(0);
	}
}
