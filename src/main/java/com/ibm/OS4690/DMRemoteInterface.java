package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * An object of the device manager that other JVMs reach through a separate exported object:
 * {@link DMObjectRegistry} binds that object in its place.
 */
public interface DMRemoteInterface
{
    public Remote getRemoteInterface() throws RemoteException;
}
