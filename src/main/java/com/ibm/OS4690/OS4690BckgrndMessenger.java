/*
 * Shows background application status messages one at a time from a queue. startMessenger runs the
 * display loop on the calling thread until running is cleared. displayMessage, called from other
 * threads, appends to the shared Vector and notifies this object's monitor so that a waiting loop
 * wakes. Each shown message is followed by a 200 ms pause.
 */
package com.ibm.OS4690;

import java.util.Vector;

public class OS4690BckgrndMessenger {

	private Vector messageQueue;
	private boolean running;
	
	public void startMessenger(String pInitialMessage)
	{
		startTask(pInitialMessage);
	}
	
	private void startTask(String pInitialMessage)
	{
		System.out.println("iniciando messenger con " + pInitialMessage);
		running = true;
		Vector msgQueue_ = getMessageQueue();
		msgQueue_.addElement(pInitialMessage);
		while(running)
		{
			if(messageQueue.size() > 0)
			{
				String msg_ = (String) messageQueue.firstElement();
				showMessageInScreen(msg_);
				messageQueue.removeElement(msg_);
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			else
			{
				synchronized(this)
				{
					try
					{
						System.out.println("waiting...");
						// Rechecking the size inside the monitor means a message whose notify
						// comes before wait is not missed.
						if(messageQueue.size() == 0)
							wait();
					}
					catch(InterruptedException ie) {}					
				}
				System.out.println("awake!!!!");
			}
				
		}
	}
	
	public void stopMessenger()
	{
		running = false;
		displayMessage("Messenger stopped");
	}
	
	public void displayMessage(String pMessage)
	{
		Vector msgQueue_ = getMessageQueue();
		msgQueue_.addElement(pMessage);
		System.out.println("awaking with " + pMessage + "!!!");
		synchronized(this)
		{
			System.out.println("notifying...");
			notifyAll();
		}
		
	}
	
	private Vector getMessageQueue()
	{
		if(messageQueue == null)
		{
			messageQueue = new Vector();
		}
		return messageQueue;
	}
	
	private void showMessageInScreen(String pMessage)
	{
		try
		{
			// Display failures are dropped, so one failed message does not end the loop.
			ControllerApplicationServices.displayBackgroundApplicationStatusMessage(pMessage);
		}
		catch (FlexosException fex)
		{
			
		}
		
	}
}
