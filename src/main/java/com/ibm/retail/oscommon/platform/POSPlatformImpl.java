/*
 * Reports terminal, JVM and online state by querying TerminalApplicationServices and, when the
 * system property com.ibm.OS4690.multiapp is set, ApplicationManager. A non-terminal host is
 * treated as a virtual session: it counts as the primary JVM, is always online and has R::
 * prefixes stripped from filenames.
 */
package com.ibm.retail.oscommon.platform;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.TerminalApplicationServices;
import com.ibm.OS4690.multiapp.ApplicationManager;
import com.ibm.retail.oscommon.POSPlatform;

public class POSPlatformImpl implements POSPlatform.Instance
{
	public boolean isPrimaryJvm()
	{
		// The virtual-session check comes first, so ApplicationManager is only asked on a terminal
		// with the multiapp property set.
		if (isVirtualSessionEnvironment())
			return true;
		else
			if (System.getProperty("com.ibm.OS4690.multiapp") != null)
				return ApplicationManager.isParent();
			else
				return true;
	}
	
	public int getJvmID()
	{
		if (System.getProperty("com.ibm.OS4690.multiapp") != null)
			return ApplicationManager.getJvmID();
		else
			return 1;
	}
	
	public boolean isVirtualSessionEnvironment()
	{
		return !TerminalApplicationServices.isTerminal(); 
	}
	
	public String convertFilename(String filename)
	{
		// The prefix is removed in either case only outside a terminal: "R::X.DAT" becomes
		// "X.DAT", while on a terminal the name is returned unchanged.
		if (isVirtualSessionEnvironment())
		{
			// strip the R:: prefix
			
			if (filename.startsWith("R::") || filename.startsWith("r::"))
				filename = filename.substring(3);
		}
		
		return filename;
	}
	
	public int getTerminalNumber()
	{
		try
		{
			return Integer.parseInt(TerminalApplicationServices.getTerminalStatus().getTerminalNumber());
		}
		catch (FlexosException e)
		{
			// A status failure becomes an unchecked exception with no message; a non-numeric
			// terminal number throws NumberFormatException from parseInt.
			throw new RuntimeException();
		}
	}
	
	public void setTermJavaKeysToJavaPOS()
	{
		try
		{
			TerminalApplicationServices.setTermJavaKeysToJavaPOS();
		}
		catch (FlexosException e)
		{
			e.printStackTrace();
		}
	}
	
	public void switchToJavaScreen()
	{
		try
		{
			TerminalApplicationServices.switchToJavaScreen();
		}
		catch (FlexosException e)
		{
			e.printStackTrace();
		}
	}
	
	public boolean isTerminal()
	{
		return TerminalApplicationServices.isTerminal();
	}
	
	public boolean isTerminalOnline()
	{
		boolean online = false;
		
		if (!isTerminal())
			online = true;
		else
		{
			try
			{
				// If the status query fails, online stays false.
				online = TerminalApplicationServices.getTerminalStatus().isTerminalOnLine();
			}
			catch (FlexosException e)
			{
			}
		}
		
		return online;
	}
}
