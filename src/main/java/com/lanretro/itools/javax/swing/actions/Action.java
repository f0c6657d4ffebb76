package com.lanretro.itools.javax.swing.actions;

import java.io.Serializable;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * <p>Description: A easier version of AbstractAction that simplifies
 * access to the Action keys Name and SmallIcon</p>
 *
 */
public abstract class Action extends AbstractAction implements Serializable
{
	/**
	 * Get the Name associated with this action.
	 @return a String reference containing the action name.
	 */
	public String getActionName()
	{
		// Throws ClassCastException if something other than a String is stored under NAME, and
		// returns null when no name has been set.
		return (String)getValue(Action.NAME);
	}

	/**
	 * Get the Icon associated with this action.
	 @return a Icon reference containing the small icon.
	 */
	public Icon getSmallIcon()
	{
		return (Icon)getValue(Action.SMALL_ICON);
	}
	/**
	 * Set the Name associated with this action.
	 @param value a String reference containing the action name.
	 */
	public void setActionName(String value)
	{
		// putValue fires a property change, so buttons and menu items listening to this action
		// update their text.
		putValue(Action.NAME,value);
	}

	/**
	 * Set the Icon associated with this action.
	 @param value an Icon reference containing the small icon.
	 */
	public void setSmallIcon(Icon value)
	{
		putValue(Action.SMALL_ICON,value);
	}
}
