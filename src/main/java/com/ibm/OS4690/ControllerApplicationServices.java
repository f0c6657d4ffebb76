/*
 * Wraps the operating system's adxServe service calls as static methods that callers reach without
 * creating an instance. Each method picks a fixed opcode, sometimes with a subcode, builds or
 * sizes a byte buffer, and passes it to AdxServeUtilities. The result comes back in one of two
 * ways: the int the call returns is decoded, or the buffer it filled is parsed. Argument checks
 * that throw FlexosException run before the service call, so bad input never reaches it. The only
 * state is what AdxServeUtilities itself holds.
 */
package com.ibm.OS4690;

public class ControllerApplicationServices implements Def4690 {
  /**
   * Package-private, so only classes in this package can construct it; every other member is
   * static.
   */
  ControllerApplicationServices() {
    // Uninstantiatable class
  }
  
  public static void dumpSystemStorage() throws FlexosException {
    int subcode = 1;
    byte[] answer = new byte[0];
    AdxServeUtilities.adxServe((short)subcode, answer, answer.length);
  }
  
  public static void iplController() throws FlexosException {
    int opcode = 143;
    byte[] answer = new byte[0];
    AdxServeUtilities.adxServe((short)opcode, answer, answer.length);    
  }

  public static void iplAllControllers() throws FlexosException {
    int opcode = 149;
    byte[] answer = new byte[0];
    AdxServeUtilities.adxServe((short)opcode, answer, answer.length);    
  }
  
  public static void setStorageRetention() throws FlexosException {
    int opcode = 2;
    byte[] answer = new byte[0];
    AdxServeUtilities.adxServe((short)opcode, answer, answer.length);    
  }
  
  public static void disableStorageRetention() throws FlexosException {
    int opcode = 3;
    byte[] answer = new byte[0];
    AdxServeUtilities.adxServe((short)opcode, answer, answer.length);    
  }
  
  public static ControllerStatusData getControllerStatus() throws FlexosException {
    int opcode = 4;
    // The 80 bytes filled here are the whole record that ControllerStatusData slices by fixed
    // offsets.
    byte[] answer = new byte[80];
    // On a terminal this throws before the service runs, so the 80-byte buffer is never filled or
    // parsed there.
    if (AdxServeUtilities.isTerminal()) {
      throw new FlexosException(-2147467255, "FLEXOSEXCEPTION");
    }
    AdxServeUtilities.adxServe((short)opcode, answer, answer.length);    
    return (new ControllerStatusData(answer));
  }
  
  public static void powerOffRemoteController(String password) throws FlexosException {
    AdxServeUtilities.adxServe((short)5, (short)1, password.getBytes());
  }
  
  public static void powerOffRemoteTerminal(String password) throws FlexosException {
    AdxServeUtilities.adxServe((short)5, (short)2, password.getBytes());
  }
  
  public static void disableControllerProgrammablePower() throws FlexosException {
    AdxServeUtilities.adxServe((short)5, (short)3, new byte[0]);
  }
  
  public static void setLocalControllerProgrammablePower() throws FlexosException {
    AdxServeUtilities.adxServe((short)5, (short)4, new byte[0]);
  }
  
  public static void powerOffLocalMachine(String password) throws FlexosException {
    AdxServeUtilities.adxServe((short)5, (short)5, password.getBytes());
  }
  
  public static void displayApplicationStatusMessage(String message) throws FlexosException {
    int opcode = 25;
    byte[] argument = message.getBytes();
    // The full byte array is passed, but the length argument is capped at 79, so a 100-byte
    // message reports 79 and a 10-byte one reports 10.
    AdxServeUtilities.adxServe((short)opcode, (short)Math.min(argument.length, 79), argument);
  }
  
  public static void displayBackgroundApplicationStatusMessage(String message) throws FlexosException {
    int opcode = 26;
    byte[] argument = message.getBytes();
    // Same pattern as the foreground message, but the cap is 46 bytes.
    AdxServeUtilities.adxServe((short)opcode, (short)Math.min(argument.length, 46), argument);
  }
  
  public static void stopApplicationWithMessage(String message) throws FlexosException {
    int opcode = 27;
    byte[] argument = message.getBytes();
    // The length is capped at 79, as for the foreground status message.
    AdxServeUtilities.adxServe((short)opcode, (short)Math.min(argument.length, 79), argument);
  }
  
