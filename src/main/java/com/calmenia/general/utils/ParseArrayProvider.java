/*
 * Contract for returning an int[][] for a long key and an element's bytes.
 */
package com.calmenia.general.utils;

public interface ParseArrayProvider {
	public int[][] getParseArray( long pKey, byte[] pElement);
}
