/*
 * Redis-backed MigratedStoresDao: lookups read a store's record by its number through the
 * inherited get, and saves write it back with the fixed cacheTtl passed to the inherited set.
 */
package com.bravetix.tlc.classic.db.redis;

import com.bravetix.tlc.classic.db.MigratedStoresDao;
import com.bravetix.tlc.classic.model.MigratedStore;
import com.bravetix.tlc.db.jdbc.config.RedisConfig;
import com.bravetix.tlc.db.redis.RedisDao;
import com.bravetix.tlc.db.redis.RedisSerializer;
import com.bravetix.tlc.db.redis.RedisValueSerDe;

public class MigratedStoresRedisDao extends RedisDao<Integer, MigratedStore> implements MigratedStoresDao {
	private final long cacheTtl;

	public MigratedStoresRedisDao(RedisConfig config, RedisSerializer<Integer> keySerializer, RedisValueSerDe<MigratedStore> valueSerializer, long cacheTtl) {
		super(config, keySerializer, valueSerializer);
		this.cacheTtl = cacheTtl;
	}

	@Override
	public MigratedStore findMigratedStore(Integer store) {
		return get(store);
	}

	/**
	 * Keys the entry by the store number held inside the record, so a later findMigratedStore with
	 * that number reads it back until the entry expires.
	 */
	@Override
	public void saveMigratedStore(MigratedStore migratedStore) {
		set(migratedStore.getStore(), migratedStore, cacheTtl);
	}
}
