package com.ibm.OS4690;

/**
 * Defines the handler interface for IOP terminals.
 * Methods defined in this interface parallel the IOP application's terminal API.
 *
 * @see DefaultIOPHandler
 */
public interface IOPHandler
{
    /** 
     * Open handler for operations.
     * @throws IOPHandlerException if the handler could not be opened.
     * @see DMDeviceObject
     * @see DefaultIOPHandler
     */
    public void open(DeviceManagerInterface dmi)
        throws IOPHandlerException;

    /**
     * Configures internal buffer lengths of an IOP. These buffer lengths define the maximum allowable
     * length for the read buffer and the write buffer.
     * @param   bid Buffer Id.
     * @param   len The length of the requested new buffer size.
     */
    public void configureBuffers(short bid, int len);

    /**
     * Both default handlers make this a no-op, even though their open always fails.
     */
    public void close();

    /**
     * Returns true if this device is locked.
     * @see DefaultIOPHandler
     * @see com.ibm.OS4690.DMDeviceObjectDelegate
     */
    public boolean isDeviceLocked();

    /**
     * Returns true if the device is in priority mode.
     */
    public boolean isDeviceInPriorityMode();

    /**
     * Returns true if the device is in purge mode.
     */
    public boolean isDevicePurged();

    /**
     * Returns the last known terminal state code as a result of device read and write actions.
     * @see DMDeviceObject
     */
    public short getLastStateRead();

    /** 
     * Loads the IOP input state table.
     * @param  buf input state table byte array.
     * @exception IOPHandlerException
     *                  indicates buffer could not be loaded.
     * @see             DMDeviceObject
     */
    public void loadInputStateTable(byte[] buf)
        throws IOPHandlerException;

    /** 
     * Loads the format table that the terminal uses to interpret and express the data.
     * @param   buf Format table to write.
     * @exception IOPHandlerException
     *                  indicates buffer could not be loaded.
     * @see             com.ibm.OS4690.DMDeviceObject
     */
    public void loadFormatTable(byte[] buf)
        throws IOPHandlerException;

    /**
     * Loads the modulo table.
     * @param  buf the modulo table to be loaded
     * @exception IOPHandlerException
     *                  indicates buffer could not be loaded.
     */
    public void loadModuloTable(byte[] buf)
        throws IOPHandlerException;

    /** 
     * Locks the device.
     * @param         lockonly lock mode flag.
     */
    public void lockDevice(boolean lockonly);

    /**
     * Reads the device.
     * @param     buf buffer to receive the data
     * @exception IOPHandlerException
     *                  indicates the read failed.
     *
     * @see #getLastStateRead
     * @see #unlock
     */
    public int read(byte[] buf)
        throws IOPHandlerException;

    /** 
     * Unlock device.
     * @exception IOPHandlerException 
     *                  indicates unlock failed.
     * @see             DMDeviceObject
     */
    public void unlock()
        throws IOPHandlerException;

    /** 
     * Unlock device with unlock character parameter.
     * @param  n unlock character.
     * @exception IOPHandlerException 
     *                  indicates unlock operation failed.
     * @see             #unlock
     */
    public void unlock(short n)
        throws IOPHandlerException;

    /** 
     * Unlock device with unlock character parameter and flag.
     * @param  n unlock character.
     * @param  killrw unlock flag.
     * @exception IOPHandlerException 
     *                  indicates unlock operation failed.
     * @see             #unlock
     */
    public void unlock(short n, boolean killrw)
        throws IOPHandlerException;

    /*
     * Returns true if IOP data is available.
     * @see #read
     */
    public boolean isIOPDataAvailable();

    /*
     * Put keyboard data into the handler.
     * @see #read
     */
    public void setKeyBoardData(String data, short auxData);
}
