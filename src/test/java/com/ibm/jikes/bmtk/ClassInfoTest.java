/*
 * Parses class files into ClassInfo objects and checks them in three ways. Every class of the
 * build must be written back byte for byte. Names, fields and constants are read from a sample
 * class. Edited classes are defined in a fresh loader and run by reflection. The edits copy
 * methods into a class with a large constant pool, rename one method reference through an
 * Environment, and corrupt bytecode so that verify fails.
 */
package com.ibm.jikes.bmtk;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClassInfoTest {

	private static ClassInfo read(String name) throws Exception {
		// The class name becomes a resource path, so classfiles.a.Sample is read from
		// /classfiles/a/Sample.class.
		try (InputStream in = ClassInfoTest.class.getResourceAsStream("/" + name.replace('.', '/') + ".class")) {
			return new ClassInfo(in.readAllBytes());
		}
	}

	/**
	 * Matches by name only and returns the first hit, so an overloaded name gives whichever comes
	 * first in the method list.
	 */
	private static Method method(ClassInfo cls, String name) {
		MethodVector methods = cls.getMethods();
		for (int i = 0; i < methods.size(); i++)
			if (methods.elementAt(i).getName().equals(name))
				return methods.elementAt(i);
		throw new AssertionError(name);
	}

	private static Class<?> define(String name, byte[] bytes) {
		// With a null parent only the bootstrap loader sits above it, and each call makes a new
		// loader. So a class with the same name as one on the classpath can be defined, and
		// defined again, from edited bytes.
		return new ClassLoader(null) {
			Class<?> define() {
				return defineClass(name, bytes, 0, bytes.length);
			}
		}.define();
	}

	@Test
	void readsEveryBuiltClassAndWritesTheSameBytesBack() throws Exception {
		List<Path> files;
		// The path is relative, so the test must run from the project folder.
		try (Stream<Path> walk = Files.walk(Paths.get("target/classes"))) {
			files = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
		}
		// The count guards against a walk that found no build output.
		assertTrue(files.size() > 500, "classes: " + files.size());
		for (Path file : files) {
			byte[] bytes = Files.readAllBytes(file);
			ClassInfo info = new ClassInfo(bytes);
			// Writing back must give the same bytes, and fileSize must match the length read.
			assertArrayEquals(bytes, info.toByteArray(), file.toString());
			assertEquals(bytes.length, info.fileSize, file.toString());
		}
	}

	@Test
	void givesTheNamesFieldsAndConstantsOfAClass() throws Exception {
		ClassInfo info = read("classfiles.a.Sample");
		assertEquals("classfiles.a", info.getPackageName());
		assertEquals("Sample", info.getSimpleName());
		assertEquals("java.lang.Object", info.getSuperClassName());
		assertTrue(info.isClass() && !info.isAbstract());
		// The imported names are the class itself and each class it refers to.
		assertEquals(Set.of("classfiles.a.Sample", "java.lang.Object", "java.lang.Runnable", "java.util.Hashtable",
				"java.lang.String", "java.lang.Integer", "java.lang.NumberFormatException", "java.lang.Character"), new HashSet<>(Arrays.asList(toArray(info.getImportedNames()))));

		FieldVector fields = info.getFields();
		assertEquals(3, fields.size());
		assertEquals("TOF_INCLUDE", fields.elementAt(0).getName());
		assertEquals("\"a.B;c.D\"", fields.elementAt(0).getValue());
		assertTrue(fields.elementAt(0).isFinal() && fields.elementAt(0).isStatic());
		assertTrue(fields.elementAt(1).getValue().startsWith("42"), fields.elementAt(1).getValue());
		assertEquals("dates", fields.elementAt(2).getName());
		assertEquals("[Ljava/util/Date;", fields.elementAt(2).getType());
		// A field with no constant value gives null.
		assertEquals(null, fields.elementAt(2).getValue());
	}

	private static String[] toArray(StringVector v) {
		String[] a = new String[v.size()];
		v.copyInto(a);
		return a;
	}

	@Test
	void rejectsBytesThatAreNoWholeClassFile() throws Exception {
		assertThrows(ClassFileException.class, () -> new ClassInfo("not a class file".getBytes()));
		byte[] bytes = read("classfiles.a.Sample").toByteArray();
		// Half of a valid class file fails while it is being read, and the message prefix is
		// checked.
		ClassFileException cut = assertThrows(ClassFileException.class, () -> new ClassInfo(Arrays.copyOf(bytes, bytes.length / 2)));
		assertTrue(cut.getMessage().startsWith("Error reading the class file: "), cut.getMessage());
		assertThrows(ClassFileException.class, () -> new ClassInfo("classfiles.NoSuchClass"));
	}

	@Test
	void copiesAMethodIntoABigPoolWithItsConstantsMoved() throws Exception {
		ClassInfo src = read("classfiles.a.Sample");
		byte[] srcBytes = src.toByteArray();
		ClassInfo dst = read("classfiles.b.Sample");
		// Past 255 entries the copied ldc no longer fits its one-byte index and becomes an ldc_w.
		for (int i = 0; i < 300; i++)
			dst.getConstantPool().addString("pad" + i);

		// Copying adds the constants each method refers to into the pool of dst, which already
		// holds over 300 added entries.
		method(src, "greet").copyToOtherClass(dst);
		method(src, "parse").copyToOtherClass(dst);

		// The copies carry no StackMapTable, so the class is loaded under the verifier of version 49.
		dst.majorVersion = 49;
		Class<?> c = define("classfiles.b.Sample", dst.toByteArray());
		java.lang.reflect.Method greet = c.getDeclaredMethod("greet", String.class);
		greet.setAccessible(true);
		assertEquals("Hello, Ann", greet.invoke(null, "Ann"));
		java.lang.reflect.Method parse = c.getDeclaredMethod("parse", String.class);
		parse.setAccessible(true);
		assertEquals(7, parse.invoke(null, "7"));
		assertEquals(-1, parse.invoke(null, "x"), "the handler's catch type names the class in the new pool");
		assertArrayEquals(new Class<?>[] { NumberFormatException.class }, parse.getExceptionTypes());
		// Opcode 19 (0x13) is ldc_w, which takes a two-byte pool index.
		assertEquals(19, method(dst, "greet").getCode().getBytecodes()[0], "ldc_w");
		assertArrayEquals(srcBytes, src.toByteArray(), "the source class is left as it was");
	}

	@Test
	void renamesOneClassesMethodReferenceAndNotAnotherOfTheSameNameAndType() throws Exception {
		Environment env = new Environment();
		ClassInfo info = read("classfiles.a.Sample");
		env.addClass(info);
		// Integer.toString(int) and Character.toString(int) share one name-and-type entry.
		env.changeMethodReferences("java.lang.Integer", "toString", "java.lang.Integer", "toHexString");
		Class<?> c = define("classfiles.a.Sample", info.toByteArray());
		java.lang.reflect.Method twice = c.getDeclaredMethod("twice", int.class);
		twice.setAccessible(true);
		// twice(65) gives 41A. Integer's call now runs toHexString(65), giving 41, while
		// Character.toString(65) still gives A through the shared name-and-type entry.
		assertEquals("41A", twice.invoke(null, 65));
	}

	@Test
	void writingIntoAFolderWithoutThePackageFoldersFails(@TempDir Path root) throws Exception {
		Environment env = new Environment();
		env.addClass(read("classfiles.a.Sample"));
		// Without the package folders under root, the write fails with IOException.
		assertThrows(IOException.class, () -> env.writeFiles(root.toString()));
	}

	@Test
	void verifyRejectsJumpsAndOperandsThatMissTheirTarget() throws Exception {
		Environment env = new Environment();
		ClassInfo info = read("classfiles.a.Sample");
		env.addClass(info);
		Code greet = method(info, "greet").getCode();
		// The untouched method passes first, so the errors below come from the edits.
		greet.verify(env);

		// The edits go to a clone, which is installed with setBytecodes.
		byte[] code = greet.getBytecodes().clone();
		code[1] = 0; // ldc of pool entry 0
		greet.setBytecodes(code);
		VerifyError e = assertThrows(VerifyError.class, () -> greet.verify(env));
		assertTrue(e.getMessage().contains("ldc at pc 0 names constant pool entry 0"), e.getMessage());

		code[0] = (byte) 167; // goto +1: into its own operand bytes
		// goto's two-byte big-endian offset 0x0001 is added to its pc 0, so it targets byte 1.
		code[1] = 0;
		code[2] = 1;
		greet.setBytecodes(code);
		e = assertThrows(VerifyError.class, () -> greet.verify(env));
		assertTrue(e.getMessage().contains("jumps to 1, which starts no instruction"), e.getMessage());
	}
}
