package com.ibm.OS4690.ui.screen;

/**
 * Thrown by a ScreenInitializer to keep its screen from being shown.
 */
public class AbortScreenInitialization extends RuntimeException
{
	public AbortScreenInitialization()
	{
		super();
	}
}
