package com.bravetix.tlc.mappers;

import com.bravetix.tlc.model.EnrichedTlogTransaction;
import com.bravetix.tlc.model.Equivalence;
import com.bravetix.tlc.model.EquivalenceKey;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.model.avro.TransactionMapFailure;
import com.bravetix.tlc.model.converters.CommercialDiscountConverter;
import com.bravetix.tlc.model.converters.CustomerMetadataConverter;
import com.bravetix.tlc.model.converters.FiscalNumberConverter;
import com.bravetix.tlc.model.converters.TramasConverter;
import com.bravetix.tlc.model.converters.TransactionHeaderConverter;
import com.bravetix.tlc.model.converters.UserExitsMetadataConverter;
import com.bravetix.tlc.model.converters.VatExemptionConverter;
import com.bravetix.tlc.model.converters.mergers.ManagerOverrideMerge;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.HeaderTrama;
import com.bravetix.tlc.model.tramas.ManagerOverrideTrama;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;
import com.bravetix.tlc.model.tramas.transformations.AbstractTrxTramaTransformations;
import com.bravetix.tlc.model.tramas.transformations.DataEntryTransformations;
import com.bravetix.tlc.model.tramas.transformations.UserDataTransformations;
import com.bravetix.tlc.transformations.AlternateTypeResolver;
import com.bravetix.tlc.utils.DateFormatter;
import com.bravetix.tlc.utils.SerializableSupplier;

import io.jbock.util.Either;

import java.io.Serializable;
import java.text.ParseException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

import one.util.streamex.StreamEx;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converts an enriched Tlog transaction (containing a Tlog transaction and all its equivalences) to Avro representation
 */
@Value
@Builder
public class EnrichedTlogTransactionToAvro implements Serializable {

    private static final Logger log = LoggerFactory.getLogger(EnrichedTlogTransactionToAvro.class);
    private static final long serialVersionUID = -1568406760460876355L;
    /**
     * DE:20211201 key, where the order number is allocated (if any)
     */
    private static final String NON_PRESENT_SALES_DATA_ENTRY_KEY = "20211201";
    /**
     * Commercial discount converter
     */
    @NonNull
    CommercialDiscountConverter commercialDiscountConverter;
    /**
     * Tramas converter
     */
    @NonNull
    TramasConverter tramasConverter;
    /**
     * UserData transformations
     */
    @NonNull
    UserDataTransformations udTransformation;
    /**
     * DataEntry transformations
     */
    @NonNull
    DataEntryTransformations deTransformation;
    /**
     * Alternate Type Resolver supplier
     */
    SerializableSupplier<Optional<AlternateTypeResolver>> alternateTypeResolverSupplier;

