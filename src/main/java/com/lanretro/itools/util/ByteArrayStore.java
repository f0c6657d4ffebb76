/*
 * Converts between big-endian byte sequences and int, long or dotted IPv4 text; the construct
 * methods read four or eight bytes from an offset, and the deconstruct methods write that same
 * order back, so values round-trip.
 */
package com.lanretro.itools.util;

public class ByteArrayStore {
	public static final String constructInetAddressString(byte[] bytes, int offset){
		// Masking with 0xFF prints a byte of -1 as 255 rather than -1.
		return new StringBuffer()
			.append(bytes[offset + 0] & 0xFF)
				.append('.')
				.append(bytes[offset + 1] & 0xFF)
					.append('.')
					.append(bytes[offset + 2] & 0xFF)
						.append('.')
						.append(bytes[offset + 3] & 0xFF)
						.toString();
	}
	
	public static final int constructInt(byte[] byteArray, int offset){
		int result = 0;
		for(int i = 0, x = 3; x > -1 ; x--, i++){
			// The first byte fills the top eight bits; the mask drops sign extension, so bytes
			// {0,0,1,-1} give 256 + 255 = 511.
			result = result | (byteArray[offset + i] << (x * 8)  & (255 << (x * 8)));
		}
		return result;
	}

	public static final int constructInt(int[] byteArray, int offset){
		int result = 0;
		for(int i = 0, x = 3; x > -1 ; x--, i++){
			// The mask keeps only the low eight bits of each int element.
			result = result | (byteArray[offset + i] << (x * 8) & (255 << (x * 8)));
		}
		return result;
	}

	public static final long constructLong(byte[] byteArray, int offset){
		long result = 0;
		for(int i = 0, x = 7; x > -1 ; x--, i++){
			result = result | ((long) byteArray[offset + i] << (x * 8)  & (255L << (x * 8)));
		}
		return result;
	}

	public static final long constructLong(int[] byteArray, int offset){
		long result = 0;
		for(int i = 0, x = 7; x > -1 ; x--, i++){
			result = result | ((long) byteArray[offset + i] << (x * 8) & (255L << (x * 8)));
		}
		return result;
	}

	public static final byte[] deconstructInt(int integer){
		byte[] result = new byte[4];
		for(int i = 0, x = 3; x > -1 ; x--, i++){
			// The byte cast keeps the low eight bits of each shift, so 511 becomes {0,0,1,-1}.
			result[i]	= (byte)(integer >> (x * 8));
		}
		return result;
	}

	public static final void deconstructIntInto(int integer, byte[] array, int position){
		for(int i = 0, x = 3; x > -1 ; x--, i++){
			array[position + i]	= (byte)(integer >> (x * 8));
		}
	}
	
	public static final byte[] deconstructLong(long longInt){
		byte[] result = new byte[8];
		for(int i = 0, x = 7; x > -1 ; x--, i++){
			result[i]	= (byte)(longInt >> (x * 8));
		}
		return result;
	}

	public static final void deconstructLongInto(long longInt, byte[] array, int position){
		for(int i = 0, x = 7; x > -1 ; x--, i++){
			array[position + i]	= (byte)(longInt >> (x * 8));
		}
	}
}
