/*
 * Parses brace-and-semicolon property text with nested blocks, quoted strings with escapes, and
 * lists. It checks that the toString text parses back to the same values, that text without braces
 * falls back to the standard key=value form, and that malformed text fails.
 */
package com.lanretro.itools.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

class PropertiesTest {

	private static Properties parse(String text) throws IOException {
		return new Properties(new ByteArrayInputStream(text.getBytes()));
	}

	@Test
	void readsNestedValuesAndListsAndWritesThemBack() throws Exception {
		Properties p = parse("{\n  # a comment\n  name = \"say \\\"hi\\\" \\\\ now\";\n"
				+ "  colors = ( \"red\", \"green\", );\n  inner = { size = \"3\"; /* note */ };\n"
				+ "  rows = ( { a = \"1\"; }, { a = \"2\"; } );\n}\n");
		// Each check runs on the parsed object and again on a reparse of its toString output.
		for (Properties read : new Properties[] { p, parse(p.toString()) }) {
			assertEquals("say \"hi\" \\ now", read.getString("name"));
			assertArrayEquals(new String[] { "red", "green" }, read.getStringList("colors"));
			assertEquals(3, read.getProperties("inner").getInteger("size"));
			assertEquals("2", read.getPropertiesList("rows")[1].getString("a"));
		}
	}

	@Test
	void anEmptyListIsWrittenBackAsAnEmptyList() throws Exception {
		Properties read = parse(parse("{\n  none = ( );\n}\n").toString());
		assertEquals(0, ((Object[]) read.get("none")).length);
	}

	@Test
	void plainPropertiesFallBackToTheStandardFormat() throws Exception {
		assertEquals("b", parse("a=b\n").getString("a"));
	}

	@Test
	void rejectsMalformedText() {
		assertThrows(IOException.class, () -> parse("{ a = \"1\";\n"));
		// A list holding both a string and a nested block is rejected.
		assertThrows(IOException.class, () -> parse("{ a = ( \"1\", { b = \"2\"; } ); }"));
		assertThrows(KeyNotFoundException.class, () -> parse("{ a = \"1\"; }").getClass("missing"));
	}
}
