/*
 * Carries a device return code and a message for cash drawer failures. Each set...RC method
 * assigns a fixed return code and appends one line of text to the message. The return code stays 0
 * until one of them is called, and calling several keeps the last code but all the appended lines.
 */
package com.ibm.OS4690;

public class CashDrawerHandlerException extends HandlerException {

    private int m_nErrRetCode = 0;
    private String m_strExcMsg = "";

    public CashDrawerHandlerException() {
        super();
    }

    public CashDrawerHandlerException(String msg) {
        super(msg);
        m_strExcMsg = msg;
    }

    /**
     * Appends to any message given to the constructor, so text from a string constructor comes
     * first.
     */
    public void setDefaultRC() {
        m_nErrRetCode = -2138671241;

        m_strExcMsg += "\nAn unknown exception occurred.";
    }

    public void setUnimplementedFunctionRC() {
        m_nErrRetCode = -2138685431;

        m_strExcMsg += "\nAn unimplemented function was invoked.";

    }

    public void setDeviceOfflineRC() {
        m_nErrRetCode = -2138701819;

        m_strExcMsg += "\nDevice is offline.";

    }

    public void setNoSuchDeviceRC() {
        m_nErrRetCode = -2147467259;

        m_strExcMsg += "\nNo such device: Cash Drawer";

    }

    public void setHardwareFailureRC() {
        m_nErrRetCode = -2138701817;

        m_strExcMsg += "\nA hardware failure occurred.";

    }

    public int getReturnCode() {
        return m_nErrRetCode;
    }

    /**
     * Returns the accumulated text rather than the message stored by the superclass constructor.
     */
    public String getMessage() {
        return m_strExcMsg;
    }
}
