package com.calmenia.general.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calmenia.general.utils.pos.KeyedFileChangingMonitor;
import com.calmenia.general.utils.pos.KeyedFilePhysicMaintenance;
import com.calmenia.general.utils.pos.KeyedStats;
import com.ibm.OS4690.KeyedFile;

import testutil.Console;

/** The keyed-file tools over the os4690j2 stand-in; "c:/..." goes to a temporary drive C:. */
class KeyedFileToolsTest {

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

	private static void create(String name, int keyLen, int recordSize, int records) throws Exception {
		new KeyedFile(name, "rw", KeyedFile.EXCLUSIVE_ACCESS, keyLen, recordSize, records, 1, 4).closeFull();
	}

	private static String key(int i) {
		return String.format("%023d", i * 7919);
	}

	@Test
	void addedRecordsAreFoundAndDeletedOnesAreNotInEachPackMode() throws Exception {
		create("c:/k.dat", 4, 20, 10);
		Console.run(() -> AddKeyedRecord.main(new String[] { "ABCDfirst", "c:/k.dat", "0" }));
		KeyedFileUtils.writeOnKeyedFile("12345678", "os4690 packed   ", "c:/k.dat", KeyedFileUtils.PACK_METHOD_OS4690);
		KeyedFileUtils.writeOnKeyedFile("87654321", "custom packed   ", "c:/k.dat", KeyedFileUtils.PACK_METHOD_CUSTOM);
		byte[][] keys = { "ABCD".getBytes(), { 0x12, 0x34, 0x56, 0x78 }, { 87, 65, 43, 21 } };
		assertEquals("ABCDfirst           ", new String(KeyedFileSeeker.seek(keys[0], "c:/k.dat")));
		assertNotNull(KeyedFileSeeker.seek(keys[1], "c:/k.dat"));
		assertEquals("custom packed   ", new String(KeyedFileSeeker.seek(keys[2], "c:/k.dat"), 4, 16));

		String[] deleted = { "ABCD", "12345678", "87654321" };
		for (int mode = 0; mode < 3; mode++) {
			String[] args = { deleted[mode], "c:/k.dat", String.valueOf(mode) };
			assertTrue(Console.run(() -> DeleteKeyedRecord.main(args)).out.contains("record has been deleted\n"));
			assertNull(KeyedFileSeeker.seek(keys[mode], "c:/k.dat"), "pack mode " + mode);
		}
		assertEquals("25,0,0%,2,1,1,2,0\n", Console.run(() -> KeyedStats.main(new String[] { "c:/k.dat" })).out);
		assertTrue(Console.run(() -> DeleteKeyedRecord.main(new String[] { "ABCD", "c:/k.dat", "0" })).out
				.endsWith("ABCD\nclosing file...\n"));
	}

	@Test
	void keyedFileUtilsPacksFieldsAndKeepsThePlainKeyFile() throws Exception {
		// its main prints the divisor it suggests for 200803 records of 46 bytes
		assertEquals("18181\n", Console.run(() -> KeyedFileUtils.main(new String[0])).out);
		create("c:/k.dat", 3, 12, 10);
		Console.run(() -> {
			KeyedFileUtils.writeOnKeyedFile(new Object[] { null, "42", "ab", "7" }, new int[][] { { 3, 0 }, { 4, 1 }, { 5, 0 } },
					"c:/k.dat", "c:/keys.txt", KeyedFileUtils.PACK_METHOD_OS4690);
			KeyedFileUtils.writeOnKeyedFile(new Object[] { null, "43", "", "" }, new int[][] { { 3, 0 }, { 4, 1 }, { 5, 0 } },
					"c:/k.dat", "c:/keys.txt", KeyedFileUtils.PACK_METHOD_OS4690);
		});
		assertEquals("000042\n000043\n", Files.readString(c.resolve("KEYS.TXT")));
		assertEquals("ab  00007", KeyedFileUtils.readOnKeyedFile("000042", "c:/k.dat", KeyedFileUtils.PACK_METHOD_OS4690).substring(3));
	}

