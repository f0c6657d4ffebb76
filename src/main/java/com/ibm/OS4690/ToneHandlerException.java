package com.ibm.OS4690;

/*
 * Tone device driver handler exception.
 */
public class ToneHandlerException extends HandlerException
{

    private int m_nErrRetCode;
    private String m_strExcMsg;

    /**
     * Constructor. 
     */
    public ToneHandlerException()
    {
        m_nErrRetCode = 0;
        // Starts empty rather than null so the set*RC methods append to "".
        m_strExcMsg = "";
    }
    
    /**
     * Constructor, adds a specific message to any default message. 
     */
    public ToneHandlerException( String strMsg )
    {
        super(strMsg);
        m_nErrRetCode = 0;
        m_strExcMsg = strMsg;
    }

    /**
     * Sets the 32-bit return code for an unknown exception.
     */
    public void setDefaultRC()
    {
        // Each set*RC method replaces the code but appends its text. After two calls the message
        // holds both lines and the code is the last one set.
        m_nErrRetCode = -2138736777;
        m_strExcMsg = m_strExcMsg + "\nAn unknown exception occurred.";
    }
    
    /**
     * Sets the 32-bit return code for an unimplemented function call. 
     */
    public void setUnimplementedFunctionRC()
    {
        m_nErrRetCode = -2138750967;
        m_strExcMsg = m_strExcMsg + "\nAn unimplemented function was invoked.";
    }
    
    /**
     * Sets the 32-bit return code for an offline device.
     */
    public void setDeviceOfflineRC()
    {
        m_nErrRetCode = -2138767355;
        m_strExcMsg = m_strExcMsg + "\nDevice is offline.";
    }
    
    /**
     * Sets the 32-bit return code for a "No such device" exception.
     */
    public void setNoSuchDeviceRC()
    {
        m_nErrRetCode = -2147467259;
        m_strExcMsg = m_strExcMsg + "\nNo such device: Tone";
    }
    
    /**
     * Gets the handler exceptions return code.
     * @return 32-bit RC value.
     */
    public int getReturnCode()
    {
        return m_nErrRetCode;
    }
    
    /**
     * Gets the handler exceptions message.
     * @return Exception message string.
     */
    public String getMessage()
    {
        // Returns this class's own text: the constructor message plus any appended lines, or ""
        // for the no-argument constructor.
        return m_strExcMsg;
    }//end getMessage

}//end ToneHandlerException
