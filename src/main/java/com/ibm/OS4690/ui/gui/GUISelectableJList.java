/*
 * JList adapted to GUISelectableComponent. Selection by object maps onto the JList selected value.
 * Item listeners are bridged by wrapping each one in a ListSelectionListener that sends a SELECTED
 * ItemEvent once the selection settles. A table from item listener to wrapper lets
 * removeItemListener find the wrapper it must unregister. The row count sets the visible row
 * count, caps the maximum size and, while the list holds no more items than rows, fixes the
 * preferred height.
 */
package com.ibm.OS4690.ui.gui;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import javax.swing.JList;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class GUISelectableJList
    extends JList
    implements
        GUISelectableComponent
{

    /**
     * Keyed by the caller's ItemListener, valued by its wrapper; registering the same listener
     * twice replaces the entry, and only the later wrapper can then be removed.
     */
    private Hashtable item2listListeners = new Hashtable();
    private int rows = 1;
    
    public GUISelectableJList()
    {
        super();
        setBorder(new EtchedBorder());
    }

    public void setSelectedObject(Object obj)
    {
        // The true argument scrolls the list so the newly selected value is visible.
        setSelectedValue(obj, true);
    }

    public Object getSelectedObject()
    {
        return getSelectedValue();
    }

    public Object[] getSelectedObjects()
    {
        return getSelectedValues();
    }

    public void addItemListener(ItemListener listener)
    {
        SelectionEvent2ItemListener listener2 =
            new SelectionEvent2ItemListener(this, listener);
        item2listListeners.put(listener, listener2);
        addListSelectionListener(listener2);
    }

    public void removeItemListener(ItemListener listener)
    {
        SelectionEvent2ItemListener listener2 =
            (SelectionEvent2ItemListener) item2listListeners.get(listener);
        if (listener2 != null)
        {
            removeListSelectionListener(listener2);
            item2listListeners.remove(listener);
        }
    }

    // INNER CLASS listens for list selection events
    // resends events as item events
    private class SelectionEvent2ItemListener
        implements
            ListSelectionListener
    {
        private ItemListener itemListener;
        private GUISelectableJList source;
        public SelectionEvent2ItemListener(
            GUISelectableJList source,
            ItemListener listener)
        {
            super();
            this.source = source;
            this.itemListener = listener;
        }
        public void valueChanged(ListSelectionEvent evt)
        {
            // Intermediate events during a drag or multi-step change are skipped, so the listener
            // sees one event per settled selection.
            if (!evt.getValueIsAdjusting())
            {
                // The state is always SELECTED, even when the selection was cleared, in which case
                // the item is null.
                ItemEvent itemEvent =
                    new ItemEvent(
                        source,
                        ItemEvent.ITEM_STATE_CHANGED,
                        source.getSelectedObject(),
                        ItemEvent.SELECTED);
                itemListener.itemStateChanged(itemEvent);
            }
        }
    }
    
    public void setRows(int newRows)
    {
    	rows = newRows;
		setVisibleRowCount(rows);
    }
    
    public Dimension getPreferredSize()
    {
    	// Applies only when every item fits in the requested rows. Example: font height 16 and
    	// rows 3 give (int)(16 * 1.2 * 3) = 57 pixels plus the top and bottom insets; the width
    	// still comes from the JList.
    	if (rows > 0 && rows >= this.getModel().getSize() )
    	{
			FontMetrics fm = getFontMetrics(getFont());
			Insets border = this.getInsets();
    		int height = (int) (fm.getHeight() * 1.2 * rows) + border.top + border.bottom;
    		return new Dimension(super.getPreferredSize().width, height);
    	}
    	else
		{
			return super.getPreferredSize();
		}
    }
    
    public Dimension getMaximumSize()
    {
    	// With a positive row count the maximum equals the preferred size, so layouts do not
    	// stretch the list taller than its rows.
    	if (rows > 0)
    	{
    		return getPreferredSize();
    	}
    	else
		{
			return super.getMaximumSize();
		}
    }
}
