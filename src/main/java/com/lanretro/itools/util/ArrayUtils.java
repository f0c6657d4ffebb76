package com.lanretro.itools.util;

public class ArrayUtils {
	/**
	 * Copies the elements of first and then those of second into result, which must hold both,
	 * and answers result.
	 */
	public static Object[] append(Object[] result, Object[] first, Object[] second) {
		System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}
}
