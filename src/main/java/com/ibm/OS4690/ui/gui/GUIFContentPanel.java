package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FContentPanel;

/**
 * The panel of a category's fields, laid out by the container's vertical layout.
 */
public class GUIFContentPanel extends GUIFContainer implements FContentPanel
{
    /**
     * The window shows the whole panel, so there is nothing to page (as on the text console) and
     * nothing to do.
     */
    public void setActiveFContentPanel()
    {
    }
}
