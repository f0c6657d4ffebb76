package com.ibm.OS4690;

import com.ibm.jpos.services.OS4690.ReturnBuffer;

/**
 * An extended IOP handler that also passes direct I/O commands to the scanner.
 */
public interface ExtendedIOPHandlerScannerDirectIO extends ExtendedIOPHandler
{
    /**
     * Runs the scanner command cmd with its parameters; the scanner's reply, at most maxReturn
     * bytes, and its return code go into rtn.
     */
    public void scannerDirectIO(int cmd, int[] parms, ReturnBuffer rtn, short maxReturn)
        throws IOPHandlerException;
}