	@Test
	void maintenanceCopiesEveryRecordTheCreatorPlacedInOverflowBlocks() throws Exception {
		StringBuilder lines = new StringBuilder();
		for (int i = 1; i <= 100; i++) {
			lines.append(key(i)).append(String.format("%-10s\n", "ITEM" + i));
		}
		Files.createDirectories(c.resolve("tmp"));
		Files.writeString(c.resolve("tmp/scapcsl.txt"), lines);
		Console.run(() -> KeyedFileCreator.main(new String[0])); // 100 records hashed over 7 home blocks of 15
		String out = Console.run(() -> KeyedFilePhysicMaintenance.main(new String[] { "c:/tmp/prueba.dat", "c:/tmp/copy.dat" })).out;
		assertTrue(out.endsWith("Keyed file capacity = 135 records\nCreating target keyed file...\nc:\\tmp\\copy.dat successfully created\n"), out);
		for (String file : new String[] { "c:/tmp/prueba.dat", "c:/tmp/copy.dat" }) {
			for (int i = 1; i <= 100; i++) {
				assertEquals(key(i) + String.format("%-10s", "ITEM" + i),
						new String(KeyedFileSeeker.seek(key(i).getBytes(), file)), file);
			}
		}
		assertEquals("135,100,74%,10,7,7,2,0\n", Console.run(() -> KeyedStats.main(new String[] { "c:/tmp/copy.dat" })).out);
	}

	@Test
	void readersListTheRecordsAndTheRandomOneUpdatesInPlace() throws Exception {
		create("c:/plu.dat", 6, 100, 12);
		for (int i = 1; i <= 3; i++) {
			String rest = String.format("%-4s%s%-81s%s%s", "", "\u0010\u0020", "", "\u0001\u0002\u0003", "....");
			KeyedFileUtils.writeOnKeyedFile("00000000000" + i, rest, "c:/plu.dat", KeyedFileUtils.PACK_METHOD_OS4690);
		}
		Console.run(() -> ReadSequentialKeyedFile.main(new String[] { "c:/plu.dat", "c:/plu.txt" }));
		List<String> lines = Files.readAllLines(c.resolve("PLU.TXT"));
		assertEquals(3, lines.size());
		assertTrue(lines.contains("000000000002,1020,010203"), lines.toString());

		ReadRandomKeyedFile random = new ReadRandomKeyedFile("c:/plu.dat", "rw");
		byte[] first = random.nextRecordArray(), second = random.nextRecordArray();
		second[99] = '!';
		random.updateActualRecord(second);
		assertEquals(new String(first), new String(random.previousRecordArray()));
		random.close();
		byte[] key = new byte[6];
		System.arraycopy(second, 0, key, 0, 6);
		assertEquals('!', KeyedFileSeeker.seek(key, "c:/plu.dat")[99]);
	}

	@Test
	void monitorReportsAddsUpdatesAndDeletes() throws Exception {
		create("c:/k.dat", 23, 33, 30);
		KeyedFileChangingMonitor monitor = new KeyedFileChangingMonitor("c:/k.dat", 20);
		List<Byte> events = new CopyOnWriteArrayList<>();
		monitor.addKeyedFileChangedListener(e -> events.add(e.getChangeIndicat()));
		Thread poller = new Thread(monitor::startMonitor);
		poller.start();
		Console.run(() -> {
			waitFor(events, 1);
			KeyedFileUtils.writeOnKeyedFile(key(1), "one       ", "c:/k.dat", KeyedFileUtils.PACK_METHOD_NONE);
			waitFor(events, 2);
			KeyedFileUtils.writeOnKeyedFile(key(1), "uno       ", "c:/k.dat", KeyedFileUtils.PACK_METHOD_NONE);
			waitFor(events, 3);
			KeyedFileUtils.deleteRecordOnKeyedFile(key(1), "c:/k.dat", KeyedFileUtils.PACK_METHOD_NONE);
			waitFor(events, 4);
		});
		monitor.stopMonitor();
		poller.join();
		assertEquals(List.of((byte) 1, (byte) 1, (byte) 2, (byte) 4), events);
	}

	private static void waitFor(List<Byte> events, int n) throws InterruptedException {
		for (int i = 0; i < 250 && events.size() < n; i++) {
			Thread.sleep(20);
		}
	}

	@Test
	void dynamicPropertiesReloadWhenTheFileChangesUntilDeactivated() throws Exception {
		Path file = Files.writeString(c.resolve("APP.PROPERTIES"), "a= 1 \n");
		DynamicPropertiesProvider props = new DynamicPropertiesProvider() {
			@Override
			protected String getSource() {
				return "c:/app.properties";
			}
		};
		assertEquals("1", props.getParameter("a"));
		Files.writeString(file, "a=2\nDEACTIVATE_DYNAMIC=true\n");
		Files.setLastModifiedTime(file, FileTime.fromMillis(System.currentTimeMillis() + 5000));
		assertEquals(2, props.getIntParameter("a", 0));
		Files.writeString(file, "a=3\n");
		Files.setLastModifiedTime(file, FileTime.fromMillis(System.currentTimeMillis() + 10000));
		assertEquals("2", props.getParameter("a"));
		assertEquals("b", props.getRequiredParameter("b"));
	}
}
