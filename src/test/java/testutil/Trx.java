/*
 * Builds one TLOG record in memory. The constructor writes the header trama, each builder method
 * appends one more trama and returns this for chaining, and add() wraps every trama's bytes in
 * double quotes with commas between them. record() returns the bytes so far, and parse() hands
 * them to TramasFactory to get a TLogTransaction with "617" and "260617".
 */
package testutil;

import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.DiscountTrama;
import com.bravetix.tlc.model.tramas.FoodStampChangeTrama;
import com.bravetix.tlc.model.tramas.HeaderTrama;
import com.bravetix.tlc.model.tramas.ItemEntryTrama;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.model.tramas.TaxTrama;
import com.bravetix.tlc.model.tramas.TenderTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;
import com.bravetix.tlc.model.tramas.factories.TramasFactory;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/**
 * Writes a hand-made TLOG transaction, trama by trama, as the store's file holds it ("...","..."),
 * and reads it back as the programs do. Checkout of store 617 on 2026-06-17 09:05.
 */
public final class Trx {

	/**
	 * Holds the record as it grows; nothing resets it, so one Trx builds exactly one transaction.
	 */
	private final ByteArrayOutputStream record = new ByteArrayOutputStream();

	public Trx(int terminal, int transnum) {
		HeaderTrama header = new HeaderTrama();
		header.setTerminal(terminal);
		header.setTransnum(transnum);
		header.setDateTime("2606170905");
		header.setInfo("00", 4); // checkout, as the packed byte reads
		header.setOperator(77);
		add(header);
	}

	public Trx item(long code, int price, boolean taxPlanA) {
		ItemEntryTrama item = new ItemEntryTrama();
		item.setItemCode(BigDecimal.valueOf(code));
		item.setXprice(price);
		item.setDepartment(5);
		// taxPlanA sets indicator 1 to 128, the top bit of one byte, and leaves it 0 otherwise.
		item.setIndicat1(taxPlanA ? 128 : 0);
		item.setIndicat2(0);
		item.setIndicat3(1);
		return add(item);
	}

	/** A discount trama of type 03 (lowers the sale). */
	public Trx discount(int disgroup, int amount) {
		DiscountTrama discount = new DiscountTrama();
		discount.setDisgroup(disgroup);
		discount.setAmtDisco(amount);
		discount.setDisrate(0);
		discount.setTaxExemp(0);
		return add(discount);
	}

	public Trx tender(int type, int amount) {
		TenderTrama tender = new TenderTrama();
		tender.setTendType(type);
		tender.setAmtTender(amount);
		tender.setAmtFee(0);
		tender.setStatus(0);
		return add(tender);
	}

	public Trx change(int type, int amount) {
		FoodStampChangeTrama change = new FoodStampChangeTrama();
		change.setTendType(type);
		change.setAmtChange(amount);
		return add(change);
	}

	/** Tax plan A only. */
	public Trx tax(int amount, int sale) {
		TaxTrama tax = new TaxTrama();
		tax.setAmttaxa(amount);
		tax.setSaletaxa(sale);
		// Info positions 2 to 8 are set to "0", all except position 5.
		for (int i = 2; i <= 8; i++) {
			if (i != 5) {
				tax.setInfo("0", i);
			}
		}
		return add(tax);
	}

	/** Fiscal number user data (21): the 7 characters of the prefix field in hex, then the sequence. */
	public Trx fiscalNumber(String prefix, long sequence) {
		StringBuilder hex = new StringBuilder();
		// "TR0" plus a four-character prefix makes seven ASCII characters, or 14 hex digits:
		// "SETP" gives 54523053455450, and then sequence 12345 adds 0000012345 as ten zero-padded
		// digits.
		for (byte b : ("TR0" + prefix).getBytes(StandardCharsets.US_ASCII)) {
			hex.append(String.format("%02X", b));
		}
		return userData("21", hex + String.format("%010d", sequence));
	}

	public Trx userData(String key, String data2) {
		UserDataReservedTrama userData = new UserDataReservedTrama();
		userData.setData(1, key);
		userData.setData(2, data2);
		return add(userData);
	}

	public Trx dataEntry(String key, String data3) {
		DataEntryTrama dataEntry = new DataEntryTrama();
		dataEntry.setData(1, key);
		dataEntry.setData(3, data3);
		return add(dataEntry);
	}

	private Trx add(AbstractTrxTrama trama) {
		// The comma goes before every trama except the header, so the record never starts or ends
		// with one.
		if (record.size() > 0) {
			record.write(',');
		}
		record.write('"');
		record.writeBytes(trama.getFullContentWithSeparators());
		record.write('"');
		return this;
	}

	public byte[] record() {
		return record.toByteArray();
	}

	public TLogTransaction parse() throws Exception {
		// Each call parses record() afresh, so tramas added after a parse show up in the next one.
		return new TLogTransaction(TramasFactory.getTrxTramaArray(record()), "617", "260617", "test");
	}
}
