package com.ibm.OS4690;

/**
 * This class provides selected status information of the invoking system.
 * It is returned by the getTerminalStatus() method in StoreSystemServices
 * and TerminalSystemServices.
 *
 * @see StoreSystemServices
 * @see TerminalSystemServices
*/
public class TerminalStatusData {
  /**
   * The reply decoded with the platform default charset. The char getters index it by byte offset,
   * which holds only while each byte decodes to exactly one char.
   */
  String usersData;
  /**
   * Always 80 bytes. Input longer than 80 throws ArrayIndexOutOfBoundsException in the
   * constructor. Shorter input leaves trailing zeros here, while the string getters throw
   * StringIndexOutOfBoundsException past the end of usersData.
   */
  byte[] localData = new byte[80];
  /**
   * Format of date for US.
   */
  public static final char MONTH_DAY_YEAR_FORMAT      = '1';
  /**
   * Format of date for Europe.
   */
  public static final char DAY_MONTH_YEAR_FORMAT      = '2';
  /**
   * Format of date for Japan (Year, Month, Day)
   */
  public static final char M_D_Y_FORMAT       = '3';
  /**
   * Format of date for Korea (Year, Month, Day)
   */
  public static final char D_M_Y_FORMAT       = '4';
  /**
   * 12 hour (00-11 hours and AM or PM)
   */
  public static final char HOUR_MINUTE_SECONDS_FORMAT = '1';
  /**
   * 24 hour (00-23 hours)
   */
  public static final char HMS_TIME_FORMAT             = '2';
  /**
   * Significant digits are to the left and decimal digits to the right.
   */
  public static final char PERIOD_CONVENTION          = '1';
  /**
   * Significant digits are to the right and decimal digits are to the left.
   * Typically used for European currency.
   */
  public static final char COMMA_CONVENTION           = '2';

  /**
   * No decimal digits are used for currency. (Used for
   * currencies that do not use decimal digits. e.g. Korean Won)
   */

  public static final char ZERO_SIGNIFICANT_DIGITS    = '0';

  /**
   * Two decimal digits must be  used for currency.
   */
  public static final char TWO_SIGNIFICANT_DIGITS     = '2';

  /**
   * Indicates 4693/4694/4800 ANCHOR display.
   */
  public static final char ANDISPLAY                  = '1';
  /**
   * Indicates 46xx ANCHOR display.
   */
  public static final char ANDISPLAY2                 = '2';
  /**
   * Indicates TiV type display (4693/4694/4800).
   */
  public static final char VDISPLAY            = '3';
  /**
   * Indicates 4618 ThinkPad display in clamshell.
   */
  public static final char VDISPLAY2            = '4';
  /**
   * Indicates 4693/4694/4800 FKD anchor display.
   */
  public static final char ANDISPLAY3            = '5';
  /**
   * Indicates 4683 Video Display Type.
   */
  public static final char VIDEO_DISPLAY_FOR_4683     = '0';
  /**
   * Indicates VGA Display.
   */
  public static final char VGA_VIDEO_DISPLAY          = '1';
  /**
   * Workstation
   */
  public static final char TERMINAL                   = '0';
  /**
   * Controlling terminal that allows communication with a host.
   */
  public static final char CONTROLLER_TERMINAL        = '1';
  /**
   * Indicates 1 Kbyte of NVRAM.
   */
  public static final String NVRAM_SIZE_1K = "01";
  /**
   * Indicates 16 Kbytes of NVRAM.
   */
  public static final String NVRAM_SIZE_16K = "16";
  /**
   * Workstation type is 4693.
   */
  public static final char TERMINAL_4693              = '1';
  /**
   * Workstation type is 4694.
   */
  public static final char TERMINAL_4694              = '2';
  /**
   * Workstation type is 4683.
   */
  public static final char TERMINAL_4683              = '3';
  /**
   * Workstation type is 4684.
   */
  public static final char TERMINAL_4684              = '4';
  /**
   * Workstation type is 4800.
   */
  public static final char TERMINAL_4800      = '5';
  /**
   * Keyboard type uninitialized.
   */
  public static final char KEYBOARD_UNINIT            = ' ';
  /**
   * Keyboard type 50K.
   */
  public static final char KEYBOARD_50K               = '1';
  /**
   * Keyboard type 133K.
   */
  public static final char KEYBOARD_133K              = '2';
  /**
   * Keyboard type Anchor POS.
   */
  public static final char KEYBOARD_ANPOS             = '3';
  /**
   * Keyboard type Keypad.
   */
  public static final char KEYBOARD_KEYPAD            = '4';
  /**
   * Keyboard type DBCS-V.
   */
  public static final char KEYBOARD_DBCS_V            = '5';
  /**
   * Keyboard type DBCS-VI.
   */
  public static final char KEYBOARD_DBCS_VI           = '6';
  /**
   * Keyboard type 67K.
   */
  public static final char KEYBOARD_MOD_67K           = '7';
  /**
   * Keyboard type AnPos, Modular From 4690.
   */
  public static final char KEYBOARD_MOD_ANPOS          = '8';
  /**
   * Keyboard type 67K LCD.
   */
  public static final char KEYBOARD_MOD_67K_LCD        = 'A';
  /**
   * Keyboard type unknown.
   */
  public static final char KEYBOARD_UNKNOWN           = '?';

