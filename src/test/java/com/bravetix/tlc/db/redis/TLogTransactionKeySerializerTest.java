/*
 * Checks the text form and byte form of a TLogTransactionKey.
 */
package com.bravetix.tlc.db.redis;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bravetix.tlc.model.TLogTransactionKey;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class TLogTransactionKeySerializerTest {

	@Test
	void keyIsTimeDateStoreTerminalAndNumber() {
		// GregorianCalendar months start at 0, so 5 is June.
		Date date = new GregorianCalendar(2026, 5, 17).getTime();
		Date dateTime = new GregorianCalendar(2026, 5, 17, 9, 5).getTime();
		TLogTransactionKeySerializer serializer = new TLogTransactionKeySerializer();
		TLogTransactionKey key = new TLogTransactionKey(date, dateTime, 1, 12, 345);

		// 0905 is the time and 260617 the date as yyMMdd; 001 is store 1 and 012 is terminal 12,
		// each in three digits, then comes number 345.
		assertEquals("0905260617001012345", serializer.toString(key));
		assertArrayEquals("0905260617001012345".getBytes(), serializer.serialize(key));
	}
}
