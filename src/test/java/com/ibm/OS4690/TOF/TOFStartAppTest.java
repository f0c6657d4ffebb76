package com.ibm.OS4690.TOF;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Console;

class TOFStartAppTest {

	/** The application the launcher starts: prints its arguments. */
	public static class Echo {
		public static void main(String[] args) {
			System.out.println(String.join("|", args));
		}
	}

	@Test
	void startsTheNamedApplicationWithItsArguments(@TempDir Path dir) throws Exception {
		Path props = dir.resolve("demo.pro");
		Files.writeString(props, "java.version=latest\napplication.classname=" + Echo.class.getName()
				+ "\napplication.args=one  two three\n");

		Console c = Console.run(() -> TOFStartApp.main(new String[] { props.toString() }));

		assertEquals("[Loaded TOF properties file as loose file.]\none|two|three\n", c.out);
		// Class path entries with no drive are not on the controller: nothing is reported.
		assertEquals("", c.err);
	}
}
