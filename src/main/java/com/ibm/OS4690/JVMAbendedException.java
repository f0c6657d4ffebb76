package com.ibm.OS4690;

/**
 * Reported to the application when the JVM a Java invocation request is routed to has ended
 * abnormally.
 */
public class JVMAbendedException extends Exception
{
    public JVMAbendedException(String strMsg)
    {
        super(strMsg);
    }
}
