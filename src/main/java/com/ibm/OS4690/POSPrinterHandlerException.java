package com.ibm.OS4690;

/**
 * POSPrinterHandlerException
 *
 * A subclass of HandlerException used to communicate exceptions occurring in the POSPrinterHandler to the POSPrinterParser
 * upon return from processing a device manager request.
 */
public class POSPrinterHandlerException extends HandlerException {

    /**
     * Stays 0 until a set...RC method runs. Each setter overwrites it, so the last setter called
     * decides the code. POSPrinterParser.handleExceptions sends this value to the device manager
     * unchanged.
     */
    private int m_nErrRetCode = 0;        // The error return code
    /**
     * Each set...RC method appends a newline and its own text here instead of replacing it.
     * Calling two setters therefore keeps both texts in the message but only the second return
     * code. getMessage returns this field, not the superclass message.
     */
    private String m_strExcMsg = "";    // The exception Message

    /**
     * The POSPrinterHandlerException's constructors
     */
    // The Default constructor
    public POSPrinterHandlerException() {
        // The message starts empty here, so after one setter getMessage begins with a newline. For
        // example, setDeviceOfflineRC alone gives "\nDevice is off line or not responding.".
        super();
    }//public POSPrinterHandlerException();

    // The standard constructor
    public POSPrinterHandlerException(String strExcMsg) {
        // getMessage is overridden below to read m_strExcMsg. Callers of getMessage therefore see
        // this argument plus any texts appended by the setters.
        super(strExcMsg);
        // If strExcMsg is null, a later setter's += produces text starting with "null", because
        // Java string concatenation renders null that way.
        m_strExcMsg = strExcMsg;
    }//public POSPrinterHandlerException();

    /**
     * Invoked when an unimplemented function has been accessed.
     */
    public void setUnimplementedFunctionRC() { m_nErrRetCode = -2138030071; m_strExcMsg += "\nAn unimplemented function was invoked.";}

    /**
     * Return code to Indicate "Device is off line or not responding."
     */
    public void setDeviceOfflineRC() { m_nErrRetCode = -2138046459; m_strExcMsg += "\nDevice is off line or not responding.";}

    /**
     * Return code to Indicate "Data send to the printer is invalid or illegal."
     */
    public void setReceivedIllegalDataRC() { m_nErrRetCode = -2138045148; m_strExcMsg += "\nData send to the printer is invalid or illegal.";}

    /**
     * Return code to Indicate "Requested method or operation is not supported on this printer model."
     */
    public void setInvalidOperationRC() { m_nErrRetCode = -2138034168; m_strExcMsg += "\nRequested method or operation is not supported on this printer model.";}

    /**
     * Return code to Indicate "The requested buffer size is larger than the maximum allowed [244]."
     */
    public void setBufferOverflowRC() { m_nErrRetCode = -2138041052; m_strExcMsg += "\nThe requested buffer size is larger than the maximum allowed [244].";}

    /**
     * Indicate a default return code
     */
    public void setDefaultRC() { m_nErrRetCode = -2138015881; m_strExcMsg += "\nSome unknown exception occurred.";}

    /**
     * Return code to Indicate "No MICR present in this printer."
     */
    public void setNoMicrRC() { m_nErrRetCode = -2138046462; m_strExcMsg += "\nNo MICR present in this printer.";}

    /**
     * Return code to Indicate "The printer has returned a command reject.";
     */
    public void setCmdRejectRC() { m_nErrRetCode = -2138046455; m_strExcMsg += "\nThe printer has returned a command reject.";}

    /**
     * Return code to Indicate "The selected device is not attached."
     */
    public void setDeviceNotAttachedRC() { m_nErrRetCode = -2138046454;  m_strExcMsg += "\nThe selected device is not attached.";}

    /**
     * Return code to Indicate "Timeout while trying to read.";
     */
    public void setTimedOutOnReadRC() { m_nErrRetCode = -2138046451; m_strExcMsg += "\nTimeout while trying to read.";}

    /**
     * Return code to Indicate "Device is failing. Generally this indicates a head movement error.";
     */
    public void setDeviceFailureRC() { m_nErrRetCode = -2138045151; m_strExcMsg += "\nDevice is failing. Generally this indicates a head movement error.";}

    /**
     * Return code to Indicate "Cover open and print line in error."
     */
    public void setCoverOpenErrorRC() { m_nErrRetCode = -2138045150; m_strExcMsg += "\nCover open and print line in error.";}

    /**
     * Return code to Indicate "WRITE LOGO not supported on the journal station."
     */
    public void setWriteLogoNotSupportedRC() { m_nErrRetCode = -2138045149; m_strExcMsg += "\nWRITE LOGO not supported on the journal station.";}

    /**
     * Return code to Indicate "Journal paper error.";
     */
    public void setJrnPaperErrRC() { m_nErrRetCode = -2138045147; m_strExcMsg += "\nJournal paper error.";}

    /**
     * Return code to Indicate "A printer key error occurred (Key pressed while printing)."
     */
    public void setKeyPressedErrorRC() { m_nErrRetCode = -2138045146; m_strExcMsg += "\nA printer key error occurred (Key pressed while printing).";}

