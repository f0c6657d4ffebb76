package com.ibm.OS4690.ui.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Lets only digits (and editing keys) be typed into a field.
 */
public class IntegerFilter extends KeyAdapter
{
    public void keyTyped(KeyEvent e)
    {
        char c = e.getKeyChar();
        if (!Character.isDigit(c) && !Character.isISOControl(c))
            e.consume();
    }
}
