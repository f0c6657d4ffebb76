package com.ibm.OS4690;

/**
 * Handler of a magnetic stripe reader.
 *
 * @see DefaultMSRHandler
 */
public interface MSRHandler
{
    public void open() throws MSRHandlerException;

    public void close() throws MSRHandlerException;

    /**
     * Fills buf with the data of the last card read.
     * @return the number of bytes read.
     */
    public int read(byte[] buf) throws MSRHandlerException;

    public boolean isDeviceLocked();

    public int getStatus() throws MSRHandlerException;

    /**
     * Locks the reader when lock is true, else unlocks it to read the next card.
     */
    public void lock(boolean lock) throws MSRHandlerException;

    /** Returns true when card data waits to be read. */
    public boolean isMSRDataAvailable();
}
