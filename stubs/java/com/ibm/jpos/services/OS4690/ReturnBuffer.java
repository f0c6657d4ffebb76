/*
 * Stand-in for the return buffer of the POS OS device services of another product, which can't be
 * had: a scanner direct I/O handler gets one to return the scanner's reply in. Only the members
 * the IOP request parser calls are here; a buffer no handler filled holds no bytes and return
 * code 0.
 */
package com.ibm.jpos.services.OS4690;

public class ReturnBuffer {

    private byte[] returnBuffBytes = new byte[0];
    private int returnCode;

    /** The number of bytes returned. */
    public int getLength() {
        return returnBuffBytes.length;
    }

    public byte[] getReturnBuffBytes() {
        return returnBuffBytes;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
