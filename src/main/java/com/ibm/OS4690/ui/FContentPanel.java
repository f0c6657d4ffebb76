package com.ibm.OS4690.ui;

/**
 * The container of a category's fields. The screen showing it makes it the active panel.
 */
public interface FContentPanel extends FContainer
{
	public void setActiveFContentPanel();
}
