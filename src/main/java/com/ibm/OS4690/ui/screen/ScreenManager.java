package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FToolkit;

/**
 * Makes the screens for the toolkit's render mode and shows one at a time.
 */
public class ScreenManager
{
	private static Screen activeScreen;

	public static MenuScreen createMenuScreen()
	{
		return new MenuScreenImpl();
	}

	public static CategoryScreen createCategoryScreen()
	{
		if(FToolkit.getRenderMode() == 2)
			return new CategoryScreenGUIImpl();
		else
			return new CategoryScreenTextImpl();
	}

	public static DataActionScreen createDataActionScreen()
	{
		if(FToolkit.getRenderMode() == 2)
			return new DataActionScreenGUIImpl();
		else
			return new DataActionScreenTextImpl();
	}

	/**
	 * Deactivates the active screen and activates screen. The new screen is the active one while
	 * its activation runs.
	 */
	public static synchronized void activateScreen(Screen screen)
	{
		if(screen == activeScreen)
			return;
		Screen old = activeScreen;
		if(old != null)
			old.activateScreen(false);
		activeScreen = screen;
		if(screen != null)
			screen.activateScreen(true);
	}

	public static Screen getActiveScreen()
	{
		return activeScreen;
	}
}
