/*
 * Empty AWT component whose minimum, preferred and maximum sizes are all 10 by 5, so layouts
 * cannot resize it.
 */
package com.lanretro.itools.javax.swing;

import java.awt.Component;
import java.awt.Dimension;

// Fixed-size separator component for tool bars
public class JToolBarSeparator extends java.awt.Component
{
	public Dimension getMaximumSize()
	{
		return new Dimension(10, 5);
	}

	public Dimension getMinimumSize()
	{
		return new Dimension(10, 5);
	}


	public Dimension getPreferredSize()
	{
		return new Dimension(10, 5);
	}


}
