/*
 * Captures what Version's main prints and compares it with the exact version line.
 */
package com.ibm.retail.DevMgr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import testutil.Console;

class VersionTest {

	@Test
	void printsTheDeviceManagerVersion() throws Exception {
		assertEquals("Device Manager 1.0.j013\n", Console.run(() -> Version.main(new String[0])).out);
	}
}
