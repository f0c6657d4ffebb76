package com.ibm.OS4690.ui;

/**
 * The row of screen actions. An action is known by its text; index places it (on the text
 * console, its function key).
 */
public interface FToolBar extends FComponent
{
	public void addAction(String text, int index, FAction action);

	public void removeAction(String text);
}
