/*
 * Exercises the 4690 file API against the host file system, with drive C: mapped onto a JUnit
 * temporary folder by a system property that is set before each test and cleared after it. The
 * tests create, write, append, read, seek, truncate, rename and delete files through File4690 and
 * its stream, reader, writer and random-access classes. They then check the results directly on
 * the host with java.nio. Other tests cover path resolution to upper-case names, return codes
 * carried by FlexosException, timestamps and read-only state, and process environment access.
 */
package com.ibm.OS4690;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Arrays;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The file API over the os4690j2 stand-in, with drive C: mapped onto a temporary folder. */
class File4690Test {

	/**
	 * JVM-wide property naming the host folder that drive C: resolves to; every test relies on it
	 * being set only for its own run.
	 */
	private static final String C_DRIVE = "com.ibm.OS4690.path.c_drive";

	@TempDir
	Path c;

	/**
	 * Runs before each test, so every c: path built inside the test lands in that test's own
	 * temporary folder.
	 */
	@BeforeEach
	void mapDriveC() {
		System.setProperty(C_DRIVE, c.toString());
	}

	@AfterEach
	void unmapDriveC() {
		// Clearing it keeps one test's mapping from leaking into tests that run later in the same
		// JVM.
		System.clearProperty(C_DRIVE);
	}

	@Test
	void filesAndStreamsRoundTrip() throws Exception {
		File4690 dir = new File4690("c:/data/sub");
		assertTrue(dir.mkdirs());
		// The lower-case path is stored on the host as DATA/SUB: names are upper-cased on the way
		// down.
		assertTrue(dir.isDirectory() && Files.isDirectory(c.resolve("DATA/SUB")));

		File4690 f = new File4690(dir, "log.txt");
		try (Writer w = new FileWriter4690(f)) {
			w.write("first\n");
		}
		try (OutputStream os = new FileOutputStream4690(f, true)) {
			os.write("second\n".getBytes());
		}
		// 13 = "first\n" (6 bytes) + "second\n" (7 bytes), so the append-mode stream kept the
		// writer's data.
		assertEquals(13, f.length());
		try (BufferedReader r = new BufferedReader(new FileReader4690(f))) {
			assertEquals("first", r.readLine());
			assertEquals("second", r.readLine());
			assertNull(r.readLine());
		}
		// Backslashes and different letter case still reach the same file, because resolution
		// upper-cases names and accepts either separator.
		try (FileInputStream4690 in = new FileInputStream4690("c:\\DATA\\sub\\LOG.TXT")) {
			assertEquals(13, in.available());
			// Skipping 6 bytes passes "first\n", so the next byte is the 's' of "second".
			assertEquals(6, in.skip(6));
			assertEquals('s', in.read());
		}

		RandomAccessFile4690 raf = new RandomAccessFile4690(f, "rw");
		raf.seek(1);
		raf.write(new byte[] { 'I', 'R' });
		// seek(1) followed by a 2-byte write leaves the pointer at 3, with the content starting
		// "fIRst"; setLength(5) then keeps only those five bytes.
		assertEquals(3, raf.getFilePointer());
		raf.setLength(5);
		assertEquals(5, raf.length());
		raf.close();
		assertEquals("fIRst", Files.readString(c.resolve("DATA/SUB/LOG.TXT")));

		// Writing to the channel of an append stream adds "!!" at the end, giving "fIRst!!" (7
		// bytes); truncate(6) then cuts it to "fIRst!".
		FileChannel ch = new FileOutputStream4690(f, true).getChannel();
		ch.write(ByteBuffer.wrap("!!".getBytes()));
		ch.truncate(6);
		assertEquals(6, ch.size());
		ch.close();
		assertEquals("fIRst!", Files.readString(c.resolve("DATA/SUB/LOG.TXT")));

		assertEquals(Arrays.asList("LOG.TXT"), Arrays.asList(dir.list()));
		File4690 moved = new File4690("c:/data/moved.txt");
		assertTrue(f.renameTo(moved));
		assertFalse(f.exists());
		assertTrue(moved.isFile());
		// After the rename, SUB holds nothing, so dir.delete can succeed.
		assertTrue(moved.delete() && dir.delete());
		assertFalse(moved.exists() || dir.exists());
		// The parent folder survives, and listing it gives an empty array rather than null.
		assertEquals(Arrays.asList(), Arrays.asList(new File4690("c:/data").list()));
	}

