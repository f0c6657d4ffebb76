package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Finds the device manager ({@link DMProxy}) that is to answer a request. The request router asks
 * it for each request and, when none is found, for the proxy's state (1 never seen, 2 present,
 * 3 gone) and the default proxy.
 */
public interface DMProxyRegistry extends Remote
{
    public GetProxyResult getProxy(DMRequest req) throws RemoteException;

    public int getProxyState(GetProxyResult result) throws RemoteException;

    public DMProxy getDefaultProxy() throws RemoteException;

    /**
     * The proxy found for a request (null when there is none), its ID and the policy of its
     * device.
     */
    public static class GetProxyResult
    {
        private DMProxy proxy;
        private int proxyID;
        private DMDevicePolicy devicePolicy;

        public GetProxyResult(int proxyID, DMDevicePolicy devicePolicy)
        {
            this(null, proxyID, devicePolicy);
        }

        public GetProxyResult(DMProxy proxy, int proxyID, DMDevicePolicy devicePolicy)
        {
            this.proxy = proxy;
            this.proxyID = proxyID;
            this.devicePolicy = devicePolicy;
        }

        public DMProxy getProxy()
        {
            return proxy;
        }

        public int getProxyID()
        {
            return proxyID;
        }

        public DMDevicePolicy getDevicePolicy()
        {
            return devicePolicy;
        }
    }
}
