package com.ibm.OS4690;

/**
 * Default ScaleHandler, in use until one is registered: opening it fails with the device-offline
 * code, and the other calls do nothing.
 */
public class DefaultScaleHandler implements ScaleHandler
{
    public void open() throws ScaleHandlerException
    {
        ScaleHandlerException e = new ScaleHandlerException("Default handler is in use");
        e.setDeviceOfflineRC();
        throw e;
    }

    public void close() { }
    public int read(byte[] buf) { return buf.length; }
    public int write(byte[] buf) { return buf.length; }
}
