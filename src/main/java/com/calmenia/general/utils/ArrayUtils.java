package com.calmenia.general.utils;

/**
 * Comparaciones de arreglos de bytes.
 */
public class ArrayUtils {

  /**
   * Verdadero si los dos arreglos tienen la misma longitud y los mismos bytes.
   */
  public static boolean compareArrays(byte[] pArray1, byte[] pArray2) {
    return pArray1.length == pArray2.length && areEqual(pArray1, 0, pArray2, 0, pArray1.length);
  }

  /**
   * Verdadero si pLen bytes de pArray1 desde pPos1 son iguales a los de pArray2
   * desde pPos2.
   */
  public static boolean areEqual(byte[] pArray1, int pPos1, byte[] pArray2, int pPos2, int pLen) {
    if (pPos1 + pLen > pArray1.length || pPos2 + pLen > pArray2.length)
      return false;
    for (int i = 0; i < pLen; i++) {
      if (pArray1[pPos1 + i] != pArray2[pPos2 + i])
        return false;
    }
    return true;
  }
}
