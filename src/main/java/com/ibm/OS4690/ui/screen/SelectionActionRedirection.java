package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FSelection;

/**
 * Serves every item of a selection: runs the action of the selected index with the screen as its
 * source. An index without an action does nothing.
 */
public class SelectionActionRedirection implements FAction
{
	private Object screen;
	private FAction[] actions;

	public SelectionActionRedirection(Object screen, FAction[] actions)
	{
		this.screen = screen;
		this.actions = actions;
	}

	public void setActions(FAction[] actions)
	{
		this.actions = actions;
	}

	public void performFAction(Object source)
	{
		int index = ((FSelection)source).getSelectedIndex();
		if(actions != null && index >= 0 && index < actions.length && actions[index] != null)
			actions[index].performFAction(screen);
	}
}
