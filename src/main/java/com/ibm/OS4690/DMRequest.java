package com.ibm.OS4690;

import com.ibm.retail.DevMgr.DMDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * A request stored as a raw byte buffer. It has a 14-byte header: type (2 bytes), message ID (4),
 * terminal (2), device (2) and function (2). A device-specific payload follows the header. Realloc
 * messages carry the new buffer size at 0x0C instead.
 */
public class DMRequest implements DMConstants, Serializable {

    // request message types
    private static final int  DEVICE_REQUEST  = 0x0001;
    private static final int  BUFFER_REALLOC  = 0x0002;

    // header elements
    private static final int  MESSAGE_TYPE    = 0x0000; // 2  bytes
    private static final int  MESSAGE_ID      = 0x0002; // 4  bytes
    private static final int  TERMINAL_NUMBER = 0x0006; // 2  bytes
    private static final int  DEVICE_ID       = 0x0008; // 2  bytes
    private static final int  FUNCTION_CODE   = 0x000a; // 2  bytes

    // realloc elements
    private static final int  NEW_BUFFER_SIZE = 0x000C; // 2  bytes

    // payload location. Use Parsers[].getXXXValueOffset() to access
    private static final int  PAYLOAD         = 0x000E; // any size

    private static final int INITIAL_BUF_SIZE = 256;

    private byte[] data;

    private DMRequestFactory src;

    public DMRequest(DMRequestFactory src){
        data = new byte[INITIAL_BUF_SIZE];
        this.src = src;
    }

    /**
     * Returns the live buffer rather than a copy, so the fetcher can fill it in place.
     */
    public byte[] getData(JAttachReqFetcher trustedCaller){
        // fail if no JAttachReqFetcher reference passed
        if(trustedCaller == null)
            throw new IllegalArgumentException("Must provide fetcher");

        return data;
    }

    /**
     * The factory reference is hidden while the proxy handles the request. During that time
     * getDestinationID returns the default and markServiced does nothing.
     */
    public void passSelfToProxy(DMProxy proxy) throws RemoteException{
        DMRequestFactory src = this.src;
        this.src = null; // the proxy sees the request without its factory
        try {
            proxy.handleRequest(this);
        } finally {
            this.src = src;
        }
    }

    /**
     * Header getters accept only DEVICE_REQUEST messages. Any other type throws
     * IllegalStateException.
     */
    public int getMessageID()
    {
        checkType(DEVICE_REQUEST);
        return getHdrLong(MESSAGE_ID);
    }

    public int getTerminalID()
    {
        checkType(DEVICE_REQUEST);
        return getHdrShort(TERMINAL_NUMBER);
    }

    public int getDevice()
    {
        checkType(DEVICE_REQUEST);
        return getHdrShort(DEVICE_ID);
    }

    public int getFunction()
    {
        checkType(DEVICE_REQUEST);
        return getHdrShort(FUNCTION_CODE);
    }

    public int getDestinationID(int defaultDest)
    {
        // while the request is still bound to its factory, the device's parser
        // may supersede the default destination value.

        int dest = defaultDest;

        // see if we can supercede
        if(src != null){
            DMParser parser = getParser();
            dest = parser.overrideDestination(this, defaultDest);
        }

        return dest;
    }

    /**
     * A realloc message means the pending message did not fit the current buffer.
     */
    public boolean bufferTooSmall(){
        return getMessageType() ==  BUFFER_REALLOC;
    }

    public void realloc(){
        // Must run while the realloc header is still in data. The old contents are discarded.
        // Example: an announced size of 300 gives a 350-byte buffer.
        data = new byte[getReallocSize()+BUFFER_SIZE_INCREMENT];
    }

    public void markServiced(){
        if(src != null)
            src.releaseFromUse(this);
    }

    /**
     * Offsets are relative to the payload. For example, offset 2 reads data[16].
     */
    public byte    getByteAt(int offset)        { return data[PAYLOAD+offset]; }
    public short   getShortValueAt(int offset)  { return DeviceManager.bytesToShort(data, PAYLOAD+offset); }
    public int     getUnsignedShortValueAt(int offset)  { return DeviceManager.bytesToUnsignedShort(data, PAYLOAD+offset); }
    public int     getIntValueAt(int offset)    { return DeviceManager.bytesToInt(data, PAYLOAD+offset); }

    /**
     * Decodes with the platform default charset.
     */
    public String  getStringValue(int offset, int length) { return new String(data, PAYLOAD+offset, length); }

