package com.ibm.OS4690;

/**
 * Marks the classes that share the device manager's constants; {@link DMConstants} holds them.
 */
public interface DeviceManagerConst
{
}
