package com.ibm.OS4690.ui.screen;

/**
 * Fills a screen before it is shown, e.g. with values read from a file. Throwing
 * AbortScreenInitialization keeps the screen from being shown.
 */
public interface ScreenInitializer
{
	public void performScreenInitialization(Screen screen) throws Exception;
}
