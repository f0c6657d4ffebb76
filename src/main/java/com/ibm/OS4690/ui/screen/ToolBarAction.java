package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;

/**
 * A screen action: its label (the action command), its index in the tool bar, and the render
 * modes it is shown in (1 text, 2 GUI, 3 both). Performing it runs its action.
 */
public interface ToolBarAction extends FAction
{
	public String getActionCommand();

	public int getIndex();

	public int getRenderMode();
}
