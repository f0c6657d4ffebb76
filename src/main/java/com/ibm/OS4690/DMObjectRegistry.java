package com.ibm.OS4690;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.ConnectException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Process-wide name registry for device manager objects. In the primary JVM it starts as an
 * in-memory table and switches to an RMI registry when enableMultiJVM runs. Secondary JVMs use RMI
 * from the start.
 */
public class DMObjectRegistry implements DMSystemProps
{

   /**
    * This method should be called very early in device manager startup, before
    * anything in this class is accessed.
    */
   public static void init(DeviceManager devMgr)
   {
      if (!DeviceManager.isPrimary())
         try
         {
            // isPrimary() is always false on this branch, so this builds a client that waits for
            // the primary's registry instead of creating one.
            registry = new RMIRegistry(DeviceManager.isPrimary());
         }
         catch (RemoteException e)
         {
            // We can't connect to the primary jvm--give up.
            throw new RuntimeException("Failed connecting to primary");
         }
      else
      {
         // enableMultiJVM will be called once we're ready to enable the RMI
         // interface.
         registry = new LocalRegistry();
      }
   }

   /**
    * Sets a remote object up for remote access.
    */
   public static synchronized void register(String name, final Remote object)
   {
      // Can be called before enableMultiJVM. Until then, entries live only in the local table and
      // are copied over when the switch happens.
      registry.register(name, object);
   }

   /**
    * Looks up a remote object by name.
    */
   public static synchronized Remote lookup(String name)
   {
      return registry.lookup(name);
   }

   /**
    * This method should be called to enable interaction with remote jvms.
    */
   public static synchronized void enableMultiJVM(DeviceManager dm) throws RemoteException
   {
      // Only the primary's first call switches registries. Later calls, and any call in a
      // secondary JVM, do nothing.
      if (DeviceManager.isPrimary() && registry instanceof LocalRegistry)
      {
         LocalRegistry tempReg = (LocalRegistry)registry;
         // The new registry is installed before the copy, so the loop below rebinds each entry
         // through RMI.
         registry = new RMIRegistry(DeviceManager.isPrimary());

         // Give RMI registry any entries it doesn't already know about.
         for (Enumeration e = tempReg.names(); e.hasMoreElements();)
         {
            String key = (String)e.nextElement();
            // Rebinding replaces a DMRemoteInterface object with its exported remote interface,
            // the same as a direct registration would.
            registry.register(key, tempReg.lookup(key));
         }
      }
   }

   /**
    * Returns true if objects are registered through RMI rather than in a
    * local table.
    */
   public static boolean isRemoteRegistry()
   {
      return registry instanceof RMIRegistry;
   }

   // Registry, both local and RMI, will be abstracted behind this interface.
   private static Registry registry;

   // Common interface of the local and RMI registries.
   private interface Registry
   {
      public void register(String name, Remote object);

      public Remote lookup(String name);
   }

   // This is used until some other registry can be resolved (eg. RMI)
   private static class LocalRegistry implements Registry
   {
      public void register(String name, Remote object)
      {
         reg.put(name, object);
      }

      public Remote lookup(String name)
      {
         return (Remote)reg.get(name);
      }

      public Enumeration names()
      {
         return reg.keys();
      }

      private Hashtable reg = new Hashtable();

   }

   private static class RMIRegistry implements Registry
   {
      /**
       * Constructing this also proves the registry is reachable. The closing lookup of "DM-Test"
       * blocks a secondary JVM until the primary is up or DMSecondaryTimeout runs out.
       */
      public RMIRegistry(boolean isPrimary) throws RemoteException
      {
         primary = isPrimary;

         // Figure out which port this jvm uses for RMI.
         int port;
         try
         {
            // Integer.decode also accepts hexadecimal with a 0x or # prefix and octal with a
            // leading 0. An invalid value is printed and the exception is rethrown.
            port = Integer.decode(System.getProperties().getProperty("DMRMIPort", "29188")).intValue();
         }
         catch (NumberFormatException e)
         {
            System.err.println("Bad value for DMRMIPort:" + System.getProperties().getProperty("DMRMIPort"));
            throw e;
         }
         String host = null;
         try
         {
            host = java.net.InetAddress.getLocalHost().getHostName();
         }
         catch (UnknownHostException e)
         {
            // Can't get local host name--give up.
            throw new RuntimeException("Cannot find local host");
         }
         registryNameBase = "rmi://" + host + ':' + port + '/';

         // If we are the primary jvm, start the registry.
         if (isPrimary)
         {
            // Only the primary creates the registry on this port. Secondaries bind and look up in
            // it through the same host and port.
            LocateRegistry.createRegistry(port);

            // Test object used to verify that the registry can be reached.
            _register("DM-Test", new RemoteTest());
         }
         else
         {
            // Determine how long (in milliseconds) to wait while trying to
            // connect to primary jvm.
            secondaryTimeout = Integer.decode(System.getProperties().getProperty("DMSecondaryTimeout", "-1"))
                  .intValue();
         }

         // Make sure the registry is there.
         lookup("DM-Test");
      }

