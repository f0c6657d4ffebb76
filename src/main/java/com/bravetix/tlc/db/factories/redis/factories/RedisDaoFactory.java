/*
 * Builds RedisDao instances from one Redis configuration, a key serializer and a value
 * serializer-deserializer, all set once by the constructor. Each create call returns a new DAO
 * sharing these three objects, and subclasses read the protected fields to build more specific
 * DAOs.
 */
package com.bravetix.tlc.db.factories.redis.factories;

import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.db.jdbc.config.RedisConfig;
import com.bravetix.tlc.db.redis.RedisDao;
import com.bravetix.tlc.db.redis.RedisSerializer;
import com.bravetix.tlc.db.redis.RedisValueSerDe;

import java.io.Serializable;

public class RedisDaoFactory<K extends Serializable, V extends Serializable> implements DaoFactory<RedisDao<K, V>> {

    private static final long serialVersionUID = 4501781229018669407L;

    protected final RedisConfig config;
    protected final RedisSerializer<K> keySerializer;
    protected final RedisValueSerDe<V> valueSerDe;

    public RedisDaoFactory(RedisConfig config, RedisSerializer<K> keySerializer, RedisValueSerDe<V> valueSerDe) {
        this.config = config;
        this.keySerializer = keySerializer;
        this.valueSerDe = valueSerDe;
    }

    @Override
    public RedisDao<K, V> create() {
        return new RedisDao<>(config, keySerializer, valueSerDe);
    }
}
