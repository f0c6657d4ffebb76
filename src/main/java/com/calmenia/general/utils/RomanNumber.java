/*
 * Converts a long to Roman numerals by greedy subtraction over a table of symbols and subtractive
 * pairs, ordered from largest value down.
 */
package com.calmenia.general.utils;

public class RomanNumber
{
  private static final Object[][] ROMAN_TABLE = 
  {
    { "M" , new Integer(1000) },
    { "CM", new Integer(900) },
    { "D",  new Integer(500) },
    { "CD", new Integer(400) },
    { "C",  new Integer(100) },
    { "XC", new Integer(90) },
    { "L",  new Integer(50) },
    { "XL", new Integer(40) },
    { "X",  new Integer(10) },
    { "IX", new Integer(9) },
    { "V",  new Integer(5) },
    { "IV", new Integer(4) },
    { "I",  new Integer(1) }
  };
  
  /**
   * Scans upward from the smallest entry, keeping the last one that fits, which is the largest
   * value not above pNumber.
   */
  private static Object[] findEquiv(long pNumber)
  {
    int index_ = 0;
    for (int i = ROMAN_TABLE.length - 1; i >= 0 && index_ > -1; i--)
    {
      if (pNumber >= ((Integer) ROMAN_TABLE[i][1]).intValue())
      {
        index_ = i;
      }
    }
    return ROMAN_TABLE[index_];
  }
  
  /**
   * 45 gives XL, then V; a negative value gets a leading minus and 0 gives an empty string.
   */
  public static String longToRoman(long pValue)
  {
    StringBuffer answer_ = new StringBuffer();
    Object[] r;
    for (long remain_ = Math.abs(pValue); remain_ > 0; remain_ -= ((Integer) r[1]).intValue()) 
    {
      r = findEquiv(remain_);
      answer_.append(r[0]);
    }
    return (pValue < 0 ? "-" : "") + answer_.toString(); 
  }
  
  public static void main(String[] args)
  {
    System.out.println(longToRoman(-45));
  }

}
