/*
 * Converts one hand-made checkout under two TramasConverterFactory implementations and compares
 * the resulting Avro Transaction: header, fiscal number, items, discounts, tenders, change and
 * tax. It also builds a transaction whose only trama is a store closing and checks that conversion
 * yields a TransactionMapFailure instead of a Transaction.
 */
package com.bravetix.tlc.model.converters.factories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravetix.tlc.model.avro.CommercialDiscount;
import com.bravetix.tlc.model.avro.ItemEntry;
import com.bravetix.tlc.model.avro.Tender;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.model.avro.TransactionMapFailure;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.StoreClosingTrama;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.olimpica.model.converters.factories.OliTramasConverterFactory;
import com.bravetix.tlc.superxtra.model.converters.factories.SxtTramasConverterFactory;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import testutil.Convert;
import testutil.Trx;

/** A hand-made checkout converted under each customer's TramasConverterFactory. */
class TramasConverterFactoriesTest {

	/** Disgroup 12 is a commercial item discount, 30 a financial transaction discount (config/discounts.properties). */
	static Trx checkout() {
		// Items take PLU, extended price and a tax flag. Each discount follows the item before it,
		// and the chain adds one tender of 12000 with 1600 change, tax 1900 on a 10000 sale, a
		// fiscal number and a data entry.
		return new Trx(12, 345).item(7701234, 6000, true).discount(12, 500).item(999999, 4000, false).discount(30, 1000)
				.tender(11, 12000).change(11, 1600).tax(1900, 10000).fiscalNumber("SETP", 12345)
				.dataEntry("20211201", "998877");
	}

	@Test
	void olimpica() throws Exception {
		Transaction t = Convert.with(new OliTramasConverterFactory(), checkout());
		assertEquals(617, t.getHeader().getStoreId());
		assertEquals(345, t.getHeader().getTransactionNumber());
		// The alternate type "W" and the order number from the data entry are expectations of this
		// factory.
		assertEquals("W", t.getHeader().getAlternateType().toString());
		assertEquals("SETP", t.getFiscalNumber().getPrefix().toString());
		assertEquals(12345L, t.getFiscalNumber().getSequence());
		assertEquals("998877", t.getOrderNumber().toString());

		List<ItemEntry> items = t.getItems();
		assertEquals(List.of(12L, 999999L), items.stream().map(ItemEntry::getPlu).collect(Collectors.toList()));
		assertEquals(List.of(6000, 4000), items.stream().map(ItemEntry::getExtendedPrice).collect(Collectors.toList()));
		// The 999999 item gets this factory's fixed description; the other factory expects a
		// different one.
		assertEquals("NO ENCONTRADO", items.get(1).getDescription().toString());
		assertTrue(items.get(0).getTaxPlanA());
		CommercialDiscount discount = items.get(0).getCommercialDiscounts().get(0);
		assertEquals(12, discount.getDisgroup());
		assertEquals(500, discount.getAmount());
		// The disgroup 12 discount placed after the first item ends up on that item only.
		assertTrue(items.get(1).getCommercialDiscounts().isEmpty());

		// The disgroup 30 discount is not attached to any item and becomes the single transaction
		// discount.
		assertEquals(1, t.getTransactionDiscounts().size());
		assertEquals(30, t.getTransactionDiscounts().get(0).getDisgroup());
		assertEquals(1000, t.getTransactionDiscounts().get(0).getAmount());
		assertEquals(List.of(12000), t.getTenders().stream().map(Tender::getGrossAmount).collect(Collectors.toList()));
		assertEquals(1600, t.getTenderChange().getAmount());
		assertEquals(1900, t.getTax().getTaxAmountA());
		assertEquals(10000, t.getTax().getTaxSaleA());
	}

	@Test
	void superXtra() throws Exception {
		// SuperXtra sets no fiscal number, electronic invoice or VAT converters, and takes no
		// transaction discounts from discount tramas.
		Transaction t = Convert.with(new SxtTramasConverterFactory(), checkout());
		assertNull(t.getFiscalNumber());
		assertNull(t.getElectronicInvoiceMetadata());
		assertTrue(t.getTransactionDiscounts().isEmpty());

		List<ItemEntry> items = t.getItems();
		assertEquals(770123459L, items.get(0).getBarcode()); // with its check digit
		assertEquals(500, items.get(0).getCommercialDiscounts().get(0).getAmount());
		assertEquals("PRODUCTO NO CATALOGADO", items.get(1).getDescription().toString());
		// The second item's barcode also carries an extra trailing digit under this factory.
		assertEquals(9999992L, items.get(1).getBarcode());
		assertEquals(List.of(12000), t.getTenders().stream().map(Tender::getGrossAmount).collect(Collectors.toList()));
		assertEquals(1600, t.getTenderChange().getAmount());
		assertEquals(1900, t.getTax().getTaxAmountA());
	}

	@Test
	void closingWithoutHeaderIsAFailure() throws Exception {
		// A store closing transaction (type 21) has no header, so no terminal, number or date-time.
		StoreClosingTrama closing = new StoreClosingTrama(AbstractTrxTrama.getDefaultArray(StoreClosingTrama.PARSE_ARRAY.length));
		// Store "617" is passed as a string and comes out as the failure's numeric store id.
		TLogTransaction trx = new TLogTransaction(new AbstractTrxTrama[] { closing }, "617", "260617", "test");
		// The failure is on the Left side; orElseThrow fails the test if conversion produced a
		// Transaction.
		TransactionMapFailure failure = Convert.map(new OliTramasConverterFactory(), trx).getLeft().orElseThrow();
		assertEquals(617, failure.getStoreId());
		assertNull(failure.getTerminal());
		assertNull(failure.getTransactionNumber());
	}
}
