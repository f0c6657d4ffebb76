package com.ibm.OS4690.TOF;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Console;

class TOFCreateTest {

	@Test
	void packagesTheApplicationItsMarkedIncludeAndBootClassesAndListsTheMissingOne(@TempDir Path dir) throws Exception {
		for (String name : new String[] { "App", "Helper", "Plugin" }) {
			Path to = dir.resolve("classes/tofdemo/" + name + ".class");
			Files.createDirectories(to.getParent());
			try (InputStream in = getClass().getResourceAsStream("/tofdemo/" + name + ".class")) {
				Files.copy(in, to);
			}
		}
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
		assertEquals(List.of("tofdemo.Gone"), Files.readAllLines(dir.resolve("missing.lst")));
		assertEquals(Set.of("tofdemo/App.class", "tofdemo/Helper.class", "tofdemo/Plugin.class", "demo.pro"),
				entries(dir.resolve("demo.jar")));
		// The boot classes come from the JDK's run-time image, less the excluded packages.
		Set<String> boot = entries(dir.resolve("demoBDEP.jar"));
		assertTrue(boot.contains("java/lang/Object.class"));
		assertFalse(boot.stream().anyMatch(e -> e.startsWith("jdk/") || e.startsWith("sun/")));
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
