/*
 * Builds Redis keys for AlternateTransactionKey in the same layout as the other alternate-key
 * serializer, except that the accounting date is used as its plain decimal text with no date
 * conversion; serialize packs the string from toString.
 */
package com.bravetix.tlc.db.redis;

import com.gmallard.pd.Packer;
import com.bravetix.tlc.model.AlternateTransactionKey;
import com.bravetix.tlc.transformations.TransactionKeyTransformer;

/**
 * @description Serializes {@link AlternateTransactionKey} instances to save them as Redis keys.
 */
public class ContingencyAlternateTransactionKeySerializer implements RedisSerializer<AlternateTransactionKey> {

    private static final long serialVersionUID = -5502214461107197700L;

    @Override
    public byte[] serialize(final AlternateTransactionKey key) {
        return Packer.pack(toString(key));
    }

    @Override
    public String toString(final AlternateTransactionKey key) {
        // The first two characters are cut, so an eight-digit value keeps its last six digits.
        return TransactionKeyTransformer.formatKey(String.valueOf(key.getAccountingDate()).substring(2), //NOSONAR
                key.getStore(), key.getTerminal(), key.getTransnum());
    }
}
