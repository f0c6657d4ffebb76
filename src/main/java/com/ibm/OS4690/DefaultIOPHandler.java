/*
 * Implements IOPHandler so that opening always fails with an IOPHandlerException, while every
 * other method does nothing or returns a fixed value. A caller therefore never gets a working
 * device through this handler. Its read and unlock calls complete quietly without touching any
 * device.
 */
package com.ibm.OS4690;

/**
 * This class provides default handler for IOPHandler.
 * @see DMDeviceObjectDelegate
 */
public class DefaultIOPHandler implements IOPHandler
{
    /*
     * Handler Interface
     * @see com.ibm.OS4690.IOPHandler
     */
    public void open(DeviceManagerInterface dmi) throws IOPHandlerException
    {
        String s = new String("Default IOP handler is in use");
        IOPHandlerException iopex = new IOPHandlerException(s);
        // Tags the exception with the open-error return code before it is thrown.
        iopex.setIOPOpenErrorRC();
        throw iopex;
    }

    public void configureBuffers(short buf, int len) { }
    public void close() { }
    /**
     * Always reports the device as locked.
     */
    public boolean isDeviceLocked() { return true; }
    public boolean isDeviceInPriorityMode() { return false; }
    public boolean isDevicePurged() { return false; }
    /**
     * Always returns 6, whatever was read or written before.
     */
    public short getLastStateRead() { return (short)(6); }
    public void loadInputStateTable(byte[] buf) throws IOPHandlerException { }
    public void loadFormatTable(byte[] buf) throws IOPHandlerException { }
    public void loadModuloTable(byte[] buf) throws IOPHandlerException { }
    public void lockDevice(boolean lockonly) { }
    /**
     * Copies nothing and reports the whole buffer as read. For example, a 10-byte buffer returns
     * 10; a null buffer throws NullPointerException.
     */
    public int read(byte[] buf) throws IOPHandlerException { return buf.length; }
    public void unlock() throws IOPHandlerException { } ;
    public void unlock(short i) throws IOPHandlerException { } ;
    public void unlock(short i, boolean force) throws IOPHandlerException { } ;
    public boolean isIOPDataAvailable() { return false; }
    public void setKeyBoardData(String keyBoardData, short auxData) {; }
}
