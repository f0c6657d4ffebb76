package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A device manager as the registries see it: the one in this JVM ({@link DMProxyLocal}) or, through
 * RMI, the one of another JVM. Its ID holds terminal * 5 + JVM ID, or the terminal number for TSS.
 */
public interface DMProxy extends Remote
{
    public boolean isTSS() throws RemoteException;

    public boolean isPrimary() throws RemoteException;

    public int getID() throws RemoteException;

    /** Hands a request to the device manager, which answers it on its own thread. */
    public void handleRequest(DMRequest req) throws RemoteException;

    /** Returns normally while the device manager can be reached. */
    public void checkAlive() throws RemoteException;

    /** Tells the device manager that the JVM with this ID has registered all its devices. */
    public void registrationComplete(int jvmID) throws RemoteException;
}
