package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;

/**
 * A screen showing a menu: choosing item i runs actions[i] with the screen as its source.
 */
public interface MenuScreen extends Screen
{
	public void setData(MenuScreenItem[] items, FAction[] actions);

	public MenuScreenItem getSelectedMenuScreenItem();

	public void setSelectedMenuScreenItem(MenuScreenItem item);
}
