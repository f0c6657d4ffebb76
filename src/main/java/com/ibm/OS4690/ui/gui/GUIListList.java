/*
 * Panel that shows a label above a GUISelectableComponent and keeps parallel arrays of data items
 * and per-item FActions. When the wrapped component reports a SELECTED item event, the action
 * stored at the selected index, if there is one, runs with this panel as argument. The FValue is
 * the selected index as an Integer when the value mode is 1, otherwise the selected object.
 * Setting the FValue to an FValueDataAction replaces the data and actions together. setData
 * requires both arrays to be the same length whenever both are non-null.
 */
package com.ibm.OS4690.ui.gui;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FDropList;
import com.ibm.OS4690.ui.FValueDataAction;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class GUIListList extends JPanel
    implements
        FDropList
{
    // 1 = value is the selected index, otherwise the selected object
    private int valueMode = 1;
    private JLabel lblLabel = new JLabel();
    
    private GUISelectableComponent list;
    private FAction[]               actions;
    private Object[]                data;

    /**
     * Gives the anonymous item listener a reference to this panel, which it passes to the actions.
     */
    private GUIListList listList = this;
    
    public GUIListList(GUISelectableComponent pList)
    {
        list = pList;
        setLayout(new BorderLayout());
        add(lblLabel,BorderLayout.NORTH);
        // Only the JList-based component is wrapped in a scroll pane; any other component is added
        // directly.
        if (pList instanceof GUISelectableJList)
        {
        	JScrollPane lScroll = new JScrollPane((Component) pList);
        	add(lScroll, BorderLayout.CENTER);
        }
        else
        {
        	add((Component) pList, BorderLayout.CENTER);
        }
        pList.addItemListener(new ItemListener()
        {
            public void itemStateChanged(ItemEvent e)
            {
                if (e.getStateChange() == ItemEvent.SELECTED)
                {
                    if (actions != null)
                    {
                    	int lSel = listList.list.getSelectedIndex();
                    	// Guards against index -1 when nothing is selected and against an index
                    	// past the end of the actions array, so such selections run no action.
                    	if (lSel >= 0 && lSel < actions.length)
                    	{
                    		if (actions[listList.list.getSelectedIndex()] != null)
                    		{
                    			actions[listList.list.getSelectedIndex()].performFAction(listList);
                    		}
                    	}
                    }
                }
            }
        });
        pList.addFocusListener(
			new ToolTipHandler(this));
        
    }

    public void setEnabled(boolean pEnabled)
    {
        ((JComponent) list).setEnabled(pEnabled);
        lblLabel.setEnabled(pEnabled);
        super.setEnabled(pEnabled);
    }

    public void setFValueMode(int mode)
    {
        valueMode = mode;
    }

    public Object getFValue()
    {
        // Example: with mode 1 and the third item selected, this returns Integer 2; with nothing
        // selected it returns -1.
        if (valueMode == 1)
            return new Integer(getSelectedIndex());
        else
            return getSelectedObject();
    }

    public void setFValue(Object val)
    {
        // An FValueDataAction resets the content; otherwise the value is a selection, parsed from
        // its string form in mode 1, so both Integer 3 and "3" select index 3, while a non-numeric
        // string throws NumberFormatException.
        if (val instanceof FValueDataAction)
        {
            setData(
                ((FValueDataAction) val).getData(),
                ((FValueDataAction) val).getActions());
        }
        else if (valueMode == 1)
            setSelectedIndex(Integer.parseInt(val.toString()));
        else
            setSelectedObject(val);
    }

    public String getLabel()
    {
        return lblLabel.getText();
    }

    public void setLabel(String label)
    {
        lblLabel.setText(label);
    }

    public Object[] getData()
    {
        return data;
    }

    public void setData(Object[] pData)
    {
        if (pData != null)
        {
            // Gives every item an empty action slot, so setSelectionAction(int, ...) can fill them
            // in later; a null data array clears the actions.
            actions = new FAction[pData.length];
        }
        else
        {
            actions = null;
        }
        setData(pData, actions);
    }

    public void setData(Object[] pData, FAction[] pActions)
    {
        // check length
        if (pData != null && pActions != null)
        {
            // Example: 3 data items with 2 actions throw IllegalArgumentException before anything
            // is changed; a null actions array is accepted and means no actions.
            if (pData.length != pActions.length)
            {
                throw new IllegalArgumentException(
                    "data must be same size as actions");
            }
        }
        actions = pActions;
        data = pData;
        // The component's contents are replaced as well as the local arrays, keeping the indices
        // of data, actions and list rows in step.
        list.setListData(pData);
    }

    public Object getSelectedObject()
    {
        return list.getSelectedObject();
    }

    public void setSelectedObject(Object obj)
    {
        list.setSelectedObject(obj);
    }

    public void setSelectedIndex(int index)
    {
        list.setSelectedIndex(index);
    }

    public int getSelectedIndex()
    {
        return list.getSelectedIndex();
    }

    public void setSelectionAction(int index, FAction action)
    {
        // Does nothing when there are no actions; an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        if (actions != null)
            actions[index] = action;
    }

    public void setSelectionAction(Object obj, FAction action)
    {
        if (data != null)
            for (int i = 0; i < data.length; i++)
            {
                // Matches with equals and keeps scanning, so every item equal to obj gets the same
                // action.
                if (data[i].equals(obj))
                {
                    setSelectionAction(i, action);
                }
            }
    }

    public void setRows(int rows)
    {
        list.setRows(rows);
    }

	/**
	 * always returns null
	 * 
	 */
	public Dimension getPreferredSizeGivenWidth(int pWidth)
	{
		return null;
	}
}
