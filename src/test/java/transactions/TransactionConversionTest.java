/*
 * Runs TransactionConversion.main on the example TLOG for store 617 and checks the printed
 * conversion. Transaction 345 must appear in full with every validator passing, 346 must show the
 * four validators' findings, and 347 must be printed.
 */
package transactions;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import testutil.Console;

/** The example as run from the project folder, with the Olimpica setup of ./config. */
class TransactionConversionTest {

	@Test
	void convertsAndValidatesTheExampleTlog() throws Exception {
		String out = Console.run(() -> TransactionConversion.main(new String[] { "examples/transactions/EAMT0617.DAT", "617",
				"260617", "examples/transactions/equivalences.csv" })).out;
		// Ending the block at "617-12-346:" means 345 must print exactly these lines and nothing
		// more. Its figures add up: 6000 + 4000 - 500 - 1000 = 8500 net, and tender 12000 - change
		// 1600 = 10400, which is 8500 plus tax 1900.
		assertTrue(out.contains("customer setup: com.bravetix.tlc.olimpica.model.converters.factories.OliTramasConverterFactory\n"
				+ "617-12-345: type 0, alternate type W, fiscal number SETP-12345\n"
				+ "  item 7701234 plu 12 ARROZ 500 G: 6000, discounts [12:500]\n"
				+ "  item 7702001 plu 13 ACEITE 1 L: 4000, discounts []\n"
				+ "  tax 1900, tenders [12000], change 1600, transaction discounts [30:1000], order 998877\n"
				+ "  AccountingBalanceValidator: ok\n"
				+ "  FiscalNumberValidator: ok\n"
				+ "  GuessedEquivalencesValidator: ok\n"
				+ "  OliNotListedItemsValidator: ok\n"
				+ "617-12-346:"), out);
		assertTrue(out.contains("  AccountingBalanceValidator: severity 300, subtype 200: Bruto - Valor Descuentos (12140)"), out);
		assertTrue(out.contains("  FiscalNumberValidator: severity 200, subtype 100:"), out);
		assertTrue(out.contains("  GuessedEquivalencesValidator: severity 200, subtype 450:"), out);
		assertTrue(out.contains("  OliNotListedItemsValidator: severity 300, subtype 400:"), out);
		assertTrue(out.contains("617-12-347:"), out);
	}
}
