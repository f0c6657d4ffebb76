package com.ibm.OS4690;

/**
 * This class represents IOP Handler failures.
 */
public class IOPHandlerException extends HandlerException implements DeviceManagerExceptions {

    /**
     * Constructs a <code>IOPHandlerException</code> with an empty message.
     */
    public IOPHandlerException() {
    }

    /**
     * Constructs a <code>IOPHandlerException</code> with detail.
     */
    public IOPHandlerException(String msg) {
        super(msg);
        // getMessage returns this field rather than the superclass message, so it must be seeded
        // here. The no-arg constructor leaves it empty.
        this.m_strExcMsg = msg;
    }

    /**
     * Sets the default exception message
     */
    public void setDefaultRC() {
        // Same generic code that IOPParser.handleExceptions reports for any exception that is not
        // an IOPHandlerException.
        m_nErrRetCode = 0x80847777;
        // Every setter appends to the message. Calling two setters keeps both texts but only the
        // last return code.
        m_strExcMsg += "\nSome unknown exception occurred.";
    }

    /**
     * Sets the exception message for when requested state table was not found
     */
    public void setTableNotFoundRC() {
        // Each setter overwrites the code, so the message and code pair only match when exactly
        // one setter runs.
        m_nErrRetCode = 0x80F00403;
        m_strExcMsg += "\nRequested state table was not found.";
    }

    /**
     * Sets the exception message for when the driver fails when the unlock
     * method is invoked with an invalid next state.
     */
    public void setStateNotValidRC() {
        m_nErrRetCode = 0x808404C2;
        m_strExcMsg += "\nInvalid state was specified in the unlock method.";
    }

    /**
     * Sets the exception message for when the driver fails when the requested
     * state table couldn't be loaded.
     */
    public void setInputStateTableNotLoadedRC() {
        m_nErrRetCode = 0x808404CB;
        m_strExcMsg += "\nThe requested state table couldn't be loaded.";
    }

    /**
     * Sets the exception message for when the IO Processor has already been
     * opened.
     */
    public void setIOPOpenErrorRC() {
        m_nErrRetCode = 0x808404CC;
        m_strExcMsg += "\nThe IO Processor has already been opened.";
    }

    

    /**
     * Sets the exception message for when the driver fails when the device is
     * locked
     */
    public void setDriverLockedRC() {

        // Same value IOPParser returns from CheckDeviceStatus when the device is locked and no
        // data is waiting.
        m_nErrRetCode = 0x80840017;
        m_strExcMsg += "\nThe driver is currently locked.";
    }

    /**
     * Sets the exception message for a buffer overflow error.
     */
    public void setBufferOverFlowRC() {
        m_nErrRetCode = 0x808404CD;
        m_strExcMsg += "\nThe amount of data from the READ exceeds the buffer size.";
    }

    /**
     * Sets the exception message for when the driver fails because there are
     * insufficient system storage resources available to perform the requested
     * I/O request.
     */
    public void setNoResourcesRC() {
        m_nErrRetCode = 0x80840000;
        m_strExcMsg += "\nThere is insufficient system storage for the input buffers.";
    }

    /**
     * Sets the exception message for when the keyboard and/or display is
     * offline.
     */
    public void setKBOrDisplayOfflineRC() {
        // Shares 0x80840005 with setDeviceOfflineRC, so callers can tell the two apart only by the
        // message text.
        m_nErrRetCode = 0x80840005;
        m_strExcMsg += "\nThe keyboard or display is offline.";
    }

    /**
     * Sets the return code for when there was a keyboard buffer overrun.
     */

    public void setKBBufferOverrunRC() {
        m_nErrRetCode = 0x808404C1;
        m_strExcMsg += "\nA keyboard buffer overrun occurred.";
    }

    /**
     * Sets the return code for when there was a keyboard failure.
     */
    public void setKBFailureRC() {
        m_nErrRetCode = 0x808404C3;
        m_strExcMsg += "\nA keyboard failure occurred.";
    }

    /**
     * Sets the return code for when the driver fails because keyboard is
     * offline
     */
    public void setKBOfflineRC() {
        m_nErrRetCode = 0x808404C4;
        m_strExcMsg += "\nA keyboard is offline.";
    }



    /**
     * Sets the return code for when the driver fails because the OCR wand
     * or device is failing
     */
    public void setOCRFailureRC() {
        m_nErrRetCode = 0x808404C5;
        m_strExcMsg += "\nThe magnetic wand or the OCR device is failing.";
    }

    /**
     * Sets the return code for when the driver fails because the OCR wand
     * or device is offline
     */
    public void setOCROfflineRC() {
        m_nErrRetCode = 0x808404C6;
        m_strExcMsg += "\nThe magnetic wand or the OCR device is offline.";
    }

