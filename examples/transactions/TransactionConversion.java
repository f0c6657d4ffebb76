/*
 * The program builds an equivalence map for one store and picks a converter factory by reflection
 * from the customer setup. It wraps that factory's converter in the Kafka job's mapper and chooses
 * the validator set by factory type. The TLOG is then split on CRLF, and each record goes through
 * the mapper. A mapping failure is printed and skipped; a mapped transaction is printed by print
 * and passed to every validator in turn.
 */
package transactions;

import com.bravetix.tlc.exceptions.TransactionIssueException;
import com.bravetix.tlc.flink.config.CustomerSetupFlinkConfig;
import com.bravetix.tlc.flink.config.DiscountsFlinkConfig;
import com.bravetix.tlc.flink.jobs.TlcMessageKafkaJob;
import com.bravetix.tlc.mappers.EnrichedTlogTransactionToAvro;
import com.bravetix.tlc.model.EnrichedTlogTransaction;
import com.bravetix.tlc.model.Equivalence;
import com.bravetix.tlc.model.EquivalenceKey;
import com.bravetix.tlc.model.avro.ItemEntry;
import com.bravetix.tlc.model.avro.Tender;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.model.avro.TransactionDiscount;
import com.bravetix.tlc.model.converters.TramasConverter;
import com.bravetix.tlc.model.converters.factories.TramasConverterFactory;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.model.tramas.factories.TramasFactory;
import com.bravetix.tlc.olimpica.model.converters.factories.OliTramasConverterFactory;
import com.bravetix.tlc.olimpica.validation.FiscalNumberValidator;
import com.bravetix.tlc.olimpica.validation.GuessedEquivalencesValidator;
import com.bravetix.tlc.olimpica.validation.OliNotListedItemsValidator;
import com.bravetix.tlc.superxtra.validation.SxtNotListedItemsValidator;
import com.bravetix.tlc.validation.AccountingBalanceValidator;
import com.bravetix.tlc.validation.TransactionValidator;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Example of the transaction converters and validators: each CRLF-ended transaction of a TLOG file
 * is parsed into tramas, enriched with the equivalences of a file (lines
 * store,itemcode,plu,barcode,sap plu,description[,guessed]), converted to an Avro Transaction by
 * the TramasConverterFactory that ./config/customer-setup.properties names (with the discounts,
 * user exits and alternate types of ./config), and checked by that customer's validators. Prints
 * the amounts of each transaction and each validator's verdict.
 */
public class TransactionConversion {

