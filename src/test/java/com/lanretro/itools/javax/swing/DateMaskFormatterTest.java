/*
 * Checks that DateMaskFormatter maps each field type constant to the matching java.text.DateFormat
 * instance. It also checks that an unknown type fails with the bundle's message and that the
 * resource loader's main runs without printing errors.
 */
package com.lanretro.itools.javax.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.DateFormat;

import org.junit.jupiter.api.Test;

import testutil.Console;

class DateMaskFormatterTest {

	@Test
	void loaderMainLoadsItsBundle() throws Exception {
		assertEquals("", Console.run(() -> DateMaskResourceLoader.main(new String[0])).err);
		assertNotNull(DateMaskResourceLoader.getInstance().getBundle());
	}

	@Test
	void eachTypeGivesItsFormatter() {
		DateMaskFormatter formatter = new DateMaskFormatter();
		// DATE_TYPE and TIME_TYPE pass the style to the date or time factory, and TIMESTAMP_TYPE
		// uses it for both date and time.
		assertEquals(DateFormat.getDateInstance(DateFormat.SHORT),
				formatter.getInstance(DateMaskedFieldConstants.DATE_TYPE, DateFormat.SHORT));
		assertEquals(DateFormat.getTimeInstance(DateFormat.LONG),
				formatter.getInstance(DateMaskedFieldConstants.TIME_TYPE, DateFormat.LONG));
		assertEquals(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM),
				formatter.getInstance(DateMaskedFieldConstants.TIMESTAMP_TYPE, DateFormat.MEDIUM));
	}

	@Test
	void anUnknownTypeIsRejectedWithTheBundlesMessage() {
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
				() -> new DateMaskFormatter().getInstance(94, DateFormat.SHORT));
		assertEquals(DateMaskResourceLoader.getInstance().getBundle().getString("INVALID_TYPE"), e.getMessage());
	}
}