    /**
     * Sets the return code for when there was a magnetic wand or ocr device
     * buffer overrun.
     */

    public void setOCRBufferOverrunRC() {
        m_nErrRetCode = 0x808404C7;
        m_strExcMsg += "\nA magnetic wand or OCR device buffer overrun occuured.";
    }

    /**
     * Sets the return code for when the driver fails because the scanner is
     * failing
     */
    public void setScannerFailureRC() {
        m_nErrRetCode = 0x808404C8;
        m_strExcMsg += "\nThe scanner is failing.";
    }

    /**
     * Sets the return code for when the driver fails because the scanner is
     * offline
     */
    public void setScannerOfflineRC() {
        m_nErrRetCode = 0x808404C9;
        m_strExcMsg += "\nThe scanner is offline.";
    }

    /**
     * Sets the return code for when there was a scanner buffer overrun.
     */

    public void setScannerBufferOverrunRC() {
        m_nErrRetCode = 0x808404CA;
        m_strExcMsg += "\nThe scanner buffer overrun occurred.";
    }

    public void setAnposKbBufferOverrunRC() {
        m_nErrRetCode = 0x808404CE;
        m_strExcMsg += "\nAn alphanumeric or ANPOS keyboard buffer overrun occurred.";
    }

    public void setAnposKbFailureRC() {
        m_nErrRetCode = 0x808404CF;
        m_strExcMsg += "\nAn alphanumeric or ANPOS keyboard failure.";
    }

    public void setAnposKbOfflineRC() {
        m_nErrRetCode = 0x808404D0;
        m_strExcMsg += "\nAn alphanumeric or ANPOS keyboard is offline.";
    }


    public void setMatrixKbBufferOverrunRC() {
        m_nErrRetCode = 0x808404D1;
        m_strExcMsg += "\nA matrix keyboard buffer overrun occurred.";
    }


    /**
     * Matrix keyboard codes run 0x808404D1 overrun, 0x808404D2 failure, 0x808404D3 offline, not in
     * the order the setters appear.
     */
    public void setMatrixKbOfflineRC() {
        m_nErrRetCode = 0x808404D3;
        m_strExcMsg += "\nA matrix keyboard is offline.";
    }


    public void setMatrixKbFailureRC() {
        m_nErrRetCode = 0x808404D2;
        m_strExcMsg += "\nA matrix keyboard is failure.";
    }


    /**
     * Sets the return code for when the buffer the user provides
     * to write is invalid.
     */

    public void setWriteBufferNotValidRC() {
        // IOPParser compares against this exact value. It maps it to 0xFFFFFFF5 for scanner direct
        // I/O and also uses it for rejected buffer sizes.
        m_nErrRetCode = 0x808404D4;
        m_strExcMsg += "\nThe buffer provided by the user is invalid";
    }
    
    /**
     * Sets the return code for when the Direct IO command the user provides
     * is invalid.
     */
    public void setDirectIOCommandNotValidRC() {
        // Unlike the 0x8084 family, this value is passed through unchanged by IOPParser's scanner
        // direct I/O handling.
        m_nErrRetCode = 0xfffffff4;
        m_strExcMsg += "\nThe Direct IO command provided by the user is invalid";
    }

    /**
     * Sets the return code for when the scanner unit number the user provides
     * is invalid.
     */

    public void setDirectIOUnitNumNotValidRC() {
        // Passed through unchanged by scanner direct I/O function 34. In function 35 it falls to
        // the generic driver error.
        m_nErrRetCode = 0xfffffff7;
        m_strExcMsg += "\nThe Scanner Unit Number provided by the user is invalid";
    }

    /**
     * Sets the IO Processor offline exception.
     */

    public void setDeviceOfflineRC() {
        m_nErrRetCode = 0x80840005;
        m_strExcMsg += "\nThe IOP is offline";
    }

    /**
     * Sets the IO Processor not implemented exception.
     */
    public void setUnimplementedFunctionRC() {
        m_nErrRetCode = (int) 0x80844009;
        m_strExcMsg += "\nFunction not implemented";
    }
    /**
     * Sets the no such device exception.
     */

    public void setNoSuchDeviceRC() {
        m_nErrRetCode = (int) 0x80004005;
        m_strExcMsg += "\nNo such device: IOP";
    }


    /**
	 * Returns the return code
	 *
	 */
    public int getReturnCode() {
        return m_nErrRetCode;
    }


    /**
     * Because of this override, the text from the constructor and from the setters is what callers
     * and Throwable.toString see.
     */
    @Override
	public String getMessage() {
        return m_strExcMsg;
    }


    /**
     * Stays 0 until a setter runs, so an exception thrown without one makes
     * IOPParser.handleExceptions write return code 0.
     */
    private int m_nErrRetCode = 0;  //return code error 
    private String m_strExcMsg = ""; //Error Message

}
