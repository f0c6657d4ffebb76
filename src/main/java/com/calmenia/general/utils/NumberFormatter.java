package com.calmenia.general.utils;

import java.text.DecimalFormat;

/**
 * Formatos de números.
 */
public class NumberFormatter {

  /**
   * Da formato a pNumber con un patrón de DecimalFormat: 7 con "000" da "007".
   */
  public static String formatoNumero(long pNumber, String pDecimalPattern) {
    return new DecimalFormat(pDecimalPattern).format(pNumber);
  }

  /**
   * Valor de una cadena de dígitos binarios: "00010010" da 18.
   */
  public static long binaryToLong(String pValue) {
    return Long.parseLong(pValue, 2);
  }
}
