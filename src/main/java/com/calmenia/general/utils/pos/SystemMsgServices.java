/*
 * Manages the user message file and the controller error log. Each message is appended as a group
 * letter, the number formatted with pattern 000, a blank and the text aligned to 106 characters,
 * with no separator between records. getMessage scans the file in 111-byte blocks to find a text.
 * Another file can be copied over the message file with console progress, and error events go out
 * through ControllerApplicationServices.logError. The string-id overloads split an id such as
 * "K15" into its group character and number, then call the typed versions.
 */
package com.calmenia.general.utils.pos;

import com.ibm.OS4690.ControllerApplicationServices;
import com.ibm.OS4690.File4690;
import com.ibm.OS4690.FileInputStream4690;
import com.ibm.OS4690.FileOutputStream4690;
import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.InvalidParameterException;
import com.calmenia.general.utils.NumberFormatter;
import com.calmenia.general.utils.StringFormatter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class SystemMsgServices {

	public static final String MSG_FILENAME = "c:/adx_ipgm/adxcsozf.dat";
	/**
	 * User message groups run inclusively from 'J' to 'S', so 'I' or 'T' is rejected by
	 * addSystemMessage.
	 */
	public final static char MAX_USER_MSGGROUP = 'S';
	public final static char MIN_USER_MSGGROUP = 'J';
	
	public final static int MIN_USER_MSGNUMBER = 0;
	public final static int MAX_USER_MSGNUMBER = 999;
	public final static int MAX_USER_MSGLENGTH = 106;
	
	private static void saveSystemMessage(String pFullMsg, String pFile) throws IOException {
		if (pFile == null) pFile = MSG_FILENAME;
		System.out.println("trying to save message to file...");
		// The true argument opens the file for appending, so each call adds one record at the end;
		// a failed write propagates, but a failed close is only printed.
		FileOutputStream4690 fos_ = new FileOutputStream4690(pFile,true);
		try {
			fos_.write(pFullMsg.getBytes());
			fos_.flush();
			System.out.println("file has been succesfully updated");
		} finally {
			try {
				fos_.close();
			} catch (IOException io0) {
				io0.printStackTrace();
			}
		}
	}

	public static void restoreSystemMessageFile(String pFileOrig) throws IOException {
		restoreSystemMessageFile(pFileOrig,MSG_FILENAME);
	}

	public static void restoreSystemMessageFile(String pFileOrig, String pFileActual) throws IOException {
		if (pFileActual == null) pFileActual = MSG_FILENAME;
		File4690 origFile_ = new File4690(pFileOrig);
		if (origFile_.exists() && origFile_.isFile()) {
			long totalSize_ = origFile_.length();
			FileInputStream4690 fis_ = null;
			FileOutputStream4690 fos_ = null;
			System.out.println("trying to restore "+pFileActual+" from "+pFileOrig);
			try {
				fis_ = new FileInputStream4690(pFileOrig);
				fos_ = new FileOutputStream4690(pFileActual);
				int input_ = -1;
				int counter_ = 0;
				// Integer percent of bytes copied: with a 1110-byte source, 12 bytes give 1200 /
				// 1110 = 1, and the display is redrawn only when this value changes.
				long percent_ = (100 * counter_) / totalSize_;
				long percent0_ = percent_;
				String display_ = "Percent " + percent_ + "%";
				System.out.print(display_);
				do {
					input_ = fis_.read();
					if (input_ > -1) {
						counter_++;
						fos_.write(input_);
						fos_.flush();
						percent_ = (100 * counter_) / totalSize_;
						if (percent_ != percent0_) {
							// erase the previous percentage before printing the new one
							for (int i = 0; i < display_.length() ; i++)
								System.out.print('\b');
							display_ = "Percent " + percent_ + "%";
							System.out.print(display_);
							percent0_ = percent_;
						}
					}
				} while (input_ > -1);
				System.out.println();
				System.out.println("file has been succesfully restored");
			} finally {
				// Output is closed before input, and a failed close is only printed, so the other
				// stream is still closed.
				if (fos_ != null)
					try {
						fos_.close();
					} catch (IOException io1) {
						io1.printStackTrace();
					}
				if (fis_ != null)
					try {
						fis_.close();
					} catch (IOException io2) {
						io2.printStackTrace();
					}
			}
		} else
			throw new FileNotFoundException(pFileOrig);
	}

	public static void addSystemMessage(String pId, String pMessage) throws IOException, InvalidParameterException {
		if (pId != null && pId.length() >= 2) {
			char group_ = pId.charAt(0);
			int number_ = 0;
			try {
				// A failed parse leaves number_ at 0, which the check below treats like an
				// explicit 0, so "J000" and "Jxx" add nothing.
				number_ = Integer.parseInt(pId.substring(1).trim());
			}catch(Exception e1) {
			}
			if (number_ > 0)
				addSystemMessage(group_,number_,pMessage);
		}
	}
	
	public static void addSystemMessage(char pGroup, int pNumber, String pMessage) throws IOException, InvalidParameterException {
		addSystemMessage(pGroup,pNumber,pMessage,MSG_FILENAME);
	}

	public static void addSystemMessage(char pGroup, int pNumber, String pMessage, String pFile) throws IOException, InvalidParameterException {
		if (pGroup < MIN_USER_MSGGROUP || pGroup > MAX_USER_MSGGROUP)
			throw new InvalidParameterException("MsgGroup must be between "+MIN_USER_MSGGROUP+" and "+MAX_USER_MSGGROUP);
		if (pNumber < MIN_USER_MSGNUMBER || pNumber > MAX_USER_MSGNUMBER)
			throw new InvalidParameterException("MsgNumber must be between "+MIN_USER_MSGNUMBER+" and "+MAX_USER_MSGNUMBER);
		// No line separator is added; getMessage expects the records to sit back to back.
		String fullMsg_ = pGroup + NumberFormatter.formatoNumero(pNumber,"000") + " " +
			StringFormatter.align(pMessage, MAX_USER_MSGLENGTH, ' ', 1, MAX_USER_MSGLENGTH);
		saveSystemMessage(fullMsg_, pFile);
	}

	public static void sendErrorMessageToController(String pId, int pSeverity, int pEvent, String pUnique) throws FlexosException, InvalidParameterException {
		if (pId != null && pId.length() >= 2) {
			char group_ = pId.charAt(0);
			int number_ = 0;
			try {
				number_ = Integer.parseInt(pId.substring(1).trim());
			}catch(Exception e1) {
			}
			// As in addSystemMessage, an id whose number part is 0 or not numeric is ignored
			// without notice.
			if (number_ > 0)
				sendErrorMessageToController(group_,number_,pSeverity,pEvent,pUnique);
		}
	}
	
	public static void sendErrorMessageToController(char pGroup, int pNumber, int pSeverity, int pEvent, String pUnique) throws FlexosException, InvalidParameterException {
		// Only the first 10 characters of pUnique are sent, so "ABCDEFGHIJKL" becomes
		// "ABCDEFGHIJ"; a null pUnique throws NullPointerException.
		ControllerApplicationServices.logError(pGroup, pNumber, pSeverity, pEvent, pUnique.substring(0,Math.min(pUnique.length(),10)).getBytes());	
	}
	
	public static String getMessage(String pId) {
		String answer_ = null;
		if (pId != null && pId.length() >= 2) {
			char group_ = pId.charAt(0);
			int number_ = 0;
			try {
				number_ = Integer.parseInt(pId.substring(1).trim());
			}catch(Exception e1) {
			}
			// Unlike the other string-id overloads, a number left at 0 by a failed parse is still
			// looked up, so "Jxx" searches for J000.
			answer_ = getMessage(group_,number_);
		}
		return answer_;
	}
	
	/**
	 * Returns the 106 characters after the first matching group byte and three number characters,
	 * or null when nothing matches or reading fails.
	 */
	public static String getMessage(char pGroup, int pNumber) {
		String answer_ = null;
		// each record: group (1), number (3), blank (1), text (106)
		final int length_ = 111;
		final int posBuscada_ = 5;
		final int lengthBuscada_ = MAX_USER_MSGLENGTH;
		String strNumber_ = NumberFormatter.formatoNumero(pNumber,"000");
		InputStream is_ = null;
		try {
			is_ = new FileInputStream4690(MSG_FILENAME);
			byte[] array_ = new byte[length_];
			// The scan stops at the first short read, so a trailing partial block is never
			// checked; because the read comes before the answer_ test, one more block is read
			// after a match.
			while (is_.read(array_) == length_ && answer_ == null)
				if (array_[0] == pGroup && (new String(array_,1,3)).equals(strNumber_))
					answer_ = new String(array_,posBuscada_,lengthBuscada_);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is_ != null)
				try {
					is_.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
		}
		return answer_;
	}
	
}