  public static String[] getConfiguredNetworkControllers() throws FlexosException {
    int opcode = 29;
    String[] netcons = new String[20];
    int count = 0;
    // Room for twenty two-byte IDs, matching the twenty slots of netcons.
    byte[] answer = new byte[40];
    AdxServeUtilities.adxServe((short)opcode, answer, answer.length);
    
    // Each two-byte slot is read as an ID until a slot equal to "00" ends the list. For example,
    // "01", "02", "00" counts 1, 2, then 3, which is decremented back to 2, giving ["01","02"]. If
    // no "00" appears, all 20 slots are returned.
    for (int i = 0; i < 20; i++) {
      try {
        netcons[i] = new String(answer, i*2, 2);
        count++;
        if (netcons[i].compareTo("00") == 0) {
          count--;
          break;
        }
      } catch (StringIndexOutOfBoundsException e) {}
    }
    // Copies only the counted entries, so the array has no trailing nulls or terminator.
    String[] results = new String[count];
    for (int i = 0; i < count; i++) {
      results[i] = new String(netcons[i]);
    }
    return results;
  }

  public static String getControllerId(short termid) throws FlexosException {
    int opcode = 30;
    String answer;
    int tempAnswer;
    byte[] bytArr = new byte[0];
    byte[] byteAnswer = new byte[2];
    byte[] outAnswer = new byte[2];
    tempAnswer = AdxServeUtilities.adxServe((short)opcode, termid, bytArr, bytArr.length);

    // A zero return is turned into the text "00" rather than being decoded.
    if (tempAnswer == 0) {
      answer = "00";
    } else {
      // The two bytes written by shortToBytes are reversed before they become the two-character
      // ID.
      AdxServeUtilities.shortToBytes((short) tempAnswer, byteAnswer, 0);
      outAnswer[0] = byteAnswer[1];
      outAnswer[1] = byteAnswer[0];
      answer = new String(outAnswer);
    }
    
    return answer;
  }

  public static void setDumpFlag() throws FlexosException {
    AdxServeUtilities.adxServe((short)33, (short)1, new byte[0]);
  }

  public static void resetDumpFlag() throws FlexosException {
    AdxServeUtilities.adxServe((short)33, (short)0, new byte[0]);
  }

  public static boolean isDumpFlagOn() throws FlexosException {
    int opcode = 33;
    int subcode = 2;
    byte[] answer = new byte[0];
    boolean isDumpFlagOn = false;
    int result;
    result = AdxServeUtilities.adxServe((short)opcode, (short)subcode, answer);

    // A return of 1 means on and 0 means off. Any other value also leaves the answer false.
    if (result == (int) 1) {
      isDumpFlagOn = true;
    } else if (result == (int) 0) {
      isDumpFlagOn = false;
    }
    return isDumpFlagOn;
  }

  public static String[] getLoopMessage(String n, byte msgno) throws FlexosException {
    int opcode = 34;
    // 399 bytes is exactly three messages of MSGSIZE (133) bytes, split in order below.
    byte[] answer = new byte[399];
    int MSGSIZE = 133;
    String[] msgs = new String[3];
    short nshort;

    // The caller must pass exactly two characters, because twoByteStringToShort packs them into
    // the short argument.
    if (n.length() != 2)
      throw new FlexosException(-1018, "FLEXOSEXCEPTION");

    nshort = AdxServeUtilities.twoByteStringToShort(n);
    byte[] ba = new byte[1];
    ba[0] = msgno;
    AdxServeUtilities.adxServe((short)opcode, nshort, answer, ba);
    
    try {
      msgs[0] = new String(answer, 0, MSGSIZE);
      msgs[1] = new String(answer, MSGSIZE, MSGSIZE);
      msgs[2] = new String(answer, MSGSIZE*2, MSGSIZE);
    } catch (StringIndexOutOfBoundsException e) {}
    
    return msgs;
  }

  public static byte[] getLoopStatus() throws FlexosException {
    int opcode = 35;
    int subtype = 0;
    byte[] answer = new byte[0];
    byte[] results = new byte[4];

    // The service's int result is handed back as four bytes in the order intToBytes writes them,
    // not as a number.
    AdxServeUtilities.intToBytes(AdxServeUtilities.adxServe((short)opcode, (short)subtype, answer), results, 0);

    return results;    
  }

  public static String[] getAllActiveNetworkControllers() throws FlexosException {
    int opcode = 36;
    String[] netcons = new String[20];
    int count = 0;
    // Parsed exactly like getConfiguredNetworkControllers: two-byte IDs up to the first "00", at
    // most 20.
    byte[] answer = new byte[40];
    AdxServeUtilities.adxServe((short)opcode, answer, answer.length);
    
    for (int i = 0; i < 20; i++) {
      try {
        netcons[i] = new String(answer, i*2, 2);
        count++;
        if (netcons[i].compareTo("00") == 0) {
          count--;
          break;
        }
      } catch (StringIndexOutOfBoundsException e) {}
    }
    String[] results = new String[count];
    for (int i = 0; i < count; i++) {
      results[i] = new String(netcons[i]);
    }
    return results;
  }

