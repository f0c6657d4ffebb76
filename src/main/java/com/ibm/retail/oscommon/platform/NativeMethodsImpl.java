/*
 * Passes file create, write, read and command calls and event waits straight through to
 * Native4690, adding only separator conversion for command filenames. Any FlexosException is
 * turned into a NativeException carrying the same return code, so callers see one exception type
 * whatever the native layer reports.
 */
package com.ibm.retail.oscommon.platform;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.retail.oscommon.NativeException;
import com.ibm.retail.oscommon.NativeMethods;

import java.io.File;

public class NativeMethodsImpl implements NativeMethods.Impl
{
	public int create(String fileName, short fileNamePrefix, int accessMode, int dasdMode, int extentSize, int initialAllocationLength) throws NativeException
	{
		try
		{
			return Native4690.create(fileName, fileNamePrefix, accessMode, dasdMode, extentSize, initialAllocationLength);
		}
		catch (FlexosException e)
		{
			// handleFlexosException always throws, so the return 0 below is never reached; it is
			// only there because Java requires every path of a value-returning method to return.
			handleFlexosException(e);
			return 0;
		}
	}
	
	public int write(int fileHandle, int extendAmount, byte[] writeBuffer, int offset, int writeBytesToWrite, short writeRequestBytesToWrite, boolean returnBytesWritten) throws NativeException
	{
		try
		{
			return Native4690.write(fileHandle, extendAmount, writeBuffer, offset, writeBytesToWrite, writeRequestBytesToWrite, returnBytesWritten);
		}
		catch (FlexosException e)
		{
			handleFlexosException(e);
			return 0;
		}
	}
	
	public int read(int fileHandle, int extendAmount, byte[] readBuffer, int offset, int readBytesToRead, short readRequestBytesToRead, boolean returnBytesRead) throws NativeException
	{
		try
		{
			return Native4690.read(fileHandle, extendAmount, readBuffer, offset, readBytesToRead, readRequestBytesToRead, returnBytesRead);
		}
		catch (FlexosException e)
		{
			handleFlexosException(e);
			return 0;
		}
	}
	
	public long command(int fileHandle, String filename, String arg1, String arg2) throws NativeException
	{
		// Turns both the platform separator and any backslash into '/', so "DIR\FILE.DAT" becomes
		// "DIR/FILE.DAT" on any host; a null filename throws before the native call.
		String convertedName = filename.replace(File.separatorChar, '/').replace('\\', '/');
		try
		{
			return Native4690.command(fileHandle, convertedName, arg1, arg2);
		}
		catch (FlexosException e)
		{
			handleFlexosException(e);
			return 0;
		}
	}
	
	public int waitEvents(int eventMask) throws NativeException
	{
		try
		{
			return Native4690.wait(eventMask);
		}
		catch (FlexosException e)
		{
			handleFlexosException(e);
			return 0;
		}
	}
	
	public int returnEvents(int eventMask) throws NativeException
	{
		try
		{
			return Native4690.returnEvents(eventMask);
		}
		catch (FlexosException e)
		{
			handleFlexosException(e);
			return 0;
		}
	}
	
	private void handleFlexosException(FlexosException e) throws NativeException
	{
		// Only the return code is carried over; the FlexosException itself is not attached as a
		// cause.
		throw new NativeException(e.getReturnCode());
	}
}
