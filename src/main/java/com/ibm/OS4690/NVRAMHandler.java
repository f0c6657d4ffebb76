package com.ibm.OS4690;

/**
 * Handler of the terminal's non-volatile memory. read and write are the buffered access; the
 * direct forms take the offset into the memory.
 */
public interface NVRAMHandler extends DMHandler
{
    public int readDirect(byte[] buf, int offset) throws NVRAMHandlerException;

    public int writeDirect(byte[] buf, int offset) throws NVRAMHandlerException;

    public int get() throws NVRAMHandlerException;

    public void set(int value) throws NVRAMHandlerException;
}
