package com.ibm.OS4690.ui.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JComponent;

/**
 * A title bar: a line of text, set in from the left by its insets and centred vertically, over an
 * image that is drawn at its own size or scaled to fill the bar.
 */
public class ImageTitle extends JComponent
{
	private Image image;
	private String text = "";
	private Insets insets = new Insets(0, 0, 0, 0);
	private boolean scale;

	public ImageTitle()
	{
		setOpaque(true);
		setBackground(new Color(0, 51, 102));
	}

	public void setImage(Image image)
	{
		this.image = image;
		repaint();
	}

	public void setText(String text)
	{
		this.text = (text == null ? "" : text);
		repaint();
	}

	public String getText()
	{
		return text;
	}

	public void setInsets(Insets insets)
	{
		this.insets = insets;
		revalidate();
	}

	public void scaleImage(boolean scale)
	{
		this.scale = scale;
		repaint();
	}

	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont());
		int height = fm.getHeight() + insets.top + insets.bottom;
		if(image != null && !scale)
			height = Math.max(height, image.getHeight(this));
		return new Dimension(insets.left + fm.stringWidth(text) + insets.right, height);
	}

	protected void paintComponent(Graphics g)
	{
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		if(image != null)
		{
			if(scale)
				g.drawImage(image, 0, 0, getWidth(), getHeight(), this);
			else
				g.drawImage(image, 0, 0, this);
		}
		g.setFont(getFont());
		g.setColor(getForeground());
		FontMetrics fm = g.getFontMetrics();
		int y = insets.top + (getHeight() - insets.top - insets.bottom - fm.getHeight()) / 2 + fm.getAscent();
		g.drawString(text, insets.left, y);
	}
}
