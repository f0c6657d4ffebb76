package com.bravetix.tlc.db.redis;

import java.io.Serializable;

/**
 * @description Serializes instances of {@link K} for Redis.
 *
 * @param <K> Key type.
 */
public interface RedisSerializer<K extends Serializable> extends Serializable {

    /**
     * Serializes the given key to an array of bytes, so it can be saved to Redis.
     *
     * @param key Key instance to serialize.
     * @return Byte array representation of the key.
     */
    byte[] serialize(K key);

    /**
     * Gets the serialized string representation of the key.
     *
     * @param key The key to serialize.
     * @return String representation of the key.
     */
    String toString(K key);
}
