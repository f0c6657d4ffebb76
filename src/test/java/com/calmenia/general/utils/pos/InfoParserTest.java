package com.calmenia.general.utils.pos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.calmenia.general.utils.Trama;

import testutil.Console;

class InfoParserTest {

	static final int[][] ROWS = { { 3, InfoParser.TYPE_CHARACTER }, { 3, InfoParser.TYPE_PACKED },
			{ 2, InfoParser.TYPE_INT }, { 1, InfoParser.TYPE_INTBIN }, { 1, InfoParser.TYPE_PKDINT },
			{ 1, InfoParser.TYPE_PKDINTBIN }, { 2, InfoParser.TYPE_FULLPACKED }, { 2, 9 } };

	/** A parser whose fields have names, as the classes TramaBuilder writes hold them. */
	static class Named extends InfoParser {
		static final int INDEX_AMOUNT = 1;

		Named(String record) {
			super(record, ROWS);
		}
	}

	@Test
	void decodesEachFieldByItsTypeCode() throws Exception {
		assertEquals("256\n", Console.run(() -> InfoParser.main(new String[0])).out);
		Named p = new Named("ABC\u0012\u0034 \u0000\u0001\u0005\u0012\u0003\u0056 ZZ");
		String[] expected = { "ABC", "1234", "256", "101", "12849", "11001100110000", "5620", "ZZ" };
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], p.getInfo(i), "field " + i);
		}
		assertEquals("1234", p.getInfo("amount"));
		assertEquals(1234, p.getInfoNumeric(1));
		assertEquals(0, p.getInfoNumeric(0));
		InfoParser delimited = new InfoParser("AB;\u0005;", ";", new int[][] { { 0, 0 }, { 0, 3 }, { 0, 0 } });
		assertEquals("101", delimited.getInfo(1));
		assertEquals("", delimited.getInfo(2));
	}

	/** Runs the example builder in a folder of its own, then compiles and uses the class it writes. */
	@Test
	void builtClassReadsAndWritesARecord(@TempDir Path dir) throws Exception {
		String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		Process builder = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
				"-Djava.library.path=" + System.getProperty("java.library.path"), "trama.SaleRecordBuilder")
				.directory(dir.toFile()).redirectErrorStream(true).start();
		assertEquals("wrote SRC/TRAMA/SALERECORD.JAVA\n", new String(builder.getInputStream().readAllBytes()));
		assertEquals(0, builder.waitFor());
		Path source = Files.copy(dir.resolve("SRC/TRAMA/SALERECORD.JAVA"), dir.resolve("SaleRecord.java"));
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp",
				System.getProperty("java.class.path"), "-d", dir.toString(), source.toString()));
		Class<?> type = new URLClassLoader(new java.net.URL[] { dir.toUri().toURL() }, getClass().getClassLoader())
				.loadClass("trama.SaleRecord");

		Trama sale = (Trama) type.getConstructor(String.class).newInstance("COFFEE    00012501");
		assertEquals("COFFEE    ", type.getMethod("getItem").invoke(sale));
		assertEquals(12.5, type.getMethod("getAmount").invoke(sale));
		assertEquals(true, type.getMethod("isPaid").invoke(sale));

		type.getMethod("setItem", String.class).invoke(sale, "TEA");
		type.getMethod("setAmount", double.class).invoke(sale, -3.456);
		type.getMethod("setPaid", boolean.class).invoke(sale, false);
		assertEquals("TEA       ", sale.getData(0));
		assertEquals("-000346", sale.getData(1));
		assertEquals(-3.46, type.getMethod("getAmount").invoke(sale));
		assertEquals(false, type.getMethod("isPaid").invoke(sale));
		assertEquals(2, sale.getSequence("paid"));
		assertEquals(-1, sale.getSequence("price"));
	}
}
