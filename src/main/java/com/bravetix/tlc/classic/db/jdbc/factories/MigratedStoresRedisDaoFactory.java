/*
 * Builds Redis-backed migrated-stores DAOs keyed by Integer. The constructor fixes a key
 * serializer and a value serializer/deserializer in the base factory and keeps a cache
 * time-to-live for each DAO.
 */
package com.bravetix.tlc.classic.db.jdbc.factories;

import com.bravetix.tlc.classic.db.redis.MigratedStoreKeySerializer;
import com.bravetix.tlc.classic.db.redis.MigratedStoreSerDe;
import com.bravetix.tlc.classic.db.redis.MigratedStoresRedisDao;
import com.bravetix.tlc.classic.model.MigratedStore;
import com.bravetix.tlc.db.factories.redis.factories.RedisDaoFactory;
import com.bravetix.tlc.db.jdbc.config.RedisConfig;

public class MigratedStoresRedisDaoFactory extends RedisDaoFactory<Integer, MigratedStore> {

  private static final long serialVersionUID = 1934811188644716755L;
  
  /**
   * Passed unchanged to every DAO this factory creates.
   */
  private final long cacheTtl;

  public MigratedStoresRedisDaoFactory(RedisConfig config, long cacheTtl) {
    super(config, new MigratedStoreKeySerializer(), new MigratedStoreSerDe());
    this.cacheTtl = cacheTtl;
  }

  @Override
  public MigratedStoresRedisDao create() {
    // config, keySerializer and valueSerDe are inherited from RedisDaoFactory; each call yields a
    // new DAO.
    return new MigratedStoresRedisDao(config, keySerializer, valueSerDe, cacheTtl);
  }
}
