package com.ibm.OS4690.ui;

/**
 * A value that, set on a list, replaces its items and their actions.
 */
public class FValueDataAction
{
	private Object[] data;
	private FAction[] actions;

	public FValueDataAction(Object[] data, FAction[] actions)
	{
		this.data = data;
		this.actions = actions;
	}

	public Object[] getData()
	{
		return data;
	}

	public FAction[] getActions()
	{
		return actions;
	}
}
