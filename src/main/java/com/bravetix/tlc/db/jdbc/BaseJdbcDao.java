/*
 * Holds the JDBC configuration and connection flags for DAOs and builds the DataSource once, in
 * the constructor, through the subclass hook. The flags are assigned before that call, so
 * createDataSource may read them.
 */
package com.bravetix.tlc.db.jdbc;

import com.bravetix.tlc.db.jdbc.config.JdbcConfig;

import java.io.Closeable;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

public abstract class BaseJdbcDao implements Closeable {

    protected final JdbcConfig jdbcConfig;
    protected final boolean autoCommit;
    protected final boolean readOnly;
    protected transient DataSource dataSource;

    public BaseJdbcDao(JdbcConfig config, boolean autoCommit, boolean readOnly) {
        this.jdbcConfig = config;
        this.autoCommit = autoCommit;
        this.readOnly = readOnly;
        this.dataSource = createDataSource(config);
    }

    /**
     * Each call borrows a new connection that the caller must close.
     */
    protected Connection getConnection() throws SQLException {
        return dataSource.getConnection();
    }

    protected abstract DataSource createDataSource(JdbcConfig config);
}
