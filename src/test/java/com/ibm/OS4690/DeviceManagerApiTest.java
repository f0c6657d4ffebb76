/*
 * Tests three device manager pieces without a running device manager. The first is the default
 * JavaInvocationHandler, which calls a static method by class and method name and reports either
 * the value or the exception it met. The second is the return codes that default handlers put in
 * the exceptions they throw. The third is how DMFieldImpl fields sharing one collection key are
 * laid out in a DMBuffer.
 */
package com.ibm.OS4690;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class DeviceManagerApiTest {

	/**
	 * JUnit builds a new test instance for each test, so each test gets a fresh handler.
	 */
	private final JavaInvocationHandler handler = new DefaultJavaInvocationHandler();

	@Test
	void invokesAStaticMethodByName() {
		// A result of type 1 carries the returned value; type 2 carries the exception, as the next
		// test shows.
		JavaInvocationResult r = handler.invokeMethod("java.lang.Integer", "valueOf", new Object[] { "42" });
		assertEquals(1, r.getType());
		assertEquals(42, r.getResult());
	}

	@Test
	void failuresOfTheCallComeBackAsExceptionResults() {
		JavaInvocationResult thrown = handler.invokeMethod("java.lang.Integer", "valueOf", new Object[] { "x" });
		assertEquals(2, thrown.getType());
		assertInstanceOf(NumberFormatException.class, thrown.getResult());
		// Argument types are the arguments' own classes: Integer.toHexString(int) is not found.
		JavaInvocationResult missing = handler.invokeMethod("java.lang.Integer", "toHexString", new Object[] { 255 });
		assertEquals(2, missing.getType());
		assertInstanceOf(NoSuchMethodException.class, missing.getResult());
	}

	@Test
	void handlerExceptionsCarryTheirDevicesReturnCode() {
		// Opening the default AN display handler always fails with a HandlerException that carries
		// the display-offline return code and message.
		HandlerException an = assertThrows(HandlerException.class, () -> new DefaultANDisplay2Handler().open());
		assertEquals(-2136997883, an.getReturnCode());
		assertEquals("Default handler is in use\nDisplay is not online.", an.getMessage());
		IOPHandlerException iop = assertThrows(IOPHandlerException.class,
				() -> new IOPHandlerWrapper(new DefaultExtendedIOPHandlerScannerDirectIO()).open(null));
		assertEquals(0x808404CC, iop.getReturnCode());
	}

	@Test
	void fieldsAreLaidOutBackToBack() {
		// Fields made under one key sit back to back: the 2-byte word at 0, the 5-byte string at 2
		// to 6 and the 4-digit field at 7 to 10, 11 bytes in all.
		int key = DMFieldImpl.createFieldCollectionKey();
		DMFieldImpl.Scalar word = new DMFieldImpl.Scalar(key, DMFieldImpl.WORD);
		DMFieldImpl.CharString name = new DMFieldImpl.CharString(key, 5);
		DMFieldImpl.ScalarString count = new DMFieldImpl.ScalarString(key, 4, true, 10);
		DMBuffer buf = new DMBuffer(new byte[11], false);
		word.set(buf, -2);
		name.set(buf, "abc", 10);
		count.set(buf, 42);
		byte[] data = new byte[11];
		buf.getArray(0, data);
		// -2 is stored little-endian as -2, -1. "abc" is followed by zero bytes, and 42 is written
		// as the ASCII digits "0042".
		assertArrayEquals(new byte[] { -2, -1, 'a', 'b', 'c', 0, 0, '0', '0', '4', '2' }, data);
		assertEquals(-2, word.getScalar(buf));
		assertEquals(42, count.getScalar(buf));
		// Pins that setting a five-character value into the five-byte field throws.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> name.set(buf, "abcde", 10));
	}
}
