package com.ibm.OS4690.TOF;

import java.io.File;

/**
* Manages file copy progress
*/
public class FileProgress
{
	private String name;   // file name
	private int size;      // file size
	private int ndx;       // progress index
	private int width;     // length of size counter

	public FileProgress(File file)
	{
		this.name= file.getName();
		this.size= (int)file.length();
		this.ndx= 0;
		// The counter is zero-padded to the digit count of the size. For size 12345 the width is
		// 5, so 42 bytes prints as "00042".
		this.width= String.valueOf(this.size).length();
	}

	public void show()
	{
		System.out.println(); System.out.println();
		System.out.println("*** " + this.name + " ***");
		showProgress(true /* show size */);
	}

	public void update(int value)
	{
		this.ndx= this.ndx + value;           // increment
		// Capped so the counter never passes the size measured at construction.
		this.ndx= Math.min(this.ndx, size);   // cap at size
		showProgress(false /* don't show size */);
	}

	/**
	* Shows a byte counter
	*/
	private void showProgress(boolean showSize)
	{
		int i;
		String sNdx= String.valueOf(this.ndx);
		System.out.print("    ");
		for (i= 0; i < width - sNdx.length(); i++)
		{
			System.out.print('0');
		}
		System.out.print(sNdx);

		if (showSize) System.out.print(" / " + this.size + " bytes");
		// The carriage return sends the cursor back to the line start, so the next update
		// overwrites this counter.
		System.out.print('\r');
	}
}
