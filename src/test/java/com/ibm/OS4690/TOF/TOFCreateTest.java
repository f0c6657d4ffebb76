/*
 * Drives TOFCreate over property files that point at compiled demo classes copied into a temporary
 * folder. The tests check the jars it writes: the application jar with its dependencies and the
 * property file, the boot jar taken from the JDK run-time image less the excluded packages, and
 * the list of missing classes. They also check how resource creation and dependency checking share
 * or split a jar, that mismatched output modes on one jar are rejected, and how the boot jar name
 * is derived. Jar contents are compared as sets of entry names.
 */
package com.ibm.OS4690.TOF;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Console;

class TOFCreateTest {

	/**
	 * Copies the demo classes from the test class path into classes/tofdemo, the folder that
	 * depchecking.classpath names, and adds one non-class resource.
	 */
	private void copyClasses(Path dir) throws Exception {
		for (String name : new String[] { "App", "Helper", "Plugin" }) {
			Path to = dir.resolve("classes/tofdemo/" + name + ".class");
			Files.createDirectories(to.getParent());
			try (InputStream in = getClass().getResourceAsStream("/tofdemo/" + name + ".class")) {
				Files.copy(in, to);
			}
		}
		Files.writeString(dir.resolve("classes/tofdemo/prices.txt"), "COFFEE 1.25\n");
	}

	@Test
	void packagesTheApplicationItsMarkedIncludeAndBootClassesAndListsTheMissingOne(@TempDir Path dir) throws Exception {
		copyClasses(dir);
		// Package patterns left out of the boot jar.
		Files.writeString(dir.resolve("exclude.txt"), "jdk.*\nsun.*\n");
		Path props = dir.resolve("demo.pro");
		Files.writeString(props, String.join("\n", "java.version=latest", "application.run=no", "fontPreload.run=no",
				"depchecking.run=yes", "depchecking.application.classname=tofdemo.App",
				"depchecking.classpath=" + dir.resolve("classes"), "depchecking.use.excludefile=" + dir.resolve("exclude.txt"),
				"depchecking.outputfile=" + dir.resolve("demo.jar"), "depchecking.tolerateMissingClasses=yes",
				"depchecking.missingClassesFile=" + dir.resolve("missing.lst")));

		Console c = Console.run(() -> TOFCreate.main(new String[] { "-st", props.toString() }));

		assertTrue(c.out.contains("** Missing Classes **: 1"), c.out);
		assertTrue(c.out.endsWith("TOFCreate Successfully Completed\n------------------------------------\n"), c.out);
		// tofdemo.Gone is referenced but absent; with tolerateMissingClasses the run still
		// completes and writes the name to the list file.
		assertEquals(List.of("tofdemo.Gone"), Files.readAllLines(dir.resolve("missing.lst")));
		// The property file itself is packed into the application jar beside the classes.
		assertEquals(Set.of("tofdemo/App.class", "tofdemo/Helper.class", "tofdemo/Plugin.class", "demo.pro"),
				entries(dir.resolve("demo.jar")));
		// The boot classes come from the JDK's run-time image, less the excluded packages.
		Set<String> boot = entries(dir.resolve("demoBDEP.jar"));
		assertTrue(boot.contains("java/lang/Object.class"));
		// The excluded jdk.* and sun.* packages leave no entries in the boot jar.
		assertFalse(boot.stream().anyMatch(e -> e.startsWith("jdk/") || e.startsWith("sun/")));
	}

	/** Resource creation and dependency checking on one jar share its output: one jar holds what both write. */
	@Test
	void bothTasksOnOneJarWriteOneArchiveInTheSameOutputModeOnly(@TempDir Path dir) throws Exception {
		copyClasses(dir);
		Path jar = dir.resolve("demo.jar"), props = dir.resolve("demo.pro");
		// Both tasks name the same jar as output.
		List<String> lines = List.of("java.version=latest", "application.run=no", "fontPreload.run=no",
				"resource.creation.run=yes", "resource.creation.outputfile=" + jar, "depchecking.run=yes",
				"depchecking.application.classname=tofdemo.App", "depchecking.classpath=" + dir.resolve("classes"),
				"depchecking.outputfile=" + jar, "depchecking.tolerateMissingClasses=yes",
				"depchecking.missingClassesFile=" + dir.resolve("missing.lst"));
		Files.write(props, lines);

		Console c = Console.run(() -> TOFCreate.main(new String[] { props.toString() }));

		// The text resource is the one user resource exported.
		assertTrue(c.out.contains("User  Resources Exported: 1"), c.out);
		assertEquals(Set.of("tofdemo/App.class", "tofdemo/Helper.class", "tofdemo/Plugin.class", "demo.pro",
				"tofdemo/prices.txt"), entries(jar));

		// On another file, the resource goes to a jar of its own.
		Path res = dir.resolve("res.jar");
		// The appended line names a different resource output; the checks below show the resource
		// then goes only to res.jar.
		Files.write(props, Stream.concat(lines.stream(), Stream.of("resource.creation.outputfile=" + res)).toList());
		// Deleting the jar makes its later contents come from this run alone.
		Files.delete(jar);
		Console.run(() -> TOFCreate.main(new String[] { props.toString() }));
		assertEquals(Set.of("tofdemo/prices.txt"), entries(res));
		assertEquals(Set.of("tofdemo/App.class", "tofdemo/Helper.class", "tofdemo/Plugin.class", "demo.pro"), entries(jar));

		// The appended line sets a different output mode for the resource task while both tasks
		// still share one jar.
		Files.write(props, Stream.concat(lines.stream(), Stream.of("resource.creation.outputMode=list")).toList());
		// The check happens when the environment is built, before any task runs.
		RuntimeException e = assertThrows(RuntimeException.class, () -> new TOFEnvironment(props.toString(), true));
		assertEquals("outputModes must match if using same file!!!", e.getMessage());
	}

	/** The boot jar is named beside an output file that has no extension, in a folder whose name has a dot. */
	@Test
	void namesTheBootOutputOfAnOutputFileWithNoExtensionInAFolderWithADot(@TempDir Path dir) throws Exception {
		Path props = dir.resolve("demo.pro");
		Files.writeString(props, String.join("\n", "java.version=latest", "application.run=no", "fontPreload.run=no",
				"depchecking.run=yes", "depchecking.application.classname=tofdemo.App", "depchecking.writeoutput=no",
				"depchecking.outputfile=" + dir.resolve("out.d/demo")));

		TOFEnvironment env = new TOFEnvironment(props.toString(), true);

		// "BDEP" is appended to the whole base name; the dot in the folder name "out.d" is not
		// taken as the start of an extension.
		assertEquals(dir.resolve("out.d/demoBDEP").toString(), env.depTaskInfo.bootOutputFile);
	}

	private static Set<String> entries(Path jar) throws Exception {
		Set<String> names = new TreeSet<>();
		try (ZipFile zip = new ZipFile(jar.toFile())) {
			for (ZipEntry e : Collections.list(zip.entries()))
				names.add(e.getName());
		}
		return names;
	}
}
