package com.lanretro.itools.swing.borders;

import java.awt.Color;
import java.io.Serializable;

public class SoftBevelBorder
  extends com.sun.java.swing.border.SoftBevelBorder
  implements Serializable {

    /*
     * The serializable version of SoftBevelBorder.
     */

    // These methods are here so the border's state can be exposed
    // in a BeanInfo.

    public SoftBevelBorder() {
        // A new border starts raised.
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
