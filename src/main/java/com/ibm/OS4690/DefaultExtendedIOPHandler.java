package com.ibm.OS4690;

/**
 * This class provides a default, "not implemented" handler.
 * If an ExtendedIOPHandler is not specified for a DOD, a default
 * handler that implements ExtendedIOPHandler interface is assigned.
 * Opening this handler fails with an IOPHandlerException.
 * This handler can be replaced by user calling DOD method
 * setExtendedIOPHandler().
 *
 * @see DMDeviceObjectDelegate
 * @see DefaultIOPHandler
 */
public class DefaultExtendedIOPHandler implements ExtendedIOPHandler
{ 
    /*
     * Handler Interface
     * @see com.ibm.OS4690.ExtendedIOPHandler
     */
    public void open(DeviceManagerInterface dmi) throws IOPHandlerException
    {
        // open always fails and sets the IOP open error code, so a device with no extended handler
        // set cannot be opened.
        String s = new String("Default Extended IOP Handler is in use");
        IOPHandlerException iopex = new IOPHandlerException(s);
        iopex.setIOPOpenErrorRC();
        throw iopex;
    }

    public int read(byte[] buf)
        throws IOPHandlerException
    {
        // Reports the whole buffer as read but puts no data into it. A null buffer throws
        // NullPointerException.
        return buf.length;
    }

    public int write(byte[] buf)
        throws IOPHandlerException
    {
        // Reports the whole buffer as written without sending anything.
        return buf.length;
    }

    // methods do not execute - no exception
    public void unlock() throws IOPHandlerException { }

    public void unlock(short i) throws IOPHandlerException { }

    public void unlock(short i, boolean force) throws IOPHandlerException { }

    public boolean isIOPDataAvailable() { return false; }

    public void setKeyBoardData(String keyBoardData, short auxData) { }
    
    /**
     * Status is a fixed -1.
     */
    public int getStatus()  throws IOPHandlerException { return -1;}

    public void close() { }
    public void configureBuffers(short buf, int len) { }
    /**
     * Always reports the device as locked.
     */
    public boolean isDeviceLocked() { return true; }
    public boolean isDeviceInPriorityMode() { return false; }
    public boolean isDevicePurged() { return false; }
    /**
     * Returns a fixed state code of 6, the same value as DefaultIOPHandler.
     */
    public short getLastStateRead() { return (short)(6); }
    public void loadInputStateTable(byte[] buf) throws IOPHandlerException { }
    public void loadFormatTable(byte[] buf) throws IOPHandlerException { }
    public void loadModuloTable(byte[] buf) throws IOPHandlerException { }
    public void lockDevice(boolean lockonly) { }
    public void unlock(short i, byte bid,byte spgid) throws IOPHandlerException { }
}