  /**
   * Handler of 4693/4694/4800 I/O Processor.
   */
  public static final int IO_PROCESSOR_HANDLER = 0x0080;
  /**
   * Handler of 4693/4694/4800 ANDISPLAY1 Cash Draws.
   */
  public static final int ANDISPLAY1_HANDLER = 0x0040;
  /**
   * Handler of 4693/4694/4800 ANDISPLAY2 Cash Draws.
   */
  public static final int ANDISPLAY2_HANDLER = 0x0020;
  /**
   * Handler of 4693/4694/4800 I/O Processor Cash Draw.
   */
  public static final int CASH_RECEIPT_MONITOR = 0x0010;
  /**
   * Handler of 4693/4694/4800 I/O Processor Cash Receipt Printer.
   */
  public static final int CASH_RECEIPT_HANDLER = 0x0008;
  /**
   * Handler of 4693/4694/4800 I/O Document Insert.
   */
  public static final int DOCUMENT_INSERT_HANDLER = 0x0004;
  /**
   * Handler of 4693/4694/4800 I/O Summary Journal.
   */
  public static final int SUMMARY_JOURNAL_HANDLER = 0x0002;
  /**
   * Handler of 4693/4694/4800 I/O MSR.
   */
  public static final int MSR_HANDLER = 0x0001;

  /**
   * Handler of SYSTEM SERIAL PORT 4.
   */
  public static final int SERIAL4_HANDLER = 0x800000;
  /**
   * Handler of Nonvolatile RAM
   */
  public static final int NVRAM_HANDLER = 0x400000;
  /**
   * Additional status of 4693/4694/4800 workstations.
   */
  public static final int ANDISPLAY3_HANDLER = 0x8000;
  /**
   * Additional status of 4693/4694/4800 workstations.
   */
  public static final int CASH_DRAWER_HANDLER = 0x4000;

  /**
   * Handler of Scale.
   */
  public static final int SCALE_HANDLER = 0x2000;
  /**
   * Handler of Tones.
   */
  public static final int TONE_HANDLER = 0x1000;
  /**
   * Handler of Integrated Video.
   */
  public static final int VIDEO_HANDLER = 0x0800;

  /**
   * Handler of Serial Port 1.
   */
  public static final int SERIAL1_HANDLER = 0x0400;
  /**
   * Handler of Serial Port 2.
   */
  public static final int SERIAL2_HANDLER = 0x0200;
  /**
    * Handler of Serial Port 3.
    */
   public static final int SERIAL3_HANDLER = 0x0100;

  /**
   * Expected value of byte 54 when the 4610 printer is a TI1 or TI2.
   */
  private static final byte MODEL_TI1_TI2 = 0x00;
  /**
   * Byte 53 equals this when a 4610 printer is present; every 4610 check requires it.
   */
  private static final byte M_4610_PRESENT = 0x30;
  /**
   * Bit flags tested in byte 55 (MICR, flipper, DBCS). They count only when byte 53 shows a 4610.
   */
  private static final byte MICR_PRESENT_4610 = 0x01;
  private static final byte FLIPPER_PRESENT_4610 = 0x02;
  private static final byte DBCS_IN_USE_4610 = 0x04;


