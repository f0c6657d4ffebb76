package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Registry of the Device Manager JVMs, used by the DM proxy registries
 * to communicate with each other.
 */
public class DMRegistryJVM implements DMRemoteInterface, DMRegistry, DMDeathRegistry.Listener,
   DMConstants
{
   /**
    * Called by both local Device Managers and remote Device Managers.
    */
   public static synchronized DMRegistry createDMRegistryJVM(DMProxy primaryProxy) {
      // On the primary, the first call builds the shared request fetcher, and later calls create
      // one registry per terminal that shares it. Other JVMs look up their terminal's registry by
      // its RMI name.
      DMRegistry tmpSingleton = null;
      boolean primary = false;
      try {
         primary = primaryProxy.isPrimary();
      } catch (RemoteException e) {
         DMObjectRegistry.handleRemoteException(e);
      }

      // A RemoteException above ends the JVM, so primary is false only when the proxy itself says
      // so.
      if (primary) {
         if (singleton == null) {
            try {
               singleton = new DMRegistryJVM(primaryProxy);
               DMRequestRouter router = new DMRequestRouter(
                                                     DMRegistryRealMultiSession.singleton(primaryProxy),
                                                     DMRequestQueue.getPending());
               DMRequestFactory factory = new DMRequestFactory();
               JAttachReqFetcher fetcher = new JAttachReqFetcher("JATTACH:", router, factory);
               ((DMRegistryJVM)singleton).setFetcher(fetcher);
            } catch (RemoteException e) {
               DMObjectRegistry.handleRemoteException(e);
            }
            tmpSingleton = singleton;
         } else {
            // Further terminals share the fetcher of the first registry.
            try {
              tmpSingleton = new DMRegistryJVM(primaryProxy);
              ((DMRegistryJVM)tmpSingleton).setFetcher(((DMRegistryJVM)singleton).requestFetcher);
            } catch (RemoteException e) {
               DMObjectRegistry.handleRemoteException(e);
            }
         }
      } else {
         try {
            // Non-primary processes look up the registry for their terminal.
            tmpSingleton = (DMRegistry)DMObjectRegistry.lookup(RMIName(DMProxyLocal.termID(primaryProxy)));
         } catch (RemoteException e) {
            DMObjectRegistry.handleRemoteException(e);
         }
      }
      return tmpSingleton;
   }
   
   /**
    * Binds the registry as "DMRegistryJVM". It shares the singleton field with
    * createDMRegistryJVM, so whichever runs first on the primary decides which instance and
    * fetcher are kept.
    */
   public static synchronized DMRegistry singleton(DMProxy primaryProxy) {
      boolean primary = false;
      try {
         primary = primaryProxy.isPrimary();
      } catch (RemoteException e) {
         DMObjectRegistry.handleRemoteException(e);
      }

      DMRegistry tmpSingleton = null;
      if (primary) { 
         if (singleton == null) {
            try {
               singleton = new DMRegistryJVM();
               DMRequestRouter router = new DMRequestRouter(
                                                     singleton.getProxyRegistry(primaryProxy),
                                                     DMRequestQueue.getPending());
               DMRequestFactory factory = new DMRequestFactory();
               JAttachReqFetcher fetcher = new JAttachReqFetcher("JATTACH:", router, factory);
               ((DMRegistryJVM)singleton).setFetcher(fetcher);
            } catch (RemoteException e) {
               DMObjectRegistry.handleRemoteException(e);
            }
         }
         tmpSingleton = singleton;
      } else {
         if (remoteSingleton == null) {
            remoteSingleton = (DMRegistry)DMObjectRegistry.lookup("DMRegistryJVM");
         }
         tmpSingleton = remoteSingleton;
      }
      return tmpSingleton;
   }
   
   /**
    * Example: terminal 3 gives "DMRegistryJVM3".
    */
   static String RMIName(int termID) {
      StringBuffer rslt = new StringBuffer("DMRegistryJVM");
      rslt.append(termID);
      return rslt.toString();
   }

   private static DMRegistry singleton;
   private static DMRegistry remoteSingleton;


   private String RMINameSeed = "DMRegistryJVMxxx";
   
   /**
    * Slots hold JVM IDs 1 to 4 at index ID - 1.
    */
   private DMProxy[] proxies = new DMProxy[DM_MAX_JVM];
   private DMProxy primaryProxy;
   /**
    * Set together with proxies but never cleared in this class, so getProxyID still finds a JVM
    * after it dies or deregisters.
    */
   private DMProxy[] seenProxies = new DMProxy[DM_MAX_JVM];
   private DMHandlerRegistryImpl handlerRegistry;
   private JAttachReqFetcher requestFetcher;
   private Remote remoteInterface;
   
   public DMRegistryJVM() throws RemoteException {
      DMObjectRegistry.register("DMRegistryJVM", this);
      handlerRegistry = new DMHandlerRegistryImpl(this);
      DMDeathRegistry.singleton().addListener(this);
   }
   
   /**
    * Creates the registry for the proxy's terminal and registers its
    * handler registry with the real multi-session registry.
    */
   public DMRegistryJVM(DMProxy proxy) throws RemoteException {
      int termID = DMProxyLocal.termID(proxy);
      DMObjectRegistry.register(RMIName(termID), this);
      handlerRegistry = new DMHandlerRegistryImpl(this);
      DMRegistryRealMultiSession.singleton(proxy).register(handlerRegistry, termID);
      DMDeathRegistry.singleton().addListener(this);
   }
   
   /**
    * Called by each Device Manager when a new device manager registers itself when it comes
    * online.
    * @param proxy This is a proxy that the new DM can use to communicate with others.
    */
   public synchronized void register(DMProxy proxy) {
      int proxyID;
      boolean isPrimary = false;
      try {
         // The JVM ID must be 1 to 4 because it selects the slot.
         proxyID = DMProxyLocal.jvmID(proxy);
         isPrimary = proxy.isPrimary();
      } catch (RemoteException e1) {
         e1.printStackTrace();
         return;
      }
      DMProxy oldProxy = proxies[proxyID - 1];
      // A live proxy in the slot blocks the registration. A dead one is reported to the death
      // registry and replaced.
      if (oldProxy != null && isAlive(oldProxy)) 
         throw new RuntimeException("Attempt made to register two JVM's with same ID");
      
      
      proxies[proxyID - 1] = seenProxies[proxyID - 1] = proxy;
      if (isPrimary) {
         primaryProxy = proxy;
      }
      
      /*
       * Mark the proxy as registering in the handler registry.  (Some
       * device initialization may be postponed until
       * setRegistrationComplete(proxy) is called.)
       */
      handlerRegistry.setRegistering(proxy);
      
      /*
       * Inform the death poller.
       */
      DMDeathPoller.singleton().addProxy(proxy);
   }
   
   
   /**
    * Called by a device manager when it is going offline normally.
    * This is not used when a device manager crashes.
    */
   public synchronized void deregister(DMProxy proxy) {
      int proxyID = 0;
      try {
         proxyID = proxy.getID();
         proxies[proxyID - 1] = null;
      } catch (RemoteException e2) {
         e2.printStackTrace();
      }
      // Handler entries are dropped even when reading the ID fails.
      handlerRegistry.deregister(proxy);
   }

   /**
    * Called by each Device Manager after it has finished registering its devices.
    */
   public void deviceRegistrationComplete(DMProxy proxy) {
      int jvmID;
      try {
         jvmID = DMProxyLocal.jvmID(proxy);
      } catch (RemoteException e) {
         // A proxy that cannot answer is treated as dead, and nothing is announced.
         DMDeathRegistry.singleton().dmDied(proxy);
         return;
      }
      /*
       * Now we initialize devices that were waiting on remote devices
       * to register before they could be initialized.
       */
      handlerRegistry.setRegistrationComplete(proxy);
      
      // Forward claim information about birth of a new DM.
      DMBirthRegistry.singleton().dmBirth(proxy);
      
      //Tell all registered device managers that registration is complete for this device manager.
      //This is to initialize devices that were waiting on remote devices to register.
      synchronized (this) {
         // Every registered JVM is told, including the sender. One that fails is reported dead and
         // the loop continues.
         for(int i = 0; i < proxies.length; i++) {
            if (proxies[i] != null) {
               try { 
                  proxies[i].registrationComplete(jvmID);
               } catch (RemoteException e) {
                  //Somehow the device manager for that jvm has gone bad.
                  DMDeathRegistry.singleton().dmDied(proxies[i]);
               }
            }
         }
      } // end synchronized  
      // Request fetching starts only after the primary JVM has finished registering its devices.
      if (DMProxyLocal.equals(proxy, getPrimaryProxy())) {
         startFetcher();
      }
   }

   /**
    * Returns the proxy registry of the device manager that has the
    * handlers for the given proxy.
    */
   public DMProxyRegistry getProxyRegistry(DMProxy proxy) throws RemoteException {
      // Real multi-session proxies are served by their own terminal's handler registry.
      if (DMProxyLocal.isRealMultiSession(proxy)) {
         return DMRegistryRealMultiSession.singleton(proxy).getHandlerRegistry(proxy);
      } else {
         return handlerRegistry;
      }
   }

   /**
    * @return The DMProxy with the specified id.
    */
   public DMProxy getProxy(int n){return proxies[n - 1];}
   
   public DMProxy getPrimaryProxy(){return primaryProxy;}


   /**
    * @return The ID of the given DMProxy.
    */
   public synchronized int getProxyID(DMProxy proxy) {
      for (int i = 0; i < seenProxies.length; i++){
         if (DMProxyLocal.equals(proxy, seenProxies[i])){
            return i + 1;
         }
      }
      return -1;
   }
   
   /**
    * Returns the state of the proxy in the given result, checking whether
    * it is still alive and whether its ID has been seen before.
    */
   public synchronized int getProxyState(DMProxyRegistry.GetProxyResult rslt) {
      // Returns 2 when the result holds a proxy that answers checkAlive. An unreachable proxy is
      // reported dead and the checks go on. Otherwise it returns 3 for an unseen ID; for an ID
      // seen before it returns 1 or 3 depending on whether the current proxy is still registering.
      // The ID must be 1 to 4.
      try {
         if (rslt.getProxy() != null) {
            rslt.getProxy().checkAlive();
            return 2;
         }
      }
      catch (RemoteException e) {
         DMDeathRegistry.singleton().dmDied(rslt.getProxy());
      }

      if (seenProxies[rslt.getProxyID() - 1] != null) {
         DMProxy currProxy = getProxy(rslt.getProxyID());
         // Do we still have a connection?
         if (currProxy != null) {
            if (handlerRegistry.isRegistering(currProxy))
               return 1;
            else
               return 3;
         } else
            return 1;
      } else 
         return 3;
      
   }

   /**
    * Gets rid of the proxy referenced from this registry.
    * Called if the device manager crashes.
    */
   public synchronized void handleDMDeath(DMProxy proxy) {
      // Matches with DMProxyLocal.equals, and leaves seenProxies untouched.
      for (int i = 0; i < proxies.length; i++) {
         if (DMProxyLocal.equals(proxy, proxies[i])) {
            proxies[i] = null;
         }
      }
   }

   public void startFetcher() {
      // requestFetcher is set only by the factory methods. Until setFetcher runs it is null.
      requestFetcher.startFetching();
   }
   
   public void stopFetcher() {
      requestFetcher.stopFetching();
   }
   
   private void setFetcher(JAttachReqFetcher fetcher) {
      requestFetcher = fetcher;
   }   
   
   private boolean isAlive(DMProxy proxy) {
      try {
         proxy.checkAlive();
         return true;
      } catch (RemoteException ex) {
         DMDeathRegistry.singleton().dmDied(proxy);
         return false;
      }
   }
   
   public Remote getRemoteInterface() throws RemoteException{
      if (remoteInterface == null)
         remoteInterface = new _RemoteInterface();
      return remoteInterface;
   }
   
   class _RemoteInterface extends UnicastRemoteObject implements DMRegistry {
      public _RemoteInterface() throws RemoteException {}
      public DMProxyRegistry getProxyRegistry(DMProxy proxy) 
         throws RemoteException
      {
         // Returns the stub of the chosen registry so remote callers invoke it rather than a copy.
         // That registry must implement DMRemoteInterface.
         return (DMProxyRegistry)((DMRemoteInterface)DMRegistryJVM.this.getProxyRegistry(proxy)).getRemoteInterface();
      }
      public void register(DMProxy proxy) { DMRegistryJVM.this.register(proxy); }
      public void deregister(DMProxy proxy) { DMRegistryJVM.this.deregister(proxy); }
      public void deviceRegistrationComplete(DMProxy proxy) {
         DMRegistryJVM.this.deviceRegistrationComplete(proxy);
      }
      public void stopFetcher() { DMRegistryJVM.this.stopFetcher(); }
      public void startFetcher() { DMRegistryJVM.this.startFetcher(); }
   }

}
