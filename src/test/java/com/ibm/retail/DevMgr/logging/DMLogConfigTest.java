/*
 * Sets logging system properties, builds a DMLogConfig from them and checks which terminal
 * sessions and devices it logs. The properties are JVM-wide, so each one is cleared after every
 * test.
 */
package com.ibm.retail.DevMgr.logging;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DMLogConfigTest {

	private static final String PREFIX = "com.ibm.retail.DevMgr.logging.";

	@AfterEach
	void clear() {
		System.clearProperty(PREFIX + "terminals");
		System.clearProperty(PREFIX + "AllDevices");
		System.clearProperty(PREFIX + "MSR");
	}

	@Test
	void systemPropertiesPickTerminalRangesAndDevices() {
		// 3 and the range 10 to 12 are read, while x and 20-18 add nothing.
		System.setProperty(PREFIX + "terminals", "3, 10-12,x,20-18");
		System.setProperty(PREFIX + "MSR", "true");
		DMLogConfig config = new DMLogConfig(DMLogManager.getBaseLogger());
		assertTrue(config.logSession(3) && config.logSession(10) && config.logSession(12));
		// The bad token is skipped, and a range that runs backwards holds nothing.
		assertFalse(config.logSession(4) || config.logSession(13) || config.logSession(19));
		assertTrue(config.logDevice(6));
		assertFalse(config.logDevice(1));

		System.setProperty(PREFIX + "AllDevices", "false");
		// With AllDevices set to false, a config built afterwards no longer logs device 6.
		assertFalse(new DMLogConfig(DMLogManager.getBaseLogger()).logDevice(6));
	}
}