    /**
     * Convert an {@link EnrichedTlogTransaction} to an {@link Transaction}
     *
     * @param enrichedTlogTransaction The enriched transaction to convert
     * @return The converted {@link Transaction} or the {@link TransactionMapFailure} if an error occurred
     */
    public Either<TransactionMapFailure, Transaction> map(EnrichedTlogTransaction enrichedTlogTransaction) {

        var trxBuilder = Transaction.newBuilder();
        var tLogTransaction = enrichedTlogTransaction.getTransaction();
        Map<EquivalenceKey, Equivalence> equivalenceMap = enrichedTlogTransaction.getEquivalences();


        // Any exception thrown by a converter, the resolver or build() ends as a Left failure. The
        // partly filled builder is then dropped, so no partial Transaction is ever emitted.
        try {
            var tramas = tLogTransaction.getTramas();

            // Group tramas by their base type
            var tramasByType = StreamEx.of(tramas)
                    .groupingBy(AbstractTrxTramaTransformations::baseTramaClassOf);

            // Get user data and data entry tramas grouped for faster access
            var userDataByKey = udTransformation.groupByKey(tramasByType);
            // Keys are strings, and a key maps to every data-entry trama carrying it.
            // extractOrderNumber relies on this.
            var dataEntryByKey = deTransformation.groupByKey(tramasByType);

            // Merge manager override tramas
            var overrides = AbstractTrxTramaTransformations.safeGetCastingByType(tramasByType, ManagerOverrideTrama.class)
                    .collect(Collectors.toList());
            // One merge over all manager overrides is shared by the item and tender converters.
            // Tender change gets the raw list instead.
            var overrideMerge = new ManagerOverrideMerge(overrides);

            // Map header
            TransactionHeaderConverter.extract(tLogTransaction, tramasByType)
                    .ifPresent(trxBuilder::setHeader);

            // Map fiscal number (if applicable)
            // header is the first trama of the transaction
            var header = (tramas[0] instanceof HeaderTrama) ? (HeaderTrama) tramas[0] : null;
            // header is null when the first trama is not a HeaderTrama, and it is passed on as
            // null. An empty trama array throws one line above and ends as a failure.
            var fiscalNumberConverter = tramasConverter.getFiscalNumberConverter();
            if (fiscalNumberConverter != null) {
                fiscalNumberConverter.extract(header, userDataByKey)
                        .ifPresent(trxBuilder::setFiscalNumber);
            }

            // Extract order number (if exists)
            if (dataEntryByKey.containsKey(NON_PRESENT_SALES_DATA_ENTRY_KEY)) {
                // Called only after containsKey succeeds, so the lookup inside never returns null.
                extractOrderNumber(trxBuilder, dataEntryByKey);
            }

            // Map electronic invoice metadata (invoiceable sale or return)
            var electronicInvoiceMetadataConverter = tramasConverter.getElectronicInvoiceMetadataConverter();
            if (electronicInvoiceMetadataConverter != null) {
                electronicInvoiceMetadataConverter.extract(userDataByKey)
                        .ifPresent(trxBuilder::setElectronicInvoiceMetadata);
            }

            // Map electronic invoice customer (invoiceable sale or return)
            var electronicInvoiceCustomerConverter = tramasConverter.getElectronicInvoiceCustomerConverter();
            if (electronicInvoiceCustomerConverter != null) {
                electronicInvoiceCustomerConverter.extract(userDataByKey)
                        .ifPresent(trxBuilder::setElectronicInvoiceCustomer);
            }

            // Map transaction-customer
            tramasConverter.getCustomerConverter().extract(userDataByKey, dataEntryByKey)
                    .ifPresent(trxBuilder::setCustomer);

            // Map transaction-customer metadata
            var customerMetadataConverter = tramasConverter.getCustomerMetadataConverter();
            // Fiscal number, electronic invoice, customer metadata, VAT exemption and user-exit
            // converters may be null and are skipped. The other converters are dereferenced
            // directly, so a null one throws NullPointerException and ends as a failure.
            if (customerMetadataConverter != null) {
                customerMetadataConverter.extract(userDataByKey, dataEntryByKey)
                        .ifPresent(trxBuilder::setCustomerMetadata);
            }

            // Map tax
            tramasConverter.getTaxConverter().extract(tramasByType)
                    .ifPresent(trxBuilder::setTax);

            // Map (transaction-wise) discounts
            trxBuilder.setTransactionDiscounts((tramasConverter.getDiscountConverter()
                    .getTransactionDiscountConverter()).extract(tramasByType, userDataByKey));

            // Map items
            trxBuilder.setItems(tramasConverter.getItemEntryConverter()
                    .extract(tramasByType, userDataByKey, commercialDiscountConverter, overrideMerge, equivalenceMap));

            // Map tenders
            trxBuilder.setTenders(tramasConverter.getTenderConverter()
                    .extract(tramasByType, userDataByKey, dataEntryByKey, overrideMerge));

            // Map tender change
            tramasConverter.getTenderChangeConverter().extract(tramasByType, overrides)
                    .ifPresent(trxBuilder::setTenderChange);

            // Map alternate type if there is a resolver available
            alternateTypeResolverSupplier.get().ifPresent(alternateTypeResolver ->
                    alternateTypeResolver.resolveAlternateType(trxBuilder, dataEntryByKey, tLogTransaction));

            // Conditionally add VAT exemptions if there is a converter
            var vatExemptionConverter = tramasConverter.getVatExemptionConverter();
            // Without a converter, vatExemptions keeps whatever the builder already holds.
            if (vatExemptionConverter != null) {
                trxBuilder.setVatExemptions(vatExemptionConverter.extract(userDataByKey));
            }

            // Set contingency transaction flag
            trxBuilder.getHeaderBuilder().setIsAContingencyTransaction(tLogTransaction.isContingencyTransaction());

            // Map user exit metadata if there is a converter
            var metadataConverter = tramasConverter.getUserExitsMetadataConverter();
            if (metadataConverter != null) {
                trxBuilder.setUserExitsMetadata(metadataConverter.extractMetadata(userDataByKey, dataEntryByKey));
            }

            // build() stays inside the try so that an exception it raises is also turned into a
            // failure.
            return Either.right(trxBuilder.build());

        } catch (Exception ex) {
            // The transaction is identified by date, store, terminal and number so it can be
            // traced. %tF prints the date as yyyy-MM-dd.
            log.error(String.format("Error mapping transdate=%tF, store=%s, terminal=%s, transnum=%s: %s",
                    tLogTransaction.getTransDate(), tLogTransaction.getStore(), tLogTransaction.getTerminal(),
                    tLogTransaction.getTransnum(), ex.getMessage()), ex);
            return Either.left(buildTransactionMapFailure(ex, tLogTransaction));
        }
    }

