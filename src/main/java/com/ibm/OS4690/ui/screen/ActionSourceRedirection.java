package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;

/**
 * Runs an action with the screen as its source instead of the component that fired it (the tool
 * bar).
 */
public class ActionSourceRedirection implements FAction
{
	private Object screen;
	private FAction action;

	public ActionSourceRedirection(Object screen, FAction action)
	{
		this.screen = screen;
		this.action = action;
	}

	public void performFAction(Object source)
	{
		action.performFAction(screen);
	}
}
