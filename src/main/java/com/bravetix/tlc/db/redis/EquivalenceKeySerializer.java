package com.bravetix.tlc.db.redis;

import com.bravetix.tlc.model.EquivalenceKey;

/**
 * @description Serializes instances of {@link EquivalenceKey} for Redis.
 */
public class EquivalenceKeySerializer implements RedisSerializer<EquivalenceKey> {

    /** Unique number assigned for serialization. */
    private static final long serialVersionUID = 4953633133828873158L;

    @Override
    public byte[] serialize(final EquivalenceKey equivalenceKey) {
        // The key is toString() encoded with the platform default charset, not packed like the
        // transaction keys.
        return equivalenceKey.toString().getBytes();
    }

    @Override
    public String toString(EquivalenceKey equivalenceKey) {
        return equivalenceKey.toString();
    }
}
