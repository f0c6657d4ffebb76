/*
 * Contract for turning a key's bytes and a divisor into a long hash.
 */
package com.calmenia.general.utils;

public interface IHasher {

    public long calculateHash (byte [] pKey, long pDivisor);
}
