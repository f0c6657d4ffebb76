package com.ibm.OS4690;

/**
 * Marks the handler exceptions whose set...RC methods use the device manager's return codes.
 */
public interface DeviceManagerExceptions
{
}
