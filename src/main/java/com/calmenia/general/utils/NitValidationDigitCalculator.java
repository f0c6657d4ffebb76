/*
 * Computes a mod-11 check digit for a string of decimal digits. Each digit is weighted from the
 * right by a series starting at 3 and built with PrimeNumbersUtils.getNextPrime, with values in
 * REJECTED_PRIMES skipped.
 */
package com.calmenia.general.utils;

import com.calmenia.general.utils.pos.PackUtils;

import java.io.UnsupportedEncodingException;

public class NitValidationDigitCalculator {
	private static final long[] REJECTED_PRIMES={5,11,31,61};
	private static boolean acceptPrime(long pPrime) {
		boolean answer_=true;
		for(int i=0;i<REJECTED_PRIMES.length&&answer_;i++) {
			answer_=pPrime!=REJECTED_PRIMES[i];
		}

        return answer_;
    }	
	
	/**
	 * The rightmost digit gets weight 3. A remainder of 0 or 1 is returned as it is; otherwise the
	 * result is 11 minus the remainder, so 7 gives 4. An empty string throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int calculateValidationDigit(String pStr) {
		long[] primes_=new long[pStr.length()];
		primes_[0]=3;
		for(int i=1;i<primes_.length;i++) {
			long prev_=primes_[i-1];
			do {
				primes_[i]=PrimeNumbersUtils.getNextPrime(1+prev_);
				prev_=primes_[i];
			}
			while(!acceptPrime(primes_[i]));
		}
		
		long sum_=0;
		for(int i=0;i<primes_.length;i++) {
			sum_+=primes_[i]*(pStr.charAt(primes_.length-i-1)-'0');
		}
		int res_=(int)(sum_%11);
		
		return res_>1?11-res_:res_;
	}
	
	/**
	 * Prints a pack and unPackString round trip through ISO-8859-1 text and does not call the
	 * calculator.
	 */
	public static void main(String[] args) {
		String str_="000860007336";
		try {
			String strPacked_= new String(PackUtils.pack(str_),"ISO-8859-1");
			System.out.println(PackUtils.unPackString(strPacked_));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}	
}
