package com.ibm.OS4690.ui;

import com.ibm.OS4690.FlexosException;
import com.ibm.OS4690.Native4690;
import com.ibm.OS4690.ui.jstructgen._process;
import com.ibm.javastruct.populator.PopulatorAddress;
import com.ibm.javastruct.populator.impl.ArrayPopulator;

import java.awt.Toolkit;

/**
 * Decides between text and graphical rendering, and sets the 4690 font mode.
 */
public class FToolkitUtil
{
	private static final int VS_QUERY_HOOKS = 42;
	
	private static final int NOTHING_HOOKED = 0;
	
	private static final int RENDER_MODE_DETECT = -1;
	
	private static boolean explicitFontMode = false;
	
	public static boolean useGraphics()
	{
		/*
		 * if we are not on 4690...we run in GUI mode unless the mode setting asks for text
		 */
		if (FToolkitUtil.is4690())
		{
			int vcHooked = NOTHING_HOOKED;
			
			// The mode setting overrides detection. 1 always means text, and 2 means graphics only
			// if the AWT toolkit loads. Anything else falls through to the console probe.
			int renderMode = FToolkitUtil.getModeFromEnv();
			if (renderMode == 1)
				return(false);
			else if(renderMode == 2)
			{
				if(!isGraphicsMode())
					return(false);
				else
					return(true);
			}
			
			
			/*
			 * see if the console is in graphics mode
			 */
			int fd = -1;
			try
			{
				
				int[] conId=new int[1];
				int[] vcId=new int[1];
				FToolkitUtil.getConsoleID(conId,vcId);
				
				// Only console id 0 is probed. Any other console counts as nothing hooked, which
				// means text mode.
				if (conId[0] == 0)
				{
					byte[] inputBuffer = new byte[1];
					byte[] outputBuffer = new byte[1];
					// Zero-padded to three digits: 7 becomes "007" and 42 becomes "042", giving
					// "CON0:VC007/CONSOLE".
					String vcNumber = String.valueOf(vcId[0]);
					String deviceName = "CONx:VCxxx/CONSOLE\0";
					if(vcId[0]<10)
					{ 
						vcNumber="00"+vcNumber;
					}
					else if(vcId[0]<100)
					{ 
						vcNumber="0"+vcNumber;
					}
					
					fd = Native4690.open("CON"+conId[0]+":VC"+vcNumber+"/CONSOLE", 0);
					
					// A nonzero return from the hook query counts as nothing hooked.
					if (Native4690.special((short) VS_QUERY_HOOKS, fd, 0, inputBuffer, inputBuffer.length, outputBuffer, outputBuffer.length) != 0)
						vcHooked = NOTHING_HOOKED;
					else
						vcHooked = 1;
				}
				else
					vcHooked = NOTHING_HOOKED;
			}
			catch (FlexosException fe)
			{
				vcHooked = NOTHING_HOOKED;
			}
			catch (Exception e)
			{
				// any other exception - just write the stack trace
				e.printStackTrace();
				vcHooked = NOTHING_HOOKED;
			}
			
			//if we opened the file handle...close it
			if (fd > 0)
				try { Native4690.close(fd); } catch (Exception e2) { }
			
			// A hooked console still needs a working AWT toolkit.
			if(vcHooked != NOTHING_HOOKED)
			{
				/*
				 * then see if graphics are supported
				 */
				if (FToolkitUtil.isGraphicsMode())
					return true;
				else
					return false;
			}
			return false;
		}
		else
			return getModeFromString(System.getProperty("com.ibm.OS4690.ui.mode", ""), 2) != 1;
	}
	
	public static void setNewFontMode(boolean newFont)
	{
		setNewFontMode(newFont, true);
	}
	
	private static void setNewFontMode(boolean newFont, boolean explicit)
	{
		//if the font mode has been set explicitly, and we've been asked to set it behind the user's back...then don't set it
		if (explicitFontMode && !explicit)
			return;
		
		// An implicit call is ignored once an explicit one has succeeded, but an explicit call
		// always applies. Off 4690 only the flag changes. The define writes "0" when newFont is
		// true and "1" when it is false.
		try
		{
			if (FToolkitUtil.is4690())
				Native4690.define("oldfont", newFont ? "0".getBytes() : "1".getBytes(), 0, 1);
			
			explicitFontMode = explicit;
		}
		catch (FlexosException e)
		{
			e.printStackTrace();
		}
	}
	
	public static boolean is4690()
	{
		try
		{
			// Any Throwable from constructing Native4690 means not on 4690. The check runs on
			// every call.
			new Native4690();
			return true;
		}
		catch (Throwable e)
		{
			return false;
		}
	}
	
	
	/**
	 * Looks in the ADXUIMD environment variable and the
	 * com.ibm.OS4690.ui.mode system property to see if "text" or "gui"
	 * is requested...then returns the appropriate mode.
	 * @return 1 for text mode, 2 for GUI mode or RENDER_MODE_DETECT
	 */
	private static int getModeFromEnv() 
	{
		byte[] paramBuff = new byte[5];
		int retVal = RENDER_MODE_DETECT;
		
		try
		{
			// The buffer is trimmed and lowercased before matching. The system property is applied
			// afterwards, so it overrides the environment variable, and its value is matched
			// case-sensitively.
			Native4690.define("ADXUIMD", paramBuff, 3, paramBuff.length);
			
			retVal = getModeFromString((new String(paramBuff)).trim().toLowerCase(), retVal);
		}
		catch(FlexosException fe){}
		
		String modeString = System.getProperty("com.ibm.OS4690.ui.mode");
		if(modeString != null)
		{
			retVal = getModeFromString(modeString, retVal);
		}
		return(retVal);
	}
	
	private static int getModeFromString(String modeString, int defaultMode)
	{
		// An unrecognised string keeps the default.
		int retVal = defaultMode;
		if (modeString.equals("text")){
			retVal = 1;
		}else if (modeString.equals("gui")) {
			retVal = 2;
		}
		return(retVal);
	}
	
	
	/**
	 * Get console ID for this session
	 *
	 */
	private static void getConsoleID(int[] cid,int[] vcid) throws Exception
	{
		_process task = new _process();
		byte[] taskbuff = new byte[task.sizeof()];
		
		// Reads the current process structure from offset 0 into _process to obtain the console
		// and VC ids.
		Native4690.get((short) 0, 0, taskbuff, taskbuff.length);
		
		ArrayPopulator pop = new ArrayPopulator(taskbuff);
		pop.setAddress(new PopulatorAddress(0L));
		pop.readInto(task);
		
		cid[0]=task.p_cid.getIntValue();
		vcid[0]=task.p_vcid.getIntValue();
	}
	
	private static boolean isGraphicsMode()
	{
		try
		{
			// Any Throwable, including from the extra class load on 1.4.2, means no graphics.
			if(System.getProperty("java.version").equals("1.4.2"))
				Class.forName("sun.awt.X11GraphicsEnvironment");

			Toolkit.getDefaultToolkit();
			return true;
		}catch(Throwable t){
			return false;
		}
	}
}
