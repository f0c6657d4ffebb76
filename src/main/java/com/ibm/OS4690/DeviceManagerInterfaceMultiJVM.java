package com.ibm.OS4690;

import java.rmi.RemoteException;

/**
 * The device manager of a JVM that is not a TSS session ({@link DeviceManager#singleton()}).
 */
public interface DeviceManagerInterfaceMultiJVM extends DeviceManagerInterface
{
    /**
     * In the primary JVM, opens the device manager's registry to the other JVMs through RMI (port
     * DMRMIPort); does nothing in the others.
     */
    public void enableMultiJVM() throws RemoteException;
}
