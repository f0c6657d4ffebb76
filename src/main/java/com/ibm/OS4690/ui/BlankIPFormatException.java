package com.ibm.OS4690.ui;

/**
 * Thrown when an IP address is read whose four fields are all blank.
 */
public class BlankIPFormatException extends NumberFormatException
{
	public BlankIPFormatException()
	{
		super();
	}
}
