/*
 * Runs ProgramRunnerEx.main on host commands and checks its console report. The report is "Pgm
 * rc=" with the exit code in decimal and in hex, followed by marked sections for captured stdout
 * and stderr. The tests cover -in/-out file redirection, the -nrt and -rt ways of starting a
 * program, and how a failure to start is reported. They also check the helpers that split a
 * command line into arguments and join arguments back into a line.
 */
package com.ibm.OS4690;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import testutil.Console;

class ProgramRunnerExTest {

	@TempDir
	Path dir;

	@Test
	void runsAProgramWithStdinFromAFileAndStdoutToAFile() throws Exception {
		Path in = Files.writeString(dir.resolve("in.txt"), "first line\nsecond line\n");
		Path out = dir.resolve("out.txt");
		Console c = Console.run(() -> ProgramRunnerEx.main(new String[] {
				"-nrt", "-in:" + in, "-out:" + out, "cat" }));
		// With -out, the program's output goes to the file, so the console shows only the exit
		// code line.
		assertEquals("Pgm rc=0/0x0\n", c.out);
		assertEquals("first line\nsecond line\n", Files.readString(out));
	}

	@Test
	void reportsTheExitCodeAndTheCapturedStderr() throws Exception {
		Console c = Console.run(() -> ProgramRunnerEx.main(new String[] {
				"-nrt", "sh", "-c", "echo said; echo failed >&2; exit 3" }));
		// Without -out, stdout is printed after a marker line and a blank line; stderr gets the
		// same form on System.err.
		assertEquals("Pgm rc=3/0x3\n>>STDOUT<<\n\nsaid\n", c.out);
		assertEquals(">>STDERR<<\n\nfailed\n", c.err);
	}

	/** -rt starts the program through Runtime4690 and Process4690, on the stand-in's processes. */
	@Test
	void runsAProgramAsAProcessOfTheSystem() throws Exception {
		Path in = Files.writeString(dir.resolve("in.txt"), "typed\n");
		Console c = Console.run(() -> ProgramRunnerEx.main(new String[] {
				"-rt", "-in:" + in, "sh", "-c", "read x; echo got $x; echo oops >&2; exit 4" }));
		// "read x" took "typed" from the -in file, so stdin redirection works on this path too.
		assertEquals("Pgm rc=4/0x4\n>>STDOUT<<\n\ngot typed\n", c.out);
		assertEquals(">>STDERR<<\n\noops\n", c.err);
	}

	@Test
	void aProgramThatCannotStartIsReported() throws Exception {
		String out = Console.run(() -> ProgramRunnerEx.main(new String[] { "-rt", "no-such-program" })).out;
		// A start failure is printed as the exception text, with the return code in hex.
		assertTrue(out.startsWith("Exception running program...\ncom.ibm.OS4690.FlexosException: "
				+ "startProcess failed (rc=0x80f34010)"), out);
	}

	@Test
	void commandLinesSplitOnBlanksOutsideQuotes() {
		assertArrayEquals(new String[] { "a", "b c", "d\"e", "", "x\\y" },
				ProgramRunnerEx.createArgList("a  \"b c\" d\\\"e \"\" x\\y"));
		String line = ProgramRunnerEx.createArgString(new String[] { "one two", "q\"r", "s" });
		// An argument with a blank is quoted and an inner quote is escaped, so createArgList turns
		// the line back into the same array.
		assertEquals("\"one two\" q\\\"r s", line);
		assertArrayEquals(new String[] { "one two", "q\"r", "s" }, ProgramRunnerEx.createArgList(line));
		// A null line gives an empty array, not null.
		assertTrue(ProgramRunnerEx.createArgList(null).length == 0);
	}
}
