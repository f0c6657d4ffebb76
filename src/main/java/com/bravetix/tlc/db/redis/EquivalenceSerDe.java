/*
 * Stores Equivalence values in Redis as binary FST objects through one static FST configuration,
 * created once and shared by every instance, with Equivalence registered before first use. The
 * string-map and bulk forms are unsupported, so this serde fits only the byte-based RedisDao get
 * and set calls, not hget or merge.
 */
package com.bravetix.tlc.db.redis;

import static org.nustaq.serialization.FSTConfiguration.createDefaultConfiguration;

import com.bravetix.tlc.model.Equivalence;

import java.util.Iterator;
import java.util.Map;

import org.nustaq.serialization.FSTConfiguration;

/**
 * @description Performs serialization of instances of {@link Equivalence} for Redis to store them.
 */
public class EquivalenceSerDe implements RedisValueSerDe<Equivalence> {

    /** Unique number assigned for serialization. */
    private static final long serialVersionUID = -1449184245426022157L;

    /** Serialization helper. */
    private static final FSTConfiguration FST_CONF = createDefaultConfiguration();

    static {
        FST_CONF.registerClass(Equivalence.class);
    }

    @Override
    public Equivalence deserialize(final byte[] bytes) {
        // The cast throws ClassCastException if the bytes hold another type.
        return (Equivalence) FST_CONF.asObject(bytes);
    }

    @Override
    public byte[] serialize(Equivalence value) {
        return FST_CONF.asByteArray(value);
    }

    @Override
    public Equivalence fromString(Map<String, String> stringMap) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Map<String, String> toString(Equivalence equivalence) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Iterator<String> toBulk(Equivalence equivalence) {
        throw new UnsupportedOperationException();
    }
}
