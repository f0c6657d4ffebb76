package com.lanretro.itools.javax.swing.borders;

import java.io.Serializable;

/**
 * Wrapper for javax.swing.border.TitledBorder
 *
 */
public class TitledBorder extends javax.swing.border.TitledBorder implements Serializable {

    /**
     * Constructor.  Builds a titled border with an empty title, set later with setTitle.
     */
    public TitledBorder() {
        super("");
    }
}
