package com.ibm.OS4690;

/**
 * The configuration data of a serial port request, for the handler to read; all of it is data.
 */
public class SerialPortSpecialBuffer extends DMBuffer
{
    public SerialPortSpecialBuffer(byte[] data)
    {
        super(data, false, data.length);
    }
}
