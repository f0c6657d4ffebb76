/*
 * Tests controller and terminal services against a settings file that each test writes and names
 * through a system property. The file always gives the log path, plus whatever keys the test adds.
 * One test reads a full controller status from controller.* keys and checks that status messages
 * and logged errors reach the log. One shows the failures without those keys. One maps the path
 * root onto the temporary folder and checks platform detection and file lookup. Both properties
 * are cleared after each test.
 */
package com.ibm.OS4690;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ibm.OS4690.security.EnhancedSecurity;
import com.ibm.retail.oscommon.POSPlatform;
import com.ibm.retail.oscommon.SIFFile;
import com.ibm.retail.oscommon.util.SIFUtilities;

/** The controller and terminal services over the stand-in's ADXSERVE, settings and log. */
class ApplicationServicesTest {

	/**
	 * store=617 is read back as "0617", dateFormat as the char '2', and lanType=2 compares equal
	 * to ControllerStatusData.ETHERNET.
	 */
	private static final String STATUS = "controller.store=617\ncontroller.dateFormat=2\ncontroller.id=CD\n"
			+ "controller.masterId=CC\ncontroller.actingType=20\ncontroller.lanType=2\n";

	@TempDir
	Path dir;

	/**
	 * Writes the settings, points the property at them and returns the log path; the log itself
	 * exists only once something is logged.
	 */
	private Path settings(String text) throws Exception {
		Path settings = Files.writeString(dir.resolve("os4690.properties"), "log=" + dir.resolve("os4690.log") + "\n" + text);
		System.setProperty("com.ibm.OS4690.settings", settings.toString());
		return dir.resolve("os4690.log");
	}

	@AfterEach
	void noSettings() {
		System.clearProperty("com.ibm.OS4690.settings");
		System.clearProperty("com.ibm.OS4690.path.root");
	}

	@Test
	void controllerStatusComesFromTheSettingsAndMessagesGoToTheLog() throws Exception {
		Path log = settings(STATUS);
		ControllerStatusData status = ControllerApplicationServices.getControllerStatus();
		assertEquals("0617", status.getStoreNumber());
		assertEquals('2', status.getDateFormat());
		assertEquals("CD", status.getControllerId());
		assertEquals("CC", status.getMasterControllerId());
		assertEquals("20", status.getActingControllerType());
		assertEquals(ControllerStatusData.ETHERNET, status.getLanConnectionType());
		assertEquals("CD", ControllerApplicationServices.getControllerId((short) 0));

		ControllerApplicationServices.displayApplicationStatusMessage("Closing the store");
		ControllerApplicationServices.displayBackgroundApplicationStatusMessage("Step 1 of 3");
		// SendMsgToController's path: a record of the error log written to ADXLOGX
		ControllerApplicationServices.logError('J', 12, 3, 4, "price file".getBytes());
		String text = Files.readString(log);
		assertTrue(text.contains(" application status: Closing the store\n"), text);
		assertTrue(text.contains(" background application status: Step 1 of 3\n"), text);
		assertTrue(text.matches("(?s).* application message J012 severity 3 event 4 terminal 000 from \\w+: price file\n"), text);
	}

	@Test
	void theStandInIsAControllerAndAnswersOnlyWhatItKnows() throws Exception {
		settings("system.ADXPRIM=T1\n");
		// The service answers as a controller, not a terminal, so getTerminalStatus fails with a
		// return code.
		assertFalse(TerminalApplicationServices.isTerminal());
		assertTrue(ControllerApplicationServices.isController());
		assertEquals(0x80004009, assertThrows(FlexosException.class,
				TerminalApplicationServices::getTerminalStatus).getReturnCode());
		// no controller.* settings: no status
		assertEquals(0x80f34010, assertThrows(FlexosException.class,
				ControllerApplicationServices::getControllerStatus).getReturnCode());
		// Without controller.* keys, the status and IPL calls each fail with a FlexosException
		// carrying the code shown.
		assertEquals(0x80f34002, assertThrows(FlexosException.class,
				ControllerApplicationServices::iplController).getReturnCode());
		// system.ADXPRIM in the settings still leaves getLogicalName("ADXPRIM") null.
		assertEquals(null, Runtime4690.getRuntime().getLogicalName("ADXPRIM"));
		// the password drivers are not there
		assertFalse(EnhancedSecurity.isAvailable());
	}

	@Test
	void platformIsAControllerWithItsDrives() throws Exception {
		settings(STATUS);
		// With the root set to dir, the upper-case name "C:\ADX_IDT1\STORE.DAT" is found at the
		// lower-case path c/adx_idt1/store.dat under it.
		Files.createDirectories(dir.resolve("c/adx_idt1"));
		Files.writeString(dir.resolve("c/adx_idt1/store.dat"), "x");
		System.setProperty("com.ibm.OS4690.path.root", dir.toString());
		assertEquals(SIFUtilities.CONTROLLER, SIFUtilities.determinePlatform());
		assertTrue(SIFUtilities.is4690_E_JVM());
		SIFFile file = new SIFFile("C:\\ADX_IDT1\\STORE.DAT");
		assertTrue(file.getOS4690File() instanceof File4690);
		assertTrue(file.exists() && file.isFile());
		assertEquals(1, File4690.listRoots().length);
		assertFalse(POSPlatform.isTerminal());
		assertTrue(POSPlatform.isVirtualSessionEnvironment());
		// convertFilename drops the "R::" prefix and keeps the rest of the name.
		assertEquals("C:\\A.DAT", POSPlatform.convertFilename("R::C:\\A.DAT"));
		assertTrue(POSPlatform.isTerminalOnline());
	}
}
