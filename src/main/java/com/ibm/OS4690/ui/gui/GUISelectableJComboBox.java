package com.ibm.OS4690.ui.gui;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * The selecting part of a drop list: a combo box that shows the selected item and drops the
 * others down under it.
 */
public class GUISelectableJComboBox
    extends JComboBox
    implements
        GUISelectableComponent
{
    public void setListData(Object[] data)
    {
        setModel(new DefaultComboBoxModel(data));
    }

    public Object getSelectedObject()
    {
        return getSelectedItem();
    }

    public void setSelectedObject(Object obj)
    {
        setSelectedItem(obj);
    }

    /**
     * The rows shown when the list drops down. A value of 0 or less keeps the combo box default.
     */
    public void setRows(int rows)
    {
        if (rows > 0)
            setMaximumRowCount(rows);
    }
}
