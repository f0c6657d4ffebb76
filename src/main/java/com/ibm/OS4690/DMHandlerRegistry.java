package com.ibm.OS4690;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Records which device manager holds the handler of each device.
 */
public interface DMHandlerRegistry extends Remote
{
    /**
     * Registers src as the holder of the device's handler.
     * @return false when another live device manager holds the device, or src is not registering
     */
    public boolean register(DMProxy src, int device) throws RemoteException;
}
