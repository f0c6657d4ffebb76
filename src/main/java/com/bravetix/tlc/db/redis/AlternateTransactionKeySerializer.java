/*
 * Turns an AlternateTransactionKey into a Redis key: the accounting date is converted by
 * epochToDateIntFormat, its first two digits are dropped and TransactionKeyTransformer.formatKey
 * joins the rest with store, terminal and transaction number; serialize packs that same string
 * into bytes.
 */
package com.bravetix.tlc.db.redis;

import static com.bravetix.tlc.utils.DateFormatter.epochToDateIntFormat;

import com.gmallard.pd.Packer;
import com.bravetix.tlc.model.AlternateTransactionKey;
import com.bravetix.tlc.transformations.TransactionKeyTransformer;

/**
 * @description Serializes {@link AlternateTransactionKey} instances to save them as Redis keys.
 */
public class AlternateTransactionKeySerializer implements RedisSerializer<AlternateTransactionKey> {

    private static final long serialVersionUID = -8347449431362106447L;

    @Override
    public byte[] serialize(final AlternateTransactionKey key) {
        return Packer.pack(toString(key));
    }

    @Override
    public String toString(final AlternateTransactionKey key) {
        // For example, an eight-digit converted value keeps only its last six digits before
        // formatting.
        return TransactionKeyTransformer.formatKey(("" + epochToDateIntFormat(key.getAccountingDate())).substring(2), //NOSONAR
                key.getStore(), key.getTerminal(), key.getTransnum());
    }
}
