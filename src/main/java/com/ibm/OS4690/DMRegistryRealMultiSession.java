/*
 * Keeps one proxy registry per terminal ID and routes proxy lookups and state queries to the
 * registry of the request's or proxy's terminal. The primary JVM creates a single instance, which
 * registers itself with DMObjectRegistry under "DMRegistryRealMultiSession"; other JVMs look that
 * name up and cache the result. A terminal's registry must be added through register before
 * getProxy or getProxyState is used for that terminal, because both use the table entry without a
 * null check. Remote callers go through a lazily built _RemoteInterface that forwards to this
 * instance.
 */
package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

public class DMRegistryRealMultiSession
        implements DMRemoteInterface, DMProxyRegistry, DMConstants {
   private static DMRegistryRealMultiSession singleton;

   private static DMRegistryRealMultiSession remoteSingleton;

   /**
    * Whether primaryProxy is primary decides between creating the local instance and looking up
    * the registered one; a RemoteException here goes to handleRemoteException, which exits the
    * JVM.
    */
   public static synchronized DMRegistryRealMultiSession singleton(DMProxy primaryProxy) {
      boolean primary = false;
      try {
         primary = primaryProxy.isPrimary();
      } catch (RemoteException e) {
         DMObjectRegistry.handleRemoteException(e);
      }
      DMRegistryRealMultiSession tmpSingleton = null;
      if (primary) {
         if (singleton == null) {
            singleton = new DMRegistryRealMultiSession();
         }
         tmpSingleton = singleton;
      } else {
         if (remoteSingleton == null) {
            remoteSingleton = (DMRegistryRealMultiSession)DMObjectRegistry
                                    .lookup("DMRegistryRealMultiSession");
         }
         tmpSingleton = remoteSingleton;
      }
      return tmpSingleton;
   }

   public DMRegistryRealMultiSession() {
      DMObjectRegistry.register("DMRegistryRealMultiSession", this);
   }

   // Maps terminal ID to proxy registries.
   private Hashtable termId2Proxy = new Hashtable();

   private Remote remoteInterface;

   public synchronized DMProxyRegistry.GetProxyResult
           getProxy(DMRequest req) throws RemoteException {
      // Delegate to the registry of the request's terminal.
      Integer pendingID = new Integer(req.getTerminalID());
	  DMProxyRegistry rslt = (DMProxyRegistry) termId2Proxy.get(pendingID);
      return rslt.getProxy(req);

   }

   public synchronized int getProxyState(DMProxyRegistry.GetProxyResult res)
           throws RemoteException {
      // The terminal comes from the result's proxy via termID: for a non-TSS proxy with ID 12,
      // that is 12 / 5 = 2.
      Integer pid = new Integer(DMProxyLocal.termID(res.getProxy()));
	  DMProxyRegistry reg = (DMProxyRegistry) termId2Proxy.get(pid);
      return reg.getProxyState(res);
   }

   /**
    * This registry has no default proxy of its own.
    */
   public DMProxy getDefaultProxy() {
      return null;
   }

   /**
    * Registers the proxy registry of the given terminal.
    */
   public void register(DMProxyRegistry proxyRegistry, int termID) {
      Object rslt = null;
      Integer termId = new Integer(termID);
      // A second registry for the same terminal is refused rather than replacing the first.
      if (termId2Proxy.containsKey(termId)) {
         throw new RuntimeException("Duplicate terminal registration: " + termId);
      }
      termId2Proxy.put(termId, proxyRegistry);
   }

   public DMProxyRegistry getHandlerRegistry(DMProxy proxy) throws RemoteException {
      Integer termId = new Integer(DMProxyLocal.termID(proxy));
      return (DMProxyRegistry)termId2Proxy.get(termId);
   }

   public Remote getRemoteInterface() throws RemoteException {
      if (remoteInterface == null) {
         remoteInterface = new _RemoteInterface();
      }
      return remoteInterface;
   }

   /**
    * Each call forwards to the enclosing instance, so getProxy and getProxyState still hold its
    * lock.
    */
   private class _RemoteInterface extends UnicastRemoteObject implements DMProxyRegistry {
      public _RemoteInterface() throws RemoteException {
      }

      public GetProxyResult getProxy(DMRequest req) throws RemoteException {
         return DMRegistryRealMultiSession.this.getProxy(req);
      }

      public int getProxyState(DMProxyRegistry.GetProxyResult res) throws RemoteException {
         return DMRegistryRealMultiSession.this.getProxyState(res);
      }

      public DMProxy getDefaultProxy() {
         return DMRegistryRealMultiSession.this.getDefaultProxy();
      }
   }

}
