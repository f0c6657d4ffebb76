package com.ibm.OS4690;

/**
 * Serves the POS application's requests to call a Java method.
 *
 * @see DefaultJavaInvocationHandler
 */
public interface JavaInvocationHandler
{
    /**
     * Calls method on the class or instance named by classname with args; an exception the call
     * throws comes back in the result.
     */
    public JavaInvocationResult invokeMethod(String classname, String method, Object[] args);
}
