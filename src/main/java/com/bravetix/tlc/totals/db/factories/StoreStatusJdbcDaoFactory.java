/*
 * Creates a new StoreStatusJdbcDao on each create call, built from the SQL config and JDBC
 * settings that BaseJdbcDaoFactory keeps in its sql and jdbcConfig fields.
 */
package com.bravetix.tlc.totals.db.factories;

import com.bravetix.tlc.db.factories.BaseJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.totals.db.StoreStatusDao;
import com.bravetix.tlc.totals.db.jdbc.StoreStatusJdbcDao;
import com.bravetix.tlc.totals.db.jdbc.config.StoreStatusConfig;

public class StoreStatusJdbcDaoFactory extends BaseJdbcDaoFactory<StoreStatusConfig, StoreStatusDao> {

	private static final long serialVersionUID = -6244486516475847970L;

	public StoreStatusJdbcDaoFactory(StoreStatusConfig sql, JdbcConfig jdbcConfig) {
		super(sql, jdbcConfig);
	}

	@Override
	public StoreStatusDao create() {
		return new StoreStatusJdbcDao(sql, jdbcConfig);
	}

}
