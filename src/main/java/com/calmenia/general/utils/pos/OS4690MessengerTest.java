/*
 * Runs a thread that sends a progress message to an OS4690 background messenger every two seconds,
 * then starts the messenger with an initial message.
 */
package com.calmenia.general.utils.pos;

import com.ibm.OS4690.OS4690BckgrndMessenger;

public class OS4690MessengerTest
{

	public static void main(String[] args)
	{
		final OS4690BckgrndMessenger messenger_ = new OS4690BckgrndMessenger();
		Thread sampleThread_ = new Thread()
		{
			public void run()
			{
				int counter_ = 0;
				while(true)
				{
					messenger_.displayMessage("processing step " + counter_);
					try
					{
						sleep(2000);
					}
					catch (InterruptedException e)
					{

						// An interrupt is only printed, and the loop carries on.
						e.printStackTrace();
					}
					
				}
			}
		};
		sampleThread_.start();
		messenger_.startMessenger("Mensaje inicial");
	}

}
