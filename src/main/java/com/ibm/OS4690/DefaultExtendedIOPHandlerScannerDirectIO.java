package com.ibm.OS4690;

import com.ibm.jpos.services.OS4690.ReturnBuffer;

/**
 * The default handler of the IOP: a DefaultExtendedIOPHandler, so opening it fails, whose scanner
 * direct I/O does nothing and leaves the return buffer empty.
 */
public class DefaultExtendedIOPHandlerScannerDirectIO extends DefaultExtendedIOPHandler
    implements ExtendedIOPHandlerScannerDirectIO
{
    public void scannerDirectIO(int cmd, int[] parms, ReturnBuffer rtn, short maxReturn) { }
}
