package com.ibm.OS4690;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Representation of a header only class.
 */
public abstract class JAttachHeaderOnlyMsg implements JAttachMessage {
    
    // all the data is stored in a byte array
    private byte[] data;

    /**
     * Constructor of JAttachHeaderOnlyMsg.
     * Set the data member with a byte array of data, zero the message ID,
     * function and return code, and store the given terminal and device.
     * @param terminal ID assigned to the workstation
     * @param device ID of the device in question.
     */
    public JAttachHeaderOnlyMsg(int terminal,int device) {
        // Delegates to the five-argument constructor, so message ID, function and return code
        // start at zero.
        this(0, terminal, device, 0, 0);
    }


    /**
     * Sets the message id, device, function and return code to zero.
     * @param terminal ID assigned to the workstation
     */
    public JAttachHeaderOnlyMsg(int terminal) {
        this(0, terminal, 0, 0, 0);
    }


    /**
     * useful when message ID is defined in msg class.
     * @param messageId ID of the message
     * @param terminal ID assigned to the workstation
     * @param device ID of the device in question.
     * @param function function code for message
     */
    public JAttachHeaderOnlyMsg(int messageId,
                                 int terminal,
                                 int device,
                                 int function) {
        super();
        // getDataLength() is abstract and runs here, before any subclass field initialisers. It
        // must return a value that does not depend on subclass instance fields.
        data = new byte[getDataLength()];
        JAttachMsgHdr.fillHeader(data,
                                 messageId,
                                 terminal,
                                 device,
                                 function);
    }

    public JAttachHeaderOnlyMsg(int messageId,
                                 int terminal,
                                 int device,
                                 int function,
                                 int retCode) {
        super();
        data = new byte[getDataLength()];
        JAttachMsgHdr.fillHeader(data,
                                 messageId,
                                 terminal,
                                 device,
                                 function,
                                 retCode);
    }


    /**
     * Returns the array that backs every getter and setter, not a copy. Writes by the caller
     * change the header fields.
     */
    public byte[] getData(JAttachMsgSender msgSender) {
        return data;
    }

    /**
	 * Returns the size of the complete message.
	 * @return the size of the message's payload.
	 */
	public abstract int getDataLength();

    /**
	 * Returns the message type for this object.
	 */
	public abstract int getMessageType();


    public int getMessageID() {
        return JAttachMsgHdr.getMessageID(data);
    }

    public int getTerminalID() {
        return JAttachMsgHdr.getTerminalID(data);
    }

    /**
     * Changes the terminal ID in place in the data array.
     */
    public void setTerminalID(int terminal) {
        JAttachMsgHdr.setTerminalID(data, terminal);
    }

    public int getDevice() {
        return JAttachMsgHdr.getDevice(data);
    }

    public int getFunction() {
        return JAttachMsgHdr.getFunction(data);
    }

    public int getRetCode() {
        return JAttachMsgHdr.getRetCode(data);
    }

    /**
     * Writes exactly getDataLength() bytes with no length prefix. The reader must agree on that
     * same length.
     */
    protected void writeObject(ObjectOutputStream out)
        throws IOException {
        out.write(data, 0, getDataLength());
    }

    /**
     * Allocates by getDataLength() again, so the subclass must report the length that was written.
     */
    protected void readObject(ObjectInputStream in)
        throws IOException {
        // allocate for data
        data = new byte[getDataLength()];

        // read data from stream
        in.read(data);
    }

    /**
     * Message ID and return code print in hex, the other fields in decimal.
     */
    public String toString() {
        StringBuffer ret= new StringBuffer();
        ret.append("(");
        ret.append("reqID=0x");
        ret.append(Integer.toHexString(getMessageID()));
        ret.append(", termID=");
        ret.append(getTerminalID());
        ret.append(", devID=");
        ret.append(getDevice());
        ret.append(", func=");
        ret.append(getFunction());
        ret.append(", rc=0x");
        ret.append(Integer.toHexString(getRetCode()));
        ret.append(')');
        return ret.toString();
    }
}
