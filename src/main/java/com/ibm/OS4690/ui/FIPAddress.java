package com.ibm.OS4690.ui;

/**
 * A labelled IPv4 address in four fields. Its integer value holds the first field in its top
 * byte.
 */
public interface FIPAddress extends FComponent
{
	public String getLabel();

	public void setLabel(String label);

	public int getColumns();

	public void setColumns(int columns);

	public int getIntegerValue();

	public void setIntegerValue(int ip);
}
