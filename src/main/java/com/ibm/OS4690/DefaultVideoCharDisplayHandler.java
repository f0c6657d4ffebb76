package com.ibm.OS4690;

/**
 * Default VideoCharDisplayHandler, in use until one is registered: opening it fails with the
 * device-offline code, and the other calls do nothing.
 */
public class DefaultVideoCharDisplayHandler implements VideoCharDisplayHandler
{
    public void open() throws VideoCharDisplayHandlerException
    {
        VideoCharDisplayHandlerException e =
            new VideoCharDisplayHandlerException("Default handler is in use");
        e.setDeviceOfflineRC();
        throw e;
    }

    public void close() { }
    public int read(byte[] buf) { return buf.length; }
    public int write(byte[] buf) { return buf.length; }
    public void clear() { }
    public void locate(short row, short column) { }
}
