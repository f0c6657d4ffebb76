/*
 * Converts each TlcMessage into a TLogData that pairs a mapped TLogTransaction with optional store
 * totals; ComposableProcessFunction collects the returned Optional only when it is present. A
 * message without a transaction is logged and dropped. An InvalidTransactionException from the
 * totals parse or the transaction mapping instead sends a TransactionMapFailure to the side output
 * whose tag getFailureOutputTag() returns.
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
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.flink.streaming.api.functions.ProcessFunction;
import org.apache.flink.util.OutputTag;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TlcMessageToTlogDataFn extends ComposableProcessFunction<TlcMessage, TLogData> {

    public static final String FAILURE_OUTPUT_TAG_ID = "tlc-message-to-tlog-data-failure-output";

    private static final long serialVersionUID = -5588162622956081618L;

    private static final Logger LOG = LoggerFactory.getLogger(TlcMessageToTlogDataFn.class);
    
    /**
     * The anonymous subclass lets Flink read the TransactionMapFailure type argument at runtime; a
     * consumer of the side output must use a tag with this same id.
     */
    private final OutputTag<TransactionMapFailure> failureOutputTag = new OutputTag<TransactionMapFailure>(FAILURE_OUTPUT_TAG_ID) { 
        private static final long serialVersionUID = -5455259223104055857L; 
    };

    @Override
    public Optional<TLogData> processElement(TlcMessage tlcMessage, Context context) {
        try {
            /* Totals. */
            StoreTotals storeTotals = null;
            List<ByteBuffer> accountingListBuffer = tlcMessage.getAccounting();
            // Totals stay null when the accounting list is empty, so the resulting TLogData can
            // hold a null StoreTotals. array() exposes each buffer's backing array, so every array
            // is cloned before it reaches the factory.
            if (!accountingListBuffer.isEmpty()) {
                storeTotals = StoreTotalsFactory
                    .create(accountingListBuffer.stream().map(ByteBuffer::array)
                        .map(bytes -> bytes.clone()).collect(Collectors.toList()));
            }

            /* Transaction. */
            if (tlcMessage.getTransaction() != null) {
                TLogTransaction tLogTransaction = TlcMessageAvroToTLogTransactionTrama.map(tlcMessage);

                return Optional.of(new TLogData(tLogTransaction, storeTotals));
            } else {
                LOG.warn("Tlc message ignored {}", tlcMessage);
            }
        } catch (InvalidTransactionException e) {
            // Both steps sit in one try, so a failure in either yields exactly one failure record
            // and no TLogData for this message.
            context.output(failureOutputTag, buildTransactionMapFailure(e, tlcMessage));
        }
        
        return Optional.empty();
    }
    
    public OutputTag<TransactionMapFailure> getFailureOutputTag() {
        return failureOutputTag;
    }

    private static TransactionMapFailure buildTransactionMapFailure(Exception ex, TlcMessage tlcMessage) {
        return TransactionMapFailure.newBuilder().setAccountingDate(tlcMessage.getAccountingDate()).setStoreId(tlcMessage.getStoreId())
            .setErrorMessage(ex.getMessage()).setErrorStack(Collections.singletonList(Arrays.toString(ex.getStackTrace()))).build();
    }
}
