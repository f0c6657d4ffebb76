/*
 * Turns a small C header into Java struct classes with StructToClass, compiles them with the
 * system compiler and loads them through a class loader kept in a static field for every test. The
 * tests read a byte array into a struct through an ArrayPopulator at a chosen address and check
 * fields reached by reflection. They then change some fields, write the struct back and compare
 * the bytes. Byte order and equality mode are static settings shared by all structs, so the tests
 * that change them restore the defaults in finally.
 */
package com.ibm.javastruct;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URLClassLoader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.OS4690._kfcb;
import com.ibm.javastruct.parser.StructToClass;
import com.ibm.javastruct.populator.PopulatorAddress;
import com.ibm.javastruct.populator.impl.ArrayPopulator;

class GeneratedStructTest {

	/**
	 * Covers each signed and unsigned width, an array of a typedef'd array, a two-dimensional
	 * array, a typedef'd struct, an unnamed nested struct and a union.
	 */
	static final String HEADER = "typedef char NAME[4];\n"
			+ "typedef struct _point { int x; int y; } POINT;\n"
			+ "struct rec {\n  long id;\n  unsigned long total;\n  short qty;\n  unsigned short flags;\n"
			+ "  char code;\n  unsigned char tag;\n  NAME names[2];\n  short grid[2][2];\n  POINT where;\n"
			+ "  struct { int a; char b; } sub;\n};\n"
			+ "union val { long l; short s; char b[3]; };\n";

	/**
	 * Its parent is the test's own loader, so the generated classes link against the same
	 * JavaStruct classes that the tests cast to.
	 */
	static ClassLoader generated;

