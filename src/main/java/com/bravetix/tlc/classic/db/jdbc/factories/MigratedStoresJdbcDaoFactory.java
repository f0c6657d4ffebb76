/*
 * Builds a JDBC-backed migrated-stores DAO from the SQL config and the connection settings that
 * the constructor hands to BaseJdbcDaoFactory.
 */
package com.bravetix.tlc.classic.db.jdbc.factories;

import com.bravetix.tlc.classic.db.MigratedStoresDao;
import com.bravetix.tlc.classic.db.jdbc.MigratedStoresJdbcDao;
import com.bravetix.tlc.classic.db.jdbc.config.MigratedStoresConfig;
import com.bravetix.tlc.db.factories.BaseJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;

public class MigratedStoresJdbcDaoFactory extends BaseJdbcDaoFactory<MigratedStoresConfig, MigratedStoresDao> {

  private static final long serialVersionUID = 4794595638253115654L;

  public MigratedStoresJdbcDaoFactory(MigratedStoresConfig sql, JdbcConfig jdbcConfig) {
    super(sql, jdbcConfig);
  }

  @Override
  public MigratedStoresDao create() {
    // Each call returns a new DAO built from the inherited sql and jdbcConfig fields, which the
    // constructor set through super.
    return new MigratedStoresJdbcDao(sql, jdbcConfig);
  }

}