	public static void main(String[] args) throws Exception {
		if (args.length != 4) {
			System.err.println("usage: transactions.TransactionConversion <tlog file> <store> <yyMMdd> <equivalences file>");
			System.exit(2);
		}
		// The store argument serves both as the equivalence filter and as the store of each
		// TLogTransaction.
		String store = args[1];
		HashMap<EquivalenceKey, Equivalence> equivalences = new HashMap<>();
		for (String line : Files.readAllLines(Paths.get(args[3]))) {
			String[] f = line.split(",", -1);
			// The length test runs first, so short or blank lines are skipped without parsing. The
			// store comparison is numeric, so "007" matches store 7. A non-numeric first field on
			// a long enough line throws NumberFormatException.
			if (f.length >= 6 && Integer.parseInt(f[0]) == Integer.parseInt(store)) {
				equivalences.put(new EquivalenceKey(Integer.valueOf(f[0]), Long.valueOf(f[1])), new Equivalence(Long.valueOf(f[2]),
						Long.valueOf(f[3]), f[4], f[5], f.length > 6 && Boolean.parseBoolean(f[6])));
			}
		}

		String factoryClass = new CustomerSetupFlinkConfig().getCustomerSetupClassName();
		// The named class needs a no-argument constructor; a class that is not a
		// TramasConverterFactory fails here with ClassCastException.
		TramasConverterFactory factory = (TramasConverterFactory) Class.forName(factoryClass).getDeclaredConstructor()
				.newInstance();
		TramasConverter converter = factory.create(new DiscountsFlinkConfig());
		EnrichedTlogTransactionToAvro mapper = TlcMessageKafkaJob.mapper(converter);
		// An Olimpica factory gets four validators; any other factory gets only the balance check
		// and the SuperXtra not-listed-items check.
		List<TransactionValidator> validators = factory instanceof OliTramasConverterFactory
				? List.of(new AccountingBalanceValidator(), new FiscalNumberValidator(), new GuessedEquivalencesValidator(),
						new OliNotListedItemsValidator())
				: List.of(new AccountingBalanceValidator(), new SxtNotListedItemsValidator());
		System.out.println("customer setup: " + factoryClass);

		byte[] tlog = Files.readAllBytes(Paths.get(args[0]));
		int start = 0;
		// For "AB\r\nC\r\n", records "AB" and "C" are cut at i=3 and i=6; trailing bytes without a
		// CRLF are ignored.
		for (int i = 1; i < tlog.length; i++) {
			if (tlog[i - 1] != 0x0D || tlog[i] != 0x0A) {
				continue;
			}
			byte[] record = Arrays.copyOfRange(tlog, start, i - 1);
			start = i + 1;
			TLogTransaction trx = new TLogTransaction(TramasFactory.getTrxTramaArray(record), store, args[2], "example");
			var result = mapper.map(new EnrichedTlogTransaction(trx, equivalences));
			// A left value means the mapping failed; the record is reported and the loop moves on.
			if (result.getLeft().isPresent()) {
				System.out.printf("%s-%s-%s: not converted: %s%n", store, trx.getTerminal(), trx.getTransnum(),
						result.getLeft().get().getErrorMessage());
				continue;
			}
			// This line is reached only when the left value is empty, so the right value is taken
			// as present.
			Transaction transaction = result.getRight().get();
			print(transaction);
			// Each validator runs on its own: a TransactionIssueException is printed and the next
			// validator still runs, so one transaction can list several issues. Any other
			// exception ends the program.
			for (TransactionValidator validator : validators) {
				try {
					validator.validate(transaction);
					System.out.printf("  %s: ok%n", validator.getClass().getSimpleName());
				} catch (TransactionIssueException e) {
					System.out.printf("  %s: severity %d, subtype %d: %s%n", validator.getClass().getSimpleName(),
							e.getSeverity(), e.getIssueSubtype(), e.getMessage());
				}
			}
		}
	}

	/**
	 * Fiscal number, tax and tender change are null-checked and print "none"; items, tenders and
	 * discount lists are read without a null check.
	 */
	private static void print(Transaction t) {
		var h = t.getHeader();
		System.out.printf("%d-%d-%d: type %d, alternate type %s, fiscal number %s%n", h.getStoreId(),
				h.getTerminalNumber(), h.getTransactionNumber(), h.getTransactionType(), h.getAlternateType(),
				t.getFiscalNumber() == null ? "none" : t.getFiscalNumber().getPrefix() + "-" + t.getFiscalNumber().getSequence());
		for (ItemEntry item : t.getItems()) {
			// The commercial discounts print as disgroup:amount pairs, for example [3:150].
			System.out.printf("  item %d plu %d %s: %d, discounts %s%n", item.getItemcode(), item.getPlu(),
					item.getDescription(), item.getExtendedPrice(), item.getCommercialDiscounts().stream()
							.map(d -> d.getDisgroup() + ":" + d.getAmount()).collect(Collectors.toList()));
		}
		// The tax column joins the four tax amounts A to D with +; order prints as returned, even
		// if null.
		System.out.printf("  tax %s, tenders %s, change %s, transaction discounts %s, order %s%n",
				t.getTax() == null ? "none" : t.getTax().getTaxAmountA() + t.getTax().getTaxAmountB()
						+ t.getTax().getTaxAmountC() + t.getTax().getTaxAmountD(),
				t.getTenders().stream().map(Tender::getGrossAmount).collect(Collectors.toList()),
				t.getTenderChange() == null ? "none" : t.getTenderChange().getAmount(),
				t.getTransactionDiscounts().stream().map(d -> d.getDisgroup() + ":" + d.getAmount())
						.collect(Collectors.toList()),
				t.getOrderNumber());
	}
}
