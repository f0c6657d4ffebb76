/*
 * Expands a UPC-E body to the 11-digit UPC-A form without a check digit, with the last digit
 * deciding where the zeros go; main prints its first argument expanded.
 */
package com.calmenia.general.utils;

public class UPCBarCodeUtils {

	public static String expandUPCE(String pUPCE) {
		String actual_ = "000000" + pUPCE;
		// Short input is left-padded with zeros, and longer input keeps only its last six
		// characters.
		actual_ = actual_.substring(actual_.length() - 6);
		String answer_ = null;

		int lastDigit_ = Integer.parseInt(actual_.substring(actual_.length() - 1));

		switch (lastDigit_) {
		case 0:
		case 1:
		case 2:
			answer_ = "0" + actual_.substring(0, 2) + lastDigit_ + "0000" + actual_.substring(2, 5);
			break;
		case 3:
		case 4:
			// For 123453 this gives 0 + 123 + 00000 + 45 = 01230000045.
			answer_ = "0" + actual_.substring(0, lastDigit_) + "00000" + actual_.substring(lastDigit_, 5);
			break;

		default:
			answer_ = "0" + actual_.substring(0, 5) + "0000" + lastDigit_;
			break;
		}
		return answer_;
	}

	public static void main(String[] args) {
		System.out.println(expandUPCE(args[0]));
	}
}
