package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;

/**
 * A screen of the toolkit: a title, content and tool bar actions shown in the root container
 * while it is the active screen (see ScreenManager).
 */
public interface Screen
{
	public String getTitle();

	public void setTitle(String title);

	public String getScreenID();

	public void setScreenID(String screenID);

	public void activateScreen(boolean active);

	public void showInfoMessage(String message);

	public void showErrorMessage(String message);

	/**
	 * options ORs the answers offered (yes 2, no 4, cancel 8); the one chosen is returned.
	 */
	public int confirm(String message, int options);

	public void setScreenActivationAction(FAction activationAction);

	public void setScreenDeactivationAction(FAction deactivationAction);

	public void setToolBarActions(ToolBarAction[] toolbarActions);

	public void setHelpString(String helpString);

	public String getHelpString();
}
