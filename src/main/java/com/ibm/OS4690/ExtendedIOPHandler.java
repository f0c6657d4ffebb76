package com.ibm.OS4690;

/**
 * An IOP handler that also writes to the terminal, reports its own status and unlocks with a mode.
 *
 * @see DefaultExtendedIOPHandler
 */
public interface ExtendedIOPHandler extends IOPHandler
{
    /**
     * @return the number of bytes written.
     */
    public int write(byte[] buf) throws IOPHandlerException;

    /**
     * Returns the status, or -1 for the status IOPHandler gives.
     */
    public int getStatus() throws IOPHandlerException;

    /**
     * Unlocks the device to state n with the two option bytes of the request.
     */
    public void unlock(short n, byte bid, byte spgid) throws IOPHandlerException;
}
