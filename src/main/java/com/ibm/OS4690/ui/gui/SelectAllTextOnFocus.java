package com.ibm.OS4690.ui.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.JTextComponent;

/**
 * Selects all the text of a field when it gets the focus, so typing replaces it.
 */
public class SelectAllTextOnFocus extends FocusAdapter
{
    private JTextComponent text;

    public SelectAllTextOnFocus(JTextComponent text)
    {
        this.text = text;
    }

    public void focusGained(FocusEvent e)
    {
        text.selectAll();
    }
}
