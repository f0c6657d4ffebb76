package com.ibm.OS4690;

/**
 * Default SerialPortHandler, in use until one is registered for the port: opening it fails with
 * the device-offline code, and the other calls do nothing.
 */
public class DefaultSerialPortHandler implements SerialPortHandler
{
    public void open() throws SerialPortHandlerException
    {
        SerialPortHandlerException e = new SerialPortHandlerException("Default handler is in use");
        e.setDeviceOfflineRC();
        throw e;
    }

    public void close() { }
    public int read(byte[] buf) { return buf.length; }
    public int write(byte[] buf) { return buf.length; }
    public int get() { return 0; }
    public void set(int value) { }
    public int resume(boolean retry) { return 0; }
    public void config(int flags, boolean verify, SerialPortSpecialBuffer configuration) { }
    public boolean isDataAvailable() { return false; }
}
