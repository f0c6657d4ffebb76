package com.ibm.OS4690.ui;

/**
 * A component that selects one of its items. Value mode 1 makes its value the selected
 * index, value mode 2 the selected item. Each item may have an action, run on selection.
 */
public interface FSelection extends FComponent
{
	public void setFValueMode(int mode);

	public int getSelectedIndex();

	public void setSelectedIndex(int index);

	public void setSelectionAction(int index, FAction action);

	public void setSelectionAction(Object item, FAction action);
}
