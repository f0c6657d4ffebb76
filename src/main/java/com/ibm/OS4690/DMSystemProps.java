package com.ibm.OS4690;

/**
 * Marks the classes that read the device manager's system properties (DMRMIPort,
 * DMSecondaryTimeout).
 */
public interface DMSystemProps
{
}
