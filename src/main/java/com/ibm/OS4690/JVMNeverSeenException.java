package com.ibm.OS4690;

/**
 * Reported to the application when the JVM a Java invocation request is routed to has not come up
 * or its device manager has not connected yet.
 */
public class JVMNeverSeenException extends Exception
{
    public JVMNeverSeenException(String strMsg)
    {
        super(strMsg);
    }
}
