/*
 * Empty entry point that Test starts as its background application.
 */
package com.calmenia.general.utils.pos;

public class Test1
{

	public static void main(String[] args)
	{

	}

}
