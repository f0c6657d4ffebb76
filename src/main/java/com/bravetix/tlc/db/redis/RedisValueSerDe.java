package com.bravetix.tlc.db.redis;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

/**
 * @description Serializes and deserializes instances of {@link T} for Redis.
 *
 * @param <T> Value type.
 */
public interface RedisValueSerDe<T extends Serializable> extends Serializable {

    /**
     * De-serializes the given byte array from Redis into a proper {@link T} instance.
     *
     * @param bytes Byte array to de-serialize.
     * @return Object instance obtained from deserialization.
     */
    T deserialize(byte[] bytes);

    /**
     * Serializes the given object to an array of bytes, so it can be saved to Redis.
     *
     * @param value Object instance to serialize.
     * @return Serialized object as a byte array.
     */
    byte[] serialize(T value);

    /**
     * Rebuilds a value from the field map of a Redis hash; counterpart of toString.
     */
    T fromString(Map<String, String> stringMap);

    Map<String, String> toString(T value);

    /**
     * Script arguments used by RedisDao.merge, which reads exactly the first two elements.
     */
    Iterator<String> toBulk(T value);
}