    /**
     * Copies len bytes into out from out[0]. out must hold at least len bytes.
     */
    public void    getDataAt(byte[] out, int len, int offset){
        offset+=PAYLOAD;
        for(int i=0; i<len; i++)
            out[i] = data[i+offset];
    }

    ///////////////////////////////////////////////////////////////////////////
    // serialization
    ///////////////////////////////////////////////////////////////////////////

    // Writes only the header plus the payload length known to the device's parser.
    private void writeObject(ObjectOutputStream out)
        throws IOException
    {
        // Length is the parser's payload length plus the 14 header bytes. Example: a 4-byte
        // payload writes 18 bytes.
        int dataLen = getMessageLength();
        out.writeInt(dataLen);
        out.write(data, 0, dataLen);
    }


    private void readObject(ObjectInputStream in)
        throws IOException
    {
        int dataLen = in.readInt();
        // A zero length gives an empty buffer.
        if(dataLen < 0)
            throw new InvalidObjectException("Invalid data length: " + dataLen);

        // read in chunks so the buffer only grows with the bytes actually received
        ByteArrayOutputStream buf = new ByteArrayOutputStream(Math.min(dataLen, INITIAL_BUF_SIZE));
        byte[] chunk = new byte[INITIAL_BUF_SIZE];
        int remaining = dataLen;
        while(remaining > 0){
            int n = Math.min(remaining, chunk.length);
            in.readFully(chunk, 0, n);
            buf.write(chunk, 0, n);
            remaining -= n;
        }
        // The buffer is exactly dataLen bytes, so it can be smaller than INITIAL_BUF_SIZE.
        data = buf.toByteArray();
    }

    ///////////////////////////////////////////////////////////////////////////
    // utility methods
    ///////////////////////////////////////////////////////////////////////////

    private int getMessageLength(){
        int ret = getParser().getMessageLength(this);
        ret+=PAYLOAD;
        return ret;
    }

    private int getMessageType(){
        return getHdrShort(MESSAGE_TYPE);
    }

    private DMParser getParser(){
        int device = getDevice();
        if(device < 1 || device > DMParser.PARSERS.length)
            throw new IllegalStateException("Unknown device: " + device);
        // Device IDs are 1-based: device 1 uses PARSERS[0].
        return DMParser.PARSERS[device-1];
    }

    private int getReallocSize(){
        checkType(BUFFER_REALLOC);
        return getHdrShort(NEW_BUFFER_SIZE);
    }

    private int getHdrShort(int offset){
        // Masked to an unsigned range of 0..65535.
        return DeviceManager.bytesToShort(data, offset) & 0xFFFF;
    }

    private int getHdrLong(int offset){
        // Signed 32-bit value with no masking.
        return DeviceManager.bytesToInt(data, offset);
    }

    private void checkType(int type){
        if(getMessageType() != type)
            throw new IllegalStateException();
    }

    /**
       Get a String representation of this request.  Shows the message ID,
       terminal ID, device, function to perform, and attempts to make the payload
       data more readable.
    */
    public String toString() {
        StringBuffer buf = new StringBuffer();
        byte[] data         = this.data;   // thread safety
        int    maxLength    = 78;          // display limiter; don't want a huge string
        // The 78-byte limit includes the header, so at most 64 payload bytes are shown.
        int    actualLength = Math.min(maxLength, data.length);

        buf.append("DMRequest (");
        buf.append("msgID=0x");
        // Only works for DEVICE_REQUEST messages. On a realloc message the header getters throw.
        buf.append(Integer.toHexString(getMessageID()));

        buf.append(", termID=");
        buf.append(getTerminalID());

        buf.append(", devID=");
        buf.append(DMDevice.getDevice(getDevice()).getName());

        buf.append(", func=");
        buf.append(getFunction());

        // payload
        // We have both a binary and String representation for neat
        // interpretation of binary data.  The hex form shows one byte
        // at a time, separated by spaces.
        buf.append(", payload=");
        int i;
        for (i = PAYLOAD; i < actualLength; i++) {
            int val = ((int)data[i]) & 0xFF;
            // Pads to two hex digits. Example: 0x0A prints as "0a".
            if (val < 16) buf.append('0');
            buf.append(Integer.toHexString(val));
            buf.append(' ');
        }

        buf.append(", payloadStr=");
        for (i = PAYLOAD; i < actualLength; i++) {
            int val = ((int)data[i]) & 0xFF;
            // Control bytes print as '.'. Bytes of 128 and above print as the char with that code.
            if (val < 32) buf.append('.');
            else buf.append((char)val);
        }
        buf.append(')');
        return buf.toString();
    }
}
