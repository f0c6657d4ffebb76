package com.ibm.OS4690.ui;

import java.awt.Dimension;
import java.awt.Point;

/**
 * A component of the screen toolkit, shown in a window (ui.gui, where these are the AWT
 * component's own methods) or on the text console (ui.text, in character cells). Its value is what
 * a DataNode reads and writes.
 */
public interface FComponent extends FObject
{
	public Object getFValue();

	public void setFValue(Object value);

	public void setToolTipText(String text);

	public boolean isVisible();

	public void setVisible(boolean visible);

	public Dimension getSize();

	public void setSize(int width, int height);

	public Point getLocation();

	public void setLocation(int x, int y);

	public Dimension getMinimumSize();

	public Dimension getPreferredSize();

	/**
	 * The size this component needs when it may be at most width wide, or null when it has no
	 * such size of its own.
	 */
	public Dimension getPreferredSizeGivenWidth(int width);

	public void repaint();
}
