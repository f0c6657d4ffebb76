package com.ibm.retail.oscommon.mgmt;

import java.lang.reflect.Method;

/**
 * This class can be used to locate the MBeanServer in the current environment, in an implementation-independent way.
 * The lookup is done through reflection and can be switched off with the system property "si.mgmt.enabled".
 */
public class MBeanServerLocator
{
	/**
	 * Set before the lookup runs, so a failed lookup is never retried.
	 */
	private static boolean locationAttempted;
	private static Object mbeanServer = null;
	private static String defaultDomain = null;
	private static boolean isEnabled = true;
	private static boolean propsLoaded = false;
	private static final String SI_MGMT_PROP_ENABLED = "si.mgmt.enabled";

	/**
	 * The property is read once. If it is absent, management stays enabled. Any value other than
	 * "true" (case-insensitive) disables it.
	 */
	protected static boolean isEnabled()
	{
		if (!propsLoaded)
		{
			String isEnabledStr = System.getProperty(SI_MGMT_PROP_ENABLED);
			if (isEnabledStr != null)
			{
				isEnabled = Boolean.valueOf(isEnabledStr).booleanValue();
				System.err.println("MBeanServerLocator found property " + SI_MGMT_PROP_ENABLED
						+ " value " + isEnabled);
			}
			propsLoaded = true;
		}
		return isEnabled;
	}

	/**
	 * Register an MBean with the MBean server under the specified name.
	 */
	@SuppressWarnings("unchecked")
	public static void registerMBean(Object mbean, Object objectName) throws Exception
	{
		// If management is disabled or no server was found, this does nothing and no error is
		// reported.
		if (isEnabled())
		{
			Object mbeanServer = getMBeanServer();
			if (mbeanServer != null)
			{
				// Going through reflection means this class has no compile-time link to
				// javax.management.
				Class classMBeanServer = Class.forName("javax.management.MBeanServer");
				Method mthdRegister = classMBeanServer.getMethod("registerMBean", new Class[]
				{ Object.class, Class.forName("javax.management.ObjectName") });
				// Errors raised by the server arrive wrapped in InvocationTargetException and are
				// thrown to the caller.
				mthdRegister.invoke(mbeanServer, new Object[]
				{ mbean, objectName });
			}
		}
	}

	/**
	 * Unregister an MBean previously registered under the specified name.
	 */
	@SuppressWarnings("unchecked")
	public static void unregisterMBean(Object objectName) throws Exception
	{
		if (isEnabled())
		{
			Object mbeanServer = getMBeanServer();
			if (mbeanServer != null)
			{
				Class classMBeanServer = Class.forName("javax.management.MBeanServer");
				Method mthdUnregister = classMBeanServer.getMethod("unregisterMBean", new Class[]
				{ Class.forName("javax.management.ObjectName") });
				mthdUnregister.invoke(mbeanServer, new Object[]
				{ objectName });
			}
		}
	}

	/**
	 * @return Returns the MBean Server for the StoreIntegrator bindings, or null if none could be located.
	 */
	@SuppressWarnings("unchecked")
	public static synchronized Object getMBeanServer()
	{
		// Synchronized so that the lookup runs at most once, even with several threads calling.
		if (isEnabled())
		{
			if (!locationAttempted)
			{
				locationAttempted = true;
				locateMBeanServer();
			}
		}
		return mbeanServer;
	}
	
	/**
	 * @return Returns the default domain of the MBeanServer for the StoreIntegrator bindings. 
	 * 
	 * The MBeanServer is located first (using {@link #getMBeanServer()}) if that has not been attempted yet.
	 */
	public static String getDefaultDomain()
	{
		// Called only for its side effect of locating the server.
		getMBeanServer();
		return defaultDomain;
	}
	
	/**
	 * Obtain the MBeanServer via reflection. If anything fails during this process, it is simply ignored. There is no
	 * functionality dependent on mbeans.
	 */
	@SuppressWarnings("unchecked")
	private static void locateMBeanServer()
	{
		try
		{
			// Any Throwable, including missing classes, ends the lookup. If only getDefaultDomain
			// fails, mbeanServer stays set and defaultDomain stays null.
			Class classAgentFactory = Class.forName("com.ibm.retail.si.mgmt.MgmtAgentFactory");
			Class classMgmtAgent = Class.forName("com.ibm.retail.si.mgmt.MgmtAgent");
			Class classMBeanServer = Class.forName("javax.management.MBeanServer");

			Method mthdGetGeneralAgent = classAgentFactory.getMethod("getGeneralAgent", null);
			Method mthdGetMBeanServer = classMgmtAgent.getMethod("getMBeanServer", null);
			Method mthdGetDefaultDomain = classMBeanServer.getMethod("getDefaultDomain", null);
			
			Object generalAgent = mthdGetGeneralAgent.invoke(null, null);
			mbeanServer = mthdGetMBeanServer.invoke(generalAgent, null);
			defaultDomain = (String)mthdGetDefaultDomain.invoke(mbeanServer, null);
		}
		catch (Throwable t)
		{
			// Ignore it! Not a big deal.
		}
	}
}
