package com.ibm.retail.DevMgr.platform;

import com.ibm.OS4690.DMRequest;
import com.ibm.OS4690.JAttachMsgSenderImpl;
import com.ibm.OS4690.JAttachReqFetcher;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

/**
 * Stand-in for the request source of the POS operating system's Java attach driver ("JATTACH:",
 * "TSSJATT:"), from which the device manager fetches the requests of the POS applications. It
 * listens on 127.0.0.1, port DMJAttachPort (default 29189). A POS application connects and sends
 * each request as a frame: its length (4 bytes, little-endian), then the request's bytes as
 * DMRequest reads them (type 1, message ID, terminal, device, function, 2
 * reserved bytes, payload from offset 14). The device
 * manager's messages go back on the same connection (JAttachMsgSenderImpl). When the application
 * closes, the next connection is taken. A request bigger than the fetcher's buffer is announced
 * with a realloc message (type 2, the size at 0x0C), as the driver does, and given on the next get.
 */
public class RequestSource implements JAttachReqFetcher.Source
{
    private static final int BUFFER_REALLOC = 2;
    private static final int NEW_BUFFER_SIZE = 0x0C;

    private JAttachReqFetcher fetcher;
    private ServerSocket server;
    private Socket connection;
    private DataInputStream in;
    private byte[] pending;

    public void open(JAttachReqFetcher fetcher, String deviceName) throws Exception
    {
        this.fetcher = fetcher;
        int port = Integer.decode(System.getProperty("DMJAttachPort", "29189")).intValue();
        server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
    }

    public void get(DMRequest request) throws Exception
    {
        if (pending == null)
            pending = readFrame();
        byte[] data = request.getData(fetcher);
        if (pending.length > data.length) {
            Arrays.fill(data, 0, NEW_BUFFER_SIZE + 2, (byte) 0);
            data[0] = BUFFER_REALLOC;
            data[NEW_BUFFER_SIZE] = (byte) pending.length;
            data[NEW_BUFFER_SIZE + 1] = (byte) (pending.length >> 8);
            return;
        }
        System.arraycopy(pending, 0, data, 0, pending.length);
        Arrays.fill(data, pending.length, data.length, (byte) 0);
        pending = null;
    }

    private byte[] readFrame() throws IOException
    {
        while (true) {
            if (connection == null) {
                connection = server.accept();
                in = new DataInputStream(new BufferedInputStream(connection.getInputStream()));
                JAttachMsgSenderImpl.setConnection(connection.getOutputStream());
            }
            try {
                byte[] frame = new byte[Integer.reverseBytes(in.readInt())];
                in.readFully(frame);
                return frame;
            } catch (EOFException e) {
                JAttachMsgSenderImpl.setConnection(null);
                connection.close();
                connection = null;
            }
        }
    }
}
