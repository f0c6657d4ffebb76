/*
 * Builds a new TLogDataRepository on each create call. Each one is backed by a fresh Redis DAO
 * from the wrapped TLogDataRedisDaoFactory, so it shares that factory's configuration and cache
 * TTL.
 */
package com.bravetix.tlc.db.redis.factories;

import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.db.jdbc.TLogDataRepository;

public class TLogDataDaoFactory implements DaoFactory<TLogDataRepository>
{
  private static final long serialVersionUID = -6089296442064279555L;

  private final TLogDataRedisDaoFactory redisFactory;


  public TLogDataDaoFactory(TLogDataRedisDaoFactory redisFactory)
  {
    this.redisFactory = redisFactory;
  }


  @Override
  public TLogDataRepository create()
  {
    return new TLogDataRepository(redisFactory.create());
  }

}
