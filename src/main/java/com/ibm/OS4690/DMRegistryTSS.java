/*
 * Keeps the table of live TSS terminal proxies keyed by terminal ID and serves it to request
 * routing. singleton() builds the one instance and wires a router, a request factory and a JAttach
 * fetcher to it. register and deregister maintain the table, and deviceRegistrationComplete starts
 * fetching and announces the proxy. The router calls getProxy and getProxyState to pick a
 * destination or a recovery action.
 */
package com.ibm.OS4690;

import java.rmi.RemoteException;
import java.util.Hashtable;

public class DMRegistryTSS implements DMRegistry, DMProxyRegistry{

    private static DMRegistryTSS singleton = null;

    /**
     * Synchronized so racing first calls cannot build two registries; the router receives the new
     * instance as its proxy registry.
     */
    public static synchronized DMRegistryTSS singleton() {
        if(singleton == null) {
            DMRegistryTSS logical = new DMRegistryTSS();
            singleton = logical;

            DMRequestQueue pendingQ = new DMRequestQueue(DMRequestQueue.PROXY_BY_REFERENCE);
            DMRequestRouter router = new DMRequestRouter(logical, DMRequestQueue.getPending());
            DMRequestFactory factory = new DMRequestFactory();
            JAttachReqFetcher reqFetcher = new JAttachReqFetcher("TSSJATT:", router, factory);
            
            // the fetch loop itself is started once a device completes registration
            logical.setFetcher(reqFetcher);
        }
        return singleton;
    }

    public void DMRegistryTSS() {
    }

    private Hashtable termId2Proxy = new Hashtable();
    /**
     * Never cleared, so getProxyState can tell a departed terminal from one that never registered.
     */
    private Hashtable termId2Seen = new Hashtable();
    
    ///////////////////////////////////////////////////////////////////////////
    // DMProxyRegistry interface
    ///////////////////////////////////////////////////////////////////////////

    public DMProxyRegistry.GetProxyResult getProxy(DMRequest req){
        Integer n = new Integer(req.getTerminalID());
        return new DMProxyRegistry.GetProxyResult((DMProxy)(termId2Proxy.get(n)), req.getTerminalID(), DMDevicePolicy.getTSS());
    }

    /**
     * Example: terminal 5 registers then deregisters; only termId2Seen still holds 5, so the
     * result is 3, which the device policy turns into a recovery action.
     */
    public int getProxyState(DMProxyRegistry.GetProxyResult getResult){
        if(getResult.getProxy() != null)
            return 2; // proxy exists
        else{
            if(termId2Seen.containsKey(new Integer(getResult.getProxyID())))
                return 3; // proxy was registered before but is gone
            else
                return 1; // proxy was never seen
        }
    }

    /**
     * With no default proxy, a policy choice to try the default ends routing as unrecoverable.
     */
    public DMProxy getDefaultProxy(){
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // DMRegistry interface
    ///////////////////////////////////////////////////////////////////////////

    public void
    register(DMProxy proxy)
    {
        Integer n = null;
        
        try{
            n = new Integer(proxy.getID());
        }
        catch(RemoteException e){
            DMObjectRegistry.handleRemoteException(e);
        }

        // A live terminal ID cannot register twice; after deregister it may register again.
        if(termId2Proxy.containsKey(n))
            throw new RuntimeException("Duplicate terminal registration: " + n);

        termId2Proxy.put(n, proxy);
        termId2Seen.put(n, Boolean.TRUE);
    }

    public void
    deregister(DMProxy proxy)
    {
        try{
            Integer n = new Integer(proxy.getID());
            // The seen mark stays, so later lookups report state 3.
            termId2Proxy.remove(n);
        }
        catch(RemoteException e){
            DMObjectRegistry.handleRemoteException(e);
        }
    }

    public void deviceRegistrationComplete(DMProxy proxy){

        // The fetcher starts before the birth announcement; the router registered itself as a
        // birth listener so it can reroute requests held for this terminal.
        startFetcher();

        DMBirthRegistry.singleton().dmBirth(proxy);

        try{
            proxy.registrationComplete(proxy.getID());
        }
        catch(RemoteException e){
            DMObjectRegistry.handleRemoteException(e);
        }
    }

    public DMProxyRegistry getProxyRegistry(DMProxy proxy)
    {
        return this;
    }

    ///////////////////////////////////////////////////////////////////////////
    // internals
    ///////////////////////////////////////////////////////////////////////////


    private JAttachReqFetcher requestFetcher;

    public void startFetcher(){
        requestFetcher.startFetching();
    }

    public void stopFetcher(){
        requestFetcher.stopFetching();
    }

    private void setFetcher(JAttachReqFetcher fetcher){
        this.requestFetcher = fetcher;
    }
}
