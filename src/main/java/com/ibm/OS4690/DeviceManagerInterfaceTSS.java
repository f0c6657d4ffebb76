package com.ibm.OS4690;

/**
 * The device manager of one terminal session ({@link DeviceManager#createDeviceManager(int)}).
 */
public interface DeviceManagerInterfaceTSS extends DeviceManagerInterface
{
    /** Deregisters the session's device manager; its terminal number may then be used again. */
    public void dispose();
}
