/*
 * Maps each TlcMessage to exactly one Either: Right holds a TLogData built from the mapped
 * transaction and optional store totals, and Left holds a TransactionMapFailure when
 * InvalidTransactionException is thrown. Because every input yields one output, downstream
 * operators have to split the stream by testing isLeft() or isRight().
 */
package com.bravetix.tlc.flink.transformations;

import com.bravetix.tlc.exceptions.InvalidTransactionException;
import com.bravetix.tlc.mappers.TlcMessageAvroToTLogTransactionTrama;
import com.bravetix.tlc.model.TLogData;
import com.bravetix.tlc.model.avro.TlcMessage;
import com.bravetix.tlc.model.avro.TransactionMapFailure;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.totals.model.StoreTotals;
import com.bravetix.tlc.totals.model.tramas.factories.StoreTotalsFactory;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.flink.api.common.functions.RichMapFunction;
import org.apache.flink.types.Either;

/**
 * Deprecated. Reports mapping failures through Either<TransactionMapFailure, TLogData>; {@link TlcMessageToTlogDataFn} reports them through OutputTag<TransactionMapFailure>.
 * @deprecated
 *
 */
@Deprecated
public class TlcMessageToTlogDataMap extends RichMapFunction<TlcMessage, Either<TransactionMapFailure, TLogData>> {

    private static final long serialVersionUID = -5599162622946081610L;

    @Override
    public Either<TransactionMapFailure, TLogData> map(TlcMessage tlcMessage) {
        try {
            /* Totals. */
            StoreTotals storeTotals = null;
            List<ByteBuffer> accountingListBuffer = tlcMessage.getAccounting();
            // Totals stay null for an empty accounting list; each buffer's backing array is cloned
            // so the factory does not share it with the message.
            if (!accountingListBuffer.isEmpty()) {
                storeTotals = StoreTotalsFactory
                    .create(accountingListBuffer.stream().map(ByteBuffer::array)
                        .map(bytes -> bytes.clone()).collect(Collectors.toList()));
            }

            /* Transaction. */
            TLogTransaction tLogTransaction = TlcMessageAvroToTLogTransactionTrama.map(tlcMessage);

            return Either.Right(new TLogData(tLogTransaction, storeTotals));
        } catch (InvalidTransactionException e) {
            // Only InvalidTransactionException becomes a Left; any other exception propagates out
            // of map() to Flink.
            return Either.Left(buildTransactionMapFailure(e, tlcMessage));
        }
    }

    private TransactionMapFailure buildTransactionMapFailure(Exception ex, TlcMessage tlcMessage) {
        // Arrays.toString renders the stack frames as one bracketed, comma-separated string, which
        // is wrapped in a one-element list for the errorStack field.
        return TransactionMapFailure.newBuilder().setAccountingDate(tlcMessage.getAccountingDate()).setStoreId(tlcMessage.getStoreId())
            .setErrorMessage(ex.getMessage()).setErrorStack(Collections.singletonList(Arrays.toString(ex.getStackTrace()))).build();
    }
}
