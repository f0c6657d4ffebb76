package com.ibm.OS4690;

/**
 * Base of the exceptions a device handler throws to report a failed request. The parsers send
 * {@link #getReturnCode()} back to the application as the request's return code; each device's
 * subclass sets it with its set...RC methods.
 */
public class HandlerException extends Exception
{
    /** Stays 0 until a subclass sets a code. */
    protected int m_nErrRetCode = 0;
    protected String m_strExcMsg = "";

    public HandlerException()
    {
        super();
    }

    public HandlerException(String strMsg)
    {
        super(strMsg);
        m_strExcMsg = strMsg;
    }

    public int getReturnCode()
    {
        return m_nErrRetCode;
    }
}
