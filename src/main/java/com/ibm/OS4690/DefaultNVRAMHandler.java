package com.ibm.OS4690;

/**
 * Default NVRAMHandler, in use until one is registered: opening it fails with the device-offline
 * code, and the other calls do nothing.
 */
public class DefaultNVRAMHandler implements NVRAMHandler
{
    public void open() throws NVRAMHandlerException
    {
        NVRAMHandlerException e = new NVRAMHandlerException("Default handler is in use");
        e.setDeviceOfflineRC();
        throw e;
    }

    public void close() { }
    public int read(byte[] buf) { return buf.length; }
    public int write(byte[] buf) { return buf.length; }
    public int readDirect(byte[] buf, int offset) { return buf.length; }
    public int writeDirect(byte[] buf, int offset) { return buf.length; }
    public int get() { return 0; }
    public void set(int value) { }
}
