package com.lanretro.itools.swing.borders;

import com.sun.java.swing.Icon;

import java.awt.Color;
import java.awt.Insets;
import java.io.Serializable;

public class MatteBorder
  extends com.sun.java.swing.border.MatteBorder
  implements Serializable {

    /*
     * The serializable version of MatteBorder.
     */

    // These methods are here so the border's state can be exposed
    // in a BeanInfo.

    public MatteBorder() {
        // All insets are zero and the colour is black, so nothing is drawn until setInsets is
        // called.
        super(0, 0, 0, 0, Color.black);
    }

    public Color getColor() {
        return color;
    }

    /**
     * Returns a new Insets on every call. Changing it does not affect the border; use setInsets.
     */
    public Insets getInsets() {
        return new Insets(top, left, bottom, right);
    }

    public Icon getTileIcon() {
        return tileIcon;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    /**
     * Copies the four values; a null argument throws NullPointerException.
     */
    public void setInsets(Insets insets) {
        top = insets.top;
        left = insets.left;
        bottom = insets.bottom;
        right = insets.right;
    }

    public void setTileIcon(Icon icon) {
        tileIcon = icon;
    }
}
