/*
 * Flink sink that records a transaction's failed attempt in the database. For each transaction it
 * renders the whole record as Avro JSON and hands that text, together with the header, to the DAO
 * that the parent opens. Encoding or writing failures are logged with accounting date, store,
 * terminal and transaction number and then swallowed, so the job keeps running and that record is
 * not stored.
 */
package com.bravetix.tlc.flink.sinks;

import com.bravetix.tlc.db.FailedTransactionAttemptDao;
import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.model.avro.TransactionHeader;
import com.bravetix.tlc.utils.DateFormatter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.avro.io.DatumWriter;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.io.JsonEncoder;
import org.apache.avro.specific.SpecificDatumWriter;
import org.apache.flink.streaming.api.functions.sink.SinkFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Saves a failed attempt of a valid transaction
 */
public class FailedTransactionAttemptDbSink extends RichSinkDaoFunction<Transaction, FailedTransactionAttemptDao> {

    private static final long serialVersionUID = 2505900567053891596L;
    private static final Logger LOG = LoggerFactory.getLogger(FailedTransactionAttemptDbSink.class);

    public FailedTransactionAttemptDbSink(DaoFactory<FailedTransactionAttemptDao> daoFactory) {
        super(daoFactory);
    }

    @Override
    public void invoke(Transaction transaction, SinkFunction.Context context) {
        // The header is read outside the try so the error log can still identify the transaction
        // when encoding or the database call fails.
        TransactionHeader header = transaction.getHeader();
        try {
            // The dao field is assigned only in the parent's open, so invoke relies on open having
            // run first.
            dao.mergeFailedTransactionAttempt(header, extractJson(transaction));
        } catch (LogWriterException | IOException e) {
            // The %tF pattern prints the converted LocalDate as year-month-day, and each %d slot
            // requires an integral argument.
            LOG.error(String.format("Error saving failed transaction attempt %tF store=%d terminal=%d transnum=%d",
                    DateFormatter.epochToLocalDate(header.getAccountingDate()),
                    header.getStoreId(),
                    header.getTerminalNumber(),
                    header.getTransactionNumber()), e);
        }
    }

    /**
     * Gives the same Avro JSON rendering as the serialization schema's extractJson, but lets
     * IOException propagate so invoke logs it instead of storing partial text.
     */
    private static String extractJson(Transaction transaction) throws IOException {
        final var out = new ByteArrayOutputStream();
        JsonEncoder encoder = EncoderFactory.get().jsonEncoder(Transaction.getClassSchema(), out);
        DatumWriter<Transaction> writer = new SpecificDatumWriter<>(Transaction.getClassSchema());
        writer.write(transaction, encoder);
        encoder.flush();
        return out.toString(StandardCharsets.UTF_8);
    }
}
