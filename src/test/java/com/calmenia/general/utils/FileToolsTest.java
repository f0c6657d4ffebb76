/*
 * Writes input files into a fresh temporary directory mapped as drive C through a system property,
 * then runs zipping, checksums, keyed-file creation and lookup, record readers, line reading and a
 * stamped logger over "c:/..." paths. Most tools are driven through their main methods, with
 * Console.run capturing what they print. Results are checked by reading files back with java.nio
 * or by comparing against the JDK's CRC32 and Adler32. Files the tools create are found under
 * upper-case names, such as UNZIPPED/A.TXT and APP.LOG.
 */
package com.calmenia.general.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.Adler32;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calmenia.general.utils.checksum.CheckSumUtils;
import com.calmenia.general.utils.javazip.Unzip;
import com.calmenia.general.utils.javazip.Zip;
import com.calmenia.general.utils.javazip.ZipUtils;
import com.calmenia.general.utils.pos.InfoBytesParser;
import com.calmenia.general.utils.pos.ReadTLog;
import com.ibm.OS4690.File4690;
import com.ibm.OS4690.RandomAccessFile4690;

import testutil.Console;

/** The file tools over the os4690j2 stand-in; their "c:/..." paths go to a temporary drive C:. */
class FileToolsTest {

	/**
	 * JUnit supplies a new directory for each test, so every test starts with an empty drive.
	 */
	@TempDir
	Path c;

	@BeforeEach
	void mapDriveC() {
		// The mapping is JVM-wide state, so it is set before each test and cleared after it to
		// keep it from reaching other test classes.
		System.setProperty("com.ibm.OS4690.path.c_drive", c.toString());
	}

	@AfterEach
	void unmapDriveC() {
		System.clearProperty("com.ibm.OS4690.path.c_drive");
	}

	/**
	 * Resolves the name under the drive, creates missing parent folders, writes the bytes and
	 * returns the real path.
	 */
	private Path file(String name, byte[] data) throws Exception {
		Path p = c.resolve(name);
		Files.createDirectories(p.getParent());
		return Files.write(p, data);
	}

	@Test
	void zipThenUnzipGivesTheSameFiles() throws Exception {
		// A fixed seed makes the binary content the same on every run.
		byte[] bin = new byte[70000];
		new Random(7).nextBytes(bin);
		Path a = file("in/a.txt", "line one\n".getBytes()), b = file("in/b.bin", bin);
		String zip = c.resolve("out.zip").toString();
		// Zip.main takes the input files and then the archive path as its last argument.
		Console.run(() -> Zip.main(new String[] { a.toString(), b.toString(), zip }));
		// The entries land directly in c:/unzipped without their source folders.
		Console.run(() -> Unzip.main(new String[] { zip, "c:/unzipped" }));
		assertArrayEquals(Files.readAllBytes(a), Files.readAllBytes(c.resolve("UNZIPPED/A.TXT")));
		assertArrayEquals(bin, Files.readAllBytes(c.resolve("UNZIPPED/B.BIN")));
	}

