package com.ibm.OS4690;

/**
 * Thrown when a terminal session asks for a device manager while one is already open for its
 * terminal number.
 */
public class DuplicateDeviceManagerException extends Exception
{
    public DuplicateDeviceManagerException()
    {
        super();
    }
}
