package com.ibm.OS4690;

/**
 * The MSRHandlerException class is used by the MSRHandler to signal to the DM that an error occurred during an operation. 
 * This exception will also be generated if the specified operation is not supported on the associated device.
 */
public class MSRHandlerException extends HandlerException implements DeviceManagerExceptions{
    
    // store the return code from the exception
    private int m_nErrRetCode;
    // we can store our own message if need be
    private String m_strExcMsg;
    
    /** 
     * Constructs an MSRHandlerException with no specified detail message.
     */
    public MSRHandlerException()
    {
        // Return codes below are negative ints. The trailing hex is their 32-bit form, e.g.
        // 0x80A50005 = 2158297093 − 2^32 = −2136670203.
        super();        // ask base class to do it with a null parameter
        m_nErrRetCode=0;    // 0 = no error code set
        m_strExcMsg="";     // no message is set
    }
    
    /**
     * Constructs an MSRHandlerException with the specified detail message.
     * @param strMessage The detail message.
     */
    public MSRHandlerException(String strMessage)
    {
        // getMessage is overridden to return m_strExcMsg, so this copy is what callers see.
        super(strMessage);  // parent set the old message.
        m_nErrRetCode=0;        // again, no error code.
        m_strExcMsg=strMessage; // keep the message for ourselves, though.
    }

    /**
     * Sets the MSR device offline return and store a message in the exception.
     * @see DeviceManagerExceptions
     */
    public void setDeviceOfflineRC()
    {
        // Each setter replaces the return code but appends its text. Calling several keeps every
        // line and only the last code.
        m_nErrRetCode=-2136670203; // 0x80A50005;
        m_strExcMsg+="\nThe MSR driver is offline.";
    }

    /**
     * Sets the MSR device not attached return and store a message in the exception.
     * @see DeviceManagerExceptions
     */
    public void setDeviceNotAttachedRC()
    {
        m_nErrRetCode=-2136670198; // 0x80A5000A;
        m_strExcMsg+="\nThe MSR is not attached.";
    }

    /**
     * Sets the return code for unable to read. 
     * It stops a read, but does not indicate a device error.
     * @see DeviceManagerExceptions
     */
    public void setUnableToReadRC()
    {
        m_nErrRetCode=-2136670185; // 0x80A50017;
        m_strExcMsg+="\nA read was attempted, but no data was available, or the MSR was locked.";
    }

    /**
     * Sets the device not attached return and store a message in the exception.
     * @see DeviceManagerExceptions
     */
    public void setDevNotAttachedRC()
    {
        // Same code as setDeviceNotAttachedRC; only the message text differs.
        m_nErrRetCode=-2136670198; // 0x80A5000A;
        m_strExcMsg+="\nThe device is not attached.";
    }

    /**
     * Sets the keyboard or Dual-Track MSR not attached return and store a message in the exception.
     * @see DeviceManagerExceptions
     */
    public void setKBOrDualTrkNotAttachedRC()
    {
        m_nErrRetCode=-2136670199; // 0x80A50009;
        m_strExcMsg+="\nThe keyboard or the Dual-Track MSR is not attached.";        
    }

    /**
     * Sets the return code to indicate that too little or too much data was received from the card. 
     * Reading is stopped, but no device error is indicated. 
     * @see DeviceManagerExceptions
     */
    public void setDataNotCompleteRC()
    {
        m_nErrRetCode=-2136670197; // 0x80A5000B;
        m_strExcMsg+="\nToo much or too little data was received from the card.";
    }    
    
    /**
     * Sets the return code to indicate that the MSR is already open.
     * @see DeviceManagerExceptions
     */
    public void setDevAlreadyOpenedRC()
    {
        m_nErrRetCode=-2136670186; // 0x80A50016;
        m_strExcMsg+="\nThe MSR is already open.";
    }    

    /**
     * Sets the return code to indicate that the data buffer provided is not sufficient to handle the data available.
     * @see DeviceManagerExceptions
     */
    public void setBufferTooSmallRC()
    {
    	m_nErrRetCode=-2136670204;	// 0x80A50004;
    	m_strExcMsg +="\nThe data buffer provided is not enough to handle data available.";
    }

    /**
     * Same generic code that MSRParser.handleExceptions uses for non-MSR exceptions.
     */
    public void setDefaultRC()
    {
        m_nErrRetCode=-2136639625; // 0x80A57777;
        m_strExcMsg+="\nSome unknown exception occurred.";
    }

    public void setUnimplementedFunctionRC()
    {
        m_nErrRetCode=-2136653815; // 0x80A54009;
        m_strExcMsg+="\nFunction not implemented.";
    }

    public void setNoSuchDeviceRC()
    {
        // 0x80004005 is also used by NVRAMHandlerException.setNoSuchDeviceRC.
        m_nErrRetCode=-2147467259 ; // 0x80004005;
        m_strExcMsg += "\nNo such device: MSR";
    }
    
    /**
     * Returns the error code that is associated with a given exception
     * @return The return/error code of the HandlerException.
     */
    public int getReturnCode() {return m_nErrRetCode;}

    /**
     * Returns the error message. String set as a message to an exception
     * @return The message of the HandlerException.
     */
    public String getMessage() {return m_strExcMsg; }
    
}
