/*
 * Runs StructToClass on small headers written to a temporary folder and checks the text of the
 * generated Java sources by substring and regular expression. It also captures the token type list
 * that ModifiedStreamTokenizer's main prints.
 */
package com.ibm.javastruct.parser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Console;

class StructToClassTest {

	@Test
	void generatesAClassFromAHeader(@TempDir Path dir) throws Exception {
		Path out = generate(dir, "typedef struct _point {\n  int x;\n  long y;\n  char name[8];\n} POINT;\n");

		String java = Files.readString(out.resolve("demo/structs/_point.java"));
		assertTrue(java.contains("package demo.structs;"), java);
		assertTrue(java.contains("public class _point extends JavaStruct"), java);
		// 16-bit ints by default: int is a short, long an int.
		assertTrue(java.matches("(?s).*public JavaStructShort\\s+x;.*public JavaStructInt\\s+y;.*"), java);
		// The bound of char name[8] becomes the field's first dimension.
		assertTrue(java.contains("dimension[ 0 ] = 8;"), java);
		// name is the third member, so its slot in the field list is 2.
		assertTrue(java.contains("fieldList[2] = clazz.getField(\"name\");"), java);
	}

	@Test
	void aTypedefOfTwoNamesGivesTheStructBothNames(@TempDir Path dir) throws Exception {
		// An unnamed struct typedef'd to A and B is written once, as A, and a member of type B
		// uses class A.
		Path out = generate(dir, "typedef struct {\n  int x;\n} A, B;\ntypedef struct _c {\n  B b;\n} C;\n");

		assertTrue(Files.exists(out.resolve("demo/structs/A.java")));
		String java = Files.readString(out.resolve("demo/structs/_c.java"));
		assertTrue(java.matches("(?s).*public A\\s+b;.*"), java);
	}

	/** Runs the generator on one header of that text, in package demo.structs; returns the output folder. */
	private static Path generate(Path dir, String headerText) throws Exception {
		Path header = Files.writeString(dir.resolve("header.h"), headerText);
		Path list = Files.writeString(dir.resolve("headers.lst"), header + "\n");
		Path out = dir.resolve("gen");
		StructToClass.main(new String[] { "-pkg", "demo.structs", "-v", out.toString(), list.toString() });
		return out;
	}

	@Test
	void tokenizerPrintsItsTokenTypes() throws Exception {
		// The numbers are the TT_WORD, TT_NUMBER and TT_EOF constants of java.io.StreamTokenizer.
		assertEquals("TT_WORD: -3\nTT_NUMBER: -2\nTT_EOF: -1\n",
				Console.run(() -> ModifiedStreamTokenizer.main(new String[0])).out);
	}
}