  public static int getLoopIDForTerminal(short termid) throws FlexosException {
    int opcode = 37;
    int answer;
    byte[] bytArr = new byte[4];
    
    answer = AdxServeUtilities.adxServe((short)opcode, termid, new byte[0]);
 
    // A return of exactly 1 is treated as an error. Every other value goes through byteOfInt.
    if (answer == (int)1)
      throw new FlexosException(-1002, "FLEXOSEXCEPTION");

    return AdxServeUtilities.byteOfInt(answer);
  }

  public static String getStoreControllerIDForTerminal(short termid) throws FlexosException {
    // Uses the same opcode as getLoopIDForTerminal, but builds a two-character ID from bytes 1 and
    // 0 instead of calling byteOfInt.
    int opcode = 37;
    int tempAnswer;
    byte[] bytArr = new byte[4];
    byte[] answer = new byte[2];

    tempAnswer = AdxServeUtilities.adxServe((short)opcode, termid, new byte[0]);

    if (tempAnswer == (int)1)
      throw new FlexosException(-1002, "FLEXOSEXCEPTION");

    /* Swap the two low-order bytes to get the controller ID */
    AdxServeUtilities.intToBytes(tempAnswer, bytArr, 0);
    answer[0] = bytArr[1];
    answer[1] = bytArr[0];

    return new String(answer);
  }

  public static byte[] getControllerModelAndType() throws FlexosException {
    int opcode = 153;
    int subtype = 1;
    byte[] bytes = new byte[4];

    AdxServeUtilities.adxServe((short)opcode, (short)subtype, bytes);
    
    return bytes;    
  }

  public static boolean isEntriesInMasterExceptionLog() throws FlexosException {
    int opcode = 39;
    int subtype = 1;
    int result;
    boolean results = true;


    result = AdxServeUtilities.adxServe((short)opcode, (short)subtype, new byte[0]);
    
    // Only a zero return means the log is empty. Any nonzero value means it has entries.
    if (result == (int)0) {
    	results = false;
    } else {
    	results = true;
    }
    
    return results;    
  }

  public static boolean isEntriesInFileServerExceptionLog() throws FlexosException {
    int opcode = 39;
    int subtype = 2;
    int result;
    boolean results = true;

    // Uses the same rule as the master log, zero for empty and nonzero for entries, with subtype
    // 2.
    result = AdxServeUtilities.adxServe((short)opcode, (short)subtype, new byte[0]);
    
    if (result == (int)0) {
    	results = false;
    } else {
    	results = true;
    }
    
    return results;    
  }

  public static void setTerminalSleepModeTimer(short sleepTime) throws FlexosException {
    AdxServeUtilities.adxServe((short)41, sleepTime, new byte[0]);
  }

  public static void startBackgroundApplication(String methodAndData, byte[] appData, String dasMsg, short applSlot) throws FlexosException {
    int opcode = 0;
    byte[] sndMethodAndData = methodAndData.getBytes();

    // The checks run in order and the first failure sets the error code: method bytes must number
    // 1 to 21 (-1170), appData at most 46 (-1175), the message at most 46 (-1001), and the slot 1
    // to 9 (-1177).
    if( sndMethodAndData.length > 21 || sndMethodAndData.length < 1)
          throw new FlexosException(-1170, "FLEXOSEXCEPTION");
    if( appData.length > 46)
          throw new FlexosException(-1175, "FLEXOSEXCEPTION");

    byte[] sndDasMsg = dasMsg.getBytes();
    if( sndDasMsg.length > 46)
          throw new FlexosException(-1001, "FLEXOSEXCEPTION");

    if( applSlot < 1 || applSlot > 9)
          throw new FlexosException(-1177, "FLEXOSEXCEPTION");

    // Now that we have all of the data and have
    // checked for proper errors, pass it on to servePstart
    AdxServeUtilities.servePstart(sndMethodAndData, appData, sndDasMsg, applSlot);
  }

  public static int startBackgroundApplicationSameSlot(String methodAndData) throws FlexosException {
    int opcode = 19;
    int subcode = 0;
    int rc;

    byte[] sndMethodAndData = methodAndData.getBytes();

    // Allows up to 70 bytes here, unlike the 21-byte limit in startBackgroundApplication.
    if( sndMethodAndData.length > 70 || sndMethodAndData.length < 1)
        throw new FlexosException(-1170, "FLEXOSEXCEPTION");

    // Subcode 1 starts the application. stopBackgroundApplicationSameSlot sends the same opcode
    // with subcode 2.
    rc = AdxServeUtilities.adxServe((short)opcode, (short)1, sndMethodAndData, sndMethodAndData.length);

    return (rc);
  }

