/*
 * Checks that MultiAppStartup.main, given the argument "child", throws
 * MultiAppNotEnabledException.
 */
package com.ibm.OS4690.multiapp;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class MultiAppStartupTest {

	@Test
	void reportsThatMultiAppIsNotEnabled() {
		assertThrows(MultiAppNotEnabledException.class, () -> MultiAppStartup.main(new String[] { "child" }));
	}
}
