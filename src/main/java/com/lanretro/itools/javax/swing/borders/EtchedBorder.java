package com.lanretro.itools.javax.swing.borders;

import java.awt.Color;
import java.io.Serializable;

public class EtchedBorder
  extends javax.swing.border.EtchedBorder
  implements Serializable {

    /*
     * The serializable version of EtchedBorder.
     */

    // These methods are here so the border's state can be exposed
    // in a BeanInfo.

    public EtchedBorder() {
        // The no-argument superclass constructor supplies the default etch type and colours.
        super();
    }

    public Color getHighlightColor() {
        return highlight;
    }

    public Color getShadowColor() {
        return shadow;
    }

    public void setEtchType(int i) {
        // Only RAISED or LOWERED are accepted. Any other value throws before etchType changes.
        if (i != RAISED && i != LOWERED) {
            throw new IllegalArgumentException("etchType");
        }
        etchType = i;
    }

    public void setHighlightColor(Color color) {
        highlight = color;
    }

    public void setShadowColor(Color color) {
        shadow = color;
    }
}
