package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Represents a VM that uses the Device Manager.  That is, an application
 * which requests devices.
 *
 * This implementation of DMProxy forwards requests to a Device Manager
 * in the same jvm.
 */
public class DMProxyLocal implements DMProxy, DMRemoteInterface, DMConstants
{
   private DeviceManager devMgr;
   private int id;
   private boolean tss, primary;
   private Remote remoteInterface;

   public DMProxyLocal(DeviceManager devMgr, int id, boolean tss, boolean primary) throws RemoteException
   {
      this.devMgr = devMgr;
      this.id = id;
      this.tss = tss;
      this.primary = primary;
   }

   public boolean isTSS()
   {
      return tss;
   }
   
   public boolean isPrimary() {
      return primary;
   }
   
   public int getID() {
      return id;
   }

   /**
    * A local proxy is always reachable, so there is nothing to check.
    */
   public void checkAlive() { }

   public void handleRequest(DMRequest req)
   {
      // Runs the request on the shared thread pool rather than the caller's thread, including
      // calls that arrive through RMI.
      DMThreadPool.singleton().dispatchRequest(this, req);
   }

   public void processRequest(DMRequest req)
   {
      devMgr.handleRequest(req);
   }
   
   protected DeviceManager getDeviceManager() {
     return devMgr;
   }
   
   public void registrationComplete(int jvmID) {
      devMgr.handleRegistrationComplete(jvmID);
   }

   /**
    * Distinct references match when their toString() results are equal. Two nulls match; a single
    * null does not.
    */
   public static boolean equals(DMProxy a, DMProxy b) {
      if (a == b)
         return true;
      else if ( a==null || b==null)
         return false;
      else {
         return a.toString().equals(b.toString());
      }
   }
   
   /**
    * Returns the ID of the JVM the proxy belongs to; 0 for TSS proxies.
    */
   public static int jvmID(DMProxy proxy) throws RemoteException {
      // Non-TSS IDs hold terminal * 5 + JVM. Example: ID 12 gives JVM 2 and terminal 2.
      return proxy.isTSS() ? 0 : 
                             proxy.getID() % 5;
   }

   /**
    * Return the terminal ID. The return value of this method is undefined for TSS proxies
    */
   public static int termID(DMProxy proxy) throws RemoteException {
      return proxy.isTSS() ? proxy.getID() : 
                             proxy.getID() / 5;
   }

   public static boolean isRealMultiSession(DMProxy proxy) throws RemoteException {
      // Terminal 0, meaning IDs 0 to 4, counts as not real multi-session.
      return !proxy.isTSS() && termID(proxy) != 0;
   }
   
   public Remote getRemoteInterface() throws RemoteException{
      // Created once and reused, so every bind and return hands out the same exported object.
      if (remoteInterface == null)
         remoteInterface = new _RemoteInterface();
      return remoteInterface;
   }

   /**
    * Remote class created to handle calls from other DMs.
    */
   class _RemoteInterface extends UnicastRemoteObject implements DMProxy {
      /**
       * Exported when constructed by UnicastRemoteObject. Every call is forwarded to the enclosing
       * proxy.
       */
      public _RemoteInterface() throws RemoteException {}
      public boolean isPrimary(){return DMProxyLocal.this.isPrimary();}
      public boolean isTSS() { return DMProxyLocal.this.isTSS();}
      public int getID(){return DMProxyLocal.this.getID();}
      public void handleRequest(DMRequest req) { DMProxyLocal.this.handleRequest(req); }
      public void checkAlive() { DMProxyLocal.this.checkAlive(); }
      public void registrationComplete(int jvmID) {DMProxyLocal.this.registrationComplete(jvmID);}
   }
}
