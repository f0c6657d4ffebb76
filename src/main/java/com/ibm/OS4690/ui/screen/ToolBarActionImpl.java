/*
 * Holds a tool bar action's label, tool bar index and render modes exactly as the constructor
 * receives them, and performs by handing the source, unchanged, to the wrapped action.
 */
package com.ibm.OS4690.ui.screen;

import com.ibm.OS4690.ui.FAction;

public class ToolBarActionImpl implements ToolBarAction
{
	private int index;
	private String actionCommand;
	private FAction action;
	private int renderMode;

	public ToolBarActionImpl(int index, String actionCommand, FAction action, int renderMode)
	{
		this.index = index;
		this.actionCommand = actionCommand;
		this.action = action;
		this.renderMode = renderMode;
	}

	public String getActionCommand()
	{
		return actionCommand;
	}

	public int getIndex()
	{
		return index;
	}

	public int getRenderMode()
	{
		return renderMode;
	}

	public void performFAction(Object source)
	{
		action.performFAction(source);
	}
}
