/*
 * Command-line entry printing the SystemMsgServices message for a group letter and number.
 */
package com.calmenia.general.utils.pos;

public class GetSystemMessage {
	public static void main(String[] args) {
		if(args!=null && args.length>=2){
			final char group_ = args[0].charAt(0);
			final int number_ = Integer.parseInt(args[1]);
			System.out.println(SystemMsgServices.getMessage(group_,number_));
		}
	}
}
