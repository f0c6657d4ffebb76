package com.ibm.OS4690;

/**
 * Default CashDrawerHandler, in use until one is registered: opening it fails with the
 * device-offline code, and the other calls do nothing.
 */
public class DefaultCashDrawerHandler implements CashDrawerHandler
{
    public void open() throws CashDrawerHandlerException
    {
        CashDrawerHandlerException e = new CashDrawerHandlerException("Default handler is in use");
        e.setDeviceOfflineRC();
        throw e;
    }

    public void close() { }
    public int read(byte[] buf) { return buf.length; }
    public int write(byte[] buf) { return buf.length; }
    public int get() { return 0; }
}
