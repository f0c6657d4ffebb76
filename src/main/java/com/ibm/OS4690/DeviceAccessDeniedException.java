package com.ibm.OS4690;

/**
 * Thrown when a handler is registered for a device that the device policy of this device manager
 * does not allow.
 */
public class DeviceAccessDeniedException extends RuntimeException
{
    public DeviceAccessDeniedException()
    {
        super();
    }
}
