package com.ibm.OS4690.ui;

/**
 * An on/off choice. Index 0 is on and 1 is off; value mode 1 gives the index, any other mode a
 * Boolean.
 */
public interface FToggle extends FSelection
{
	public String getLabel();

	public void setLabel(String label);
}
