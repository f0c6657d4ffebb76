package com.ibm.OS4690;

/**
 * Default AdxServeHandler, in use until one is registered: opening it fails with the
 * device-offline code, and the other calls do nothing.
 */
public class DefaultAdxServeHandler implements AdxServeHandler
{
    public void open() throws AdxServeHandlerException
    {
        AdxServeHandlerException e = new AdxServeHandlerException("Default handler is in use");
        e.setDeviceOfflineRC();
        throw e;
    }

    public void close() { }
    public int read(byte[] buf) { return buf.length; }
    public int write(byte[] buf) { return buf.length; }
    /** Puts no data in buf. */
    public void special(short nSpecialCode, AdxServeSpecialBuffer buf) { }
}
