package com.ibm.OS4690;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Console;

class PxeLoadSettingsTest {

	@TempDir
	Path dir;

	private static String run(String... args) throws Exception {
		return Console.run(() -> PxeLoadSettings.main(args)).out;
	}

	@Test
	void setsThenGetsTerminalLoadTypes() throws Exception {
		Path f = Files.writeString(dir.resolve("adxpxebl.btt"), "ORIGINAL DATA");
		assertTrue(run(f.toString(), "slt", "2", "5,7-8", ";", "slt", "1", "999").endsWith("File updated\n"));
		assertTrue(run(f.toString(), "glt", "4-8", "999").startsWith(
				"Load type for \"4-8\": 0 2 0 2 2 \nLoad type for \"999\": 1 \n"));
		String file = new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1);
		assertTrue(file.startsWith("ORIGINAL DATA<<BOOT EXTENSION>>BXT:LOAD\u00e8\u0003\0\0"), file);
		assertTrue(file.endsWith("<ENDSEC><<XEOF>>"));
		assertTrue(run(f.toString(), "glt", "5").endsWith("No updates needed\n"));
	}

	@Test
	void trailingSeparatorsStillWriteTheChanges() throws Exception {
		Path f = Files.writeString(dir.resolve("adxpxebl.btt"), "ORIGINAL DATA");
		assertTrue(run(f.toString(), "slt", "2", "5", ";", ";").endsWith("File updated\n"));
		assertTrue(run(f.toString(), "glt", "5").startsWith("Load type for \"5\": 2 \n"));
	}

	@Test
	void anAllZeroTableIsCutFromTheFile() throws Exception {
		Path f = Files.writeString(dir.resolve("adxpxebl.btt"), "ORIGINAL DATA");
		run(f.toString(), "slt", "2", "5");
		String out = run(f.toString(), "slt", "0", "5");
		assertTrue(out.endsWith("File updated\n") && !out.contains("Truncation not available"), out);
		assertEquals("ORIGINAL DATA", Files.readString(f));
	}

	@Test
	void anExtensionWithoutItsEofMarkerIsRejected() throws Exception {
		Path f = Files.writeString(dir.resolve("bad.btt"),
				"DATA<<BOOT EXTENSION>>BXT:LOAD\u0002\0\0\0\u0001\u0002<ENDSEC>", StandardCharsets.ISO_8859_1);
		assertTrue(run(f.toString(), "glt", "0").startsWith("java.io.IOException: Didn't find EOF marker in file"));
	}
}
