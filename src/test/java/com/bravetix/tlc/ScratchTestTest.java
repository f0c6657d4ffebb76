package com.bravetix.tlc;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ScratchTestTest {

	@Test
	void scratchDriverThrowsAsWritten() {
		// Its main compares a null Long with -1, which unboxes null.
		assertThrows(NullPointerException.class, () -> com.bravetix.tlc.Test.main(new String[0]));
	}
}
