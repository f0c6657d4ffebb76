/*
 * Prints the current date and time from `Calendar` to standard output.
 */
package com.calmenia.general.utils;

import java.util.Calendar;

public class Test
{



  public Test()
  {
  }

  public static void main(String[] args)
  {
     System.out.println("Actual Date: " + Calendar.getInstance().getTime());
  }
}
