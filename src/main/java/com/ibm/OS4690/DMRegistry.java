package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Registry of device manager proxies.
 */
public interface DMRegistry extends Remote {
	/**
	 * Return the proxy registry for the passed-in proxy.
	 * @param proxy the proxy requesting the proxy registry
	 */
	public DMProxyRegistry getProxyRegistry(DMProxy proxy) throws RemoteException;
	/**
	 * Every call here is remote and can fail with a RemoteException when the other JVM is gone.
	 */
	public void register(DMProxy proxy) throws RemoteException;
	public void deregister(DMProxy proxy) throws RemoteException;
	public void deviceRegistrationComplete(DMProxy proxy) throws RemoteException;
	/**
	 * Start and stop the fetching of requests from the Java attach driver.
	 */
	public void startFetcher() throws RemoteException;
	public void stopFetcher() throws RemoteException;
}
