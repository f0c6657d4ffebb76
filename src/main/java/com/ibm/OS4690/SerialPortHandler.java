package com.ibm.OS4690;

/**
 * Handler of a serial port.
 */
public interface SerialPortHandler extends DMHandler
{
    public int get() throws SerialPortHandlerException;

    public void set(int value) throws SerialPortHandlerException;

    /**
     * Resumes the port after an error, with retry when retry is true.
     */
    public int resume(boolean retry) throws SerialPortHandlerException;

    /**
     * Configures the port from the configuration the application sent; verify asks for a check
     * of it.
     */
    public void config(int flags, boolean verify, SerialPortSpecialBuffer configuration)
        throws SerialPortHandlerException;

    /** Returns true when data waits to be read. */
    public boolean isDataAvailable();
}
