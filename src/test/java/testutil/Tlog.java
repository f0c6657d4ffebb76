/*
 * Loads the whole test resource into memory and cuts it at each CR LF pair, giving one array per
 * record without its line end. Bytes after the last CR LF form no record.
 */
package testutil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Reads the hand-made TLOG of src/test/resources/tlogs: one record per CRLF-ended transaction. */
public final class Tlog {

	private Tlog() {
	}

	public static List<byte[]> transactions() throws IOException {
		byte[] all;
		try (InputStream in = Tlog.class.getResourceAsStream("/tlogs/EAMT0617.DAT")) {
			all = in.readAllBytes();
		}
		List<byte[]> records = new ArrayList<>();
		int start = 0;
		for (int i = 1; i < all.length; i++) {
			if (all[i - 1] == 0x0D && all[i] == 0x0A) {
				// The length i - 1 - start leaves out the CR.
				byte[] record = new byte[i - 1 - start];
				System.arraycopy(all, start, record, 0, record.length);
				records.add(record);
				start = i + 1;
			}
		}
		return records;
	}
}
