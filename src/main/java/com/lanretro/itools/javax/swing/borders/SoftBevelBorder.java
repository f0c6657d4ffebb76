package com.lanretro.itools.javax.swing.borders;

import java.awt.Color;
import java.io.Serializable;

/**
 * Wrapper for javax.swing.border.SoftBevelBorder
 *
 */
public class SoftBevelBorder extends javax.swing.border.SoftBevelBorder implements Serializable {

    //-------------------------------------------------------------------------
    // Constructor
    //-------------------------------------------------------------------------

    /**
     * Constructor.  Simply builds a soft bevel border using a raised bevel.
     */
    public SoftBevelBorder() {
        // The single-argument constructor leaves all four colors null. Swing then derives
        // highlight and shadow colors from the component background at paint time.
        super(javax.swing.border.SoftBevelBorder.RAISED);
    }

    //-------------------------------------------------------------------------
    // Property getters
    //-------------------------------------------------------------------------

    /**
     * The inner highlight color of the bevel.
     */
    public Color getHighlightInnerColor() {
        // Null until a color is set, in which case the painted color comes from the component
        // background.
        return highlightInner;
    }

    /**
     * The outer highlight color of the bevel.
     */
    public Color getHighlightOuterColor() {
        return highlightOuter;
    }

    /**
     * The inner shadow color of the bevel.
     */
    public Color getShadowInnerColor() {
        return shadowInner;
    }

    /**
     * The outer shadow color of the bevel.
     */
    public Color getShadowOuterColor() {
        return shadowOuter;
    }

    //-------------------------------------------------------------------------
    // Read-write property setters
    //-------------------------------------------------------------------------

    /**
     * From the currently set highlight and shadow colors, make the border appear raised
     * or lowered
     *
     * Valid values: javax.swing.border.SoftBevelBorder.LOWERED
     *               javax.swing.border.SoftBevelBorder.RAISED
     * @param bevelType the new type
     */
    public void setBevelType(int bevelType) {
        // Only LOWERED and RAISED are accepted. Any other value throws IllegalArgumentException
        // and leaves the current type unchanged.
        if (bevelType == javax.swing.border.SoftBevelBorder.LOWERED || bevelType == javax.swing.border.SoftBevelBorder.RAISED) {
            this.bevelType = bevelType;
        }
        else {
            throw new IllegalArgumentException("bevelType"); //$NON-NLS-1$
        }
    }

    /**
     * Sets the inner highlight color of the bevel.
     * @param c the new color
     */
    public void setHighlightInnerColor(Color c) {
        // Writes the inherited field directly, and the new color shows at the next paint.
        highlightInner = c;
    }

    /**
     * Sets the outer highlight color of the bevel.
     * @param c the new color
     */
    public void setHighlightOuterColor(Color c) {
        highlightOuter = c;
    }

    /**
     * Sets the inner shadow color of the bevel.
     * @param c the new color
     */
    public void setShadowInnerColor(Color c) {
        shadowInner = c;
    }

    /**
     * Sets the outer shadow color of the bevel.
     * @param c the new color
     */
    public void setShadowOuterColor(Color c) {
        shadowOuter = c;
    }
}
