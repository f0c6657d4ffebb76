package com.lanretro.itools.javax.swing;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A button whose border is only painted while the mouse is over it
 * and the button is enabled.
 */
public class JBorderlessButton extends JButton implements MouseListener
{
/**
 * Creates a <code>JButton</code> with no text or icon.
 */
public JBorderlessButton() {
	super();
	// The border starts hidden, and the mouse handlers below show it on hover. Every constructor
	// must do both of these steps.
	setBorderPainted(false);
	this.addMouseListener(this);
}
/**
 * Creates a button with initial text.
 * 
 * @param text  the text of the button
 */
public JBorderlessButton(String text) {
	super(text);
	setBorderPainted(false);
	this.addMouseListener(this);
}
/**
 * Creates a button with initial text and an icon.
 * 
 * @param text  the text of the button
 * @param icon  the image that the button should display
 */
public JBorderlessButton(String text, Icon icon) {
	super(text, icon);
	setBorderPainted(false);
	this.addMouseListener(this);
}
/**
 * Creates a button with an icon.
 *
 * @param icon  the image that the button should display
 */
public JBorderlessButton(Icon icon) {
	super(icon);
	setBorderPainted(false);
	this.addMouseListener(this);
}
/**
 * Always returns false; this button never reports having the focus.
 */

public boolean hasFocus() {
	return false;
}
/**
 * Returning false keeps the button out of keyboard focus traversal.
 */
public boolean isFocusTraversable() {
	return false;
}
public void mouseClicked(MouseEvent event) {
}
public void mouseEntered(MouseEvent event) {
	// Only an enabled button shows the hover border.
	if(!this.isBorderPainted() && this.isEnabled()) {
		setBorderPainted(true);
		this.repaint();
	}
}
public void mouseExited(MouseEvent event) {
	// Hides the border whether or not the button is enabled, so it never stays on after the
	// pointer leaves.
	if(this.isBorderPainted()) { 
		setBorderPainted(false);
		this.repaint();
	}
}
public void mousePressed(MouseEvent event) {
}
public void mouseReleased(MouseEvent event) {
}
/**
 * Calls the setEnabled method on the class's parent and, when disabling,
 * turns off the border that is shown while the mouse is over the button.
 */
public void setEnabled(boolean enabled) {
	super.setEnabled(enabled);

	if(enabled == false && isBorderPainted()) {
		setBorderPainted(false);
		this.repaint();
	}
	return;    
}
}