	@Test
	void zippingAFolderKeepsEachFilesSubfolderInItsName() throws Exception {
		file("in/one/x.txt", "1".getBytes());
		file("in/two/x.txt", "2".getBytes());
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		// Zipping a folder adds an entry ending in '/' for each folder as well as one for each
		// file, named from the given folder down.
		ZipUtils.zip(new File4690(c.resolve("in").toString()), zip);
		Set<String> names = new TreeSet<>();
		try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip.toByteArray()))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;)
				names.add(entry.getName());
		}
		// The two x.txt files stay apart only because each name keeps its subfolder.
		assertEquals(Set.of("in/", "in/one/", "in/one/x.txt", "in/two/", "in/two/x.txt"), names);
	}

	@Test
	void unzipPassesOverFolderEntries() throws Exception {
		Path zip = c.resolve("dirs.zip");
		try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
			// A folder entry with no data, which unzip must skip; the file inside sub/ then lands
			// at the top of the target.
			out.putNextEntry(new ZipEntry("sub/"));
			out.putNextEntry(new ZipEntry("sub/x.txt"));
			out.write("xx\n".getBytes());
		}
		Console.run(() -> Unzip.main(new String[] { zip.toString(), "c:/unzipped" }));
		assertArrayEquals("xx\n".getBytes(), Files.readAllBytes(c.resolve("UNZIPPED/X.TXT")));
	}

	@Test
	void checksumsMatchTheJdksOverTheSameBytes() throws Exception {
		byte[] data = new byte[5000];
		new Random(3).nextBytes(data);
		// CheckSumUtils.main takes no arguments and reads this path, so the data must be written
		// exactly here.
		file("ftproot/pos/sent.zip", data);
		CRC32 crc = new CRC32();
		crc.update(data);
		Adler32 adler = new Adler32();
		adler.update(data);
		// The output must be two labelled lines holding the JDK's values over the same bytes.
		assertEquals("checkCRC32:" + crc.getValue() + "\ncheckAdler:" + adler.getValue() + "\n",
				Console.run(() -> CheckSumUtils.main(new String[0])).out);
	}

	@Test
	void keyedFileCreatorWritesKeysTheSeekerFinds() throws Exception {
		StringBuilder lines = new StringBuilder();
		for (int i = 1; i <= 12; i++) {
			// Each line is a 23-digit zero-padded key, i * 7919, followed by a 10-character name;
			// for i = 2 the key ends in 15838, the key searched for below.
			lines.append(String.format("%023d%-10s\n", i * 7919, "ITEM" + i));
		}
		file("tmp/scapcsl.txt", lines.toString().getBytes());
		// With no arguments the creator reads tmp/scapcsl.txt and writes TMP/PRUEBA.DAT.
		Console.run(() -> KeyedFileCreator.main(new String[0]));
		String dat = c.resolve("TMP/PRUEBA.DAT").toString();
		// The arguments are the key, the file, a flag and key length 23; the short key still finds
		// the padded one, and the record is printed as hex bytes.
		String found = Console.run(() -> KeyedFileSeeker.main(new String[] { "15838", dat, "false", "23" })).out;
		assertTrue(found.startsWith("Record found\n30 30"), found);
		assertTrue(found.contains(" 31 35 38 33 38 49 54 45 4d 32 "), found); // ...15838ITEM2
		// 15839 is not a key in the file.
		assertEquals("Record not found\n",
				Console.run(() -> KeyedFileSeeker.main(new String[] { "15839", dat, "false", "23" })).out);
	}

	@Test
	void recordReadersSplitTheFileTheirWay() throws Exception {
		file("tmp/eamtprod.dat", "ab\nc\n".getBytes());
		// Each newline-ended record prints in hex, followed by the total bytes read: 3 + 2 = 5.
		String out = Console.run(() -> ReadSequentialRecordFile.main(new String[0])).out;
		assertTrue(out.startsWith("61620a\n630a\nTotal read: 5\n"), out);

		Path tlog = file("tlog.dat", "\"01:2:3\",\"x\"\n".getBytes());
		// The line splits on the comma into 2 records, and the first splits on colons into 3
		// fields, with the quotes kept on the outer fields.
		out = Console.run(() -> ReadTLog.readTLog(tlog.toString())).out;
		assertTrue(out.contains("Numero de registros: 2\n"), out);
		assertTrue(out.contains("Numero de campos: 3\nCampo 1: \"01\nCampo 2: 2\nCampo 3: 3\"\n"), out);

		file("direct.dat", "AAAA1BBBB2CC".getBytes());
		// Fixed 5-byte records read through a layout callback of 4 characters and then one digit;
		// 12 bytes give two full records and a short third, so there are 3 rows.
		String[][] rows = ReadDirectFile.getFileContent("c:/direct.dat", 5,
				(n, rec) -> new int[][] { { 4, InfoBytesParser.TYPE_CHARACTER }, { 1, InfoBytesParser.TYPE_CHAR_INT } });
		assertEquals(3, rows.length);
		assertArrayEquals(new String[] { "BBBB", "2" }, rows[1]);

		file("lines.txt", "first\nsecond".getBytes());
		RandomAccessFile4690 raf = new RandomAccessFile4690("c:/lines.txt", "r");
		// Each line comes back without its newline, the last line needs no newline, and null marks
		// the end of the file.
		assertEquals("first", new String(SimpleReadingTools.readLineArray(raf)));
		assertEquals("second", new String(SimpleReadingTools.readLineArray(raf)));
		assertNull(SimpleReadingTools.readLineArray(raf));
		raf.close();
	}

	@Test
	void separatorAcrossTwoReadsEndsTheRecord() throws Exception {
		// the first record's \r is the last byte of the first 1024-byte read, its \n the first of the next
		String first = "x".repeat(1023) + "\r\n";
		file("crlf.dat", (first + "y\r\n").getBytes());
		// The separator is passed as bytes, here two.
		ReadSequentialRecordFile r = new ReadSequentialRecordFile(new File4690("c:/crlf.dat"), "\r\n".getBytes());
		// The returned record keeps its separator.
		assertEquals(first, new String(r.nextRecord()));
		assertEquals("y\r\n", new String(r.nextRecord()));
		assertNull(r.nextRecord());
		r.close();
	}

	@Test
	void anEmptyLineReadsEmpty() throws Exception {
		file("empty.txt", "first\n\nsecond".getBytes());
		RandomAccessFile4690 raf = new RandomAccessFile4690("c:/empty.txt", "r");
		assertEquals("first", new String(SimpleReadingTools.readLineArray(raf)));
		// An empty line comes back as an empty array, not null, so reading goes on.
		assertEquals("", new String(SimpleReadingTools.readLineArray(raf)));
		assertEquals("second", new String(SimpleReadingTools.readLineArray(raf)));
		raf.close();
		// The InputStream overload must split lines the same way.
		InputStream in = new ByteArrayInputStream("first\n\nsecond".getBytes());
		assertEquals("first", new String(SimpleReadingTools.readLineArray(in)));
		assertEquals("", new String(SimpleReadingTools.readLineArray(in)));
	}

	@Test
	void messageLoggerAppendsStampedLines() throws Exception {
		FileMessageLogger log = new FileMessageLogger("c:/app.log");
		log.log("one");
		log.close();
		// Reopening must append rather than truncate, so two sessions leave two lines.
		log = new FileMessageLogger("c:/app.log");
		log.log("two");
		log.close();
		String[] lines = Files.readString(c.resolve("APP.LOG")).split("\n");
		assertEquals(2, lines.length);
		// Each line starts with a bracketed eight-digit date and a time.
		assertTrue(lines[0].matches("\\[\\d{8} \\d\\d:\\d\\d:\\d\\d\\] one") && lines[1].endsWith("] two"), lines[0]);
	}
}
