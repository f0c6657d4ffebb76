/*
 * Draws a button as a rounded rectangle whose corner arcs are as large as its height, so both ends
 * are semicircles, and takes mouse hits only inside that shape. The standard background fill and
 * border are turned off so that only this shape shows.
 */
package com.ibm.OS4690.ui.util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JButton;

/**
 * A button with fully rounded ends, for menus. Only its rounded shape takes clicks.
 */
public class RoundButton extends JButton
{
	public RoundButton()
	{
		setContentAreaFilled(false);
		setBorderPainted(false);
	}

	/**
	 * For example, a 60x20 standard size becomes 80x28.
	 */
	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		// Room for the rounded ends.
		return new Dimension(d.width + d.height, d.height + 8);
	}

	private RoundRectangle2D shape()
	{
		// Width and height are one pixel less than the component so that the outline's right and
		// bottom edges stay inside the painted area.
		return new RoundRectangle2D.Float(0, 0, getWidth() - 1, getHeight() - 1, getHeight(), getHeight());
	}

	protected void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		// An armed or selected button fills darker, and super.paintComponent then draws the label
		// over the fill.
		g2.setColor(getModel().isArmed() || isSelected() ? getBackground().darker() : getBackground());
		g2.fill(shape());
		g2.setColor(isEnabled() ? getForeground() : getForeground().brighter());
		g2.draw(shape());
		g2.dispose();
		super.paintComponent(g);
	}

	public boolean contains(int x, int y)
	{
		return shape().contains(x, y);
	}
}
