/*
 * A component that shows a text label, with its width in columns.
 */
package com.ibm.OS4690.ui;

public interface FLabel extends FComponent
{
	public String getLabel();

	public void setLabel(String label);

	public int getColumns();

	public void setColumns(int columns);
}
