package com.ibm.OS4690.ui.gui;

import java.awt.ItemSelectable;
import java.awt.event.FocusListener;

/**
 * The selecting part of a GUIListList (a list, or a drop list): it holds the items, one of which
 * is selected, and reports selections to its item listeners.
 */
public interface GUISelectableComponent extends ItemSelectable
{
    public void setListData(Object[] data);

    public Object getSelectedObject();

    public void setSelectedObject(Object obj);

    public int getSelectedIndex();

    public void setSelectedIndex(int index);

    public void setRows(int rows);

    public void addFocusListener(FocusListener listener);
}
