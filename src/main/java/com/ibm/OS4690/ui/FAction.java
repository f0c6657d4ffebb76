package com.ibm.OS4690.ui;

/**
 * What a selection, a tool bar button or a screen change runs. source is the object it came from.
 */
public interface FAction
{
	public void performFAction(Object source);
}
