package com.ibm.retail.oscommon.util;

/**
 * Puts scalars into byte arrays, least significant byte first, the order of the device manager's
 * messages.
 */
public class Scalar
{
    public static void putShort(byte[] data, int offset, short value)
    {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
    }
}
