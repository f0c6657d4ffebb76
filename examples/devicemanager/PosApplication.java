package devicemanager;

import com.ibm.OS4690.JAttachMsgHdr;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Example of a POS application talking to the device manager (start it first with
 * ./run com.ibm.OS4690.DeviceManager): it connects to the attach driver's stand-in on 127.0.0.1,
 * port DMJAttachPort (default 29189), sends an open, a write and a read to AN display 1 (device 2)
 * and to the scale (device 20), and prints each response: return code and the bytes written or read.
 */
public class PosApplication {

	private static final int OPEN = 1, READ = 3, WRITE = 4;

	private static DataInputStream in;
	private static OutputStream out;
	private static int nextId = 1;

	public static void main(String[] args) throws Exception {
		int port = Integer.decode(System.getProperty("DMJAttachPort", "29189")).intValue();
		try (Socket socket = new Socket(InetAddress.getByName("127.0.0.1"), port)) {
			socket.setSoTimeout(30000);
			in = new DataInputStream(socket.getInputStream());
			out = socket.getOutputStream();
			// the displays keep the length at 6 and the text at 8 of the payload, the scale at 0 and 2
			talk("AN display 1", 2, 6, 8, "HELLO");
			talk("scale", 20, 0, 2, "TARE");
		}
	}

	private static void talk(String name, int device, int lengthAt, int dataAt, String text) throws Exception {
		System.out.printf("%s (device %d)%n", name, device);
		ByteBuffer resp = call(device, OPEN, payload(0));
		System.out.printf("  open: rc=0x%08X%n", resp.getInt(10));
		resp = call(device, WRITE, payload(dataAt + text.length()).putShort(lengthAt, (short) text.length())
				.put(dataAt, text.getBytes()));
		System.out.printf("  write \"%s\": rc=0x%08X, %d bytes written%n", text, resp.getInt(10), resp.getInt(14 + lengthAt));
		resp = call(device, READ, payload(lengthAt + 2).putShort(lengthAt, (short) 4));
		int count = resp.getShort(14 + lengthAt);
		byte[] data = Arrays.copyOfRange(resp.array(), 14 + dataAt, Math.min(resp.capacity(), 14 + dataAt + count));
		System.out.printf("  read 4: rc=0x%08X, %d bytes read %s%n", resp.getInt(10), count, Arrays.toString(data));
	}

	private static ByteBuffer payload(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	/**
	 * Sends a request frame (length, then type 1, message ID, terminal, device, function, 2 reserved
	 * bytes and the payload) and returns the response to it: header, then payload. Other messages of
	 * the device manager that come first are printed.
	 */
	private static ByteBuffer call(int device, int function, ByteBuffer payload) throws Exception {
		int id = nextId++;
		ByteBuffer frame = payload(4 + 14 + payload.capacity());
		frame.putInt(14 + payload.capacity()).putShort((short) 1).putInt(id).putShort((short) 0).putShort((short) device)
				.putShort((short) function).putShort((short) 0).put(payload.array());
		out.write(frame.array());
		out.flush();
		while (true) {
			byte[] msg = new byte[Integer.reverseBytes(in.readInt())];
			in.readFully(msg);
			int type = msg[0] & 0xFF | (msg[1] & 0xFF) << 8;
			byte[] data = Arrays.copyOfRange(msg, 2, msg.length);
			if (type == 2 && JAttachMsgHdr.getMessageID(data) == id)
				return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
			System.out.printf("  message type %d for device %d, function %d%n", type, JAttachMsgHdr.getDevice(data),
					JAttachMsgHdr.getFunction(data));
		}
	}
}
