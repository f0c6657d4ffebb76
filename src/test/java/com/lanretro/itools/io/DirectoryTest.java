/*
 * Builds a small tree in a temporary folder and checks Directory's recursive listings, copy and
 * deletion, then how the constructors treat a plain file and a missing path.
 */
package com.lanretro.itools.io;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DirectoryTest {

	/**
	 * Sorts in place so that the expected arrays don't depend on listing order.
	 */
	private static String[] sorted(String[] names) {
		Arrays.sort(names);
		return names;
	}

	@Test
	void listsCopiesAndEmptiesAFolderTree(@TempDir Path tmp) throws Exception {
		Path src = Files.createDirectories(tmp.resolve("src/Sub/Deeper"));
		Files.writeString(tmp.resolve("src/a.txt"), "a");
		Files.writeString(tmp.resolve("src/Sub/Note.TXT"), "note");
		// Listings give full paths: this root with its trailing separator, followed by the path
		// below it.
		String root = tmp.resolve("src") + File.separator;
		Directory dir = new Directory(root);

		assertArrayEquals(new String[] { root + "Sub/Note.TXT", root + "a.txt" }, sorted(dir.listFiles(true)));
		assertArrayEquals(new String[] { root + "Sub", root + "Sub/Deeper" }, sorted(dir.listDirectories(true)));

		assertTrue(dir.copyTo(new Directory(tmp.resolve("dst").toString(), true), true));
		assertEquals("note", Files.readString(tmp.resolve("dst/Sub/Note.TXT")));

		// deleteAll removes all contents, Sub and Deeper included, but keeps the root folder
		// itself.
		assertTrue(dir.deleteAll());
		assertEquals(0, dir.list(true).length);
		assertFalse(src.toFile().exists());
		assertTrue(tmp.resolve("src").toFile().isDirectory());
	}

	@Test
	void refusesAFileOrAMissingFolder(@TempDir Path tmp) throws Exception {
		Files.writeString(tmp.resolve("f"), "");
		assertThrows(NotDirectoryException.class, () -> new Directory(tmp.resolve("f").toString()));
		assertThrows(FileNotFoundException.class, () -> new Directory(tmp.resolve("none").toString()));
		// Unlike Directory, AbstractDirectory accepts a missing path and lists nothing.
		assertEquals(0, new AbstractDirectory(tmp.resolve("none").toString()).listFiles(true).length);
	}
}
