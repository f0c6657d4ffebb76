/*
 * Serializable subclass of the line border that starts black by default, with accessors for line
 * color and rounded corners and a setter for thickness.
 */
package com.lanretro.itools.swing.borders;

import java.awt.Color;
import java.io.Serializable;

public class LineBorder
  extends com.sun.java.swing.border.LineBorder
  implements Serializable {

    /*
     * The serializable version of LineBorder.
     */

    public LineBorder() {
        super(Color.black);
    }

    public Color getLineColor() {
        return lineColor;
    }

    public boolean getRoundedCorners() {
        return roundedCorners;
    }

    public void setLineColor(Color color) {
        lineColor = color;
    }

    public void setRoundedCorners(boolean flag) {
        roundedCorners = flag;
    }

    public void setThickness(int i) {
        // Any int, including zero or negative, is stored unchanged; there is no matching getter
        // here.
        thickness = i;
    }
}
