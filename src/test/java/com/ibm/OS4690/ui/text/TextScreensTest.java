/*
 * Each test launches screens.XMLScreenExample in a separate JVM with start, writes terminal key
 * sequences to its standard input, and reads screen dumps back with screen. The screen rows are
 * indexed from 0: row 0 is the title and row 24 the function-key line. The child's standard error
 * goes to err.txt in the per-test directory. Each finally block kills the process.
 */
package com.ibm.OS4690.ui.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The screen example on the text console, in a JVM of its own (the toolkit is one per JVM): keys
 * go to its standard input as a terminal sends them, and key 139 (byte 0x8B) makes it dump
 * TextGraphics' character buffer, the screen's rows, to its standard error.
 */
class TextScreensTest {

	/**
	 * A fresh directory for each test, holding err.txt and any screen XML written by the test.
	 */
	@TempDir
	Path dir;

	@Test
	void menuArrowAndEnterOpenTheDataActionScreen() throws Exception {
		Process process = start(true);
		File err = dir.resolve("err.txt").toFile();
		try {
			OutputStream keys = process.getOutputStream();
			List<String> menu = screen(keys, err, "Store maintenance");
			// Menu items start at row 3, numbered and indented by one space.
			assertEquals(" 1. Store settings", menu.get(3).stripTrailing());
			assertEquals(" 2. Price change", menu.get(4).stripTrailing());
			// Row 24 labels the function keys; F2 is Exit on the menu.
			assertTrue(menu.get(24).startsWith("F1      F2Exit      F3 "), menu.get(24));

			// Down then Enter chooses the second item, Price change.
			keys.write("\033[B\r".getBytes(StandardCharsets.ISO_8859_1)); // Down, Enter
			List<String> prices = screen(keys, err, "Price change");
			assertEquals("Item code", prices.get(1).stripTrailing());
			assertEquals("Price 0", prices.get(3).stripTrailing());
			// Row 8 shows a list item of the price screen.
			assertEquals("    3 = 19%", prices.get(8).stripTrailing());
			assertTrue(prices.get(24).startsWith("F1Save     F2Back     F3 "), prices.get(24));
		}
		finally {
			process.destroyForcibly();
		}
	}

	/** Without the mode setting, the console probe finds no graphics display hooked: text. */
	@Test
	void withoutADisplayTheProbeChoosesTheTextConsole() throws Exception {
		Process process = start(false);
		try {
			// Row 6 holds the text console's prompt, with the first choice filled in.
			assertEquals("Enter your choice: 1", screen(process.getOutputStream(), dir.resolve("err.txt").toFile(),
					"Store maintenance").get(6).stripTrailing());
		}
		finally {
			process.destroyForcibly();
		}
	}

	/** A page holds every field whose rows fit above the PgDn line; the next one opens the next page. */
	@Test
	void pageDownShowsTheFieldsThatDidNotFitWhole() throws Exception {
		StringBuilder fields = new StringBuilder();
		// Fourteen input fields, with a one-row list "tax" placed before field 11; each field
		// takes two rows, so field i starts at row 2i - 1 and field 10 at row 19.
		for (int i = 1; i <= 14; i++) {
			if (i == 11)
				fields.append("<Data id=\"tax\"><Label>Tax</Label><Type>Field</Type><Representation><Type>List</Type>"
						+ "<Rows>1</Rows><ListElements><ListElement><Item><String>0%</String></Item></ListElement>"
						+ "</ListElements></Representation></Data>");
			fields.append("<Data id=\"f" + i + "\"><Label>Field " + i + "</Label><Type>Field</Type>"
					+ "<Representation><Type>InputField</Type><Columns>10</Columns></Representation></Data>");
		}
		Path screenFile = dir.resolve("fields.xml");
		Files.writeString(screenFile, "<Screen><ScreenType>DataAction</ScreenType><Title>Fields</Title><Data id=\"all\">"
				+ "<Label>Fields</Label><Type>Composite</Type>" + fields + "</Data></Screen>");
		Process process = start(true, screenFile.toString());
		File err = dir.resolve("err.txt").toFile();
		try {
			OutputStream keys = process.getOutputStream();
			List<String> first = screen(keys, err, "Fields");
			// Field 10 is the last to fit whole; the tax list does not, so row 21 stays empty and
			// row 22 offers the next page.
			assertEquals("Field 10", first.get(19).stripTrailing());
			assertEquals("", first.get(21).stripTrailing());
			assertEquals("PgDn: next page", first.get(22).stripTrailing());

			keys.write("\033[6~".getBytes(StandardCharsets.ISO_8859_1)); // PgDn
			List<String> second = first;
			// Both pages share the title, so screen returns at once; this asks for up to 20 more
			// dumps until row 1 no longer shows the first page.
			for (int i = 0; i < 20 && second.get(1).startsWith("Field 1"); i++)
				second = screen(keys, err, "Fields");
			assertEquals("Tax", second.get(1).stripTrailing());
		}
		finally {
			process.destroyForcibly();
		}
	}

