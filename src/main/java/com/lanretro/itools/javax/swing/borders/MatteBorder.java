package com.lanretro.itools.javax.swing.borders;

import java.awt.Color;
import java.awt.Insets;
import java.io.Serializable;

import javax.swing.Icon;

/**
 * Wrapper for javax.swing.border.MatteBorder.
 *
 */
public class MatteBorder extends javax.swing.border.MatteBorder implements Serializable {

    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------

    /**
     * MatteBorder constructor (all insets 0, color black)
     */
    public MatteBorder() {
        // Zero insets on every side, so the border takes no space and draws nothing until
        // setInsets is called.
        super(0, 0, 0, 0, Color.black);
    }

    //-------------------------------------------------------------------------
    // Property getters
    //-------------------------------------------------------------------------

    /**
     * Returns the color that is being used to fill the border.
     */
    public Color getColor() {
        return color;
    }

    /**
     * The amount of space to leave on each edge of the component that this border is riding.
     */
    public Insets getInsets() {
        // A new Insets is built on each call, so changing the returned object does not affect the
        // border.
        return new Insets(top, left, bottom, right);
    }

    /**
     * Returns the icon that is being used to tile the border, or null if none is set.
     */
    public Icon getTileIcon() {
        return tileIcon;
    }

    //-------------------------------------------------------------------------
    // Read-write property setters
    //-------------------------------------------------------------------------

    /**
     * Sets the color with which to fill the border
     * @param c the new value
     */
    public void setColor(Color c) {
        color = c;
    }

    /**
     * Sets the borders insets -- this determines how big the border is
     * @param i the new insets
     */
    public void setInsets(Insets i) {
        // Copies the four values instead of keeping i, so later edits to i have no effect. A null
        // argument throws NullPointerException.
        this.top = i.top;
        this.left = i.left;
        this.bottom = i.bottom;
        this.right = i.right;
    }

    /**
     * Sets the icon used to tile the border
     * @param i the new icon
     */
    public void setTileIcon(Icon i) {
        tileIcon = i;
    }
}