    /**
     * Only the first trama under the key is read, and its data field 3 becomes the order number.
     * An empty list leaves the order number unset.
     */
    private static void extractOrderNumber(Transaction.Builder trxBuilder, Map<String, List<DataEntryTrama>> dataEntryByKey) {
        dataEntryByKey.get(NON_PRESENT_SALES_DATA_ENTRY_KEY).stream()
                .findFirst()
                .ifPresent(n -> trxBuilder.setOrderNumber(n.getData(3)));
    }

    /**
     * Builds a {@link TransactionMapFailure} instance that is to be fired in case a {@link Transaction}
     * can't be created
     *
     * @param ex          The exception that occurred
     * @param transaction The offending Tlog transaction
     * @return A {@link TransactionMapFailure} ready for output
     */
    private static TransactionMapFailure buildTransactionMapFailure(Exception ex, TLogTransaction transaction) {

        // Accounting date is set from transaction date
        long accountingDate = Duration.ofMillis(transaction.getTransDate().getTime()).toDays();

        // An empty or non-numeric terminal or transnum is left out of the failure, which is still
        // built. The store is required by the schema, and the job's store is always numeric.
        // accountingDate counts whole UTC days since epoch; for example, 172_800_000 ms gives 2.
        var builder = TransactionMapFailure.newBuilder()
                .setAccountingDate((int) accountingDate)
                .setTerminal(parseIdentifier(transaction.getTerminal()))
                .setStoreId(Integer.parseInt(transaction.getStore()))
                .setTransactionNumber(parseIdentifier(transaction.getTransnum()))
                .setErrorMessage(ex.getMessage())
                .setErrorStack(Collections.singletonList(Arrays.toString(ex.getStackTrace())));

        // Parsing the transaction date-time may fail, or a transaction without a header (types 20,
        // 21 and 98) has none; in that case the failure is still built, only without transaction
        // date and time
        try {
            // On failure, transaction date and time are left unset while the other fields stay
            // filled.
            var localTransactionDate = DateFormatter.dateToLocalDateTime(transaction.getDateTime());

            // All d/t fields come from transaction date
            long transactionDate = localTransactionDate.atZone(DateFormatter.GMT_MINUS_5_ZONE_ID)
                    .truncatedTo(ChronoUnit.DAYS).toLocalDate().toEpochDay();

            // Milliseconds since local midnight at whole-second precision, e.g. 13:30:15 gives
            // 48_615_000. The maximum is 86_399_000, which fits the int cast. Pinning the zone and
            // then reading the local date back leaves the calendar date unchanged.
            long transactionTime = localTransactionDate.atZone(DateFormatter.GMT_MINUS_5_ZONE_ID)
                    .toLocalTime().toSecondOfDay() * 1000L;
            builder.setTransactionDate((int) transactionDate).setTransactionTime((int) transactionTime);
        } catch (ParseException | NullPointerException e) {
            log.error("Error parsing transaction date-time", e);
        }

        return builder.build();
    }

    /**
     * Returns null, after logging, for an empty or non-numeric identifier.
     */
    private static Integer parseIdentifier(String identifier) {
        try {
            return Integer.parseInt(identifier);
        } catch (NumberFormatException e) {
            log.error("Error parsing transaction identifier " + identifier, e);
            return null;
        }
    }
}
