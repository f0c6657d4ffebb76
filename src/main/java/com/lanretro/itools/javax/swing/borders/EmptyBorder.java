package com.lanretro.itools.javax.swing.borders;

import java.io.Serializable;

/**
 * Wrapper for javax.swing.border.EmptyBorder
 *
 */
public class EmptyBorder extends javax.swing.border.EmptyBorder implements Serializable {

    /**
     * Constructor.  Builds an empty border with no insets, so a bean builder can create it.
     */
    public EmptyBorder() {
        super(0, 0, 0, 0);
    }
}