      public void register(String name, Remote object)
      {
         try
         {
            _register(name, object);
         }
         catch (RemoteException e)
         {
            DMObjectRegistry.handleRemoteException(e);
         }
      }

      private void _register(String name, Remote object) throws RemoteException
      {
         String rminame = getRMIRegistryName(name);

         // Objects that supply a remote interface are bound by that interface, not by themselves.
         if (object instanceof DMRemoteInterface)
            object = ((DMRemoteInterface)object).getRemoteInterface();

         try
         {
            // Bind the object under its RMI name.
            Naming.rebind(rminame, object);
         }
         catch (MalformedURLException e)
         {
            System.out.println("Bad URL: " + rminame);
            e.printStackTrace();
            // A malformed name ends the JVM rather than leaving the object unbound.
            System.exit(1);
         }
      }

      public Remote lookup(String name)
      {
         // The primary owns the registry, so it waits for nothing. Secondaries may wait for the
         // primary to bind the name.
         if (primary)
            return _lookup(name, 0);
         else
            return _lookup(name, secondaryTimeout);
      }

      /**
       * timeout is in milliseconds. A negative value retries every 3.5 s forever. Otherwise it
       * retries until the time is used up and then throws RuntimeException. Example: timeout 10000
       * with 8000 ms elapsed gives a 2000 ms sleep and one more attempt.
       */
      private Remote _lookup(String name, int timeout)
      {
         long start = System.currentTimeMillis();

         // What we're actually going to give to RMI...
         String rminame = getRMIRegistryName(name);

         do
         {
            try
            {
               // ConnectException must be caught before its superclass RemoteException, so a
               // registry that is not yet listening is retried instead of ending the JVM.
               return Naming.lookup(rminame);
            }
            catch (ConnectException e) 
            {
            }
            catch (RemoteException e)
            {
               DMObjectRegistry.handleRemoteException(e);
            }
            catch (NotBoundException e)   // Nothing in registry by that name.
            {
            }
            catch (MalformedURLException e)
            {
               System.out.println("Bad URL: " + rminame);
               e.printStackTrace();
               System.exit(1);
            }
            
            // If there's no timeout, just keep trying until we get the name.
            if (timeout < 0)
            {
               try
               {
                  Thread.currentThread().sleep(3500);
               }
               catch (InterruptedException e)
               {
               }
               continue;
            }

            // Find out how much time we have left.
            long howLong = timeout - (System.currentTimeMillis() - start);
            // With timeout 0, each pass sleeps 0 ms and retries until at least 1 ms has passed,
            // then throws.
            if (howLong < 0)
            // Give up trying to connect to primary--let DM fail
               throw new RuntimeException("Failed looking up " + rminame);

            // Sleep for remainder of time.
            try
            {
               Thread.currentThread().sleep(Math.min(3500, (int)howLong));
            }
            catch (InterruptedException ignore)
            {
            }
         } while (true);
      }

      private String getRMIRegistryName(String name)
      {
         return registryNameBase + name;
      }

      private String registryNameBase;

      private boolean primary;

      // How long to wait while trying to connect to primary, in milliseconds.
      // Negative values mean keep trying forever.
      private int secondaryTimeout = -1;
   }

   /**
    * Ends the whole JVM. Code following a call to this does not run after a failure.
    */
   public static void handleRemoteException(RemoteException e)
   {
      System.err.println("FAILURE IN DEVICE MANAGER RMI COMMUNICATIONS");
      e.printStackTrace();
      System.exit(1);
   }
}
