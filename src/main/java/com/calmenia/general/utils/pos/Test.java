/*
 * Asks BackgroundAppServices to start Test1 as a background application with the given program,
 * argument text and short value, then waits ten seconds before returning.
 */
package com.calmenia.general.utils.pos;

import com.ibm.OS4690.FlexosException;

public class Test
{

	public static void main(String[] args) throws FlexosException
	{
		BackgroundAppServices.startBackgroundApplication("javabin:java.386","com.calmenia.general.utils.pos.Test1","pilas ahi", (short) 5);
		try
		{
			Thread.sleep(10000);
		}
		catch (InterruptedException e)
		{

			e.printStackTrace();
		}
	}

}
