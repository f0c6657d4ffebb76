/*
 * Checks the bytes that JAttach messages hand to a sender, and their toString forms. A test-local
 * sender captures getData, cut to getDataLength, so each test can compare the exact wire bytes.
 */
package com.ibm.OS4690;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.retail.DevMgr.DMControlMsgToRedir;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

class JAttachMessagesTest {

	/** What a sender writes to the redir: the message type, then the message's bytes. */
	private static byte[] sent(JAttachMessage msg) {
		// One-element array, so the anonymous sender can store its result where the enclosing
		// method can read it.
		byte[][] out = new byte[1][];
		JAttachMsgSender sender = new JAttachMsgSender() {
			public void sendMessage(JAttachMessage m) {
				// Only the first getDataLength bytes are kept as the message.
				out[0] = Arrays.copyOf(m.getData(this), m.getDataLength());
			}
		};
		try {
			sender.sendMessage(msg);
		} catch (java.rmi.RemoteException e) {
			throw new AssertionError(e);
		}
		return out[0];
	}

	@Test
	void headerOnlyMessagesCarryTheirFieldsLittleEndian() {
		DMAsyncResult done = new DMAsyncResult(0x01020304, -1, 10, 0x80A00005);
		done.setTerminalID(7);
		assertEquals(DMConstants.SEND_ASYNC_RESULT_TO_JATTACH, done.getMessageType());
		// Little-endian fields: 0x01020304 gives 4,3,2,1; the terminal ID 7 set afterwards gives
		// 7,0; 10 gives 10,0,0,0; 0x80A00005 gives 5,0,0xA0,0x80.
		assertArrayEquals(new byte[] { 4, 3, 2, 1, 7, 0, 10, 0, 0, 0, 5, 0, (byte) 0xA0, (byte) 0x80 },
				sent(done));
		assertEquals("DMDataAvailable(termID=-1, devID=6)", new DMDataAvailable(-1, 6).toString());
	}

	@Test
	void aControlMessageKeepsTheTypeItWasGiven() {
		// Its length is taken before the type is stored: every type has the same header.
		DMControlMsgToRedir cancel = new DMControlMsgToRedir(9, -1);
		assertEquals(9, cancel.getMessageType());
		// The type 9 is not among the bytes; only the terminal ID -1 appears, as 0xFF,0xFF in the
		// two-byte field.
		assertArrayEquals(new byte[] { 0, 0, 0, 0, -1, -1, 0, 0, 0, 0, 0, 0, 0, 0 }, sent(cancel));
		assertEquals("DMControlMsgToRedir(messageType=CANCELLING_BASE_APP_NO_CLOSES_INDIV, termID=-1, retCode=0)",
				cancel.toString());
	}
}
