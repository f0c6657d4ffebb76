/*
 * Decodes the 80-byte controller status answer by reading fixed character offsets of one string.
 * The public constants are the values callers compare against the matching getters. Groups reuse
 * the same characters, such as '1', so a constant only has meaning next to its own getter.
 */
package com.ibm.OS4690;

public class ControllerStatusData {
  private String usersData; 

  public static final char MONTH_DAY_YEAR_FORMAT = '1';
  public static final char DAY_MONTH_YEAR_FORMAT = '2';
  public static final char M_D_Y_FORMAT = '3';
  public static final char D_M_Y_FORMAT = '4';
  public static final char HOUR_MINUTE_SECOND_FORMAT = '1';
  public static final char HMS_TIME_FORMAT = '2';
  public static final char PERIOD_CONVENTION = '1';
  public static final char COMMA_CONVENTION = '2';
  public static final char UNKNOWN_DISPLAY = '0';
  public static final char MONOCHROME_DISPLAY = '1';
  public static final char COLOR_DISPLAY = '2';
  public static final char ZERO_SIGNIFICANT_DIGITS = '0';
  public static final char TWO_SIGNIFICANT_DIGITS = '2';
  public static final String CONTROLLER_NOT_ON_LAN = "00";
  public static final String CONTROLLER_ON_LAN = "01";
  public static final String ALTERNATE_FILE_SERVER = "02";
  public static final String FILE_SERVER = "04";
  public static final String ALTERNATE_MASTER = "08";
  public static final String MASTER = "16";
  public static final char CONSOLE_0 = '0';
  public static final char CONSOLE_1 = '1';
  public static final char CONSOLE_2 = '2';
  public static final char CONSOLE_3 = '3';
  public static final char CONSOLE_4 = '4';
  public static final char CONSOLE_5 = '5';
  public static final char CONSOLE_6 = '6';
  public static final char CONSOLE_7 = '7';
  public static final char CONSOLE_8 = '8';
  public static final char LAN_NOT_INSTALLED = '0';
  public static final char TOKENRING = '1';
  public static final char ETHERNET = '2';
  
  /**
   * The bytes are decoded with the platform default charset. Getters read offsets up to 31, so a
   * shorter decoded string makes them throw StringIndexOutOfBoundsException.
   */
  ControllerStatusData(byte[] info) {
    usersData = new String(info);
  }

  public String getStoreNumber() {
    return usersData.substring(0,4);
  }

  public char getDateFormat() {
    return usersData.charAt(4);
  }

  public char getTimeFormat() {
    return usersData.charAt(5);
  }

  public char getMonetaryFormat() {
    return usersData.charAt(6);
  }
  
  public char getDisplayType() {
    return usersData.charAt(7);
  }
  
  public String getNumberOfTerminalsConfigured() {
    return usersData.substring(8,11);
  }
  
  /**
   * Characters 11 to 12 and 15 to 16 are skipped by every getter.
   */
  public String getControllerId() {
    //usersData.substring starts counting at zero
    return usersData.substring(13,15);
  }
  
  public String getMasterControllerId() {
    //usersData.substring starts counting at zero
    return usersData.substring(17,19);
  }
  
  public String getNumberOfPrintLinesPerPage() {
    return usersData.substring(19,22);
  }
  
  public char getNumberOfDigitsAfterDecimal() {
    return usersData.charAt(22);
  }
  
  public boolean isControllerOnActiveLan() {
    // Only the character '1' counts as active. Any other character returns false.
    if (usersData.charAt(23) == '1')
      return true;
    else
      return false;
  }
  
  public boolean isControllerIsOnActiveLan() {
    return isControllerOnActiveLan();
  }
  
  public String getActingControllerType() {
    return usersData.substring(24,26);
  }
  
  public char getPrinterAssociatedWithConsole() {
    return usersData.charAt(26);
  }
  
  public char getAssignedConsole() {
    return usersData.charAt(27);
  }
  
  public char getLanConnectionType() {
    // The raw value at offset 28 is a number, not a digit. Adding 48 turns 0 into '0'
    // (LAN_NOT_INSTALLED) and 2 into '2' (ETHERNET), so the result matches the constants.
    return (char) ((int)usersData.charAt(28)+48);
  }
  
  public String getCTTerminalNumber() {
    return usersData.substring(29,32);
  }
}
