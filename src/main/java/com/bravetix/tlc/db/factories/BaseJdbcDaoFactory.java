/*
 * Base for DAO factories that keep an SQL holder and a JdbcConfig for subclasses to use in create;
 * the SQL type must be Serializable.
 */
package com.bravetix.tlc.db.factories;

import com.bravetix.tlc.db.jdbc.config.JdbcConfig;

import java.io.Closeable;
import java.io.Serializable;

public abstract class BaseJdbcDaoFactory<SQL extends Serializable, DAO extends Closeable> implements DaoFactory<DAO> {

	protected final SQL sql;
	protected final JdbcConfig jdbcConfig;
	
	protected BaseJdbcDaoFactory(SQL sql, JdbcConfig jdbcConfig) {
		this.sql = sql;
		this.jdbcConfig = jdbcConfig;
	}
}