  /**
   * Created only in this package, from the 80-byte reply of getTerminalStatus. Text and raw copies
   * are kept side by side: text fields are read from usersData, binary ones from localData.
   */
  TerminalStatusData(byte[] data) {
    usersData =  new String(data);
    for (int i = 0; i < data.length; i++) {
      localData[i] = data[i];
    }
  }
  /**
   * Returns the Store Number assigned to the terminal.
   * @return 4 character Store Number.
   */
  public String getStoreNumber() {
    // Offsets 0 to 3; the substring end index is exclusive.
    return (usersData.substring(0,4));
  }
  /**
   * Returns the Date Format.
   * @return <ul><li>1 = Used in US
   *   <li> 2 = Used in Europe
   *   <li> 3 = Used in Japan (Year, Month, Day)
   *   <li> 4 = Used in Korea (Year, Month, Day)</ul>
   * @see TerminalSystemServices#setDate(String)
   */
  public char getDateFormat() {
      return (usersData.charAt(4));
  }


  /**
   *  Returns the Time Format.
   * @return <ul><li> 1 = Used in U.S. (Hour, Minute, Seconds - 12 hour, AM/PM)
   *    <li> 2 = Used in Europe (Hour, Minute, Seconds - 24 hour)</ul>
   * @see TerminalSystemServices#setTime(String)
   */
  public char getTimeFormat() {
    return (usersData.charAt(5));
  }


  /**
   * Returns the monetary format.
   * @return <ul><li> 1 = Standard monetary format - Significant digits and left and decimal digits to the right
   *   <li> 2 = Comma convention - Decimal digits to the left
   *   <li> 0 = Zero significant decimal digits
   *   <li> 2 = Two significant decimal digits</ul>
   */
  public char getMonetaryFormat() {
    // One char serves both the convention codes and the decimal-digit codes. COMMA_CONVENTION and
    // TWO_SIGNIFICANT_DIGITS share '2', so a '2' here matches either constant.
    return (usersData.charAt(6));
  }

  /**
   * Returns the Terminal Number.
   * @return 3 character Terminal Number.
   */
  public String getTerminalNumber() {
    // Offsets 7, 8 and 9, returned untrimmed.
    return (usersData.substring(7,10));
  }

  /**
   * Returns indicator of whether the Terminal is on-line to the Controller.
   * @return <ul><li> true = Terminal is on-line to the Controller
   *                <li> false = Terminal is off-line to the Controller</ul>
   */
  public boolean isTerminalOnLine() {
    // Only '1' means on-line; a blank or any other char reads as off-line.
    if (usersData.charAt(10) == '1') {
      return (true);
    }
    else {
      return (false);
    }
  }

  /**
   * Returns storage retention option.
   * @return <ul> <li> true = Storage Retention is enabled
   *    <li> false = Storage Retention is disabled</ul>
   */
  public boolean isStorageRetentionEnabled() {
    if (usersData.charAt(11) == '1') {
      return (true);
    }
    else {
      return (false);
    }
  }


  /**
   * Returns defaultApplicationName.
   * @return 24-character application Name.
   */
  public String getDefaultApplicationName() {
    // Offsets 12 to 35, untrimmed, so any padding stays in the name.
    return (usersData.substring(12,36));
  }


  /**
   * Returns the number of decimal digits.
   * @return 1-character of number of decimal digits used.
   */
  public char getNumberOfDigitsAfterDecimal() {
    return (usersData.charAt(36));
  }


  /**
   * Returns indicator of whether the terminal is powered on.
   * @return <ul><li> true = terminal is powered on
   *             <li> false = terminal is powered off</ul>
   */
  public boolean isTerminalPoweredOn() {
    // Inverted: '0' means powered on, and any other char means off.
    if (usersData.charAt(37) == '0') {
      return (true);
    }
    else {
      return (false);
    }
  }
  /**
   * Returns indicator of whether loop is in backup.
   * @return <ul><li> true = loop is in backup
   *                <li> false = loop is not in backup</ul>
   */
  public  boolean isLoopInBackup() {
    // Offset 38 is not read by any getter.
    if (usersData.charAt(39) == '1') {
      return (true);
    }
    else {
      return (false);
    }
  }
  /**
   * Returns type of monitor attached to the terminal.
   * @return 1-character of monitor type.
   */
  public char getSystemDisplayType() {
    return (usersData.charAt(40));
  }

  /**
   * Returns indicator of whether the terminal is the master.
   * @return <ul> <li> true = Terminal is the master
   *             <li> false = Terminal is the slave</ul>
   */
  public boolean isTerminalTheMaster() {
    // Inverted like offset 37: '0' means master, any other char slave.
    if (usersData.charAt(41) == '0') {
      return (true);
    }
    else {
      return (false);
    }
  }

