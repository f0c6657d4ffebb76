/*
 * Lists what a list wrapper needs from its list: the items with their actions, the selection by
 * object, the visible row count and the size.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FSelection;

import java.awt.Dimension;

/**
 * The list part of a TextListWrapper (TextListImpl, TextDropList).
 */
public interface TextList extends FSelection {
	public void setData(Object[] data, FAction[] actions);

	public Object getSelectedObject();

	public void setSelectedObject(Object obj);

	public void setRows(int rowCount);

	public void setSize(Dimension d);
}
