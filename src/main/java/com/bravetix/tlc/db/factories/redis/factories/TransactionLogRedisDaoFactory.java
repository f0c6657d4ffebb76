/*
 * Specialises the Redis DAO factory for transaction-log values keyed by alternate transaction
 * keys. The constructor fixes both serializers, and create adds the cache TTL given at
 * construction.
 */
package com.bravetix.tlc.db.factories.redis.factories;

import com.bravetix.tlc.db.jdbc.config.RedisConfig;
import com.bravetix.tlc.db.redis.AlternateTransactionKeySerializer;
import com.bravetix.tlc.db.redis.TransactionLogRedisDao;
import com.bravetix.tlc.db.redis.TransactionLogValueSerDe;
import com.bravetix.tlc.model.AlternateTransactionKey;
import com.bravetix.tlc.model.TransactionLogValue;

public class TransactionLogRedisDaoFactory extends RedisDaoFactory<AlternateTransactionKey, TransactionLogValue> {

    private static final long serialVersionUID = 7714847280462915355L;

    private final long cacheTtl;

    public TransactionLogRedisDaoFactory(RedisConfig config, long cacheTtl) {
        super(config, new AlternateTransactionKeySerializer(), new TransactionLogValueSerDe());
        this.cacheTtl = cacheTtl;
    }

    /**
     * Overrides the inherited create with a narrower return type, so callers get the TTL-aware DAO
     * without a cast.
     */
    public TransactionLogRedisDao create() {
        return new TransactionLogRedisDao(config, keySerializer, valueSerDe, cacheTtl);
    }

}
