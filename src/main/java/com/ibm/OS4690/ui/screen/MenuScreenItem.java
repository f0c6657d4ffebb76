package com.ibm.OS4690.ui.screen;

/**
 * An entry of a MenuScreen.
 */
public interface MenuScreenItem
{
	public String getMenuItemText();
}