	@Test
	void pathsResolveToUpperCaseAndNamesMatchIgnoringCase() throws Exception {
		assertEquals("C:\\", Util4690.resolvePath("c:"));
		// "." is dropped and "b/.." cancels out, across mixed separators: c:a/./b/..\c becomes
		// C:\A\C.
		assertEquals("C:\\A\\C", Util4690.resolvePath("c:a/./b/..\\c"));
		// ".." at the root stays at the root instead of climbing out of the drive.
		assertEquals("C:\\X", Util4690.resolvePath("c:\\..\\..\\x"));
		// With 0 as the second argument, the result keeps forward slashes.
		assertEquals("C:/A", Util4690.resolvePath("c:\\a", 0));
		// A relative name and the default: drive both resolve under the working directory, written
		// in upper case with backslashes.
		String cwd = Path.of("").toAbsolutePath().toString().toUpperCase().replace('/', '\\');
		assertEquals(cwd + "\\F.DAT", Util4690.resolvePath("default:f.dat"));
		assertEquals(cwd + "\\F.DAT", new File4690("f.dat").getCanonicalPath());

		Files.writeString(c.resolve("MixedCase.Properties"), "k=v\n");
		File4690 f = new File4690("c:/mixedcase.properties");
		assertEquals("C:\\MIXEDCASE.PROPERTIES", f.getCanonicalPath());
		// A host name in mixed case is still found from a lower-case path; its 4 bytes are
		// "k=v\n".
		assertEquals(4, f.length());
		// a host path passes through, matched the same way
		assertTrue(new File4690(c.resolve("mixedcase.PROPERTIES").toString()).isFile());

		// without a folder of its own, drive C: is folder "c" under the root folder
		System.clearProperty(C_DRIVE);
		// With only the root property set, each drive is the folder named by its letter under that
		// root.
		System.setProperty("com.ibm.OS4690.path.root", c.toString());
		try {
			Files.createDirectories(c.resolve("c/adx"));
			assertTrue(new File4690("C:\\ADX").isDirectory());
			// No folder "d" exists under the root, so the drive-D path reports as missing.
			assertFalse(new File4690("d:\\adx").exists());
		} finally {
			System.clearProperty("com.ibm.OS4690.path.root");
		}
	}

	@Test
	void errorsCarryTheCodesTheCallersTest() throws Exception {
		IOException missing = assertThrows(FileNotFoundException.class, () -> new FileInputStream4690("c:/none.dat"));
		// Only the low 16 bits of the cause's return code are compared; the mask drops the upper
		// half.
		assertEquals(0x4010, ((FlexosException) missing.getCause()).getReturnCode() & 0xffff);
		File4690 f = new File4690("c:/once.dat");
		assertTrue(f.createNewFile());
		// The second call returns false because the file already exists.
		assertFalse(f.createNewFile());
		// A path that goes through a regular file as if it were a folder fails to open.
		assertThrows(IOException.class, () -> new RandomAccessFile4690("c:/once.dat/x", "rw"));
		// reading at the end of the file gives -1, from an EOF error of the native read
		try (FileInputStream4690 in = new FileInputStream4690(f)) {
			assertEquals(-1, in.read(new byte[4]));
		}
		// Closing a handle that was never opened throws, with a negative return code.
		FlexosException closed = assertThrows(FlexosException.class, () -> Native4690.close(12345));
		assertTrue(closed.getReturnCode() < 0);
		assertFalse(new File4690("c:/none.dat").delete());
		assertFalse(new File4690("adxpw:").exists());
	}

	@Test
	void dateTimeAndReadOnlyGoThroughTheFileRecord() throws Exception {
		File4690 f = new File4690("c:/stamp.dat");
		assertTrue(f.createNewFile());
		// 10^12 ms is exactly 10^9 seconds, so the value survives storage in whole seconds.
		long when = 1_000_000_000_000L; // whole seconds: the record keeps no less
		assertTrue(f.setLastModified(when));
		assertEquals(when, f.lastModified());
		assertEquals(when, Files.getLastModifiedTime(c.resolve("STAMP.DAT")).toMillis());
		assertTrue(f.setReadOnly());
		// setReadOnly clears the owner's write permission on the host file.
		assertFalse(Files.getPosixFilePermissions(c.resolve("STAMP.DAT")).contains(PosixFilePermission.OWNER_WRITE));
		// The timestamp is unchanged by the read-only change.
		assertEquals(when, f.lastModified());
	}

	@Test
	void environmentIsTheProcessEnvironment() {
		CRuntimes rt = CRuntimes.getInstance();
		// putenv returns the previous value: null the first time, then "one".
		assertNull(rt.putenv("OS2_TEST_VAR", "one"));
		assertEquals("one", rt.putenv("OS2_TEST_VAR", "two"));
		assertEquals("two", rt.getenv("OS2_TEST_VAR"));
		// The wildcard pattern selects variables by name prefix; only the one set here matches.
		Map<?, ?> found = Runtime4690.getRuntime().searchEnv("OS2_TEST_*", true);
		assertEquals(Map.of("OS2_TEST_VAR", "two"), found);
		// A null value removes the variable and still returns the value it had.
		assertEquals("two", rt.putenv("OS2_TEST_VAR", null));
		assertNull(rt.getenv("OS2_TEST_VAR"));
		assertNull(Runtime4690.getRuntime().getEnv("OS2_TEST_VAR", false));
	}
}