	/** A field wider than the screen is cut to its 80 columns. */
	@Test
	void aFieldWiderThanTheScreenIsShownCut() throws Exception {
		Path screenFile = dir.resolve("wide.xml");
		Files.writeString(screenFile, "<Screen><ScreenType>DataAction</ScreenType><Title>Wide</Title><Data id=\"all\">"
				+ "<Label>Wide</Label><Type>Composite</Type><Data id=\"note\"><Label>Note</Label><Type>Field</Type>"
				+ "<Representation><Type>InputField</Type><Columns>100</Columns></Representation></Data></Data></Screen>");
		Process process = start(true, screenFile.toString());
		try {
			// The 100-column field does not push its label off row 1; the screen is 80 columns
			// wide.
			assertEquals("Note", screen(process.getOutputStream(), dir.resolve("err.txt").toFile(), "Wide").get(1).stripTrailing());
		}
		finally {
			process.destroyForcibly();
		}
	}

	private Process start(boolean textMode) throws Exception {
		// Runs the example's own menu file.
		return start(textMode, "examples/screens/menu.xml");
	}

	private Process start(boolean textMode, String screenFile) throws Exception {
		List<String> command = new ArrayList<>();
		command.add(System.getProperty("java.home") + "/bin/java");
		// Each line of config/jvm.options becomes one JVM argument; this relative path, like
		// target/native, assumes the project root as the working directory.
		command.addAll(Files.readAllLines(Path.of("config/jvm.options")));
		command.addAll(Arrays.asList("-Djava.library.path=" + new File("target/native").getAbsolutePath(),
				"-cp", System.getProperty("java.class.path")));
		if (textMode)
			command.add("-Dcom.ibm.OS4690.ui.mode=text");
		command.addAll(Arrays.asList("screens.XMLScreenExample", screenFile));
		// Standard output is discarded; standard error, where the dumps go, is written to err.txt,
		// which screen reads.
		ProcessBuilder builder = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD)
				.redirectError(dir.resolve("err.txt").toFile());
		// Removing both variables keeps the test's own environment from influencing which display
		// mode the child picks.
		builder.environment().remove("DISPLAY");
		builder.environment().remove("ADXUIMD");
		return builder.start();
	}

	/** Asks for dumps until the last one's title row is the one expected; returns its 25 rows. */
	private static List<String> screen(OutputStream keys, File err, String title) throws Exception {
		for (int i = 0; i < 100; i++) {
			// Key 139 asks for a dump; each request appends a new one to err.txt.
			keys.write(0x8B);
			keys.flush();
			Thread.sleep(200);
			String dump = Files.readString(err.toPath(), StandardCharsets.ISO_8859_1);
			// lastIndexOf takes the newest dump, and "bgMap:" marks where its rows end.
			int at = dump.lastIndexOf("charBuffer:\n");
			int end = dump.indexOf("bgMap:", at);
			if (at >= 0 && end > at) {
				List<String> rows = Arrays.asList(dump.substring(at, end).split("\n"));
				// Drops the "charBuffer:" line and the line that follows it, leaving only the
				// screen rows.
				rows = rows.subList(2, rows.size());
				// A dump still being written, or one left over from an earlier screen, is skipped;
				// tries run every 200 ms, about 20 seconds in all.
				if (rows.size() == 25 && rows.get(0).startsWith(title))
					return rows;
			}
		}
		fail("no screen " + title + " in " + Files.readString(err.toPath(), StandardCharsets.ISO_8859_1));
		// fail always throws; the return only meets Java's rule that the method return a value.
		return null;
	}
}
