/*
 * A button that shows its border only while the pointer is over it. It registers itself as its own
 * mouse listener, paints the border on entry while enabled, and removes it on exit or when
 * disabled. It always reports that it has no focus and is not focus traversable.
 */
package com.lanretro.itools.swing;

import com.sun.java.swing.Icon;
import com.sun.java.swing.JButton;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class JBorderlessButton extends JButton implements MouseListener {

    // Constructors
    public JBorderlessButton() {
        super();
        this.setBorderPainted(false);
        addMouseListener(this);
    }

    public JBorderlessButton(Icon icon) {
        super(icon);
        this.setBorderPainted(false);
        addMouseListener(this);
    }

    public JBorderlessButton(String text) {
        super(text);
        this.setBorderPainted(false);
        addMouseListener(this);
    }

    public JBorderlessButton(String text, Icon icon) {
        super(text, icon);
        this.setBorderPainted(false);
        addMouseListener(this);
    }

    public boolean hasFocus() {
        return false;
    }

    public boolean isFocusTraversable() {
        return false;
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
        // Does nothing when the border is already shown or the button is disabled, so a disabled
        // button never gets a hover border.
        if (this.isBorderPainted() || (this.isEnabled() == false) ) {
        }
        else {
            this.setBorderPainted(true);
            repaint();
        }
    }

    public void mouseExited(MouseEvent e) {
        if (this.isBorderPainted()) {
            this.setBorderPainted(false);
            repaint();
        }
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }

    /**
     * Enables or disables the button
     */
    public void setEnabled(boolean enabled) {

        super.setEnabled(enabled);

        // Disabling while hovered drops the border at once; enabling again does not restore it
        // until the next mouse entry.
        if (enabled == false) {
            if (this.isBorderPainted()) {
                this.setBorderPainted(false);
                repaint();
            }
        }
    }

}
