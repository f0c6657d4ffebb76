package com.lanretro.itools.javax.swing;

import java.beans.PropertyVetoException;

/**
 * Methods and constants needed for text alignment.  Implemented by components
 * that have text alignment.
 *
 */

public interface Alignment
{
    /**
     * The three alignment codes are 0, 1 and 2. getAlignment returns one of them, and setAlignment
     * takes one and may refuse the change by throwing PropertyVetoException.
     */
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTERED = 1;
    public static final int ALIGN_RIGHT = 2;
    /**
     * Get the alignment of the object's content, returning an integer value
     * specified by one of the constants ALIGN_LEFT, ALIGN_CENTERED, or
     * ALIGN_RIGHT
     *
     * @see #setAlignment
     * @see #ALIGN_LEFT
     * @see #ALIGN_CENTERED
     * @see #ALIGN_RIGHT
     */
    public int getAlignment();
    /**
     * Set the alignment of the object's content; legal values are specified
     * by one of the constants ALIGN_LEFT, ALIGN_CENTERED, or ALIGN_RIGHT
     *
     * @param align The type of alignment to use on the object
     * @see #getAlignment
     */
    public void setAlignment (int align) throws PropertyVetoException;
}