  /**
   * Returns address of the partner terminal for booting.
   * @return 3 character partner terminal address
   */
  public String getPartnerTerminalAddress() {
    // Offsets 42 to 44.
    return (usersData.substring(42,45));
  }
  /**
   * Returns ID of the store controller.
   * @return 2 character controller ID
   */
  public String getStoreControllerId() {
    // Offsets 45 and 46.
    return (usersData.substring(45,47));
  }

  /**
   * Returns type of video adapter.
   * @return 1 character indicating the type of video adapter
   */
  public char getVideoAdapterType() {
    return (usersData.charAt(47));
  }

  /**
   * Returns the current application environment.
   * @return 1 character indicating the current application environment
   */
  public char getApplicationEnvironment() {
    return (usersData.charAt(48));
  }

  /**
   * Returns the size of the terminal's NVRAM (Non-Volatile RAM).
   * @return 2-byte String
   */
  public String getNVRAMSize() {
    // Two chars at offsets 49 and 50, comparable with NVRAM_SIZE_1K or NVRAM_SIZE_16K.
    return (usersData.substring(49,51));
  }

  /**
   * Returns the type of terminal.
   * @return 1 character indicating the terminal type
   * @see TerminalSystemServices#getTerminalAttachedDevices()
   */

  public char getTerminalType() {
    return (usersData.charAt(51));
  }

  /**
   * This method determines if the printer on the terminal is a 4610 Funcational
   * unit- TI1/TI2 etc. The return value is <CODE> true</CODE> if either a 4610
   * TI1 or TI2 is installed.
   * @return Returns false if there is no printer, a non 4610 printer (e.g., 4618)
   * or a 4610 M/T.
   * @see TerminalSystemServices#getTerminalAttachedDevices()
   */
  public boolean isPrinterA4610() {
    // Masking both sides with 0xff compares unsigned byte values.
    if (((int) (localData[53]) & 0xff) == ((int) (M_4610_PRESENT) & 0xff)) {
      return (true);
    }
    else {
      return (false);
    }
  }
  /**
   * This method determines if the printer present on the terminal is a TI1 or a
   * TI2 printer.
   * @return Return is <CODE> true</CODE> if a 4610 TI1 or TI2 printer is on
   * the terminal.
   * @see  TerminalSystemServices#getTerminalAttachedDevices()
   */
  public boolean isPrinterATi1OrTi2() {
    // Requires both the 4610 marker at byte 53 and model byte 54 equal to 0x00.
    if (((int) (localData[53]) & 0xff) == ((int) (M_4610_PRESENT) & 0xff) &&
        ((int) (localData[54]) & 0xff) == ((int) (MODEL_TI1_TI2) & 0xff)) {
      return (true);
    }
    else {
      return (false);
    }
  }

  /**
   * Determines if a MICR device is on the 4610 TI2 printer.
   * @return <ul><li><CODE> TRUE</CODE> if a 4610 MICR is present.
   *  <li><CODE> FALSE</CODE> otherwise.</ul>
   */
  public boolean isMicrPresentOn4610() {
    // Bit 0x01 of byte 55 must be set and byte 53 must show a 4610; the MICR bit alone is not
    // enough.
    if ((((int) (localData[55]) & 0xff) & ((int) (MICR_PRESENT_4610) & 0xff)) == ((int) (MICR_PRESENT_4610) & 0xff) &&
        (((int) (localData[53]) & 0xff) == ((int) (M_4610_PRESENT) & 0xff))) {
      return (true);
    }
    else {
      return (false);
    }
  }
  /**
   * This method determines is a 4610 flipper device is attached to the TI1/TI2.
   * A flipper device allows the operator to perform the following operations.
   * <ul><li>Move a document.
   * <li>Scan a document.
   * <li>Look at a document.
   * <li>Move the ink roller down so the ink can be distributed throughout the
   * ribbon - anti-skipping action.</ul>
   * @return Returns true if a flipper is present.
   * @see TerminalSystemServices#getTerminalAttachedDevices()
   */
  public boolean isFlipperPresentOn4610() {
    if ((((int) (localData[55]) & 0xff) & ((int) (FLIPPER_PRESENT_4610) & 0xff)) ==
        ((int) (FLIPPER_PRESENT_4610) & 0xff) &&
        (((int) (localData[53]) & 0xff) == ((int) (M_4610_PRESENT) & 0xff))) {
      return (true);
    }
    else {
      return (false);
    }
  }
  /**
   * This method determines is a the keyboard/display units are using a single byte
   * character set or if the keyboard/display units uses a double byte character set.
   * @return Returns <ul><li> false if the double byte character set is being used
   *                 <li> true if the double byte character set is not being used</ul>
   * @see TerminalSystemServices#getTerminalAttachedDevices()
   */
  public boolean isSBCSInUseOn4610() {
    // Inverted: false only when the DBCS bit is set on a present 4610. With no 4610 this returns
    // true.
    if ((((int) (localData[55]) & 0xff) & ((int) (DBCS_IN_USE_4610) & 0xff)) == ((int) (DBCS_IN_USE_4610) & 0xff) &&
        (((int) (localData[53]) & 0xff) == ((int) (M_4610_PRESENT) & 0xff))) {
      return (false);
    }
    else {
      return (true);
    }
  }

