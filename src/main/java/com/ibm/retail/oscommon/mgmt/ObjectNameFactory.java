package com.ibm.retail.oscommon.mgmt;

import java.lang.reflect.Constructor;

/**
 * Makes the JMX object names of the beans registered through {@link MBeanServerLocator}, in the
 * default domain of its MBean server. Like the locator, it reaches javax.management only through
 * reflection.
 */
public class ObjectNameFactory
{
	/**
	 * @return a javax.management.ObjectName "domain:name=...,managerType=...,managerID=...,systemID=...",
	 *         or null when no MBean server was located
	 */
	@SuppressWarnings("unchecked")
	public static Object createObjectName(String name, String managerType, String managerID,
			String systemID) throws Exception
	{
		String domain = MBeanServerLocator.getDefaultDomain();
		if (domain == null)
			return null;
		Class classObjectName = Class.forName("javax.management.ObjectName");
		Constructor con = classObjectName.getConstructor(new Class[] { String.class });
		return con.newInstance(new Object[] { domain + ":name=" + name + ",managerType=" + managerType
				+ ",managerID=" + managerID + ",systemID=" + systemID });
	}
}
