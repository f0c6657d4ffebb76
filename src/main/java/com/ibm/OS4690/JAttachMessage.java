package com.ibm.OS4690;

import java.io.Serializable;

/**
 * A message the device manager sends to the Java attach driver (the redir): a device response, or a
 * header-only message such as {@link DMDataAvailable}. The sender writes the message type and the
 * first {@link #getDataLength()} bytes of the message's data.
 *
 * @see JAttachMsgSender
 * @see JAttachHeaderOnlyMsg
 */
public interface JAttachMessage extends Serializable
{
    /**
     * The message's bytes, header first (see {@link JAttachMsgHdr}). Only a sender may ask for
     * them.
     */
    public byte[] getData(JAttachMsgSender msgSender);

    /** Number of bytes of getData that make up the message. */
    public int getDataLength();

    /** One of the DMConstants message types, such as SEND_DEVICE_RESPONSE_TO_JATTACH. */
    public int getMessageType();
}