	/** Generates the classes of HEADER with StructToClass, compiles and loads them. */
	@BeforeAll
	static void generate(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("rec.h"), HEADER);
		Files.writeString(dir.resolve("headers.lst"), dir.resolve("rec.h") + "\n");
		StructToClass.main(new String[] { "-pkg", "gen", "-v", dir.resolve("src").toString(), dir.resolve("headers.lst").toString() });
		String[] sources;
		// The package gen puts every generated source in src/gen, and all of them are compiled
		// together.
		try (Stream<Path> files = Files.list(dir.resolve("src/gen"))) {
			sources = files.map(Path::toString).toArray(String[]::new);
		}
		// The folder or jar holding JavaStruct becomes the compile classpath.
		String runtime = Path.of(JavaStruct.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
		String[] args = Stream.concat(Stream.of("-nowarn", "-cp", runtime, "-d", dir.resolve("classes").toString()),
				Stream.of(sources)).toArray(String[]::new);
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args));
		generated = new URLClassLoader(new java.net.URL[] { dir.resolve("classes").toUri().toURL() }, GeneratedStructTest.class.getClassLoader());
	}

	/**
	 * Follows a dotted path through public fields, taking each next field from the runtime class
	 * of the value reached, so where.y reads field y of the POINT object held in where.
	 */
	static Object get(Object struct, String path) throws Exception {
		for (String name : path.split("\\.")) {
			struct = struct.getClass().getField(name).get(struct);
		}
		return struct;
	}

	@Test
	void generatedClassesReadAndWriteABuffer() throws Exception {
		JavaStruct rec = (JavaStruct) generated.loadClass("gen.rec").getConstructor().newInstance();
		// With the generator's 16-bit int, rec packs to 37 bytes with no padding: 4+4 for the
		// longs, 2+2 for the shorts, 1+1 for the chars, 8 for names (two char[4]), 8 for grid, 4
		// for POINT and 3 for sub.
		assertEquals(37, rec.sizeof());
		// Two bytes come before the struct, then its 37; the buffer is little-endian because
		// numbers are swapped by default.
		ByteBuffer in = ByteBuffer.allocate(39).order(ByteOrder.LITTLE_ENDIAN);
		in.position(2);
		in.putInt(-2).putInt(0xFFFFFFF0).putShort((short) -3).putShort((short) 0xFFFE).put((byte) -1).put((byte) 0xFF);
		// ABCDEFGH fills names[0] with ABCD and names[1] with EFGH, and the four shorts fill grid
		// row by row.
		in.put("ABCDEFGH".getBytes()).putShort((short) 1).putShort((short) 2).putShort((short) 3).putShort((short) 4);
		in.putShort((short) 10).putShort((short) -20).putShort((short) 7).put((byte) 9);
		byte[] data = in.array();

		ArrayPopulator pop = new ArrayPopulator(data);
		pop.setAddress(new PopulatorAddress(2L));
		pop.readInto(rec);
		// Reading advances the address by the struct's size, 2+37.
		assertEquals(new PopulatorAddress(39L), pop.getAddress());
		assertEquals("rec @ 0x00000002", rec.toString());
		assertEquals(-2, ((JavaStructInt) get(rec, "id")).getIntValue());
		assertEquals(0xFFFFFFF0L, ((JavaStructUnsignedInt) get(rec, "total")).getUnsignedIntValue());
		assertEquals(-3, ((JavaStructShort) get(rec, "qty")).getValue());
		assertEquals(0xFFFE, ((JavaStructUnsignedShort) get(rec, "flags")).getUnsignedShortValue());
		assertEquals(-1, ((JavaStructByte) get(rec, "code")).getByteValue());
		assertEquals(255, ((JavaStructUnsignedByte) get(rec, "tag")).getUnsignedByteValue());
		assertEquals('F', ((JavaStructNumber) ((JavaStructArray) get(rec, "names")).getElement(1, 1)).getByteValue());
		assertEquals(3, ((JavaStructNumber) ((JavaStructArray) get(rec, "grid")).getElement(1, 0)).getShortValue());
		assertEquals(-20, ((JavaStructShort) get(rec, "where.y")).getValue());
		assertEquals(9, ((JavaStructByte) get(rec, "sub.b")).getByteValue());

		((JavaStructShort) get(rec, "qty")).setShortValue((short) 0x1234);
		((JavaStructShort) get(rec, "where.x")).setShortValue((short) -5);
		byte[] out = new byte[39];
		pop = new ArrayPopulator(out);
		pop.setAddress(new PopulatorAddress(2L));
		pop.writeFrom(rec);
		// The expected bytes are patched in the same backing array: qty lies at 2+4+4=10 and
		// where.x at 2+4+4+2+2+1+1+8+8=32.
		in.putShort(10, (short) 0x1234).putShort(32, (short) -5);
		assertArrayEquals(data, out);
	}

	@Test
	void unionFieldsOverlayAndTakeTheLargestSize() throws Exception {
		JavaStruct val = (JavaStruct) generated.loadClass("gen.val").getConstructor().newInstance();
		// A union is as large as its largest member, here the 4-byte long, beside 2 bytes for the
		// short and 3 for the char array.
		assertEquals(4, val.sizeof());
		ArrayPopulator pop = new ArrayPopulator(new byte[] { (byte) 0xFE, (byte) 0xFF, 1, 2, 0 });
		pop.readInto(val);
		assertEquals(0x0201FFFE, ((JavaStructInt) get(val, "l")).getIntValue());
		assertEquals(-2, ((JavaStructShort) get(val, "s")).getValue());
		assertEquals(new PopulatorAddress(4L), pop.getAddress());

		((JavaStructInt) get(val, "l")).setIntValue(0x11223344);
		((JavaStructShort) get(val, "s")).setShortValue((short) 0x5566);
		byte[] out = new byte[4];
		// Writing l gives 44 33 22 11 and then s gives 66 55. But b, still FE FF 01 from the read,
		// comes last over bytes 0 to 2, so only the 11 of l is left.
		new ArrayPopulator(out).writeFrom(val);
		// The fields are written in order, so the last one written holds where they overlap.
		assertArrayEquals(new byte[] { (byte) 0xFE, (byte) 0xFF, 1, 0x11 }, out);
	}

	@Test
	void numbersAreMostSignificantByteFirstWhenNotSwapped() throws Exception {
		JavaStructInt number = new JavaStructInt();
		// The setting is global, so it is restored in finally even when an assertion fails.
		JavaStruct.setSwapped(false);
		try {
			new ArrayPopulator(new byte[] { (byte) 0xFF, (byte) 0xFE, 0, 1 }).populate(number);
			assertEquals(0xFFFE0001, number.getIntValue());
			byte[] out = new byte[4];
			number.setIntValue(0x01020304);
			new ArrayPopulator(out).writeValueFrom(number);
			assertArrayEquals(new byte[] { 1, 2, 3, 4 }, out);
		} finally {
			JavaStruct.setSwapped(true);
		}
	}

	@Test
	void controlBlockMapsWithPointersToClassesNotPresent() throws Exception {
		_kfcb kfcb = new _kfcb();
		assertEquals(234, kfcb.sizeof());
		byte[] data = new byte[234];
		data[0] = 0x78; data[3] = 0x12;           // FORWARD_CHAIN, a far pointer
		data[188] = 5;                           // addr, after the whole FSF0DFCB
		ArrayPopulator pop = new ArrayPopulator(data);
		pop.readInto(kfcb);
		// Swapped order reads the bytes 78 00 00 12 as 0x12000078.
		assertEquals(0x12000078L, kfcb.kfcb.FORWARD_CHAIN.getUnsignedIntValue());
		assertEquals(5, kfcb.addr.getIntValue());
	}

	@Test
	void structuresCompareByAddressOrByValue() throws Exception {
		_kfcb first = new _kfcb(), second = new _kfcb();
		byte[] data = new byte[2 * 234];
		ArrayPopulator pop = new ArrayPopulator(data);
		pop.readInto(first);
		pop.readInto(second);
		// One populator reads both, so second starts at 234 where first ended; both hold only
		// zeros and differ only by address.
		assertFalse(first.equals(second));
		JavaStruct.setEqualsCompareMethod(JavaStruct.COMPARE_BY_VALUE);
		try {
			assertTrue(first.equals(second));
			((JavaStructNumber) first.name.getElement(35)).setByteValue((byte) 1);
			assertFalse(first.equals(second));
		} finally {
			JavaStruct.setEqualsCompareMethod(JavaStruct.COMPARE_BY_ADDRESS);
		}
	}
}
