package com.ibm.OS4690;

/**
 * Defines the NVRAM exception.
 */
public class NVRAMHandlerException extends HandlerException {

    private int m_nErrRetCode = 0;
    private String m_strExcMsg = "";
    private static final String HEX_SEPARATOR = ": rc = ";	// Error message string separator
    private static final String HEX_RC = "0x";				// Hexadecimal prefix

 	/**
     * Constructs an NVRAMHandlerException with no specified message.
     */
	public NVRAMHandlerException() {
		super();
		
		m_nErrRetCode=0;	// initialize to 0
		m_strExcMsg = "";	// initialize message
	}
			
    /**
     * Constructs a NVRAMHandlerException with the specified message.
     * @param message The string identifying the type of the error.
     */
	public NVRAMHandlerException(String message) {
		super(message);
        m_nErrRetCode=0;
		m_strExcMsg = message;
	}
	
    /**
     * Constructs an NVRAMHandlerException with the specified return code. 
     * @param rc The return code identifying the type of the error.
     */
    public NVRAMHandlerException(int rc)
    {
        // m_strExcMsg starts as "", so after += it holds exactly the superclass message.
        super("\nA return code was set with no text.");
        m_nErrRetCode=rc;
        m_strExcMsg += "\nA return code was set with no text.";
    }
    	
    /**
     * Constructs an NVRAMHandlerException with the specified message and return code. 
     * @param message The string identifying the type of the error.
     * @param rc The return code identifying the type of the error.
     */
    public NVRAMHandlerException(String message, int rc)
    {
        super(message);
        m_nErrRetCode=rc;
        m_strExcMsg=message;
    }
    
    /**
     * Returns a string representation of a NVRAMHandlerException. 
     * @return A String containing the string representation of the NVRAMHandlerException.
     */
	public String toString() {
		// A non-null message is followed by the separator and the hexadecimal return code,
		// e.g. "x: rc = 0x1f".
		StringBuffer s = new StringBuffer(40);
		
		if (getMessage() != null) {
			s.append(getMessage());
			if (m_strExcMsg != null) s.append(HEX_SEPARATOR);
		}	
		s.append(HEX_RC);
		s.append(Integer.toHexString(m_nErrRetCode));
			
		return s.toString();
	}
	
    /**
     * Sets the string representation for an unknown exception. 
     */
    public void setDefaultRC()
    {
        // Matches NVRAMParser.getDeviceDefaultRetCode.
        m_nErrRetCode=-2138867849;
        m_strExcMsg+="\nAn unknown exception occurred.";
    }

    /**
     * Sets the string representation for an unimplemented function. 
     */
    public void setUnimplementedFunctionRC()
    {
        // NVRAMParser sets this same code when the access flags are neither buffered nor direct.
        m_nErrRetCode=-2138882039;
        m_strExcMsg+="\nAn unimplemented function was invoked.";
    }    

    /**
     * Sets the string representation for an offline device exception.
     */
    public void setDeviceOfflineRC()
    {
        m_nErrRetCode=-2138898427;
        m_strExcMsg+="\nDevice is offline.";
    }

    /**
     * Sets the string representation when no such device exists. 
     */
    public void setNoSuchDeviceRC()
    {
        // Same value as MSRHandlerException.setNoSuchDeviceRC.
        m_nErrRetCode=-2147467259;
        m_strExcMsg+="\nNo such device: NVRAM";
    }
    
    /**
     * Returns the return code.
     * @return the return code.
     */
	public int getReturnCode() { return m_nErrRetCode; }
	
    /**
     * Returns the detail message.
     * @return the detail message.
     */
	public String getMessage() { return m_strExcMsg; }
}
