/*
 * Builds the transaction mapper by hand from four things: a converter made by the given factory,
 * user-exit settings, alternate-type settings and a fixed equivalence table for store 617. It then
 * maps one TLogTransaction to either a TransactionMapFailure or an Avro Transaction. with() parses
 * the given Trx and unwraps the result, so a failed mapping ends the test with an AssertionError
 * carrying the failure's message.
 */
package testutil;

import com.bravetix.tlc.flink.config.AlternateTypeResolverFlinkConfig;
import com.bravetix.tlc.flink.config.DiscountsFlinkConfig;
import com.bravetix.tlc.flink.config.UserExitsFlinkConfig;
import com.bravetix.tlc.mappers.EnrichedTlogTransactionToAvro;
import com.bravetix.tlc.model.EnrichedTlogTransaction;
import com.bravetix.tlc.model.Equivalence;
import com.bravetix.tlc.model.EquivalenceKey;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.model.avro.TransactionMapFailure;
import com.bravetix.tlc.model.converters.TramasConverter;
import com.bravetix.tlc.model.converters.factories.TramasConverterFactory;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.model.tramas.transformations.DataEntryTransformations;
import com.bravetix.tlc.model.tramas.transformations.UserDataTransformations;

import java.util.HashMap;
import java.util.Optional;

import io.jbock.util.Either;

/**
 * Converts a hand-made transaction with a converter factory and the settings under ./config, as the
 * example TransactionConversion does; items 7701234 (plu 12) and 7702001 (plu 13) of store 617 have
 * equivalences, 7703003 (plu 14) a guessed one.
 */
public final class Convert {

	private Convert() {
	}

	public static Transaction with(TramasConverterFactory factory, Trx trx) throws Exception {
		// orElseThrow turns a failure into the thrown error and otherwise returns the transaction.
		return map(factory, trx.parse()).orElseThrow(failure -> new AssertionError(failure.getErrorMessage().toString()));
	}

	/** The transaction, or the failure the job sends to its errors topic. */
	public static Either<TransactionMapFailure, Transaction> map(TramasConverterFactory factory, TLogTransaction trx)
			throws Exception {
		// Each call makes fresh config objects and a fresh converter, so no state carries over
		// between conversions.
		TramasConverter converter = factory.create(new DiscountsFlinkConfig());
		UserExitsFlinkConfig userExits = new UserExitsFlinkConfig();
		AlternateTypeResolverFlinkConfig alternateTypes = new AlternateTypeResolverFlinkConfig();
		// Keys pair the store number with the item code, so items of any other store find no
		// equivalence.
		HashMap<EquivalenceKey, Equivalence> equivalences = new HashMap<>();
		equivalences.put(new EquivalenceKey(617, 7701234L), new Equivalence(12L, 77012345L, "SAP12", "ARROZ 500 G"));
		equivalences.put(new EquivalenceKey(617, 7702001L), new Equivalence(13L, 77020014L, "SAP13", "ACEITE 1 L"));
		equivalences.put(new EquivalenceKey(617, 7703003L), new Equivalence(14L, 77030038L, "SAP14", "PANELA", true));
		// The commercial discount converter comes from the same converter that does the rest of
		// the mapping.
		return EnrichedTlogTransactionToAvro.builder()
				.commercialDiscountConverter(converter.getDiscountConverter().getCommercialDiscountConverter())
				.tramasConverter(converter)
				.udTransformation(new UserDataTransformations(userExits))
				.deTransformation(new DataEntryTransformations(userExits))
				.alternateTypeResolverSupplier(() -> Optional.of(alternateTypes))
				.build()
				.map(new EnrichedTlogTransaction(trx, equivalences));
	}
}
