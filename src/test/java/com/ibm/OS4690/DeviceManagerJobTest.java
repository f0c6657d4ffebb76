package com.ibm.OS4690;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The device manager as a POS application reaches it: request frames on the stand-in attach
 * driver's socket go through the fetcher, router, DMRequest, the device's parser and the handler
 * registered with DeviceManager.singleton(), and the response frames come back on the socket.
 */
class DeviceManagerJobTest {

	private static Socket pos;
	private static DataInputStream in;
	private static int rmiPort;
	private static int nextId = 1;
	private static final List<String> written = new ArrayList<>();

	@BeforeAll
	static void startDeviceManager() throws Exception {
		int attachPort = freePort();
		rmiPort = freePort();
		System.setProperty("DMJAttachPort", String.valueOf(attachPort));
		System.setProperty("DMRMIPort", String.valueOf(rmiPort));
		DeviceManagerInterfaceMultiJVM dm = DeviceManager.singleton();
		dm.setANDisplay1Handler(new DefaultANDisplay1Handler() {
			public void open() {
			}

			public int write(byte[] buf) {
				written.add(new String(buf));
				return buf.length;
			}
		});
		dm.setScaleHandler(new DefaultScaleHandler() {
			public int read(byte[] buf) {
				byte[] weight = "0125".getBytes();
				System.arraycopy(weight, 0, buf, 0, weight.length);
				return weight.length;
			}
		});
		dm.setCashDrawerHandler(new CashDrawerHandler() {
			public void open() {
			}

			public void close() {
			}

			public int read(byte[] buf) {
				return 0;
			}

			public int write(byte[] buf) {
				return 0;
			}

			public int get() throws CashDrawerHandlerException {
				if (written.contains("jam")) {
					CashDrawerHandlerException e = new CashDrawerHandlerException("jammed");
					e.setHardwareFailureRC();
					throw e;
				}
				return 1;
			}
		});
		dm.enableMultiJVM();
		dm.setDeviceRegistrationComplete();
		pos = new Socket(InetAddress.getByName("127.0.0.1"), attachPort);
		pos.setSoTimeout(20000);
		in = new DataInputStream(pos.getInputStream());
	}

	@AfterAll
	static void close() throws Exception {
		pos.close();
	}

	@Test
	void aWriteReachesTheRegisteredHandler() throws Exception {
		// AN display 1, write: length at 6, text at 8; the response has the count at 6
		ByteBuffer req = payload(13).putShort(6, (short) 5).put(8, "HELLO".getBytes());
		ByteBuffer resp = call(2, 4, req);
		assertEquals(0, resp.getInt(10));
		assertEquals(5, resp.getInt(14 + 6));
		assertTrue(written.contains("HELLO"));
	}

	@Test
	void aReadReturnsTheHandlersBytes() throws Exception {
		// scale, read of up to 6 bytes: count at 0, bytes at 2
		ByteBuffer resp = call(20, 3, payload(2).putShort(0, (short) 6));
		assertEquals(0, resp.getInt(10));
		assertEquals(4, resp.getShort(14));
		assertEquals("0125", new String(resp.array(), 16, 4));
	}

	@Test
	void aStatusIsTheHandlersValueOrItsReturnCode() throws Exception {
		// cash drawer, get data: length echoed at 0, value size 4 at 2, value at 6
		ByteBuffer resp = call(9, 6, payload(2).putShort(0, (short) 4));
		assertEquals(0, resp.getInt(10));
		assertArrayEquals(new byte[] { 4, 0, 4, 0, 0, 0, 1, 0, 0, 0 }, Arrays.copyOfRange(resp.array(), 14, 24));
		call(2, 4, payload(11).putShort(6, (short) 3).put(8, "jam".getBytes()));
		CashDrawerHandlerException failure = new CashDrawerHandlerException();
		failure.setHardwareFailureRC();
		assertEquals(failure.getReturnCode(), call(9, 6, payload(2).putShort(0, (short) 4)).getInt(10));
	}

	@Test
	void aDeviceWithoutAHandlerAnswersFromItsDefault() throws Exception {
		ANDisplayHandlerException offline = new ANDisplayHandlerException("");
		offline.setDeviceOfflineRC();
		// AN display 3 (device 7) has only its default handler, whose open reports the display offline
		assertEquals(offline.getReturnCode(), call(7, 1, payload(0)).getInt(10));
		assertEquals(0, call(2, 1, payload(0)).getInt(10));
	}

	@Test
	void aSecondJvmRegistersAHandlerOverRmi() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process jvm2 = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
				"-Djava.library.path=" + System.getProperty("java.library.path"),
				"-Djava.rmi.server.hostname=127.0.0.1", "-DDMRMIPort=" + rmiPort, "-DDMSecondaryTimeout=20000",
				SecondJvm.class.getName()).redirectErrorStream(true).start();
		try {
			BufferedReader out = new BufferedReader(new InputStreamReader(jvm2.getInputStream()));
			assertEquals("registered", waitFor(out, "registered"));
			// AN display 2 (device 4) now goes to the handler in the second JVM
			ByteBuffer resp = call(4, 4, payload(13).putShort(6, (short) 5).put(8, "WORLD".getBytes()));
			assertEquals(0, resp.getInt(10));
			assertEquals(5, resp.getInt(14 + 6));
			assertEquals("display 2 in JVM 2: WORLD", waitFor(out, "display 2"));
		} finally {
			jvm2.destroy();
			jvm2.waitFor(10, TimeUnit.SECONDS);
		}
		// once that JVM is gone, its device is answered with the display's error code
		ByteBuffer gone = call(4, 4, payload(13).putShort(6, (short) 5).put(8, "AGAIN".getBytes()));
		assertEquals(ANDisplayParser.DEFAULT.getDeviceDefaultRetCode(), gone.getInt(10));
	}

	private static String waitFor(BufferedReader out, String prefix) throws Exception {
		String line;
		while ((line = out.readLine()) != null && !line.startsWith(prefix))
			System.out.println("[jvm2] " + line);
		return line;
	}

	private static ByteBuffer payload(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	/** Sends a request frame to the device manager and returns its response (header, then payload). */
	private static synchronized ByteBuffer call(int device, int function, ByteBuffer payload) throws Exception {
		int id = nextId++;
		// type 1, message ID, terminal, device, function, 2 reserved bytes, payload
		ByteBuffer frame = ByteBuffer.allocate(4 + 14 + payload.capacity()).order(ByteOrder.LITTLE_ENDIAN);
		frame.putInt(14 + payload.capacity()).putShort((short) 1).putInt(id).putShort((short) 0)
				.putShort((short) device).putShort((short) function).putShort((short) 0).put(payload.array());
		OutputStream out = pos.getOutputStream();
		out.write(frame.array());
		out.flush();
		while (true) {
			byte[] msg = new byte[Integer.reverseBytes(in.readInt())];
			in.readFully(msg);
			ByteBuffer resp = ByteBuffer.wrap(Arrays.copyOfRange(msg, 2, msg.length)).order(ByteOrder.LITTLE_ENDIAN);
			if (msg[0] == 2 && resp.getInt(0) == id) {
				assertEquals(device, resp.getShort(6));
				return resp;
			}
		}
	}

	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			return s.getLocalPort();
		}
	}
}
