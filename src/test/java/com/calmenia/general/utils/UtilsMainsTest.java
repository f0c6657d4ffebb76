/*
 * Runs the main methods of small utility classes through Console.run and compares what they print.
 * It also calls some of their static methods directly with worked inputs.
 */
package com.calmenia.general.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import testutil.Console;

class UtilsMainsTest {

	/**
	 * Only standard output is returned; standard error is ignored here.
	 */
	private static String out(Console.Main main) throws Exception {
		return Console.run(main).out;
	}

	@Test
	void nitMainRoundTripsThePackedNit() throws Exception {
		assertEquals("000860007336\n", out(() -> NitValidationDigitCalculator.main(new String[0])));
	}

	@Test
	void nitDigitUsesPrimeWeightsSkippingTheRejectedOnes() {
		// 890903938-8 and 800197268-4 are NITs with their published check digits.
		assertEquals(8, NitValidationDigitCalculator.calculateValidationDigit("890903938"));
		assertEquals(4, NitValidationDigitCalculator.calculateValidationDigit("800197268"));
	}

	@Test
	void hashersPrintTheirBuckets() throws Exception {
		// The three 23-digit keys collide in a file with randomizing divisor 4591.
		assertEquals("22894\n2736\n2736\n2736\n", out(() -> PolynomialHasher.main(new String[0])));
		assertEquals("46240\n", out(() -> XORRotatingHasher.main(new String[0])));
	}

	@Test
	void primesAndRomanNumbers() throws Exception {
		assertEquals("true\n1546799\n", out(() -> PrimeNumbersUtils.main(new String[0])));
		assertEquals("-XLV\n", out(() -> RomanNumber.main(new String[0])));
		// 1994 needs three subtractive pairs: M, then CM, XC and IV.
		assertEquals("MCMXCIV", RomanNumber.longToRoman(1994));
	}

	@Test
	void upcEExpandsByItsLastDigit() throws Exception {
		assertEquals("01234500005\n", out(() -> UPCBarCodeUtils.main(new String[] { "123455" })));
		// A last digit of 2 gives 0, then digits one and two, then the 2, then 0000, then digits
		// three to five: 0 12 2 0000 345.
		assertEquals("01220000345", UPCBarCodeUtils.expandUPCE("123452"));
		// A last digit of 3 gives 0, then digits one to three, then 00000, then digits four and
		// five.
		assertEquals("01230000045", UPCBarCodeUtils.expandUPCE("123453"));
		assertEquals("01234000005", UPCBarCodeUtils.expandUPCE("123454"));
		// Short input is padded to 000012, so 0, then 00, then 2, then 0000, then 001.
		assertEquals("00020000001", UPCBarCodeUtils.expandUPCE("12"));
	}

	@Test
	void tramaBytesReplacesAField() throws Exception {
		assertEquals("PRUEBA3\nLUCIA FERRER GOMEZ\n", out(() -> TramaBytes.main(new String[0])));
	}

	@Test
	void valueFallsInItsBinRange() throws Exception {
		// Only the last printed line, the result of the range check, is compared.
		String[] lines = out(() -> ValorRango.main(new String[0])).split("\n");
		assertEquals("true", lines[lines.length - 1]);
	}

	@Test
	void encryptorPacksAndUnpacks() throws Exception {
		String[] lines = out(() -> Encryptor.main(new String[0])).split("\n");
		// The first and last lines must match, as the value before packing and after unpacking.
		assertEquals("111001111", lines[0]);
		assertEquals("111001111", lines[lines.length - 1]);
	}

	@Test
	void testPrintsTheDateInTheRunTimeZone() throws Exception {
		// The pattern requires the zone name COT, so this passes only when the JVM runs in that
		// zone.
		assertTrue(out(() -> com.calmenia.general.utils.Test.main(new String[0])).matches("Actual Date: .* COT \\d{4}\n"));
	}

	@Test
	void runMethodTimesOutThenReturns() throws Exception {
		// Standard error must show the timeout, yet standard output still gets Test, so the call
		// goes on after timing out.
		Console c = Console.run(() -> RunMethodInvokeTest.main(new String[0]));
		assertTrue(c.err.contains("TimeoutException: Time out reached"), c.err);
		assertEquals("Test\n", c.out);
	}
}
