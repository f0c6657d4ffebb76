package com.calmenia.general.utils;

/**
 * Formatos de cadenas para registros de longitud fija.
 */
public class StringFormatter {

  /**
   * Completa pValue con pFill hasta pLen caracteres y lo corta a pMax.
   * pMode 0 justifica a la derecha ("5" con '0' y 2 da "05"); cualquier
   * otro valor justifica a la izquierda.
   */
  public static String align(String pValue, int pLen, char pFill, int pMode, int pMax) {
    StringBuffer answer_ = new StringBuffer(pValue);
    while (answer_.length() < pLen) {
      if (pMode == 0)
        answer_.insert(0, pFill);
      else
        answer_.append(pFill);
    }
    if (answer_.length() > pMax)
      answer_.setLength(pMax);
    return answer_.toString();
  }

  /**
   * Repite pStr pTimes veces.
   */
  public static String replicate(String pStr, int pTimes) {
    StringBuffer answer_ = new StringBuffer();
    for (int i = 0; i < pTimes; i++)
      answer_.append(pStr);
    return answer_.toString();
  }

  /**
   * Quita las apariciones de pChar al final de pStr.
   */
  public static String removeCharsOnRight(String pStr, char pChar) {
    int end_ = pStr.length();
    while (end_ > 0 && pStr.charAt(end_ - 1) == pChar)
      end_--;
    return pStr.substring(0, end_);
  }
}
