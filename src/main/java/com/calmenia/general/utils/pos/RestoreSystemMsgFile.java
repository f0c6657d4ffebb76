/*
 * Restores the default system message file from the file named by the first argument; without
 * arguments it does nothing.
 */
package com.calmenia.general.utils.pos;

import java.io.IOException;

public class RestoreSystemMsgFile {

	public static void main(String[] args) {
		if (args != null && args.length >= 1) {
			try {
				SystemMsgServices.restoreSystemMessageFile(args[0]);
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
