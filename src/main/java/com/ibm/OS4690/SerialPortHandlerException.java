package com.ibm.OS4690;

/**
 * Same pattern as ScaleHandlerException: setters append a message line and replace the code.
 */
public class SerialPortHandlerException extends com.ibm.OS4690.HandlerException {

    /*
     * For Common SE Exceptions, see 
     * com/ibm/OS4690/HandlerException.java
     */

    /* An instance variable to store the return code */
    private int m_nErrRetCode = 0;
    /* An instance variable to store the exception message */
    private String m_strExcMsg = "";
    
    /*
     * Constructors
     */
   
    /**
     *  Serial Port Exception Constructor.
     */
    public SerialPortHandlerException() {
        super();

    }

    /**
     *  Serial Port Device Exception Constructor.
     *
     *  @param     - String Exception Message
     */
    public SerialPortHandlerException(String strExcMsg) {

        // The message is stored both in the superclass and locally; getMessage returns the local
        // copy.
        super(strExcMsg);
        m_strExcMsg = strExcMsg;

    }

    /*
     *  Device-Specific Exception Set Methods.
     */

    public void setDefaultRC()
    {
        // Must equal SerialPortParser.getDeviceDefaultRetCode.
        m_nErrRetCode = -2137491593;
        m_strExcMsg = m_strExcMsg + "\n"+
                "An unknown exception occurred.";
    }

    public void setUnimplementedFunctionRC()
    {
        m_nErrRetCode = -2137505783;
        m_strExcMsg = m_strExcMsg + "\n"+
                "An unimplemented function was invoked.";
    }
    public void setDeviceOfflineRC()
    {
        m_nErrRetCode = -2137522171;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Device is offline.";
    }

    public void setInvalidCommandOrDataRC()
    {
        m_nErrRetCode = -2137522168;
        m_strExcMsg = m_strExcMsg + "\n"+
           "The Base Application sent an invalid Command or invalid Data.";
    }

    public void setDeviceCommunicationErrorRC()
    {
        m_nErrRetCode = -2137520765;
        m_strExcMsg = m_strExcMsg + "\n"+
           "A SerialPort Device Communication Error occurred.";
    }
    
    public void setNoSuchDeviceRC()
    {
        // Same code as ScaleHandlerException.setNoSuchDeviceRC.
        m_nErrRetCode = -2147467259;
        m_strExcMsg = m_strExcMsg + "\n"+
           "No such device: Serial";
    }


    /*
     *  Remaining Methods.
     */

    /**
     *  Serial Port Device Specific getReturnCode Method.
     * 
     *  @return   integer Return Code Number.
     */
    public int getReturnCode() {
    
        // Stays 0 until one of the set*RC methods is called.
        return m_nErrRetCode;
    
    }
              
    /**
     *  Serial Port Device Specific getMessage Method.
     * 
     *  @return   String Exception Message.
     */
    public String getMessage() {

        return m_strExcMsg;
    }
    
}
