package com.ibm.OS4690;

/**
 * The reply buffer of an ADXSERVE request, on the request's byte array. The handler puts its reply
 * data in it; getDataLength() is then the length of that data, which goes back to the application.
 */
public class AdxServeSpecialBuffer extends DMBuffer
{
    public AdxServeSpecialBuffer(byte[] data)
    {
        super(data, false);
    }
}
