/*
 * Round-trips through TLogDataSerDe a TLogData that wraps a parsed transaction and no store
 * totals, then checks the copy field by field and trama by trama.
 */
package com.bravetix.tlc.db.redis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.bravetix.tlc.model.TLogData;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.model.tramas.factories.TramasFactory;

import java.util.List;

import org.junit.jupiter.api.Test;

import testutil.Tlog;

class TLogDataSerDeTest {

	@Test
	void roundTripKeepsEveryTrama() throws Exception {
		List<byte[]> records = Tlog.transactions();
		// The third sample record, parsed into tramas, with store "001", date text "260617" and
		// source "test".
		TLogTransaction transaction = new TLogTransaction(TramasFactory.getTrxTramaArray(records.get(2)), "001",
				"260617", "test");
		TLogDataSerDe serDe = new TLogDataSerDe();

		// serialize, then deserialize, with null store totals.
		TLogData back = serDe.deserialize(serDe.serialize(new TLogData(transaction, null)));

		TLogTransaction copy = back.getTLogTransaction();
		assertNull(back.getStoreTotals());
		assertEquals("001", copy.getStore());
		assertEquals(transaction.getTransDate(), copy.getTransDate());
		AbstractTrxTrama[] tramas = transaction.getTramas();
		assertEquals(tramas.length, copy.getTramas().length);
		// Each trama keeps its concrete class and its text, and its transsequence equals its
		// index.
		for (int i = 0; i < tramas.length; i++) {
			assertEquals(tramas[i].getClass(), copy.getTramas()[i].getClass());
			assertEquals(tramas[i].toString(), copy.getTramas()[i].toString());
			assertEquals(i, copy.getTramas()[i].getTranssequence());
		}
	}
}
