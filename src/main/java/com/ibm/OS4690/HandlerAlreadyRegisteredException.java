package com.ibm.OS4690;

/**
 * Thrown when a handler is registered for a device that another JVM already serves.
 */
public class HandlerAlreadyRegisteredException extends RuntimeException
{
    public HandlerAlreadyRegisteredException()
    {
        super();
    }
}
