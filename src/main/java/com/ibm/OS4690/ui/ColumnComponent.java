package com.ibm.OS4690.ui;

/**
 * A component laid out as a label column (0) and a field column (1), so that FVerticalLayout can
 * line up the fields of the components above one another.
 */
public interface ColumnComponent
{
	public boolean isColumnCapable();

	public int getColumnWidth(int column);

	public void setColumnLocation(int column, int x);
}
