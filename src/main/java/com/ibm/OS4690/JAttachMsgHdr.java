package com.ibm.OS4690;

/**
 * Header of the messages sent to the Java attach driver, little-endian like the requests: message
 * ID (4 bytes) at 0, terminal (2) at 4, device (2) at 6, function (2) at 8, return code (4) at 10.
 * The message type is not part of it: it goes beside the data (JAttachMessage.getMessageType).
 */
public class JAttachMsgHdr
{
    private static final int MESSAGE_ID      = 0;
    private static final int TERMINAL_NUMBER = 4;
    private static final int DEVICE_ID       = 6;
    private static final int FUNCTION_CODE   = 8;
    private static final int RETURN_CODE     = 10;
    private static final int HEADER_SIZE     = 14;

    /**
     * Size of a header-only message of the given type. Every type has the same header.
     */
    public static int sizeof(int messageType)
    {
        return HEADER_SIZE;
    }

    public static void fillHeader(byte[] data, int messageId, int terminal, int device, int function)
    {
        fillHeader(data, messageId, terminal, device, function, 0);
    }

    public static void fillHeader(byte[] data, int messageId, int terminal, int device, int function,
            int retCode)
    {
        putInt(data, MESSAGE_ID, messageId);
        putShort(data, TERMINAL_NUMBER, terminal);
        putShort(data, DEVICE_ID, device);
        putShort(data, FUNCTION_CODE, function);
        putInt(data, RETURN_CODE, retCode);
    }

    public static int getMessageID(byte[] data)
    {
        return getInt(data, MESSAGE_ID);
    }

    /** Terminal, device and function read back signed, so the -1 of "this terminal" stays -1. */
    public static int getTerminalID(byte[] data)
    {
        return getShort(data, TERMINAL_NUMBER);
    }

    public static void setTerminalID(byte[] data, int terminal)
    {
        putShort(data, TERMINAL_NUMBER, terminal);
    }

    public static int getDevice(byte[] data)
    {
        return getShort(data, DEVICE_ID);
    }

    public static int getFunction(byte[] data)
    {
        return getShort(data, FUNCTION_CODE);
    }

    public static int getRetCode(byte[] data)
    {
        return getInt(data, RETURN_CODE);
    }

    public static void setRetCode(byte[] data, int retCode)
    {
        putInt(data, RETURN_CODE, retCode);
    }

    private static void putShort(byte[] data, int offset, int value)
    {
        data[offset] = (byte) value;
        data[offset + 1] = (byte) (value >> 8);
    }

    private static void putInt(byte[] data, int offset, int value)
    {
        for (int i = 0; i < 4; i++)
            data[offset + i] = (byte) (value >> (8 * i));
    }

    private static short getShort(byte[] data, int offset)
    {
        return (short) ((data[offset] & 0xff) | (data[offset + 1] << 8));
    }

    private static int getInt(byte[] data, int offset)
    {
        int value = 0;
        for (int i = 0; i < 4; i++)
            value |= (data[offset + i] & 0xff) << (8 * i);
        return value;
    }
}