  public static int stopBackgroundApplicationSameSlot(String methodAndData) throws FlexosException {
    int opcode = 19;
    int subcode = 0;
    int rc;

    byte[] sndMethodAndData = methodAndData.getBytes();

    if( sndMethodAndData.length > 70 || sndMethodAndData.length < 1)
        throw new FlexosException(-1170, "FLEXOSEXCEPTION");

    rc = AdxServeUtilities.adxServe((short)opcode, (short)2, sndMethodAndData, sndMethodAndData.length);

    return (rc);
  }

  public static void logError(char exType, int maj, int min, int sev, byte[] msg) throws FlexosException, InvalidParameterException {
    // The fixed first argument "0" is passed ahead of the caller's values.
    AdxServeUtilities.logApplicationMessage("0", exType, maj, min, sev, msg);
  }

  public static void logSystemMessage(int retCode, int major, int minor, char excType, int severityCode, int lbl, byte[] returnBuff) throws FlexosException, InvalidParameterException {
    // The argument order changes here: minor is forwarded after lbl, not beside major.
    AdxServeUtilities.logSystemMessage(retCode, major, excType, severityCode, lbl, minor, returnBuff);
  }

  /**
   * Returns the inverse of AdxServeUtilities.isTerminal().
   */
  public static boolean isController() {
    boolean ret = true;
    if (AdxServeUtilities.isTerminal()) {
      ret = false;
    }
    return ret;
  }

  public static int runRSTConTerm(short termnum) throws FlexosException {
    return AdxServeUtilities.adxServe((short)47, termnum, new byte[0]);
  }

  public static void runRSTConAllTerms() throws FlexosException {
    int subcode = 48;
    byte[] answer = new byte[0];
    AdxServeUtilities.adxServe((short)subcode, answer, answer.length);
  }
  
  public static int waitForKeyboardMouseInactivity(short TOValue) throws FlexosException {
    int opcode = 20;
    int methLng = 2;
    byte[] method = new byte[2];

    // The timeout is sent low byte first. For example, 300 (0x012C) becomes 0x2C then 0x01.
    method[0] = (new Short(TOValue)).byteValue();
    method[1] = (new Short((short)(TOValue >> 8))).byteValue();

    return(AdxServeUtilities.adxServe((short)opcode, (short)methLng, method));
  }

  public static int waitForKeyboardMouseActivity() throws FlexosException {
    int subcode = 21;
    int rc;

    rc = AdxServeUtilities.adxServe((short)subcode, (short)0, new byte[0]);

    return (rc);
  }

  public static int signOffActiveUser() throws FlexosException {
    int subcode = 22;
    int rc;

    rc = AdxServeUtilities.adxServe((short)subcode, (short)0, new byte[0]);

    return(rc);
  }

  public static int disconnectActiveUser() throws FlexosException {
    int subcode = 23;
    int rc;

    rc = AdxServeUtilities.adxServe((short)subcode, (short)0, new byte[0]);

    return(rc);
  }

  public static int startInactivityMonitoring(short TOValue) throws FlexosException {
    int opcode = 14;
    int methLng = 2;
    byte[] method = new byte[2];

    // Uses the same low-byte-first two-byte encoding as waitForKeyboardMouseInactivity.
    method[0] = (new Short(TOValue)).byteValue();
    method[1] = (new Short((short)(TOValue >> 8))).byteValue();

    return(AdxServeUtilities.adxServe((short)opcode, (short)methLng, method));
  }

  public static int stopInactivityMonitoring() throws FlexosException {
    int subcode = 15;
    int rc;

    rc = AdxServeUtilities.adxServe((short)subcode, (short)0, new byte[0]);

    return(rc);
  }

  public static int signOffConsoleActiveUser(short console) throws FlexosException {
    int opcode = 16;
    int methLng = 2;
    byte[] method = new byte[2];

    // The console number is encoded low byte first in two bytes, the same as the timeout values.
    method[0] = (new Short(console)).byteValue();
    method[1] = (new Short((short)(console >> 8))).byteValue();

    return(AdxServeUtilities.adxServe((short)opcode, (short)methLng, method));
  }

  public static int disconnectConsoleActiveUser(short console) throws FlexosException {
    int opcode = 17;
    int methLng = 2;
    byte[] method = new byte[2];

    // Uses the same two-byte, low-byte-first encoding as signOffConsoleActiveUser, but with opcode
    // 17.
    method[0] = (new Short(console)).byteValue();
    method[1] = (new Short((short)(console >> 8))).byteValue();

    return(AdxServeUtilities.adxServe((short)opcode, (short)methLng, method));
  }

  public static int mediaEject() throws FlexosException {
    int subcode = 217;
    int rc;

    rc = AdxServeUtilities.adxServe((short)subcode, (short)0, new byte[0]);

    return(rc);
  }

}
