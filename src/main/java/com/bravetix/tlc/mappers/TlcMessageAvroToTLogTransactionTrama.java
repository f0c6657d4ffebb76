package com.bravetix.tlc.mappers;

import com.bravetix.tlc.exceptions.InvalidTransactionException;
import com.bravetix.tlc.model.avro.TlcMessage;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.model.tramas.factories.TramasFactory;
import com.bravetix.tlc.utils.DateFormatter;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;

/**
 * Stateless; map is static, so instances carry no data.
 */
public class TlcMessageAvroToTLogTransactionTrama implements Serializable {

    private static final long serialVersionUID = -7648255034123945314L;

    /**
     * Converts a {@link TlcMessage} AVRO message into a {@link TLogTransaction}
     * instance to be processed. The raw transaction bytes are cloned before the tramas are
     * de-serialized, so the backing array of the message buffer is never used directly.
     *
     * @param tlcMessageAvro The {@link TlcMessage} AVRO object to convert
     * @return A {@link TLogTransaction} cooked transaction instance to process
     * @throws InvalidTransactionException if the {@link TlcMessage} can't be parsed into a {@link TLogTransaction}
     */
    public static TLogTransaction map(TlcMessage tlcMessageAvro) throws InvalidTransactionException {

        // Computed before the try so the error message below can include the accounting date.
        var accountingDate = DateFormatter.epochToDate(tlcMessageAvro.getAccountingDate());

        try {
            // array() returns the whole backing array, ignoring position and limit. It throws for
            // a buffer that is not array-backed or is read-only, and that exception is not caught
            // here. The clone keeps the factory from writing into the message's buffer.
            AbstractTrxTrama[] trxTramaArray = TramasFactory.getTrxTramaArray(tlcMessageAvro.getTransaction().array().clone());
            Boolean isAContingencyTransaction = tlcMessageAvro.getIsAContingencyTransaction();
            CharSequence source = tlcMessageAvro.getSource();

            // A null source becomes "Unpacker" and a null contingency flag becomes false, so
            // messages lacking these fields still convert.
            return new TLogTransaction(trxTramaArray, String.valueOf(tlcMessageAvro.getStoreId()), accountingDate,
                    source != null ? source.toString() : "Unpacker",
                    isAContingencyTransaction != null ? isAContingencyTransaction : false);
        } catch (InvalidTransactionException | ParseException e) {
            // The original exception is kept as the cause. Store and accounting date identify the
            // failed message.
            throw new InvalidTransactionException(String.format("Failed to convert transaction [store=%d, accounting-date=%tF] %s",
                    tlcMessageAvro.getStoreId(), accountingDate, e.getMessage()), e);
        }
    }
}