  /**
   * This method returns the microcode EC level of the 4610 IBMJIC.
   * @return EC level, or 0 if no 4610 printer is present.
   * @see TerminalSystemServices#getTerminalAttachedDevices()
   */

  public byte getEcLevelof4610MicroCode() {
    // The left side is not masked, but 0x30 is positive, so the result is the same. A 4610
    // reporting level 0 cannot be told apart from an absent printer.
    if ((int) (localData[53]) != ((int) (M_4610_PRESENT) & 0xff)) {
      return 0;
    }
    else {
      return (localData[57]);
    }
  }

  /**
   * This method returns the setting for redirected devices to make up a bit-mask
   * of redirected devices to a terminal.
   * @return Four byte bitmask of redirected devices. A set bit represents a redirected device.
   * @see  TerminalStatusData#IO_PROCESSOR_HANDLER
   * @see  TerminalStatusData#MSR_HANDLER
   * @see  TerminalStatusData#SUMMARY_JOURNAL_HANDLER
   * @see  TerminalStatusData#DOCUMENT_INSERT_HANDLER
   * @see  TerminalStatusData#CASH_RECEIPT_HANDLER
   * @see  TerminalStatusData#CASH_RECEIPT_MONITOR
   * @see  TerminalStatusData#ANDISPLAY2_HANDLER
   * @see  TerminalStatusData#ANDISPLAY1_HANDLER
   * @see  TerminalStatusData#ANDISPLAY3_HANDLER
   * @see  TerminalStatusData#CASH_DRAWER_HANDLER
   * @see  TerminalStatusData#SCALE_HANDLER
   * @see  TerminalStatusData#TONE_HANDLER
   * @see  TerminalStatusData#VIDEO_HANDLER
   * @see  TerminalStatusData#SERIAL1_HANDLER
   * @see  TerminalStatusData#SERIAL2_HANDLER
   * @see  TerminalStatusData#SERIAL3_HANDLER
   * @see  TerminalStatusData#SERIAL4_HANDLER
   * @see TerminalSystemServices#getTerminalAttachedDevices()
   */
  public int getRedirectedDevices() {
    // Little-endian, with byte 58 lowest. For example, bytes 58 to 61 of 0x01, 0x04, 0x40, 0x00
    // give 0x00400401, which is MSR_HANDLER, SERIAL1_HANDLER and NVRAM_HANDLER. A set top bit in
    // byte 61 makes the result negative.
    return ((int) (localData[58] & 0xff) |
            (((int) (localData[59] & 0xff) << 8)) |
            (((int) (localData[60] & 0xff) << 16)) |
            (((int) (localData[61] & 0xff) << 24)));
  }


  /** This method returns the keyboard type.
   * @return Single character corresponding to the type of keyborad being used
   * by the terminal.
   */

  public char getKeyboardType() {
    // Offset 62; KEYBOARD_UNINIT is a space. Offsets 63 to 79 are reachable only through
    // getRawStatusData.
    return (usersData.charAt(62));
  }

  /**
   * This method returns a deep copy of the status data.
   *@return The <CODE>byte[]</CODE> array that contains the requested data.
   */
  public byte[] getRawStatusData() {
     // A fresh copy on each call, so changes made by the caller never reach this object.
     byte[] tmp = new byte[80];

     for (int i=0;i< 80; i++)  {
       tmp[i] = localData[i];
     }
     return tmp;
  }
}
