package com.bravetix.tlc.transformations;

import com.bravetix.tlc.model.avro.Transaction;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.TLogTransaction;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Resolves the alternate type of a transaction from its tlog data entries.
 */
public interface AlternateTypeResolver extends Serializable {

    /**
     * Resolves the alternate type for a given {@code builder} transaction based on the data entry {@code dataEntries}
     * present in the {@code transaction}.
     * @param builder transaction {@link com.bravetix.tlc.model.avro.Transaction} builder for all records
     * @param dataEntries map of data entries by sub record {@link DataEntryTrama} number
     * @param transaction transaction {@link TLogTransaction} representation of all tramas for a single transaction
     */
    void resolveAlternateType(Transaction.Builder builder, Map<String, List<DataEntryTrama>> dataEntries,
                              TLogTransaction transaction);
}
