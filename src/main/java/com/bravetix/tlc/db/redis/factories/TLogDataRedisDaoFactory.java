/*
 * Supplies TLogDataRedisDao instances that share one Redis configuration, a
 * TLogTransactionKeySerializer for keys, a TLogDataSerDe for values and a fixed cache TTL.
 */
package com.bravetix.tlc.db.redis.factories;

import com.bravetix.tlc.db.factories.redis.factories.RedisDaoFactory;
import com.bravetix.tlc.db.jdbc.config.RedisConfig;
import com.bravetix.tlc.db.redis.TLogDataRedisDao;
import com.bravetix.tlc.db.redis.TLogDataSerDe;
import com.bravetix.tlc.db.redis.TLogTransactionKeySerializer;
import com.bravetix.tlc.model.TLogData;
import com.bravetix.tlc.model.TLogTransactionKey;

public class TLogDataRedisDaoFactory extends RedisDaoFactory<TLogTransactionKey, TLogData>
{
  private static final long serialVersionUID = 3191577483595517905L;

  private final long cacheTtl;


  public TLogDataRedisDaoFactory(RedisConfig config, long cacheTtl)
  {
    super(config, new TLogTransactionKeySerializer(), new TLogDataSerDe());
    this.cacheTtl = cacheTtl;
  }


  @Override
  public TLogDataRedisDao create()
  {
    // Each call returns a new DAO, while the serializers passed to the base constructor are reused
    // across all of them.
    return new TLogDataRedisDao(config, keySerializer, valueSerDe, cacheTtl);
  }

}
