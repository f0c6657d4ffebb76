package com.ibm.OS4690.ui;

/**
 * A labelled input field of several rows.
 */
public interface FInputArea extends FInputField
{
	public void setRows(int rows);
}
