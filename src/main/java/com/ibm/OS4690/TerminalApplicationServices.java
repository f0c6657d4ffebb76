package com.ibm.OS4690;

import com.ibm.OS4690.multiapp.ApplicationManager;
import com.ibm.OS4690.multiapp.MultiAppRequest;

/**
 * This class provides access to the Terminal Application Services functions defined by Java for OS/4690.
 * @see TerminalSystemServices
 * @see SystemServices
 */

public class TerminalApplicationServices
		implements Def4690 {
	/**
	 * Indicates keyboard events go to 4690 Java application.
	 */
	public static final int KEYBOARD_AWT = 0;
	/**
	 * Indicates keyboard events go to JavaPOS.
	 */
	public static final int KEYBOARD_POS = 1;

	/**
	 * True only when java.home contains "vx4690" after its first character. It is set once at
	 * class load and read by every keyboard-routing method below.
	 */
	public static final boolean isVx4690;

	/**
	 * Package-private and never called here; every member is static.
	 */
	TerminalApplicationServices() {
	}

	static {
		// The empty default means a missing java.home does not break class loading; it just yields
		// false.
		isVx4690 = System.getProperty("java.home", "").indexOf("vx4690") > 0;
		if (isVx4690) {
			try {
				// On vx4690 the terminal keys are routed to AWT as soon as the class loads. The
				// action is called directly, so no multi-app request is made. A failure is
				// swallowed so the class still initializes.
				setTermJavaKeysToAwt_action();
			}
			catch (FlexosException ex) {
				// don't care
			}
		}
	}

	/**
	 * Enables the storage dump printing function for 4693/4694/4800 terminal.
	 * @throws FlexosException Processing error(s) occurred.
	 * @see #disableStorageRetention()
	 */

	public static void dumpSystemStorage()
			throws FlexosException {
		int opcode = 1;
		// The opcode alone selects the function; the empty buffer passes a length of 0.
		byte[] rtndata = new byte[0];
		AdxServeUtilities.adxServe ( (short) opcode, rtndata, rtndata.length);
	}

	/**
	 * Enables the storage retention function for 4693/4694/4800 terminal.
	 * @throws FlexosException Processing error(s) occurred.
	 * @see #dumpSystemStorage()
	 */

	public static void setStorageRetention()
			throws FlexosException {
		int opcode = 2;
		byte[] rtndata = new byte[0];
		AdxServeUtilities.adxServe ( (short) opcode, rtndata, rtndata.length);
	}

	/**
	 * Disables the storage retention function for 4693/4694/4800 terminal.
	 * @throws FlexosException Processing error(s) occurred.
	 * @see #setStorageRetention()
	 */

	public static void disableStorageRetention()
			throws FlexosException {
		int opcode = 3;
		byte[] rtndata = new byte[0];
		AdxServeUtilities.adxServe ( (short) opcode, rtndata, rtndata.length);
	}

	/**
	 * Retreives selected status information for the terminal.
	 * @return TerminalStatusData object containing selected status information
	 * @throws FlexosException Processing error(s) occurred, or the local machine is not a terminal. */

	public static TerminalStatusData getTerminalStatus()
			throws FlexosException {
		int opcode = 4;
		// 80 bytes matches the fixed buffer in TerminalStatusData; a longer reply buffer would
		// overflow its copy loop.
		byte[] rtndata = new byte[80];
		// Checked before the service call, so a non-terminal fails without reaching adxServe.
		if (!AdxServeUtilities.isTerminal()) {
			throw new FlexosException(-2147467255, "FlexosException");
		}
		AdxServeUtilities.adxServe ( (short) opcode, rtndata, rtndata.length);
		return new TerminalStatusData(rtndata);
	}

	/**
	 * Powers off the 4693/4694/4800 terminal.
	 * @param message A text message to display.
	 * @throws FlexosException Processing error(s) occurred.
	 */
	public static void powerOffLocalMachine(String message)
			throws FlexosException {
		int opcode = 5;
		int command = 5;
		// getBytes uses the platform default charset, so the byte count can differ from the
		// character count. A null message throws NullPointerException before anything is sent.
		byte[] rtndata = message.getBytes();
		AdxServeUtilities.adxServe ( (short) opcode, (short) command, rtndata, rtndata.length);
	}

	/**
	 * Specifies that the 4693/4694/4800 terminal is set for a Initial Program Load (IPL).
	 * @throws FlexosException Processing error(s) occurred.
	 * @see #disableIPL()
	 */

	public static void setIPL()
			throws FlexosException {
		int opcode = 53;
		byte[] rtndata = new byte[0];
		AdxServeUtilities.adxServe ( (short) opcode, rtndata, rtndata.length);
	}

	/**
	 * Specifies that the 4693/4694/4800 terminal is not set for a Initial Program Load (IPL).
	 * @throws FlexosException Processing error(s) occurred.
	 * @see #setIPL()
	 */

	public static void disableIPL()
			throws FlexosException {
		int opcode = 54;
		byte[] rtndata = new byte[0];
		AdxServeUtilities.adxServe ( (short) opcode, rtndata, rtndata.length);
	}

	/**
	 * Logs application messages to error log for local terminal.
	 * @param messageID             A message ID.
	 * @param messageClass          A message class.
	 * @param errorCode             An error code.
	 * @param reason                A reason code.
	 * @param messageData           A message data.
	 * @throws FlexosException      System error while operating on terminal.
	 * @throws InvalidParameterException       Input parameter is invalid.
	 */
	public static void logError(char messageID, int messageClass,
								int errorCode, int reason,
								byte[] messageData)
			throws FlexosException, InvalidParameterException {
		// The full terminal status is read only to get the three-character terminal number at
		// offsets 7 to 9. So this also fails on a machine that is not a terminal.
		AdxServeUtilities.logApplicationMessage(getTerminalStatus().getTerminalNumber(), messageID, messageClass,
												errorCode, reason, messageData);
	}

	/**
	 * Logs system error message to error log.
	 * @param messageClass     A message class.
	 * @param messageType      A message type.
	 * @param lun              An LUN number for 4683 where error is detected.
	 * @param messageID        A message ID.
	 * @param errorCode        An error code.
	 * @param reason           A reason code.
	 * @param messageData      A message data.
	 * @throws FlexosException System error while operating on terminal. Processing error during adxServe
	 * @throws InvalidParameterException       Input parameter is invalid.
	 */

	public static void logSystemMessage(int messageClass, int messageType,
										int lun, char messageID,
										int errorCode, int reason,
										byte[] messageData)
			throws FlexosException, InvalidParameterException {
		// The utility takes lun after reason, not in this method's parameter order.
		AdxServeUtilities.logSystemMessage(messageClass, messageType, messageID,
										   errorCode, reason, lun, messageData);
	}

	/**
	 * Returns true if the local machine executing this application is a terminal or
	 * false if it is not a real terminal (for example, an AT clone). Applications may perform
	 * additional local processing for certain functions, such as circumventing IOE
	 * commands, when it is determined that this is not a true terminal.
	 * @return Boolean indicating if the local machine is a real terminal (true) or not (false).
	 */

	public static boolean isTerminal() {
		return AdxServeUtilities.isTerminal();
	}

	/**
	 * Switch to the Java virtual console.
	 * @throws FlexosException Processing error(s) occurred.
	 * @see #switchToTerminalScreen()
	 * @see #switchToXWindowScreen()
	 * @see #switchToSystemFunctionScreen()
	 */
	public static void switchToJavaScreen()
			throws FlexosException {
		// Opcode 55 serves all four screen switches; commands 1 to 4 pick the Java, terminal,
		// System Function and X Window screens.
		int opcode = 55;
		int command = 1;
		byte[] rtndata = new byte[0];
		AdxServeUtilities.adxServe ( (short) opcode, (short) command, rtndata, rtndata.length);
	}

	/**
	 * Switch to the terminal virtual console.
	 * @throws FlexosException Processing error(s) occurred.
	 * @see #switchToJavaScreen()
	 * @see #switchToXWindowScreen()
	 * @see #switchToSystemFunctionScreen()
	 */
	public static void switchToTerminalScreen()
			throws FlexosException {
		int opcode = 55;
		int command = 2;
		byte[] rtndata = new byte[0];
		AdxServeUtilities.adxServe ( (short) opcode, (short) command, rtndata, rtndata.length);
	}

	/**
	 * Switch to the System Function Screen.
	 * @throws FlexosException Processing error(s) occurred.
	 * @see #switchToTerminalScreen()
	 * @see #switchToJavaScreen()
	 * @see #switchToXWindowScreen()
	 */
	public static void switchToSystemFunctionScreen()
			throws FlexosException {
		int opcode = 55;
		int command = 3;
		byte[] rtndata = new byte[0];
		AdxServeUtilities.adxServe ( (short) opcode, (short) command, rtndata, rtndata.length);
	}

	/**
	 * Switch to the X Window User Interface virtual console.
	 * @throws FlexosException Processing error(s) occurred.
	 * @see #switchToJavaScreen()
	 * @see #switchToTerminalScreen()
	 * @see #switchToSystemFunctionScreen()
	 */
	public static void switchToXWindowScreen()
			throws FlexosException {
		int opcode = 55;
		int command = 4;
		byte[] rtndata = new byte[0];
		AdxServeUtilities.adxServe ( (short) opcode, (short) command, rtndata, rtndata.length);
	}

	/**
	 * Sets terminal keys to go to a JavaPOS application. Only the terminal keys go to JavaPOS. The input from hard key
	 * devices connected and redirected to the terminal still go to the 4690 Java application.
	 * <p>
	 * If multi-application is enabled, this method will be run only by the first application. If an application wants
	 * to call this method, have the application running as the first application in a new thread, and join it to the
	 * application calling this method. This will allow the new thread to run this method.
	 *
	 * @throws FlexosException Processing error(s) occurred.
	 * @see #setTermJavaKeysToAwt()
	 * @see #getTermJavaKeyDest()
	 */
	public static void setTermJavaKeysToJavaPOS()
			throws FlexosException {

		// Only the first application may change key routing, so other applications forward the
		// request instead of calling the action.
		if (ApplicationManager.isMultiAppEnabled()) {
			// Need to send a request to the first application to perform the function
			new MultiAppRequest().setTermJavaKeysToJavaPOS();
		}
		else {
			setTermJavaKeysToJavaPOS_action();
		}
	}

	/**
	 * Performs the change in the calling application with no multi-app routing. Both the public
	 * wrapper and the static initializer land here for the AWT case.
	 */
	public static void setTermJavaKeysToJavaPOS_action()
			throws FlexosException {
		int opcode = 59;
		int command = 4;

		// On vx4690 the command differs. The unredirect flag is set to 1 before the service call,
		// so it stays set even if the call throws.
		if (isVx4690) {
			command = 7;
			Native4690.setDoKeyboardUnredirect(1);
		}

		byte[] rtndata = new byte[0];
		AdxServeUtilities.adxServe ( (short) opcode, (short) command, rtndata, rtndata.length);
	}

	/**
	 * Sets terminal keys to go to an AWT application. Only the terminal keys go to AWT. The input from hard key
	 * devices connected and redirected to the terminal still go to JavaPOS.
	 * <p>
	 * If multi-application is enabled, this method will be run only by the first application. If an application wants
	 * to call this method, have the application running as the first application in a new thread, and join it to the
	 * application calling this method. This will allow the new thread to run this method.
	 *
	 * @throws FlexosException Processing error(s) occurred.
	 * @see #setTermJavaKeysToJavaPOS()
	 * @see #getTermJavaKeyDest()
	 */

	public static void setTermJavaKeysToAwt()
			throws FlexosException {

		if (ApplicationManager.isMultiAppEnabled()) {
			// Need to send a request to the first application to perform the function
			new MultiAppRequest().setTermJavaKeysToAwt();
		}
		else {
			setTermJavaKeysToAwt_action();
		}
	}

	public static void setTermJavaKeysToAwt_action()
			throws FlexosException {
		int opcode = 59;
		int command = 5;

		if (isVx4690) {
			command = 8;
		}

		byte[] rtndata = new byte[0];
		AdxServeUtilities.adxServe ( (short) opcode, (short) command, rtndata, rtndata.length);
		if (isVx4690) {
			// Cleared only after the service call returns normally. The JavaPOS action sets the
			// flag before its call, so the two orders differ.
			Native4690.setDoKeyboardUnredirect(0);
		}
	}

	/**
	 * Queries where the 4693/4694/4800 terminal keys are directed.
	 * <p>
	 * Can return one of the following:
	 * <ul>
	 *   <li>{@link #KEYBOARD_AWT}, when key strokes go to a 4690 Java application.</li>
	 *   <li>{@link #KEYBOARD_POS}, when key strokes go to JavaPOS.</li>
	 * </ul>
	 * @return Destination of Terminal Keys.
	 * @throws FlexosException Processing error(s) occurred.
	 * @see #setTermJavaKeysToAwt()
	 * @see #setTermJavaKeysToJavaPOS()
	 */

	public static int getTermJavaKeyDest()
			throws FlexosException {
		int opcode = 59;
		int command = 6;

		if (isVx4690) {
			command = 9;
		}

		byte[] rtndata = new byte[0];
		// The return code is the destination, not a status: 0 means JavaPOS, any other value means
		// AWT.
		if (AdxServeUtilities.adxServe ( (short) opcode, (short) command, rtndata, rtndata.length) == 0) {
			return (KEYBOARD_POS);
		}
		else {
			return (KEYBOARD_AWT);
		}
	}

	/**
	 * This service deletes a RAMDiskX file. This service will not reboot
	 * the terminal. The reboot of the terminal will be required in order to ensure the RAMDiskX file is deleted
	 * from RAM storage as well.
	 *
	 * @return 0, indicating the RAMDiskX file was successfully deleted.
	 * @throws FlexosException               The deletion failed.
	 */

	public static int deleteRAMDiskX()
			throws FlexosException {
		int opcode = 80;
		int command = 1;
		byte[] data = new byte[0];
		int returnCode = AdxServeUtilities.adxServe ( (short) opcode, (short) command, data, data.length);
		if (returnCode == 0) {
			return (returnCode);
		}
		else {
			// Any nonzero return code is replaced by this fixed code, so the method only ever
			// returns 0.
			throw new FlexosException(-2145370100, "FlexosException");
		}
	}

	/**
	 * This service deletes a RAMDiskY file. This service will not reboot
	 * the terminal. The reboot of the terminal will be required in order to ensure the RAMDiskY file is deleted
	 * from RAM storage as well.
	 *
	 * @return 0, indicating the RAMDiskY file was successfully deleted.
	 * @throws FlexosException               The deletion failed.
	 */

	public static int deleteRAMDiskY()
			throws FlexosException {
		int opcode = 80;
		int command = 2;
		byte[] data = new byte[0];
		int returnCode = AdxServeUtilities.adxServe ( (short) opcode, (short) command, data, data.length);
		if (returnCode == 0) {
			return (returnCode);
		}
		else {
			throw new FlexosException(-2145370100, "FlexosException");
		}
	}

	/**
	 * Suspends the power to the vertical display.
	 **/
	public static int suspendDisplayPower()
			throws FlexosException {
		// Uses the overload without an explicit length: command 0 with an empty buffer.
		return AdxServeUtilities.adxServe((short) 61, (short) 0, new byte[0]);
	}

	/**
	 * Resumes the power to the vertical display.
	 **/
	public static int resumeDisplayPower()
			throws FlexosException {
		return AdxServeUtilities.adxServe((short) 62, (short) 0, new byte[0]);
	}
}
