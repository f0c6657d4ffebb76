/*
 * Builds the Swing version of each toolkit component, making a new instance on every call, except
 * the root container. That container is made and initialised on the first request and then reused.
 * exit disposes it before ending the JVM with the given code, and cleanup disposes it without
 * exiting. FToolkit.getFToolkit creates this class by name through its no-argument constructor
 * when graphics are used.
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FContentPanel;
import com.ibm.OS4690.ui.FDropList;
import com.ibm.OS4690.ui.FIPAddress;
import com.ibm.OS4690.ui.FInputArea;
import com.ibm.OS4690.ui.FInputField;
import com.ibm.OS4690.ui.FIntegerField;
import com.ibm.OS4690.ui.FLabel;
import com.ibm.OS4690.ui.FList;
import com.ibm.OS4690.ui.FMenu;
import com.ibm.OS4690.ui.FRootContainer;
import com.ibm.OS4690.ui.FScrollLabel;
import com.ibm.OS4690.ui.FToggle;
import com.ibm.OS4690.ui.FToolBar;
import com.ibm.OS4690.ui.FToolkit;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JToggleButton;

/**
 * The window (Swing) toolkit: one full-screen frame as root container.
 */
public class GUIFToolkit extends FToolkit
{
    /**
     * Null until getFRootContainer is first called; cleanup checks for null, so it may run before
     * any screen exists.
     */
    private GUIFRootContainer rootContainer;

    public void exit(int retval)
    {
        cleanup();
        System.exit(retval);
    }

    public void cleanup()
    {
        if (rootContainer != null)
            rootContainer.dispose();
    }

    public Dimension getScreenSize()
    {
        return Toolkit.getDefaultToolkit().getScreenSize();
    }

    /**
     * Synchronized so that two threads asking at once cannot make two frames; init runs once,
     * right after construction, before any caller gets the container.
     */
    public synchronized FRootContainer getFRootContainer()
    {
        if (rootContainer == null)
        {
            rootContainer = new GUIFRootContainer();
            rootContainer.init();
        }
        return rootContainer;
    }

    public FContainer createFContainer()
    {
        return new GUIFContainer();
    }

    public FContentPanel createFContentPanel()
    {
        return new GUIFContentPanel();
    }

    public FLabel createFLabel()
    {
        return new GUIFLabel();
    }

    public FScrollLabel createFScrollLabel()
    {
        return new GUIFScrollLabel();
    }

    public FInputField createFInputField()
    {
        return new GUIFInputField();
    }

    public FInputArea createFInputArea()
    {
        return new GUIFInputArea();
    }

    public FIntegerField createFIntegerField()
    {
        return new GUIFIntegerField();
    }

    /**
     * Style 1 is a list, any other a list of toggle buttons.
     */
    public FList createFList(int style)
    {
        if (style == 1)
            return new GUIListList(new GUISelectableJList());
        else
            return new GUIButtonList(JToggleButton.class);
    }

    public FDropList createFDropList()
    {
        // The drop list uses the same list wrapper as style 1, around a combo box instead of a
        // JList.
        return new GUIListList(new GUISelectableJComboBox());
    }

    public FMenu createFMenu(int buttons)
    {
        return new GUIFMenu(buttons);
    }

    public FToggle createFToggle()
    {
        return new GUIFToggle();
    }

    public FToolBar createFToolBar()
    {
        return new GUIFToolBar();
    }

    public FIPAddress createFIPAddress()
    {
        return new GUIFIPAddress();
    }
}
