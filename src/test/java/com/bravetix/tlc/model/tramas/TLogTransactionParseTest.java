/*
 * Parses the shared TLOG fixture with TramasFactory into TLogTransactions and checks each trama's
 * type and fields, the balance validation and two rejections. The header-first rule is checked
 * through the TLogTransaction constructor, and empty input through TramasFactory.create. The last
 * test checks the XML of an item entry extension.
 */
package com.bravetix.tlc.model.tramas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravetix.tlc.exceptions.InvalidTransactionException;
import com.bravetix.tlc.model.tramas.factories.TramasFactory;
import com.bravetix.tlc.olimpica.model.tramas.UserDataVatExemptionTrama;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import testutil.Tlog;

/** The parse TestScaffold runs: TLOG records through TramasFactory into TLogTransactions. */
class TLogTransactionParseTest {

	/**
	 * Each record becomes one transaction with store "001", date "260617" and source "test", in
	 * fixture order, so later tests index by position.
	 */
	static List<TLogTransaction> parse() throws Exception {
		List<TLogTransaction> transactions = new ArrayList<>();
		for (byte[] record : Tlog.transactions()) {
			transactions.add(new TLogTransaction(TramasFactory.getTrxTramaArray(record), "001", "260617", "test"));
		}
		return transactions;
	}

	@Test
	void parsesEachTramaByItsTypeAndBalances() throws Exception {
		List<TLogTransaction> transactions = parse();
		assertEquals(3, transactions.size());

		TLogTransaction first = transactions.get(0);
		assertEquals("12", first.getTerminal());
		assertEquals("345", first.getTransnum());
		AbstractTrxTrama[] tramas = first.getTramas();
		// The casts also check order: header, item entry, tender, then tax.
		assertEquals("2606170905", ((HeaderTrama) tramas[0]).getDateTime());
		assertInstanceOf(ItemEntryTrama.class, tramas[1]);
		assertEquals("12500", ((ItemEntryTrama) tramas[1]).getXprice());
		assertEquals("12500", ((TenderTrama) tramas[2]).getAmtTender());
		assertEquals("1996", ((TaxTrama) tramas[3]).getAmttaxa());
		assertEquals(3, first.getMaxSequence());
		// The source given to the transaction is reported by its tramas.
		assertEquals("test", ((ItemEntryTrama) tramas[1]).getSource());

		// A 99 trama whose first field is 2020061502 is the VAT exemption.
		assertInstanceOf(UserDataVatExemptionTrama.class, transactions.get(2).getTramas()[2]);
		for (TLogTransaction transaction : transactions) {
			// An empty error list means the transaction balances.
			assertTrue(transaction.validateAllTransaction().isEmpty());
		}
	}

	@Test
	void reportsUnbalancedAndRejectsHeaderless() throws Exception {
		AbstractTrxTrama[] tramas = parse().get(0).getTramas();
		// Dropping the tender trama leaves exactly one error, of type TlogTransactionError.
		TLogTransaction noTender = new TLogTransaction(
				new AbstractTrxTrama[] { tramas[0], tramas[1], tramas[3] }, "001", "260617", "test");
		assertEquals(1, noTender.validateAllTransaction().size());
		assertInstanceOf(TlogTransactionError.class, noTender.validateAllTransaction().get(0));

		// The constructor rejects an array whose first trama is not a header, and TramasFactory
		// rejects empty input.
		assertThrows(InvalidTransactionException.class,
				() -> new TLogTransaction(new AbstractTrxTrama[] { tramas[1], tramas[2] }, "001", "260617", "test"));
		assertThrows(InvalidTransactionException.class, () -> TramasFactory.create(new byte[0]));
	}

	@Test
	void anItemEntryExtensionGivesItsSaleQuantityInXml() {
		ItemEntryExtTrama extension = new ItemEntryExtTrama();
		extension.setSaleQty(3);
		// The expected text includes the space before the closing tag's '>', exactly as toXML
		// writes it.
		assertTrue(extension.toXML().contains("<Saleqty>3</Saleqty >"), extension.toXML());
	}
}
