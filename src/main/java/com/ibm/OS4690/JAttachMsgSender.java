package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Sends messages to the Java attach driver. A device manager in another JVM reaches the sender
 * of the primary JVM through RMI.
 */
public interface JAttachMsgSender extends Remote
{
    public void sendMessage(JAttachMessage msg) throws RemoteException;
}
