/*
 * Each case builds a transaction from a Trx through a converter factory and runs one validator on
 * it. good() is the shared input every validator must accept. assertIssue checks the failing case:
 * it expects a TransactionIssueException and compares the exception's severity, subtype key and
 * message text. The not-listed-items case also passes one transaction through the Avro serializer
 * and deserializer before validating it.
 */
package com.bravetix.tlc.validation;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravetix.tlc.exceptions.TransactionIssueException;
import com.bravetix.tlc.flink.deserialization.TransactionAvroDeserializationSchema;
import com.bravetix.tlc.flink.serialization.TransactionAvroSerializationSchema;
import com.bravetix.tlc.model.IssueSubtype;
import com.bravetix.tlc.model.IssueType;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.olimpica.model.converters.factories.OliTramasConverterFactory;
import com.bravetix.tlc.olimpica.validation.FiscalNumberValidator;
import com.bravetix.tlc.olimpica.validation.GuessedEquivalencesValidator;
import com.bravetix.tlc.olimpica.validation.OliNotListedItemsValidator;
import com.bravetix.tlc.superxtra.model.converters.factories.SxtTramasConverterFactory;
import com.bravetix.tlc.superxtra.validation.SxtNotListedItemsValidator;

import org.junit.jupiter.api.Test;

import testutil.Convert;
import testutil.Trx;

/** Each validator rule on a good transaction and on one that breaks it, converted from tramas. */
class TransactionValidatorsTest {

	/** 6000 + 4000 + tax 1900 - discount 500 = tender 12000 - change 1600 + transaction discount 1000. */
	static Transaction good() throws Exception {
		// A fresh transaction is built on each call, so no test can change what another test gets.
		// It must carry a fiscal number, and only items the guessing and listing validators
		// accept, because every validator is asserted to pass on it.
		return Convert.with(new OliTramasConverterFactory(), new Trx(12, 345).item(7701234, 6000, true).discount(12, 500)
				.item(7702001, 4000, false).discount(30, 1000).tender(11, 12000).change(11, 1600).tax(1900, 10000)
				.fiscalNumber("SETP", 12345));
	}

	static void assertIssue(TransactionValidator validator, Transaction transaction, IssueType type, IssueSubtype subtype,
			String text) {
		// assertThrows fails the test if validate returns normally, and returns the exception for
		// the field checks below.
		TransactionIssueException e = assertThrows(TransactionIssueException.class, () -> validator.validate(transaction));
		// Only the severity of the issue type is compared, not the type itself.
		assertEquals(type.getSeverity(), e.getSeverity());
		// The subtype is compared through its key, the form the exception carries.
		assertEquals(subtype.getSubtypeKey(), e.getIssueSubtype());
		// A substring match leaves the rest of the message free; the full message is the failure
		// text, so a mismatch shows what was produced.
		assertTrue(e.getMessage().contains(text), e.getMessage());
	}

	@Test
	void accountingBalance() throws Exception {
		assertDoesNotThrow(() -> new AccountingBalanceValidator().validate(good()));
		// One item of 6000 plus tax 1140 comes to 7140 owed against a tender of only 6000, so the
		// reported amount must be 7140.
		Transaction shortTender = Convert.with(new OliTramasConverterFactory(),
				new Trx(12, 346).item(7701234, 6000, true).tender(11, 6000).tax(1140, 6000));
		assertIssue(new AccountingBalanceValidator(), shortTender, IssueType.ERROR, IssueSubtype.UNBALANCED_TRANSACTION,
				"(7140) no cuadra");
	}

	@Test
	void fiscalNumber() throws Exception {
		assertDoesNotThrow(() -> new FiscalNumberValidator().validate(good()));
		// The same kind of sale without fiscalNumber(...) must come back as a warning, not an
		// error.
		Transaction noFiscalNumber = Convert.with(new OliTramasConverterFactory(),
				new Trx(12, 346).item(7701234, 6000, true).tender(11, 6000));
		assertIssue(new FiscalNumberValidator(), noFiscalNumber, IssueType.WARNING, IssueSubtype.NO_FISCAL_NUMBER,
				"numeraci");
	}

	@Test
	void guessedEquivalences() throws Exception {
		assertDoesNotThrow(() -> new GuessedEquivalencesValidator().validate(good()));
		// Item 7703003 is not in good(), and the message must show it mapped to 14.
		Transaction guessed = Convert.with(new OliTramasConverterFactory(),
				new Trx(12, 346).item(7701234, 6000, true).item(7703003, 2000, false).tender(11, 8000));
		assertIssue(new GuessedEquivalencesValidator(), guessed, IssueType.WARNING, IssueSubtype.INFERRED_EQUIVALENCE,
				"(7703003->14)");
	}

	/** Also on the transaction as the Kafka topic gives it back, whose descriptions are Avro text, not String. */
	@Test
	void notListedItems() throws Exception {
		assertDoesNotThrow(() -> new OliNotListedItemsValidator().validate(good()));
		// Item 999999 has no equivalence; the same Trx goes to both factories so both validators
		// see the same unknown code.
		Trx unknownItem = new Trx(12, 346).item(7701234, 6000, true).item(999999, 3000, false).tender(11, 9000);
		Transaction olimpica = Convert.with(new OliTramasConverterFactory(), unknownItem);
		// Serializing and deserializing through the Avro schemas gives the validator the form the
		// topic returns.
		Transaction superXtra = new TransactionAvroDeserializationSchema().deserialize(
				new TransactionAvroSerializationSchema().serialize(Convert.with(new SxtTramasConverterFactory(), unknownItem)));
		// The same missing equivalence is an error for one validator and only a warning for the
		// other.
		assertIssue(new OliNotListedItemsValidator(), olimpica, IssueType.ERROR, IssueSubtype.EQUIVALENCE_NOT_FOUND, ": 999999");
		assertIssue(new SxtNotListedItemsValidator(), superXtra, IssueType.WARNING, IssueSubtype.EQUIVALENCE_NOT_FOUND,
				": 999999");
	}
}
