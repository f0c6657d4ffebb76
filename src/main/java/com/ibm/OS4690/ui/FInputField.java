package com.ibm.OS4690.ui;

/**
 * A labelled text field. Its value is its text.
 */
public interface FInputField extends FComponent
{
	public String getLabel();

	public void setLabel(String label);

	public String getText();

	public void setText(String text);

	public int getColumns();

	public void setColumns(int columns);

	public void setExpandable(boolean expandable);

	public void setEditable(boolean editable);
}
