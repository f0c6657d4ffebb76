/*
 * ScaleHandlerException carries a numeric return code plus its own message string for scale
 * failures. Each set method stores one fixed code and appends a newline and a short description to
 * the message. getReturnCode and getMessage report those fields in place of the superclass values.
 */
package com.ibm.OS4690;

public class ScaleHandlerException extends com.ibm.OS4690.HandlerException {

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
     *  Scale Exception Constructor.
     */
    public ScaleHandlerException() {
        // Leaves the message empty, so after a set method it starts with a newline.
        super();

    }

    /**
     *  Scale Device Exception Constructor.
     *
     *  @param     - String Exception Message
     */
    public ScaleHandlerException(String strExcMsg) {

        super(strExcMsg);
        // A copy is kept because getMessage below returns this field, not the superclass message.
        m_strExcMsg = strExcMsg;

    }

    /*
     *  Device-Specific Exception Set Methods.
     */

    public void setDefaultRC()
    {
        // Calling several set methods appends one line each, while the return code holds only the
        // last one set. This default code is the same value ScaleParser.getDeviceDefaultRetCode
        // returns.
        m_nErrRetCode = -2136770697;
        m_strExcMsg = m_strExcMsg + "\n"+
                "An unknown exception occurred.";
    }

    public void setUnimplementedFunctionRC()
    {
        m_nErrRetCode = -2136784887;
        m_strExcMsg = m_strExcMsg + "\n"+
                "An unimplemented function was invoked.";
    }
    public void setDeviceOfflineRC()
    {
        m_nErrRetCode = -2136801275;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Device is offline.";
    }
    public void setWeightIsZeroRC()
    {
        m_nErrRetCode = -2136799900;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Requested weight is zero.";
    }
    public void setNoSuchDeviceRC()
    {
        // SerialPortHandlerException.setNoSuchDeviceRC uses the same value, so this code alone
        // does not tell the two devices apart.
        m_nErrRetCode = -2147467259;
        m_strExcMsg = m_strExcMsg + "\n"+
           "No such device: Scale";
    }
    public void setScaleInMotionRC()
    {
        m_nErrRetCode = -2136799901;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Scale in motion.";
    }
    public void setUnderWeightRC()
    {
        m_nErrRetCode = -2136799891;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Scale under weight.";
    }
    public void setAdapterFailingRC()
    {
        m_nErrRetCode = -2136801273;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Scale adapter failing.";
    }
    public void setAdapterNotAttachedRC()
    {
        m_nErrRetCode = -2136801271;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Scale adapter not attached.";
    }
    public void setReadErrorRC()
    {
        m_nErrRetCode = -2136799903;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Scale read error.";
    }
    public void setBadDataRC()
    {
        m_nErrRetCode = -2136799902;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Scale bad data.";
    }
    public void setConfigFailedRC()
    {
        m_nErrRetCode = -2136799899;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Scale config failed.";
    }
    public void setUndefinedCommandRC()
    {
        m_nErrRetCode = -2136799898;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Scale undefined command.";
    }
    public void setCommandsNotSupportedRC()
    {
        m_nErrRetCode = -2136799897;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Scale commands not supported.";
    }
    public void setNoDisplayRC()
    {
        m_nErrRetCode = -2136799896;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Scale no display.";
    }
    public void setReportConfigOrZeroFailRC()
    {
        m_nErrRetCode = -2136799895;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Scale report config or zero failed.";
    }
    public void setSecondWeighRC()
    {
        m_nErrRetCode = -2136799894;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Scale second weigh.";
    }
    public void setConfiguringRC()
    {
        m_nErrRetCode = -2136799893;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Scale configuring.";
    }
    public void setOverCapacityRC()
    {
        m_nErrRetCode = -2136799892;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Scale over capacity.";
    }
    public void setZeroingRequiredRC()
    {
        m_nErrRetCode = -2136799890;
        m_strExcMsg = m_strExcMsg + "\n"+
           "Scale over capacity.";
    }

    /*
     *  Remaining Methods.
     */

    /**
     *  Scale Device Specific getReturnCode Method.
     * 
     *  @return   integer Return Code Number.
     */
    public int getReturnCode() {
    
        // Stays 0 until one of the set methods is called.
        return m_nErrRetCode;
    
    }
              
    /**
     *  Scale Device Specific getMessage Method.
     * 
     *  @return   String Exception Message.
     */
    public String getMessage() {

        // With the no-argument constructor and no set method called, this returns an empty string,
        // not null.
        return m_strExcMsg;
    }
    
}
