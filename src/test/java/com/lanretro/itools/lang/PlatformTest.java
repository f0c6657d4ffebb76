package com.lanretro.itools.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Platform classifies the JVM once, in its class initializer, so each run gets a JVM of its own. */
class PlatformTest {

	private static String run(String... jvmOptions) throws Exception {
		List<String> command = new ArrayList<>();
		command.add(System.getProperty("java.home") + "/bin/java");
		command.addAll(Arrays.asList(jvmOptions));
		command.addAll(Arrays.asList("-cp", new File("target/classes").getAbsolutePath(), Platform.class.getName()));
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		String out = new String(process.getInputStream().readAllBytes());
		assertEquals(0, process.waitFor());
		return out;
	}

	@Test
	void knowsThisJvm() throws Exception {
		// os.version is the kernel's own string: pin it to the one Platform.properties lists.
		assertEquals("", run("-Dos.version=6.18.44-fc-v2771"));
	}

	@Test
	void namesTheValueItDoesNotKnow() throws Exception {
		assertEquals("Platform doesn't know about os.arch: z80\n", run("-Dos.version=6.18.44-fc-v2771", "-Dos.arch=z80"));
	}
}
