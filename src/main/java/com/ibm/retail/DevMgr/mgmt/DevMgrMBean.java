package com.ibm.retail.DevMgr.mgmt;

/**
 * The JMX management interface of a DeviceManager ({@link DevMgr}): its trace switch.
 */
public interface DevMgrMBean
{
	public boolean traceEnabled();

	public void enableTrace();

	public void disableTrace();
}
