package com.lanretro.itools.javax.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.beans.PropertyVetoException;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;

/**
 * A label whose text is broken into lines at spaces to fit its width; a newline in the text
 * always starts a new line. Each line is aligned by textAlignment, one of Alignment.ALIGN_LEFT,
 * ALIGN_CENTERED or ALIGN_RIGHT. text and textAlignment are bound and constrained properties.
 */
public class JWrappingLabel extends JComponent
{
	private String text = "";
	private int textAlignment = Alignment.ALIGN_LEFT;

/**
 * Creates a left-aligned label with no text.
 */
public JWrappingLabel() {
	this("");
}
/**
 * Creates a left-aligned label.
 *
 * @param text  the text of the label
 */
public JWrappingLabel(String text) {
	this(text, Alignment.ALIGN_LEFT);
}
/**
 * Creates a label with the given text and alignment.
 *
 * @param text  the text of the label
 * @param align Alignment.ALIGN_LEFT, ALIGN_CENTERED or ALIGN_RIGHT
 */
public JWrappingLabel(String text, int align) {
	checkAlignment(align);
	this.text = (text == null) ? "" : text;
	this.textAlignment = align;
	updateUI();
}
/**
 * Takes the font and colors of a label from the current look and feel, unless set by the caller.
 */
public void updateUI() {
	LookAndFeel.installColorsAndFont(this, "Label.background", "Label.foreground", "Label.font");
}
public String getText() {
	return text;
}
/**
 * Sets the text; a listener may veto the change, and the old text then stays.
 */
public void setText(String text) throws PropertyVetoException {
	String newText = (text == null) ? "" : text;
	String oldText = this.text;
	fireVetoableChange("text", oldText, newText);
	this.text = newText;
	firePropertyChange("text", oldText, newText);
	revalidate();
	repaint();
}
public int getTextAlignment() {
	return textAlignment;
}
/**
 * Sets the alignment of the lines; a listener may veto the change.
 *
 * @param align Alignment.ALIGN_LEFT, ALIGN_CENTERED or ALIGN_RIGHT
 */
public void setTextAlignment(int align) throws PropertyVetoException {
	checkAlignment(align);
	int oldAlign = textAlignment;
	fireVetoableChange("textAlignment", oldAlign, align);
	textAlignment = align;
	firePropertyChange("textAlignment", oldAlign, align);
	repaint();
}
private static void checkAlignment(int align) {
	if (align != Alignment.ALIGN_LEFT && align != Alignment.ALIGN_CENTERED && align != Alignment.ALIGN_RIGHT) {
		throw new IllegalArgumentException("textAlignment");
	}
}
/**
 * Breaks the text into lines no wider than width; a word wider than width gets a line of its
 * own. A width of 0 or less breaks at newlines only.
 */
private Vector wrap(FontMetrics fm, int width) {
	Vector lines = new Vector();
	String[] paragraphs = text.split("\r?\n", -1);
	for (int p = 0; p < paragraphs.length; p++) {
		String[] words = paragraphs[p].split(" ");
		StringBuffer line = new StringBuffer();
		for (int w = 0; w < words.length; w++) {
			String next = (line.length() == 0) ? words[w] : line + " " + words[w];
			if (line.length() > 0 && width > 0 && fm.stringWidth(next) > width) {
				lines.addElement(line.toString());
				line = new StringBuffer(words[w]);
			}
			else {
				line = new StringBuffer(next);
			}
		}
		lines.addElement(line.toString());
	}
	return lines;
}
/**
 * At its current width (or unwrapped while it has none), the size that shows every line.
 */
public Dimension getPreferredSize() {
	if (isPreferredSizeSet() || getFont() == null) {
		return super.getPreferredSize();
	}
	FontMetrics fm = getFontMetrics(getFont());
	Insets insets = getInsets();
	int width = getWidth() - insets.left - insets.right;
	Vector lines = wrap(fm, width);
	int widest = 0;
	for (int i = 0; i < lines.size(); i++) {
		widest = Math.max(widest, fm.stringWidth((String) lines.elementAt(i)));
	}
	return new Dimension(Math.max(width, widest) + insets.left + insets.right,
		lines.size() * fm.getHeight() + insets.top + insets.bottom);
}
protected void paintComponent(Graphics g) {
	if (isOpaque()) {
		g.setColor(getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
	}
	g.setColor(getForeground());
	g.setFont(getFont());
	FontMetrics fm = g.getFontMetrics();
	Insets insets = getInsets();
	int width = getWidth() - insets.left - insets.right;
	int y = insets.top + fm.getAscent();
	Vector lines = wrap(fm, width);
	for (int i = 0; i < lines.size(); i++) {
		String line = (String) lines.elementAt(i);
		int x = insets.left;
		if (textAlignment == Alignment.ALIGN_CENTERED) {
			x += (width - fm.stringWidth(line)) / 2;
		}
		else if (textAlignment == Alignment.ALIGN_RIGHT) {
			x += width - fm.stringWidth(line);
		}
		g.drawString(line, x, y);
		y += fm.getHeight();
	}
}
}
