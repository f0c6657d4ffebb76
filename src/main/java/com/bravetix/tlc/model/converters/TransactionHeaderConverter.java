/*
 * Builds a transaction header record from a transaction and its header trama, covering accounting
 * date, transaction date and time, store, terminal, operator and gross amounts. extract looks up
 * header tramas by class and converts the first one found. buildTransactionHeader maps the fields
 * and then derives the begin date-time by stepping back from the transaction's date-time by its
 * ring and tender seconds. A parse failure in the begin step is only logged, while bad numbers or
 * dates in the main fields propagate.
 */
package com.bravetix.tlc.model.converters;

import com.bravetix.tlc.model.AccountingPeriod;
import com.bravetix.tlc.model.avro.TransactionHeader;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.HeaderTrama;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.model.tramas.transformations.AbstractTrxTramaTransformations;
import com.bravetix.tlc.utils.DateFormatter;
import com.bravetix.tlc.utils.TransactionUtils;

import java.text.ParseException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TransactionHeaderConverter {

    private static final Logger LOG = LoggerFactory.getLogger(TransactionHeaderConverter.class);

    public static final String DATE_TIME_FORMAT = "yyMMddHHmmss";

    /**
     * DateTimeFormatter is immutable and thread-safe, so one static instance is shared by all
     * calls.
     */
    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern(DATE_TIME_FORMAT);

    public static Optional<TransactionHeader> extract(final TLogTransaction tLogTransaction,
                                                      final Map<Class, List<AbstractTrxTrama>> tramasByType) {
        // Returns empty without calling the helper when no header trama was grouped; when several
        // exist, only the first one the helper yields is converted.
        if (tramasByType.containsKey(HeaderTrama.class)) {
            return AbstractTrxTramaTransformations.safeGetCastingByType(tramasByType, HeaderTrama.class)
                    .map(h -> buildTransactionHeader(tLogTransaction, h))
                    .findFirst();
        }
        return Optional.empty();
    }

    public static TransactionHeader buildTransactionHeader(TLogTransaction tLogTransaction, HeaderTrama trama) {
        AccountingPeriod period = extractPeriod(tLogTransaction);
        // Whole days since the epoch, truncated: a period date of 86,400,000 ms gives day 1, and
        // 90,000,000 ms also gives day 1.
        long accountingDate = Duration.ofMillis(period.getDate().getTime()).toDays();
        // Header date-times carry no seconds, so "00" is appended to turn a ten-digit yyMMddHHmm
        // value into the twelve digits the pattern needs; a value of any other length throws
        // DateTimeParseException.
        LocalDateTime localTransactionDate = LocalDateTime.parse(trama.getDateTime().concat("00"), DATE_TIME_FORMATTER);
        long transactionDate = DateFormatter.localDateTimeToLocalDateEpoch(localTransactionDate);
        long transactionTime = DateFormatter.localDateTimeToLocalTimeEpoch(localTransactionDate);
        // Every string field here goes through Integer.parseInt, so a blank or non-numeric value
        // throws NumberFormatException and no header is produced.
        TransactionHeader.Builder transactionHeaderBuilder = TransactionHeader.newBuilder()
                .setTransactionType(Integer.parseInt(trama.getTransType()))
                .setAccountingDate((int) accountingDate)
                .setTransactionDate((int) transactionDate)
                .setTransactionTime((int) transactionTime)
                .setStoreId(Integer.parseInt(period.getStore()))
                .setTerminalNumber(Integer.parseInt(trama.getTerminal()))
                .setTransactionNumber(Integer.parseInt(trama.getTransnum()))
                .setOperator(Integer.parseInt(trama.getOperator()))
                .setGrossPositive(trama.getGrossPos())
                .setGrossNegative(trama.getGrossNeg())
                .setSource(TransactionUtils.resolveSourceId(tLogTransaction.getSource()));
        // The begin date and time are optional: on ParseException only an error is logged, and the
        // header is built without them.
        try {
            setBeginTransactionDateTime(tLogTransaction, transactionHeaderBuilder);
        } catch (ParseException e) {
            LOG.error("Unable to calculate begin transaction date-time {}", e.getMessage());
        }
        return transactionHeaderBuilder.build();
    }

    private static AccountingPeriod extractPeriod(TLogTransaction trx) {
        return new AccountingPeriod(trx.getTransDate(), trx.getStore());
    }

    private static void setBeginTransactionDateTime(TLogTransaction tLogTransaction, TransactionHeader.Builder transactionHeaderBuilder) throws ParseException {
        LocalDateTime beginLocalDateTime = calculateBeginTransactionDateTime(tLogTransaction);
        long beginTransactionDate = DateFormatter.localDateTimeToLocalDateEpoch(beginLocalDateTime);
        long beginTransactionTime = DateFormatter.localDateTimeToLocalTimeEpoch(beginLocalDateTime);
        transactionHeaderBuilder
                .setBeginTransactionDate((int) beginTransactionDate)
                .setBeginTransactionTime((int) beginTransactionTime);
    }

    private static LocalDateTime calculateBeginTransactionDateTime(TLogTransaction tLogTransaction) throws ParseException {
        // The calendar is fixed to UTC, so adding seconds is not shifted by daylight-saving
        // changes in the JVM's default zone, and the result is read back in UTC to match.
        Calendar transactionDateTime = Calendar.getInstance(TimeZone.getTimeZone(ZoneOffset.UTC));
        transactionDateTime.setTime(tLogTransaction.getDateTime());
        // The added amount is negative, so this moves back from the transaction's date-time to the
        // moment ringing began.
        transactionDateTime.add(Calendar.SECOND, calculateTotalSeconds(tLogTransaction));
        return LocalDateTime.ofInstant(transactionDateTime.getTime().toInstant(), ZoneOffset.UTC);
    }

    /**
     * Negated sum of ring and tender times in seconds: ring "45" and tender "15" give -60, making
     * the begin time one minute before the transaction time.
     */
    private static int calculateTotalSeconds(TLogTransaction tLogTransaction) {
        return (Integer.parseInt(tLogTransaction.getRingTime())
                + Integer.parseInt(tLogTransaction.getTenderTime()))
                * -1;
    }


}
