package com.ibm.OS4690.ui;

/**
 * Anything of the screen toolkit that can be switched on and off as a whole: components and the
 * categories that hold them (a LogicalGroupManager switches both).
 */
public interface FObject
{
	public void setEnabled(boolean enabled);
}
