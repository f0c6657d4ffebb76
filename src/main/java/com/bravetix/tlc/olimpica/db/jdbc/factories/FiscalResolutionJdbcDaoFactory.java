/*
 * Factory that creates FiscalResolutionJdbcDao instances from a FiscalResolutionJdbcConfig and a
 * JdbcConfig, both stored by the BaseJdbcDaoFactory constructor.
 */
package com.bravetix.tlc.olimpica.db.jdbc.factories;

import com.bravetix.tlc.db.factories.BaseJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.olimpica.db.jdbc.FiscalResolutionJdbcDao;
import com.bravetix.tlc.olimpica.db.jdbc.config.FiscalResolutionJdbcConfig;

public class FiscalResolutionJdbcDaoFactory extends BaseJdbcDaoFactory<FiscalResolutionJdbcConfig, FiscalResolutionJdbcDao> {
	
	private static final long serialVersionUID = -8084198863466433570L;

	public FiscalResolutionJdbcDaoFactory(final FiscalResolutionJdbcConfig sql, final JdbcConfig jdbcConfig) {
		super(sql, jdbcConfig);
	}

	@Override
	public FiscalResolutionJdbcDao create() {
		// Each call builds a new DAO from the sql and jdbcConfig fields the base factory kept at
		// construction.
		return new FiscalResolutionJdbcDao(sql, jdbcConfig);
	}
	
}
