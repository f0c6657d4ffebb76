/*
 * Wraps one Jedis connection, opened at construction and shared by every method until close, and
 * stores typed entries using the key serializer and value serde. Byte-based get and set store
 * serialized values under byte keys, hget reads a hash by the key's string form, and merge runs a
 * script loaded once at construction through EVALSHA. For pipelines, get queues the command and
 * resolve decodes its Response afterwards.
 */
package com.bravetix.tlc.db.redis;

import static java.util.Optional.empty;
import static java.util.Optional.of;
import static redis.clients.jedis.params.SetParams.setParams;

import com.bravetix.tlc.db.jdbc.config.RedisConfig;

import java.io.Closeable;
import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.Pipeline;
import redis.clients.jedis.Response;

/**
 * @description Performs operations in a Redis store.
 *
 * @param <K> Entry key.
 * @param <V> Entry value.
 */
public class RedisDao<K extends Serializable, V extends Serializable> implements Closeable {

    /** Redis connection. */
    protected final Jedis redis;

    /** Key serializer to store and fetch entries as bytes. */
    private final RedisSerializer<K> keySerializer;

    /** Value serializer/deserializer to store and fetch entries as bytes. */
    private final RedisValueSerDe<V> valueSerDe;

    /** SHA1 of the merge script loaded into Redis. */
    private final String scriptSha1;

    public RedisDao(final RedisConfig config, final RedisSerializer<K> keySerializer, final RedisValueSerDe<V> valueSerDe) {
        this.redis = new Jedis(config.getRedisHost(), config.getRedisPort());
        this.keySerializer = keySerializer;
        this.valueSerDe = valueSerDe;
        // Loading the script makes construction contact Redis; merge sends only this SHA1, so it
        // depends on the script staying in the server's script cache.
        this.scriptSha1 = redis.scriptLoad(config.getMergeScript());
    }

    public V get(final K key) {
        final byte[] res = redis.get(keySerializer.serialize(key));

        if (res != null) {
            return valueSerDe.deserialize(res);
        }
        return null;
    }

    public V hget(final K key) {
        // hgetAll gives an empty map, not null, for a missing key, so emptiness is the test for
        // absence.
        final Map<String, String> res = redis.hgetAll(keySerializer.toString(key));

        if (!res.isEmpty()) {
            return valueSerDe.fromString(res);
        }
        return null;
    }

    public Response<byte[]> get(Pipeline pipeline, final K key) {
        return pipeline.get(keySerializer.serialize(key));
    }

    public Optional<V> resolve(final Response<byte[]> response) {
        // In Jedis, Response.get throws if the pipeline has not been synced yet, so resolve must
        // run after sync.
        final byte[] bytes = response.get();

        if (bytes != null) {
            return of(valueSerDe.deserialize(bytes));
        }
        return empty();
    }

    public void set(final K key, final V value) {
        redis.set(keySerializer.serialize(key), valueSerDe.serialize(value));
    }

    public void set(final K key, final V value, final long ttlSeconds) {
        redis.set(keySerializer.serialize(key), valueSerDe.serialize(value), setParams().ex(ttlSeconds));
    }

    public void merge(final K key, final V value, final long ttlSeconds) {
        // The script gets exactly one key, the key's string form, and three arguments: the first
        // two strings from toBulk and the TTL in seconds as text; toBulk must yield at least two
        // elements or next throws.
        final Iterator<String> itValues = valueSerDe.toBulk(value);
        redis.evalsha(scriptSha1,
                1,
                keySerializer.toString(key),
                itValues.next(),
                itValues.next(),
                "" + ttlSeconds);
    }

    public void set(final Pipeline pipeline, final K key, final V value, final long ttlSeconds) {
        pipeline.set(keySerializer.serialize(key), valueSerDe.serialize(value), setParams().ex(ttlSeconds));
    }

    public Pipeline createPipeline() {
        return redis.pipelined();
    }

    public String get(String key) {
        return redis.get(key);
    }

    public void set(String key, String value) {
        redis.set(key, value);
    }

    @Override
    public void close() throws IOException {
        redis.close();
    }
}
