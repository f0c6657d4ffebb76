package com.ibm.OS4690;

import java.io.IOException;

/**
 * This class represents FlexOS failures.
 */
public class FlexosException extends IOException {

    /**
     * Constructor for <code>FlexosException</code>. This constructor prevents
     * this class from being instantiated with a default constructor
     */
    private FlexosException() {
    }

    /**
     * Constructs a <code>FlexosException</code> with the specified
     * <code>FlexOSReturnCode</code>.
     *
     * @param FlexosReturnCode
     *            the FlexOS return code.
     */
    public FlexosException(int FlexosReturnCode) {
        // Passing null selects the default text "FlexosException" in the message.
        this(FlexosReturnCode, null);
    }
	
    /**
     * Constructs a FlexosException with the specified
     * <code>FlexOSReturnCode</code> and detail message. The return code is
     * appended to the message in hexadecimal.
     *
     * @param flexosReturnCode
     *            the FlexOS return code.
     * @param msg
     *            the detail message, or <code>null</code> for a default one.
     */
	
    public FlexosException(int flexosReturnCode, String msg) {
        // The code is appended as unsigned hex, so a null message with code -1 gives
        // "FlexosException (rc=0xffffffff)".
        super((null == msg ? "FlexosException" : msg)
                + " (rc=0x"
                + Integer.toHexString(flexosReturnCode)
                + ')');
        this.FlexOSReturnCode = flexosReturnCode;
    }

    /**
     * Returns a return code.
     *
     * @return the return code.
     */
    public int getReturnCode() {
        return this.FlexOSReturnCode;
    }

    private int FlexOSReturnCode;
}
