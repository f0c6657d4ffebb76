package com.ibm.OS4690;

import com.ibm.retail.DevMgr.DMResponseFactory;

/**
 * The response to a {@link DMRequest}, sent to the Java attach driver: the header of
 * {@link JAttachMsgHdr} (message ID, terminal, device and function of the request, and the return
 * code), then the payload the device's parser writes. Payload offsets are relative to the end of
 * the header, as the request's are, and values are stored least significant byte first.
 */
public class DMResponse implements JAttachMessage, DMConstants
{
    /**
     * Work a parser leaves for after the response has been sent, such as telling the redir that the
     * device has more data.
     */
    public interface PostDispatchOperation
    {
        public void postDispatchOperation(DeviceManagerInterface dmi);
    }

    private static final int PAYLOAD = JAttachMsgHdr.sizeof(SEND_DEVICE_RESPONSE_TO_JATTACH);
    private static final int INITIAL_BUF_SIZE = 256;

    private byte[] data = new byte[INITIAL_BUF_SIZE];

    /** Bytes of payload written so far: the highest offset written plus its size. */
    private int payloadLength;

    private transient DMResponseFactory src;
    private transient PostDispatchOperation postDispatchOperation;

    public DMResponse()
    {
        this(null);
    }

    /**
     * @param src the factory that releaseFromUse returns this response to, or null
     */
    public DMResponse(DMResponseFactory src)
    {
        this.src = src;
    }

    /**
     * Makes this the empty response to the request: its header fields, return code 0, no payload
     * and no post-dispatch operation.
     */
    public void init(DMRequest request)
    {
        java.util.Arrays.fill(data, (byte) 0);
        payloadLength = 0;
        postDispatchOperation = null;
        JAttachMsgHdr.fillHeader(data, request.getMessageID(), request.getTerminalID(),
                request.getDevice(), request.getFunction());
    }

    public void setRetCode(int retCode)
    {
        JAttachMsgHdr.setRetCode(data, retCode);
    }

    public int getDevice()
    {
        return JAttachMsgHdr.getDevice(data);
    }

    public int getMessageID()
    {
        return JAttachMsgHdr.getMessageID(data);
    }

    public void setByteAt(int offset, byte value)
    {
        putScalar(offset, 1, value);
    }

    public void shortToBytes(short value, int offset)
    {
        putScalar(offset, 2, value);
    }

    public void intToBytes(int value, int offset)
    {
        putScalar(offset, 4, value);
    }

    /**
     * Copies len bytes of in, from in[0], to the payload at offset. A len of 0 or less copies
     * nothing.
     */
    public void setDataAt(byte[] in, int len, int offset)
    {
        if (len <= 0)
            return;
        ensurePayload(offset + len);
        System.arraycopy(in, 0, data, PAYLOAD + offset, len);
    }

    public void setPostDispatchOperation(PostDispatchOperation op)
    {
        postDispatchOperation = op;
    }

    public PostDispatchOperation getPostDispatchOperation()
    {
        return postDispatchOperation;
    }

    /**
     * Hands the response back to the factory it came from, which gives it out again.
     */
    public void releaseFromUse()
    {
        if (src != null)
            src.releaseFromUse(this);
    }

    // JAttachMessage

    public byte[] getData(JAttachMsgSender msgSender)
    {
        return data;
    }

    public int getDataLength()
    {
        return PAYLOAD + payloadLength;
    }

    public int getMessageType()
    {
        return SEND_DEVICE_RESPONSE_TO_JATTACH;
    }

    private void putScalar(int offset, int size, int value)
    {
        ensurePayload(offset + size);
        for (int i = 0; i < size; i++)
            data[PAYLOAD + offset + i] = (byte) (value >> (8 * i));
    }

    private void ensurePayload(int end)
    {
        if (PAYLOAD + end > data.length)
            data = java.util.Arrays.copyOf(data, PAYLOAD + end + BUFFER_SIZE_INCREMENT);
        payloadLength = Math.max(payloadLength, end);
    }

    /**
     * Header fields, then the payload in hex (at most 64 bytes).
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("DMResponse (msgID=0x");
        buf.append(Integer.toHexString(getMessageID()));
        buf.append(", termID=");
        buf.append(JAttachMsgHdr.getTerminalID(data));
        buf.append(", devID=");
        buf.append(getDevice());
        buf.append(", func=");
        buf.append(JAttachMsgHdr.getFunction(data));
        buf.append(", rc=0x");
        buf.append(Integer.toHexString(JAttachMsgHdr.getRetCode(data)));
        buf.append(", payload=");
        int end = PAYLOAD + Math.min(payloadLength, 64);
        for (int i = PAYLOAD; i < end; i++) {
            int val = data[i] & 0xFF;
            if (val < 16) buf.append('0');
            buf.append(Integer.toHexString(val));
            buf.append(' ');
        }
        buf.append(')');
        return buf.toString();
    }
}
