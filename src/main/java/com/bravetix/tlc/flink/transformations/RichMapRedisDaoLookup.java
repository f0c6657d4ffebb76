package com.bravetix.tlc.flink.transformations;

import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.db.factories.redis.factories.RedisDaoFactory;
import com.bravetix.tlc.db.redis.RedisDao;

import java.io.Closeable;
import java.io.Serializable;

import org.apache.flink.api.common.functions.RichMapFunction;
import org.apache.flink.configuration.Configuration;

import redis.clients.jedis.Pipeline;

/**
 * Base class for doing a cached database lookup.<br>
 * Both the cache and database can be accessed via a DAO that must be built by providing a factory.<br>
 * The concrete logic must be implemented by extending this class.<br>
 *
 * @param <IN> Input type.
 * @param <OUT> Output type.
 * @param <K> Cache key type.
 * @param <V> Cache value type.
 * @param <DAO> DAO type.
 */
public abstract class RichMapRedisDaoLookup<IN, OUT, K extends Serializable, V extends Serializable, DAO extends Closeable> extends RichMapFunction<IN, OUT>{

    /**
     * Only the factories are serialized with the function. The Redis client and DAO are transient
     * and built from them in open().
     */
    private final RedisDaoFactory<K, V> cacheFactory;
    private final DaoFactory<DAO> daoFactory;
    
    protected final long cacheTtl;
    protected transient RedisDao<K, V> cache;
    protected transient DAO dao;
    
    /**
     * Base constructor.
     * 
     * @param cacheFactory Cache access object.
     * @param daoFactory Database access object.
     * @param cacheTtl Cache time to live.
     */
    public RichMapRedisDaoLookup(final RedisDaoFactory<K, V> cacheFactory, final DaoFactory<DAO> daoFactory, final long cacheTtl) {
        this.cacheFactory = cacheFactory;
        this.daoFactory = daoFactory;
        this.cacheTtl = cacheTtl;
    }
    
    protected V lookupInCache(final K key) {
        // The cache lives in Redis, so unlike RichMapDaoLookup its entries are shared by every
        // parallel instance using the same store.
        return cache.get(key);        
    }
    
    protected void putInCache(final K key, final V value) {
        // Every write carries cacheTtl, so entries expire in Redis without this function removing
        // them.
        cache.set(key, value, cacheTtl);
    }
    
    protected void putInCache(final Pipeline pipeline, final K key, final V value) {
        // This write is only queued on the caller's pipeline. It reaches Redis when the caller
        // syncs that pipeline.
        cache.set(pipeline, key, value, cacheTtl);
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        super.open(parameters);
        // The cache is created before the DAO. If the DAO factory throws, cache is already set.
        cache = cacheFactory.create();
        dao = daoFactory.create();
    }
    
    @Override
    public void close() throws Exception {
        super.close();
        if (cache != null) {
            cache.close();
        }
        if (dao != null) {
            dao.close();
        }
    }
   
}
