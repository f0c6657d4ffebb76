package com.bravetix.tlc.flink.sinks.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.flink.connector.jdbc.JdbcConnectionOptions;
import org.apache.flink.connector.jdbc.internal.connection.SimpleJdbcConnectionProvider;

/**
 * JDBC connection provider whose connections have auto-commit off, so the sinks commit each record
 * themselves. Serializable, as the sinks that hold it are.
 */
public class NonAutocommitConnectionProvider extends SimpleJdbcConnectionProvider {

    private static final long serialVersionUID = 6071183307164286012L;

    public NonAutocommitConnectionProvider(JdbcConnectionOptions jdbcOptions) {
        super(jdbcOptions);
    }

    /**
     * Also used by reestablishConnection, so a new connection gets auto-commit off too.
     */
    @Override
    public Connection getOrEstablishConnection() throws SQLException, ClassNotFoundException {
        Connection connection = super.getOrEstablishConnection();
        if (connection.getAutoCommit()) {
            connection.setAutoCommit(false);
        }
        return connection;
    }
}
