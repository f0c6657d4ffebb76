/*
 * Runs FindClass.main over class files and jar entries laid out in a temporary folder, then checks
 * the sections of its console report. Each test builds its own tree and captures standard output
 * or error through Console.run. Expected paths are built from the folder's real path. The class
 * bytes come from the compiled test classes classfiles.a.Sample and classfiles.b.Sample, so where
 * a file sits in the tree can differ from the package it declares.
 */
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Console;

class FindClassTest {

	/**
	 * Turns the dotted name into a resource path on the test class path; for example,
	 * classfiles.a.Sample becomes /classfiles/a/Sample.class.
	 */
	private static byte[] classBytes(String name) throws Exception {
		try (InputStream in = FindClassTest.class.getResourceAsStream("/" + name.replace('.', '/') + ".class")) {
			return in.readAllBytes();
		}
	}

	/**
	 * Creates any missing parent folders first, so a nested path can be written in one call.
	 */
	private static void put(Path file, byte[] bytes) throws Exception {
		Files.createDirectories(file.getParent());
		Files.write(file, bytes);
	}

	@Test
	void reportsMisplacedOtherPackageAndCorrectHits(@TempDir Path dir) throws Exception {
		byte[] a = classBytes("classfiles.a.Sample");
		put(dir.resolve("cp/classfiles/a/Sample.class"), a);
		put(dir.resolve("cp/classfiles/b/Sample.class"), classBytes("classfiles.b.Sample"));
		// These are the correct class's bytes under a folder that doesn't match its package, so
		// the report must list them before the first header.
		put(dir.resolve("wrong/place/Sample.class"), a);
		// The jar holds the same class twice: once at its package path and once under misc/, which
		// the assertions expect in the correct and misplaced parts.
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(dir.resolve("app.jar")))) {
			for (String entry : new String[] { "classfiles/a/Sample.class", "misc/Sample.class" }) {
				zip.putNextEntry(new ZipEntry(entry));
				zip.write(a);
			}
		}

		String out = Console.run(() -> FindClass.main(new String[] { "classfiles.a.Sample", dir.toString() })).out;

		// Splitting on the three headers gives four parts, which the assertions index in this
		// order: text before any header (misplaced hits), same name in another package, same name
		// and package, and the class path suggestions.
		String[] sections = out.split("=== Search results w/ same name, different package  ===|"
				+ "=== Search results w/ same name and package ===|=== Class Path Suggestions ===");
		// toRealPath resolves any link in the temporary folder's own path, and the assertions
		// expect the report's paths in that resolved form.
		String root = dir.toRealPath().toString();
		assertTrue(sections[0].contains("+ Class File: " + root + "/wrong/place/Sample.class"), out);
		assertTrue(sections[0].contains("Entry Name: misc/Sample.class"), out);
		assertTrue(sections[1].contains("+ Class File: " + root + "/cp/classfiles/b/Sample.class\n        Package: classfiles.b"), out);
		assertTrue(sections[2].contains("+ Class File: " + root + "/cp/classfiles/a/Sample.class\n        Package: classfiles.a"), out);
		assertTrue(sections[2].contains("- Zip File: " + root + "/app.jar\n          Entry Name: classfiles/a/Sample.class"), out);
		// Both the folder that roots the package tree and the jar must be suggested as class path
		// entries.
		assertTrue(sections[3].contains("*** [DIR] " + root + "/cp ***") && sections[3].contains("*** [ZIP] " + root + "/app.jar ***"), out);
	}

	@Test
	void suggestsTheClassFolderThatALinkInTheSearchedFolderLeadsTo(@TempDir Path dir) throws Exception {
		put(dir.resolve("elsewhere/classes/classfiles/a/Sample.class"), classBytes("classfiles.a.Sample"));
		Files.createDirectories(dir.resolve("search"));
		// The class is reachable only through this link, so the search has to follow it, and the
		// suggestion must name the link's target rather than search/link.
		Files.createSymbolicLink(dir.resolve("search/link"), dir.resolve("elsewhere/classes"));

		String out = Console.run(() -> FindClass.main(new String[] { "classfiles.a.Sample", dir.resolve("search").toString() })).out;

		String root = dir.toRealPath().toString();
		assertTrue(out.contains("*** [DIR] " + root + "/elsewhere/classes ***"), out);
	}

	@Test
	void rejectsAClassNameThatIsNoJavaName() throws Exception {
		// "1abc" starts with a digit, so it is no Java name; the test expects the exception's text
		// on standard error.
		String err = Console.run(() -> FindClass.main(new String[] { "1abc" })).err;
		assertTrue(err.contains("IllegalArgumentException: Invalid class name: 1abc"), err);
	}
}
