package com.lanretro.itools.javax.swing.borders;

import java.awt.Color;
import java.io.Serializable;

/**
 * Swing's BevelBorder given a no-argument constructor and public getters and setters, so a bean
 * builder can create it and edit it.
 */
public class BevelBorder
  extends javax.swing.border.BevelBorder
  implements Serializable {

    /*
     * The serializable version of BevelBorder.
     */

    // These methods are here so the border's state can be exposed
    // in a BeanInfo.

    public BevelBorder() {
        // A new border starts as a raised bevel.
        super(RAISED);
    }

    public Color getHighlightInnerColor() {
        return highlightInner;
    }

    public Color getHighlightOuterColor() {
        return highlightOuter;
    }

    public Color getShadowInnerColor() {
        return shadowInner;
    }

    public Color getShadowOuterColor() {
        return shadowOuter;
    }

    public void setBevelType(int i) {
        // Only RAISED or LOWERED are accepted. Any other value throws before bevelType changes.
        if (i != RAISED && i != LOWERED) {
            throw new IllegalArgumentException("bevelType");
        }
        bevelType = i;
    }

    public void setHighlightInnerColor(Color color) {
        highlightInner = color;
    }

    public void setHighlightOuterColor(Color color) {
        highlightOuter = color;
    }

    public void setShadowInnerColor(Color color) {
        shadowInner = color;
    }

    public void setShadowOuterColor(Color color) {
        shadowOuter = color;
    }
}
