package com.lanretro.itools.javax.swing.borders;

import java.awt.Color;
import java.io.Serializable;

/**
 * Wrapper for javax.swing.border.LineBorder
 *
 */
public class LineBorder extends javax.swing.border.LineBorder implements Serializable {

    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------

    /**
     * Constructs a default black line border 1 pixel in thickness.
     */
    public LineBorder() {
        // Swing's single-argument constructor gives thickness 1 and square corners.
        super(Color.black);
    }

    //-------------------------------------------------------------------------
    // Properties
    //-------------------------------------------------------------------------

    /**
     * The color of the border line
     */
    public Color getLineColor() {
        return lineColor;
    }

    /**
     * Whether the border has rounded corners
     */
    public boolean getRoundedCorners() {
        return roundedCorners;
    }

    //-------------------------------------------------------------------------
    // Read-write property setters
    //-------------------------------------------------------------------------

    /**
     * Resets the lineColor
     * @param c the new color
     */
    public void setLineColor(Color c) {
        // Writes the inherited protected field directly. Nothing repaints, so the change shows at
        // the next paint of the bordered component.
        lineColor = c;
    }

    /**
     * Resets the roundedCorners property of the border
     * @param b the new value
     */
    public void setRoundedCorners(boolean b) {
        roundedCorners = b;
    }

    /**
     * Resets the thickness of the border
     * @param t the new thickness
     */
    public void setThickness(int t) {
        // No range check: the value is stored as given and used for both the insets and the drawn
        // line.
        thickness = t;
    }
}
