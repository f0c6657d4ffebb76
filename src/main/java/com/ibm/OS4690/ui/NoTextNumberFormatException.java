package com.ibm.OS4690.ui;

/**
 * Thrown when a number is read from a field that holds no text.
 */
public class NoTextNumberFormatException extends NumberFormatException
{
	public NoTextNumberFormatException()
	{
		super();
	}
}
