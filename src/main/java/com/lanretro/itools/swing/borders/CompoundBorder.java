/*
 * Serializable subclass of Swing's CompoundBorder whose getter and setter pairs let the inside and
 * outside borders be read and replaced after construction.
 */
package com.lanretro.itools.swing.borders;

import javax.swing.border.Border;

import java.io.Serializable;

public class CompoundBorder
  extends javax.swing.border.CompoundBorder
  implements Serializable {

    /*
     * The serializable version of CompoundBorder.
     */

    public Border getInsideBorder() {
        return insideBorder;
    }

    public Border getOutsideBorder() {
        return outsideBorder;
    }

    public void setInsideBorder(Border border) {
        // Any value, including null, is stored as given.
        insideBorder = border;
    }

    public void setOutsideBorder(Border border) {
        outsideBorder = border;
    }

}
