package com.ibm.OS4690.ui;

/**
 * Thrown when a number field holds a value outside its range (0 to 255 for an IP address part).
 */
public class IntegerOutOfRangeException extends NumberFormatException
{
	public IntegerOutOfRangeException()
	{
		super();
	}
}
