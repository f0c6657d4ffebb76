package com.ibm.OS4690;

/**
 * Default POSPrinterHandler, in use until one is registered: opening a station fails with the
 * device-offline code, and the other calls do nothing; the status is -1.
 */
public class DefaultPOSPrinterHandler implements POSPrinterHandler
{
    public void open(int station) throws POSPrinterHandlerException
    {
        POSPrinterHandlerException e = new POSPrinterHandlerException("Default handler is in use");
        e.setDeviceOfflineRC();
        throw e;
    }

    public void close(int station, boolean tclose) { }
    public int read(int station, byte[] buf) { return buf.length; }
    public void asyncWrite(int station, byte[] data, AsyncOperationTag tag) { }
    public int getStatus(int station) { return -1; }
    public void setStatus(int station, int status) { }
    public void resume(boolean retry, byte[] data) { }
    public boolean isPOSPrinterDataAvailable() { return false; }
}
