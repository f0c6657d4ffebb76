/*
 * Parses the group letter, message number, severity, event and unique text from five arguments and
 * logs them as a controller error; with fewer arguments it does nothing, and any failure is
 * printed.
 */
package com.calmenia.general.utils.pos;

public class SendMsgToController {

	public static void main(String[] args) {
		if (args != null && args.length >= 5) {
			try {
				char group_ = args[0].charAt(0);
				int number_ = Integer.parseInt(args[1]);
				int severity_ = Integer.parseInt(args[2]);
				int event_ = Integer.parseInt(args[3]);
				String unique_ = args[4];
				SystemMsgServices.sendErrorMessageToController(group_, number_, severity_, event_, unique_);
			}
			catch (Exception e1) {
				e1.printStackTrace();
			}
		}
	}

}
