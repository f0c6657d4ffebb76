/*
 * Command-line entry: takes a group letter, a number and a message, turns underscores into spaces,
 * and stores it through SystemMsgServices.addSystemMessage.
 */
package com.calmenia.general.utils.pos;

public class AddSystemMessage {
	public static void main(String[] args) {
		// With fewer than three arguments nothing happens.
		if(args!=null && args.length>=3){
			final char group_ = args[0].charAt(0);
			final int number_ = Integer.parseInt(args[1]);
			String msg_ = args[2];
			try {
				msg_ = msg_.replace('_',' ');
				SystemMsgServices.addSystemMessage(group_,number_, msg_);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