    /**
     * Return code to Indicate "The document insert station open or closed position is incorrect."
     */
    public void setDIStationErrorRC() { m_nErrRetCode = -2138045145; m_strExcMsg += "\nThe document insert station open or closed position is incorrect.";}

    /**
     * Return code to Indicate "The document is missing in the document insert station."
     */
    public void setDIDocMissingRC() { m_nErrRetCode = -2138045144;  m_strExcMsg += "\nThe document is missing in the document insert station.";}

    /**
     * Return code to Indicate "The document is not allowed in the document insert station."
     */
    public void setDIDocNotAllowedRC() { m_nErrRetCode = -2138045143; m_strExcMsg += "\nThe document is not allowed in the document insert station.";}

    /**
     * Return code to Indicate "Font file did not download."
     */
    public void setFontFileNotDownLoadedRC() { m_nErrRetCode = -2138045136; m_strExcMsg += "\nFont file did not download.";}

    /**
     * Return code to Indicate "The document insert station mode setting is not valid."
     */
    public void setDocModeNotValidRC() { m_nErrRetCode = -2138045142; m_strExcMsg += "\nThe document insert station mode setting is not valid.";}

    /**
     * Return code to Indicate "Overlay data for reprint characters was invalid."
     */
    public void setOverlayCharsNotValidRC() { m_nErrRetCode = -2138045141; m_strExcMsg += "\nOverlay data for reprint characters was invalid.";}

    /**
     * return code to Indicate "Cover open, but print line completed successfully."
     */
    public void setCoverOpenButPrintLineOkRC() { m_nErrRetCode = -2138045139; m_strExcMsg += "\nCover open, but print line completed successfully.";}

    /**
     * Return code to Indicate "The journal buffer was exceeded."
     */
    public void setJrnBufferOverflowRC() { m_nErrRetCode = -2138045137; m_strExcMsg += "\nThe journal buffer was exceeded.";}

    /**
     * Return code to Indicate "Error writing to a flash  EPROM sector."
     */
    public void setFlashEpromRC() { m_nErrRetCode = -2138042080; m_strExcMsg += "\nError writing to a flash  EPROM sector.";}

    /**
     * Return code to Indicate "Error while flipping check or performing MICR read."
     */
    public void setMicrReadErrorRC() { m_nErrRetCode = -2138042032; m_strExcMsg += "\nError while flipping check or performing MICR read.";}

    /**
     * Return code to Indicate "The power management feature has removed power from the printer." -- Power failed!
     */
    public void setNoPowerErrorRC() { m_nErrRetCode = -2138042016; m_strExcMsg += "\nThe power management feature has removed power from the printer.";}

    /**
     * Return code to Indicate "The receipt station on the IBM 4689 printer is out of paper."
     */
    public void set4698CRNoPaperRC() { m_nErrRetCode = -2138041055; m_strExcMsg += "\nThe receipt station on the IBM 4689 printer is out of paper.";}

    /**
     * Return code to Indicate "CR cover open OR the CR station is out of paper."
     */
    public void setCRCoverOpenOrNoPaperRC() { m_nErrRetCode = -2138041054; m_strExcMsg += "\nCR cover open OR the CR station is out of paper.";}

    /**
     * Return code to Indicate "The journal station on the IBM 4689 printer is out of paper."
     */
    public void set4698SJNoPaperRC() { m_nErrRetCode = -2138041053; m_strExcMsg += "\nThe journal station on the IBM 4689 printer is out of paper.";}

    /**
     * Return code to Indicate "Printer buffer is full, or driver buffer is full."
     */
    public void setPrinterOrDriverBufferFullRC() { m_nErrRetCode = -2138041041; m_strExcMsg += "\nPrinter buffer is full, or driver buffer is full.";}

    /**
     * Return code to Indicate "Printer station storage is unavailable."
     */
    public void setPrinterNoStorageRC() { m_nErrRetCode = -2138034176; m_strExcMsg += "\nPrinter station storage is unavailable.";}

    /**
     * Return code to Indicate "An invalid option was specified for a printer station."
     */
    public void setInvalidOptionRC() { m_nErrRetCode = -2138034173; m_strExcMsg += "\nAn invalid option was specified for a printer station.";}

    /**
     * Return code to Indicate "There are not enough system resources to satisfy this request."
     */
    public void setNoResourcesRC() { m_nErrRetCode = -2138030067; m_strExcMsg += "\nThere are not enough system  resources to satisfy this request.";}

    /**
     * Return code to Indicate "Device manager received illegal parameter."
     */
    public void setReceivedIllegalParamRC() { m_nErrRetCode = -2138030063; m_strExcMsg += "\nAn illegal parameter was  received.";}

    /**
     * Return code to Indicate "A RESUME is invalid at this time."
     */
    public void setResumeInvalidRC() { m_nErrRetCode = -2138046452; m_strExcMsg += "\nA RESUME is invalid at this time.";}

    /**
     * Indicate no such device "Printer"
     */
    public void setNoSuchDeviceRC() { m_nErrRetCode = -2147467259; m_strExcMsg += "\nNo such device: Printer";}

    /**
     * Returns the return code.
     */
    public int getReturnCode() { return m_nErrRetCode; }

    /**
     * Returns the exception message.
     */
    public String getMessage() { return m_strExcMsg; }
}
