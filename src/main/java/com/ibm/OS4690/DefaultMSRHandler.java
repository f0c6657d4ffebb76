package com.ibm.OS4690;

/**
 * Default MSRHandler, in use until one is registered: opening it fails with the device-offline
 * code; like the default IOP handlers it reports the device locked and its status as -1.
 */
public class DefaultMSRHandler implements MSRHandler
{
    public void open() throws MSRHandlerException
    {
        MSRHandlerException e = new MSRHandlerException("Default handler is in use");
        e.setDeviceOfflineRC();
        throw e;
    }

    public void close() { }
    public int read(byte[] buf) { return buf.length; }
    public boolean isDeviceLocked() { return true; }
    public int getStatus() { return -1; }
    public void lock(boolean lock) { }
    public boolean isMSRDataAvailable() { return false; }
}
