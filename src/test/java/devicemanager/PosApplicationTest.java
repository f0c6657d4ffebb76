package devicemanager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import com.ibm.OS4690.ANDisplayHandlerException;
import com.ibm.OS4690.DeviceManager;
import com.ibm.OS4690.ScaleHandlerException;

import testutil.Console;

/**
 * The device manager started by its main in a JVM of its own, with its default handlers, and the
 * example POS application's open, write and read to two devices through the attach driver's socket.
 */
class PosApplicationTest {

	@Test
	void theDefaultHandlersAnswerThePosApplication() throws Exception {
		int port;
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			port = s.getLocalPort();
		}
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process dm = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
				"-Djava.library.path=" + System.getProperty("java.library.path"), "-DDMJAttachPort=" + port,
				DeviceManager.class.getName()).redirectErrorStream(true).redirectOutput(new File("target/dm4-devmgr.log"))
				.start();
		try {
			waitForPort(port);
			System.setProperty("DMJAttachPort", String.valueOf(port));
			String out = Console.run(() -> PosApplication.main(new String[0])).out;
			ANDisplayHandlerException display = new ANDisplayHandlerException("");
			display.setDeviceOfflineRC();
			ScaleHandlerException scale = new ScaleHandlerException("");
			scale.setDeviceOfflineRC();
			assertEquals(String.format("AN display 1 (device 2)%n"
					+ "  open: rc=0x%08X%n"
					+ "  write \"HELLO\": rc=0x00000000, 5 bytes written%n"
					+ "  read 4: rc=0x00000000, 4 bytes read [0, 0, 0, 0]%n"
					+ "scale (device 20)%n"
					+ "  open: rc=0x%08X%n"
					+ "  write \"TARE\": rc=0x00000000, 4 bytes written%n"
					+ "  read 4: rc=0x00000000, 4 bytes read [0, 0, 0, 0]%n",
					display.getReturnCode(), scale.getReturnCode()), out);
		} finally {
			System.clearProperty("DMJAttachPort");
			dm.destroy();
			dm.waitFor(10, TimeUnit.SECONDS);
		}
	}

	/** Waits until the device manager's attach driver takes connections (it takes the next one after this). */
	private static void waitForPort(int port) throws Exception {
		for (int i = 0; ; i++) {
			try (Socket probe = new Socket(InetAddress.getByName("127.0.0.1"), port)) {
				return;
			} catch (java.net.ConnectException e) {
				if (i == 200)
					throw e;
				Thread.sleep(100);
			}
		}
	}
}
