package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FToolkit;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;

/**
 * Shows a component's tool tip in the root container's information bar while one of its parts has
 * the focus.
 */
public class ToolTipHandler implements FocusListener
{
    private JComponent component;

    public ToolTipHandler(JComponent component)
    {
        this.component = component;
    }

    public void focusGained(FocusEvent e)
    {
        FToolkit.getFToolkit().getFRootContainer().showInfoMessage(component.getToolTipText());
    }

    public void focusLost(FocusEvent e)
    {
        FToolkit.getFToolkit().getFRootContainer().showInfoMessage("");
    }
}
