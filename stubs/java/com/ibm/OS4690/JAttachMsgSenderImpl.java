package com.ibm.OS4690;

import java.io.IOException;
import java.io.OutputStream;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Stand-in for the message sender of the POS operating system's Java attach driver ("JATTACH:"),
 * through which the device manager answers the POS applications. In the primary JVM it writes each
 * message on the connection of the POS application that the stand-in request source
 * (com.ibm.retail.DevMgr.platform.RequestSource, 127.0.0.1) accepted, as a frame: length of what
 * follows (4 bytes, little-endian), message type (2 bytes), then the message's bytes; with no
 * application connected the message is dropped. A device response also takes its request off the
 * pending queue and hands it back to its pool. The device managers of the other JVMs get the
 * primary's sender through RMI, bound as "JAttachMsgSender".
 */
public class JAttachMsgSenderImpl implements JAttachMsgSender, DMRemoteInterface, DMConstants
{
    private static JAttachMsgSender singleton;
    private static OutputStream connection;

    private Remote remoteInterface;

    /**
     * @param user the object that sends (a device manager's proxy, the router, a parser)
     */
    public static synchronized JAttachMsgSender singleton(Object user)
    {
        if (singleton == null) {
            if (DeviceManager.isPrimary()) {
                JAttachMsgSenderImpl sender = new JAttachMsgSenderImpl();
                if (!DeviceManager.isVirtualTermSessMode())
                    DMObjectRegistry.register("JAttachMsgSender", sender);
                singleton = sender;
            } else {
                singleton = (JAttachMsgSender) DMObjectRegistry.lookup("JAttachMsgSender");
            }
        }
        return singleton;
    }

    /**
     * Sets the connection of the POS application that messages go to; null when it has closed.
     */
    public static synchronized void setConnection(OutputStream out)
    {
        connection = out;
    }

    public void sendMessage(JAttachMessage msg) throws RemoteException
    {
        byte[] data = msg.getData(this);
        int len = msg.getDataLength();
        int type = msg.getMessageType();
        try {
            write(type, data, len);
        } catch (IOException e) {
            throw new RemoteException("Failed writing to JATTACH:", e);
        }
        if (type == SEND_DEVICE_RESPONSE_TO_JATTACH) {
            DMRequestQueue.RemoveResult answered = new DMRequestQueue.RemoveResult();
            DMRequestQueue.getPending().removeRequestByMessageID(JAttachMsgHdr.getMessageID(data), answered);
            if (answered.resultType == DMRequestQueue.REMOVE_RESULT_REQUEST_FOUND)
                answered.req.markServiced();
        }
    }

    private static synchronized void write(int type, byte[] data, int len) throws IOException
    {
        if (connection == null)
            return;
        byte[] frame = new byte[6 + len];
        int size = 2 + len;
        for (int i = 0; i < 4; i++)
            frame[i] = (byte) (size >> (8 * i));
        frame[4] = (byte) type;
        frame[5] = (byte) (type >> 8);
        System.arraycopy(data, 0, frame, 6, len);
        connection.write(frame);
        connection.flush();
    }

    public Remote getRemoteInterface() throws RemoteException
    {
        if (remoteInterface == null)
            remoteInterface = new _RemoteInterface();
        return remoteInterface;
    }

    class _RemoteInterface extends UnicastRemoteObject implements JAttachMsgSender
    {
        public _RemoteInterface() throws RemoteException
        {
        }

        public void sendMessage(JAttachMessage msg) throws RemoteException
        {
            JAttachMsgSenderImpl.this.sendMessage(msg);
        }
    }
}
