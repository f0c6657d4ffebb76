package com.ibm.OS4690.ui;

/**
 * A labelled list of items, each with its selection action.
 */
public interface FList extends FSelection
{
	public String getLabel();

	public void setLabel(String label);

	public Object[] getData();

	public void setData(Object[] data);

	/**
	 * data and actions are parallel: actions[i] runs when data[i] is selected.
	 */
	public void setData(Object[] data, FAction[] actions);

	public Object getSelectedObject();

	public void setSelectedObject(Object item);

	public void setRows(int rows);
}
