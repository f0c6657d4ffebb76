package com.ibm.OS4690;

/**
 * The outcome of a Java invocation: the value the method returned (type 1) or the exception it
 * threw (type 2).
 */
public class JavaInvocationResult
{
    private int type;
    private Object result;

    public JavaInvocationResult(Object result)
    {
        this.type = 1;
        this.result = result;
    }

    public JavaInvocationResult(Throwable exception)
    {
        this.type = 2;
        this.result = exception;
    }

    public int getType()
    {
        return type;
    }

    /**
     * The returned value, or the Throwable for type 2.
     */
    public Object getResult()
    {
        return result;
    }
}
