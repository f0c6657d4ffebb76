/*
 * Maps device numbers 1 to 24 to the DM proxy that serves them and answers routing requests. A
 * proxy may register for a device only while its JVM is between setRegistering and
 * setRegistrationComplete. proxies holds current owners, and seenProxies keeps the last owner even
 * after death or deregistration. getProxy returns a live proxy with its policy, or just an ID with
 * the secondary non-TSS policy when none is live. Death events clear slots, and an inner delegate
 * can expose the registry remotely.
 */
package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class DMHandlerRegistryImpl
    implements DMRemoteInterface,
	       DMHandlerRegistry,
	       DMProxyRegistry,
	       DMConstants,
	       DMDeathRegistry.Listener

{
    private DMRegistryJVM dmReg;
    private DMProxy proxies[] = new DMProxy[24];
    private DMProxy seenProxies[] = new DMProxy[24];
    private boolean dmRegistering[] = new boolean[DM_MAX_JVM]; // indexed by a DMProxy JVM ID
    private boolean regComplete = false;

    private Remote remoteInterface;

    ////////////////////////////////////////////////////////////////////////

    public DMHandlerRegistryImpl(DMRegistryJVM dmReg) throws RemoteException
    {
	this.dmReg = dmReg;
	DMDeathRegistry.singleton().addListener(this);
    }

    ////////////////////////////////////////////////////////////////////////

    public synchronized GetProxyResult getProxy(DMRequest req)
    {
	int device = req.getDevice();
	// -1 is the default when the request names no destination.
	int reqNode = req.getDestinationID(-1);
	// Device 5 with no destination is routed to the primary proxy's JVM.
	if (reqNode == -1 && device == 5) {
	    try {
		reqNode = DMProxyLocal.jvmID(dmReg.getPrimaryProxy());
	    } catch (RemoteException e) {
		DMObjectRegistry.handleRemoteException(e);
	    }
	}
	DMProxy proxy;
	if (reqNode > -1) {
	    proxy = dmReg.getProxy(reqNode);
	} else {
	    proxy = proxies[device-1];
	    if (proxy == null) {
		// The device had an owner that is now gone, so the result carries only its ID and no
		// proxy, rather than falling back to the primary.
		if (seenProxies[device-1] != null)
		    return new GetProxyResult(dmReg.getProxyID(seenProxies[device-1]),
					      DMDevicePolicy.getSecondaryNonTSS());
		else
		    proxy = dmReg.getPrimaryProxy();
	    }
	}

	// Nothing was found for an explicit node, so the result carries that node number.
	if (proxy == null)
	    return new GetProxyResult(reqNode, DMDevicePolicy.getSecondaryNonTSS());

	// verify, making sure it's alive
	if (!isAlive(proxy)) {
	    dmReg.getProxyID(proxy);
	    return new GetProxyResult(dmReg.getProxyID(proxy),
				      DMDevicePolicy.getSecondaryNonTSS());
	} else {
	    try {
		return new GetProxyResult(proxy, proxy.getID(), DMDevicePolicy.getDevicePolicy(proxy));
	    } catch (RemoteException e) {
		DMDeathRegistry.singleton().dmDied(proxy);
		return new GetProxyResult(dmReg.getProxyID(proxy),
					  DMDevicePolicy.getSecondaryNonTSS());
	    }
        }
    }

    public synchronized int getProxyState(GetProxyResult info)
    {
	return dmReg.getProxyState(info);
    }

    public DMProxy getDefaultProxy()
    {
        return dmReg.getPrimaryProxy();
    }

    public synchronized boolean register(DMProxy src, int device)
    {
	DMProxy orig = proxies[device-1];

	// A different live owner keeps the slot; re-registering the same proxy or replacing a dead one
	// is allowed.
	if (orig != null && isAlive(orig) && orig != src)
	    // unable to overwrite
	    return false;

	if (!isRegistering(src))
	    // must be currently registering, otherwise not allowed 
	    return false;
	
	proxies[device-1] = src;
	seenProxies[device-1] = src;
	return true;
    }

    public synchronized void deregister(DMProxy src)
    {
	try {
	    int id = src.getID();
	    dmRegistering[id-1] = false;
	} catch (RemoteException e) {
	    DMDeathRegistry.singleton().dmDied(src);
	}

	for (int i=0; i<proxies.length; i++) {
	    // Compared with DMProxyLocal.equals rather than ==, unlike handleDMDeath, which clears
	    // only identical references.
	    if (!DMProxyLocal.equals(proxies[i],src)) {
		continue;
	    }

	    // remove proxy
	    proxies[i] = null;
	}
    }

    public boolean isRegistering(DMProxy src) // indexed by a DMProxy JVM ID
    {
	try {
	    return dmRegistering[DMProxyLocal.jvmID(src)-1];
	} catch (RemoteException e) {
	    DMDeathRegistry.singleton().dmDied(src);
	    return false;
	}
    }

    public synchronized void setRegistering(DMProxy src) // indexed by a DMProxy JVM ID
    {
	try {
	    dmRegistering[DMProxyLocal.jvmID(src)-1] = true;
	} catch (RemoteException e) {
	    DMDeathRegistry.singleton().dmDied(src);
	}
    }

    public synchronized void setRegistrationComplete(DMProxy src) // indexed by a DMProxy JVM ID
    {
	try {
	    dmRegistering[DMProxyLocal.jvmID(src)-1] = false;
	} catch (RemoteException e) {
	    DMDeathRegistry.singleton().dmDied(src);
	}
    }

    public synchronized void handleDMDeath(DMProxy proxy)
    {
	for (int i=0; i<proxies.length; i++)
	    if (proxies[i] == proxy)
		proxies[i] = null;
    }

    ////////////////////////////////////////////////////////////////////////

    private boolean isAlive(DMProxy proxy)
    {
	try {
	    proxy.checkAlive();
	    return true;
	} catch (RemoteException e)  {
	    // generate a disconnect event for this DM
	    DMDeathRegistry.singleton().dmDied(proxy);
	    return false;
	}
    }

    ////////////////////////////////////////////////////////////////////////

    public Remote getRemoteInterface() throws RemoteException
    {
	// Created on first use; constructing the UnicastRemoteObject exports it, and its methods call
	// the outer synchronized methods, so remote callers share the same lock.
	if (remoteInterface == null)
	    remoteInterface = new _RemoteInterface();
	return remoteInterface;
    }

    class _RemoteInterface
	extends UnicastRemoteObject
	implements DMHandlerRegistry, DMProxyRegistry
    {
	public _RemoteInterface() throws RemoteException
	{
	    super();
	}

	public boolean register(DMProxy handler, int device)
	{
	    return DMHandlerRegistryImpl.this.register(handler, device);
	}

	public GetProxyResult getProxy(DMRequest req)
	{
	    return DMHandlerRegistryImpl.this.getProxy(req);
	}

	public int getProxyState(GetProxyResult info)
	{
	    return DMHandlerRegistryImpl.this.getProxyState(info);
	}

        public DMProxy getDefaultProxy()
        {
            return DMHandlerRegistryImpl.this.getDefaultProxy();
        }
    }

    ////////////////////////////////////////////////////////////////////////
}
