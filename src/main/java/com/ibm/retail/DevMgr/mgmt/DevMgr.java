package com.ibm.retail.DevMgr.mgmt;

import com.ibm.OS4690.DeviceManager;
import com.ibm.retail.oscommon.mgmt.MBeanServerLocator;
import com.ibm.retail.oscommon.mgmt.ObjectNameFactory;

/**
 * 
 * This class DevMgr implements the DevMgrMBean interface and therefore
 * exposes the DeviceManager for JMX access.
 *  
 */

public class DevMgr implements DevMgrMBean
{
	// DeviceManager
	private DeviceManager deviceManager;

	// JMX objectname for this bean
	private Object jmxObjectName;
	
	/**
	 * DevMgr constructor.
	 * 
	 * @param dm device manager
	 * @param terminalNumber terminal number
	 */	
	public DevMgr(DeviceManager dm, int terminalNumber) throws Exception
	{
		deviceManager = dm;
		
		// Registration runs last so that deviceManager is already set when the bean becomes
		// reachable through JMX.
		register(terminalNumber);
	}

	/**
	 * Registers the DeviceManager with the MBeanServer.
	 *  
	 */
	private void register(int terminalNumber) throws Exception
	{
		// The name carries the terminal number, so each terminal gets its own bean name; the
		// manager type and IDs are fixed.
		jmxObjectName = ObjectNameFactory.createObjectName
			("DeviceManager." + terminalNumber,  
			 "CSS", //use this manager type
			 "1", //hardcoded manager ID
			 "0"); //hardcoded system ID
		
		if (jmxObjectName != null) 
		{
			try 
			{
				// Any bean left under the same name is removed first so that registerMBean does
				// not fail on a duplicate name. The failure when none exists is ignored.
				MBeanServerLocator.unregisterMBean(jmxObjectName);
			}
			catch (Exception e) 
			{
				//OK if not there
			}
			MBeanServerLocator.registerMBean(this, jmxObjectName);
		}
		else 
		{
			// A null name fails the constructor rather than leaving a bean that is never
			// registered.
			throw new NullPointerException("Received null ObjectName from ObjectNameFactory.createObjectName()");
		}
		
	}

	/** 
	 * Unregisters the DeviceManager bean.
	 */
	public void dispose() throws Exception
	{
		if (jmxObjectName != null)
		{
			MBeanServerLocator.unregisterMBean(jmxObjectName);
		}
	}

	/** 
	 * Tests whether DeviceManager tracing is enabled.
	 * 
	 * @return whether tracing is enabled.
	 */
	public boolean traceEnabled()
	{
		return deviceManager.traceEnabled();
	}

	/** 
	 * Enables tracing on the DeviceManager.
	 */
	public void enableTrace()
	{
		deviceManager.enableTrace();
	}

	/** 
	 * Disables tracing on the DeviceManager.
	 */
	public void disableTrace()
	{
		deviceManager.disableTrace();
	}

}
