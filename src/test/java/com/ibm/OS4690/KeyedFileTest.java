/*
 * Builds a keyed file through KeyedFile on a temporary drive C: and writes it up to the record
 * count it was created for. The test then checks that one more write fails, that KeyedFileSeeker
 * finds every record by key, and that KeyedStats prints the expected figures. Finally it reopens
 * the file read-only, reads a record by its key, and confirms that a missing key gives an error
 * code.
 */
package com.ibm.OS4690;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calmenia.general.utils.KeyedFileSeeker;
import com.calmenia.general.utils.pos.KeyedStats;

import testutil.Console;

/** KeyedFile over the os4690j2 stand-in's keyed natives; "c:/..." goes to a temporary drive C:. */
class KeyedFileTest {

	@TempDir
	Path c;

	@BeforeEach
	void mapDriveC() {
		System.setProperty("com.ibm.OS4690.path.c_drive", c.toString());
	}

	@AfterEach
	void unmapDriveC() {
		System.clearProperty("com.ibm.OS4690.path.c_drive");
	}

	private static byte[] record(int i) {
		// Each record is a 23-digit key followed by a 10-character text: for i=2 the key is 15838
		// (2*7919) zero-padded, then "ITEM2" padded with blanks, 33 bytes in all.
		return String.format("%023d%-10s", i * 7919, "ITEM" + i).getBytes();
	}

	@Test
	void recordsOverflowIntoChainedBlocksThatTheSeekerFollows() throws Exception {
		// 45 records of 33 bytes: 3 blocks of 15 after the control block, but only 2 home blocks
		KeyedFile file = new KeyedFile("c:/k.dat", "rw", KeyedFile.EXCLUSIVE_ACCESS, 23, 33, 45, 2, 4);
		for (int i = 1; i <= 45; i++) {
			// write returns the number of bytes written, which is the full 33-byte record.
			assertEquals(33, file.write(record(i), KeyedFile.NO_UNLOCK, KeyedFile.NO_HOLD));
		}
		FlexosException full = assertThrows(FlexosException.class,
				() -> file.write(record(46), KeyedFile.NO_UNLOCK, KeyedFile.NO_HOLD));
		// Record 46 exceeds the 45 records the file was created for; the low 16 bits of the return
		// code are 28.
		assertEquals(28, full.getReturnCode() & 0xffff); // ENOSPC
		// The file is fully closed before the seeker opens it again by path.
		file.closeFull();

		for (int i = 1; i <= 45; i++) {
			byte[] key = new byte[23];
			// A key is the first 23 bytes of its record.
			System.arraycopy(record(i), 0, key, 0, 23);
			assertNotNull(KeyedFileSeeker.seek(key, "c:/k.dat"), "record " + i);
		}
		assertEquals("45,45,100%,4,3,2,2,2\n", Console.run(() -> KeyedStats.main(new String[] { "c:/k.dat" })).out);

		// This constructor takes no sizes; the record size is read back from the file.
		KeyedFile read = new KeyedFile("c:/k.dat", "r", KeyedFile.SHARED_READ_ACCESS);
		assertEquals(33, read.getRecordSize());
		byte[] buf = new byte[33];
		System.arraycopy(record(44), 0, buf, 0, 23);
		// read takes the key in the buffer's first 23 bytes and fills the whole buffer with the
		// matching record.
		read.read(buf, KeyedFile.NO_LOCK);
		assertEquals(new String(record(44)), new String(buf));
		System.arraycopy(record(46), 0, buf, 0, 23);
		FlexosException missing = assertThrows(FlexosException.class, () -> read.read(buf, KeyedFile.NO_LOCK));
		// A key that was never written gives 0x4003 in the low 16 bits.
		assertEquals(0x4003, missing.getReturnCode() & 0xffff);
		read.closeFull();
	}
}
