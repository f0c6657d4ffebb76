package com.ibm.OS4690;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * The object the primary JVM binds as "DM-Test" so that every JVM can check that the device
 * manager's RMI registry is reachable.
 */
class RemoteTest extends UnicastRemoteObject
{
    RemoteTest() throws RemoteException
    {
    }
}
