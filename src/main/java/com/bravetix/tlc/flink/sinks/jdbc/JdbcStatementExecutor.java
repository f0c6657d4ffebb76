package com.bravetix.tlc.flink.sinks.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Executes statements one record at a time, without batching, leaving commit and rollback to the caller
 */
public abstract class JdbcStatementExecutor<T> {
    protected transient Connection connection;

    public final void prepareStatements(Connection connection) throws SQLException {
        // Set before the subclass hook so prepareStatements() can build its statements on this
        // connection.
        this.connection = connection;
        prepareStatements();
    }

    protected abstract void prepareStatements() throws SQLException;

    public abstract void closeStatements() throws SQLException;

    public abstract void write(T record) throws SQLException;

    /**
     * Called once when the sink closes, after closeStatements, to release what the executor holds
     * for its whole life. By default there is nothing.
     */
    public void close() {
    }

    /**
     * Until a connection has been prepared, rollback and commit do nothing.
     */
    public final void rollback() throws SQLException {
        if (connection != null) {
            connection.rollback();
        }
    }

    public final void commit() throws SQLException {
        if (connection != null) {
            connection.commit();
        }
    }
}
