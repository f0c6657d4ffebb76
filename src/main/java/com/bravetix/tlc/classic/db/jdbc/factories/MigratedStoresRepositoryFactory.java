/*
 * Joins the two factories into one: each create() builds a fresh JDBC DAO and a fresh Redis DAO
 * and wraps both in a new MigratedStoresRepository.
 */
package com.bravetix.tlc.classic.db.jdbc.factories;

import com.bravetix.tlc.classic.db.MigratedStoresRepository;
import com.bravetix.tlc.db.factories.DaoFactory;

public class MigratedStoresRepositoryFactory implements DaoFactory<MigratedStoresRepository> {

  private static final long serialVersionUID = -3763029979086800978L;
  
  /**
   * Protected, so subclasses can reach both underlying factories.
   */
  protected final MigratedStoresRedisDaoFactory redisFactory;
  protected final MigratedStoresJdbcDaoFactory jdbcFactory;
  
  public MigratedStoresRepositoryFactory(MigratedStoresRedisDaoFactory redisFactory,
      MigratedStoresJdbcDaoFactory jdbcFactory) {
    this.redisFactory = redisFactory;
    this.jdbcFactory = jdbcFactory;
  }

  @Override
  public MigratedStoresRepository create() {
    // The JDBC DAO is passed first and the Redis DAO second.
    return new MigratedStoresRepository(jdbcFactory.create(), redisFactory.create());
  }

}
