/*
 * Watches DM proxies for death. The constructor starts a thread that sleeps 5 seconds, then calls
 * checkAlive on each proxy and reports any that throws RemoteException to the DMDeathRegistry. The
 * poller also listens on that registry, so a death reported from anywhere drops the proxy from the
 * polled list.
 */
package com.ibm.OS4690;

import java.rmi.RemoteException;
import java.util.Vector;

public class DMDeathPoller
{
    private static DMDeathPoller singleton;

    public static synchronized DMDeathPoller singleton()
    {
	if (singleton == null)
	    singleton = new DMDeathPoller(DMDeathRegistry.singleton());
	return singleton;
    }

    private DMDeathRegistry registry;
    private Vector proxies = new Vector();

    public DMDeathPoller(DMDeathRegistry registry)
    {
	this.registry = registry;
	registry.addListener(new DeathListener());
	new Thread(new PollTask(), "DMDeathPoller").start();
    }

    public void addProxy(DMProxy proxy)
    {
	synchronized (proxies) {
	    proxies.addElement(proxy);
	}
    }

    private class DeathListener implements DMDeathRegistry.Listener
    {
	public void handleDMDeath(DMProxy proxy)
	{
	    synchronized (proxies) {
		proxies.removeElement(proxy);
	    }
	}
    }

    private class PollTask implements Runnable
    {
	public void run()
	{
	    while (true) {
		try {
		    Thread.currentThread().sleep(5000L);
		} catch (InterruptedException e) {
		    e.printStackTrace();
		}
		synchronized (proxies) {
		    // Walks backwards because registry.dmDied reaches DeathListener on this same thread,
		    // which already holds the lock and removes the dead proxy mid-loop; going downward
		    // keeps the unvisited indices valid.
		    for (int i = proxies.size() - 1; i >= 0; i--) {
			DMProxy proxy = (DMProxy)proxies.elementAt(i);
			try {
			    proxy.checkAlive();
			} catch (RemoteException e) {
			    registry.dmDied(proxy);
			}
		    }
		}
	    }
	}
    }
}
