/*
 * Checks the caller location that ExecutionContext reports in three cases: its own main printing
 * file, class, method and line; a Debug log entry naming the test method that called it; and a
 * stack level past the end of the trace.
 */
package com.lanretro.itools.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringWriter;

import org.junit.jupiter.api.Test;

import testutil.Console;

class ExecutionContextTest {

	@Test
	void mainPrintsItsOwnLocation() throws Exception {
		String out = Console.run(() -> ExecutionContext.main(new String[0])).out;
		assertTrue(out.matches("ExecutionContext\\.java com\\.lanretro\\.itools\\.lang\\.ExecutionContext\\.main\\(\\d+\\)\n"), out);
	}

	@Test
	void aLogMessageNamesTheCallerOfTheLogMethod() {
		StringWriter log = new StringWriter();
		Debug.setWriter(log);
		Debug.logInformation("hello");
		// The log is finished before the writer's text is checked.
		Debug.finishLog();
		assertTrue(log.toString().startsWith("INFORMATION - ExecutionContextTest.java " + getClass().getName()
				+ ".aLogMessageNamesTheCallerOfTheLogMethod("), log.toString());
	}

	@Test
	void aLevelPastTheTraceIsUnknown() {
		// The trace holds one frame, so level 1 falls past it and every part reads unknown.
		assertEquals("unknown file unknown class.unknown method(unknown)",
				new ExecutionContext("java.lang.Throwable\n\tat a.B.c(B.java:1)\n", 1).toString());
	}
}
