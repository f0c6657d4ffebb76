/*
 * Decides whether a store is migrated by running the configured select with the store number and
 * checking for any row. Connections come from getConnection in the BaseHikariJdbcDao base class.
 * Saving is unsupported and throws, so writes must go to another dao, such as the cache side of
 * MigratedStoresRepository.
 */
package com.bravetix.tlc.classic.db.jdbc;

import com.bravetix.tlc.classic.db.MigratedStoresDao;
import com.bravetix.tlc.classic.db.jdbc.config.MigratedStoresConfig;
import com.bravetix.tlc.classic.model.MigratedStore;
import com.bravetix.tlc.db.jdbc.BaseHikariJdbcDao;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.exceptions.LogWriterException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class MigratedStoresJdbcDao extends BaseHikariJdbcDao<MigratedStoresConfig> implements MigratedStoresDao {

	public MigratedStoresJdbcDao(MigratedStoresConfig sql, JdbcConfig config) {
		super(sql, config);
	}

	@Override
	public MigratedStore findMigratedStore(Integer store) throws LogWriterException {
		
		try (
			Connection conn = getConnection();
			PreparedStatement ps = conn.prepareStatement(sql.getSelectMigratedStoreStm());
		) {
			
			// The configured select takes the store number as its only parameter; store is
			// unboxed, so a null store throws NullPointerException here.
			ps.setInt(1, store.intValue());
			
			try (
				ResultSet rs = ps.executeQuery();
			) {

				// Only whether a row exists matters, and no column is read: for store 42, one or
				// more rows give MigratedStore(42, true) and no rows give MigratedStore(42,
				// false).
				if (rs.next()) {
					return new MigratedStore(store, true);
				} else {
					return new MigratedStore(store, false);
				}
			}
		} catch (SQLException e) {
			// The store number and the SQL message are put into the text, and the SQLException is
			// kept as the cause.
			throw new LogWriterException(String.format("Migrated Store query failed for store %d %s", 
																			store, e.getMessage()), e);
		}
	}

	@Override
	public void saveMigratedStore(MigratedStore migratedStore) {
		throw new UnsupportedOperationException();
	}
}
