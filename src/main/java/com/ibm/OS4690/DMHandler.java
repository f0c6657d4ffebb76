package com.ibm.OS4690;

/**
 * The calls every device handler serves: open, close, read and write requests of the POS
 * application, which {@link BaseDMParser} hands on.
 */
public interface DMHandler
{
    public void open() throws HandlerException;

    public void close();

    /**
     * Fills buf with the device's data.
     * @return the number of bytes read.
     */
    public int read(byte[] buf) throws HandlerException;

    /**
     * Sends buf to the device.
     * @return the number of bytes written.
     */
    public int write(byte[] buf) throws HandlerException;
}
