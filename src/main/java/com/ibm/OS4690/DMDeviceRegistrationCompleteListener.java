package com.ibm.OS4690;

/**
 * Told when the handlers of a device manager are all registered.
 *
 * @see DeviceManagerInterface#addDMDeviceRegistrationCompleteListener
 */
public interface DMDeviceRegistrationCompleteListener
{
    public void handleDeviceRegistrationComplete(int device);
}
