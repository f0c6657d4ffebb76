package com.bravetix.tlc.flink.transformations;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.bravetix.tlc.db.factories.DaoFactory;

import java.io.Closeable;
import java.util.concurrent.TimeUnit;

import org.apache.flink.api.common.functions.RichMapFunction;
import org.apache.flink.configuration.Configuration;

/**
 * Base class for doing a cached database lookup.<br>
 * The concrete logic must be implemented by extending this class.<br>
 *
 * @param <IN> Input type.
 * @param <OUT> Output type.
 * @param <CACHE_KEY> Cache key type.
 * @param <CACHE_VAL> Cache value type.
 * @param <DAO> DAO type.
 */
public abstract class RichMapDaoLookup<IN, OUT, CACHE_KEY, CACHE_VAL, DAO extends Closeable> extends RichMapFunction<IN, OUT>{

    private static final long serialVersionUID = 1046466432986680708L;

    private final long cacheMaxSize;
    private final long cacheExpireMs;
    
    protected final DaoFactory<DAO> daoFactory;
    /**
     * Both are transient and rebuilt in open(). Each parallel instance has its own in-memory
     * cache, and instances share no entries.
     */
    protected transient Cache<CACHE_KEY, CACHE_VAL> cache;
    protected transient DAO dao;
    
    /**
     * Base constructor.
     * 
     * @param daoFactory Source for concrete DAO instances.
     * @param cacheMaxSize Max cache size, or -1 for no cache.
     * @param cacheExpireMs Cache expiration time after last write.
     */
    public RichMapDaoLookup(final DaoFactory<DAO> daoFactory, final long cacheMaxSize, final long cacheExpireMs) {
        this.daoFactory = daoFactory;
        this.cacheExpireMs = cacheExpireMs;
        this.cacheMaxSize = cacheMaxSize;
    }

    @Override
    public void open(Configuration parameters) {
        cache = createCache();
        dao = daoFactory.create();
    }
    
    @Override
    public void close() throws Exception {
        super.close();
        // cleanUp only runs pending expiry and eviction work. The null check covers a disabled
        // cache.
        if (cache != null) cache.cleanUp();
        if (dao != null) {
            dao.close();
        }
    }
   
    /**
     * Returns null on a miss or an expired entry, so the caller then has to query the DAO.
     */
    protected CACHE_VAL lookupInCache(final CACHE_KEY key) {
        return cache == null ? null : cache.getIfPresent(key);        
    }
    
    private Cache<CACHE_KEY, CACHE_VAL> createCache() {
        // Only a max size of exactly -1 leaves the cache null. Otherwise entries expire
        // cacheExpireMs after being written, and the cache holds at most cacheMaxSize entries. For
        // example, 500 and 60000 keep up to 500 entries, each for one minute after its write.
        return cacheMaxSize == -1L ? null : CacheBuilder.newBuilder()
            .expireAfterWrite(cacheExpireMs, TimeUnit.MILLISECONDS)
            .maximumSize(cacheMaxSize)
            .build();
    }
    
}
