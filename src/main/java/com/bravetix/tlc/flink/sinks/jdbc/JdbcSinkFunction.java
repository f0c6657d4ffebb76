/*
 * Flink sink that writes each record through a pluggable statement executor and commits it on its
 * own. open establishes the connection first, then builds the executor from the factory with the
 * runtime context and prepares its statements on that connection. invoke writes and commits, rolls
 * back on any SQLException, and tries again up to maxRetries more times, re-preparing statements
 * on a new connection when the old one is no longer valid. A duplicate-key error, matched by the
 * configured vendor error code, ends the attempts at once. A record that still fails is logged and
 * dropped, not rethrown.
 */
package com.bravetix.tlc.flink.sinks.jdbc;

import java.io.IOException;
import java.sql.SQLException;

import org.apache.flink.api.common.functions.RuntimeContext;
import org.apache.flink.configuration.Configuration;
import org.apache.flink.connector.jdbc.internal.connection.JdbcConnectionProvider;
import org.apache.flink.streaming.api.functions.sink.RichSinkFunction;
import org.apache.flink.streaming.api.functions.sink.SinkFunction;
import org.apache.flink.util.function.SerializableFunction;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JDBC sink that writes and commits each record on its own and finishes the connection when the sink is closed
 */
public class JdbcSinkFunction<IN> extends RichSinkFunction<IN> {

    private static final Logger log = LoggerFactory.getLogger(JdbcSinkFunction.class);

    private final StatementExecutorFactory<JdbcStatementExecutor<IN>> statementExecutorFactory;
    protected final JdbcConnectionProvider connectionProvider;
    protected final int maxRetries;
    protected final int duplicateKeyErrorCode;

    /**
     * Transient, so each task builds its own executor in open instead of receiving a serialized
     * one; it stays null if open fails, which is why close checks it.
     */
    private transient JdbcStatementExecutor<IN> jdbcStatementExecutor;
    /**
     * Volatile so a close running on another thread sees the flag that an earlier close set.
     */
    private transient volatile boolean closed = false;

    public JdbcSinkFunction(
            JdbcConnectionProvider connectionProvider,
            StatementExecutorFactory<JdbcStatementExecutor<IN>> statementExecutorFactory,
            int maxRetries,
            int duplicateKeyErrorCode) {
        this.connectionProvider = connectionProvider;
        this.statementExecutorFactory = statementExecutorFactory;
        this.maxRetries = maxRetries;
        this.duplicateKeyErrorCode = duplicateKeyErrorCode;
    }

    @Override
    public void open(Configuration parameters) throws Exception {
        try {
            // The connection must exist before the executor is created, because
            // createAndOpenStatementExecutor only calls getConnection and does not establish one.
            this.connectionProvider.getOrEstablishConnection();
        } catch (Exception e) {
            throw new IOException("unable to open JDBC writer", e);
        }
        this.jdbcStatementExecutor = createAndOpenStatementExecutor(statementExecutorFactory);
    }
    
    @Override
    public void close() throws Exception {
        // The flag makes statement and executor cleanup run once even if close is called again. The
        // connection is closed on every call.
        if (!closed) {
            closed = true;
            try {
                if (jdbcStatementExecutor != null) {
                    jdbcStatementExecutor.closeStatements();
                }
            } catch (SQLException e) {
                log.warn("Close JDBC writer failed.", e);
            }
            if (jdbcStatementExecutor != null) {
                jdbcStatementExecutor.close();
            }
        }
        connectionProvider.closeConnection();
    }

    @Override
    public void invoke(IN value, SinkFunction.Context context) throws Exception {
        int i = 0;
        // Runs up to maxRetries + 1 attempts: with maxRetries = 3, i takes 0, 1, 2 and 3, which is
        // four writes; a negative maxRetries means no write at all.
        while (i <= maxRetries) {
            try {
                jdbcStatementExecutor.write(value);
                jdbcStatementExecutor.commit();
                break;
            } catch (SQLException e) {
                // Rollback comes first so that anything this attempt wrote is discarded before the
                // next one; a rollback failure is only logged, so the retry decision still runs.
                safelyRollback(value);
                
                // A duplicate key means the row is already stored, so the record is skipped
                // without a retry.
                if (e.getErrorCode() == duplicateKeyErrorCode) {
                    log.warn("JDBC ignoring duplicate record {}", value);
                    break;
                }
                
                log.error("JDBC executeBatch error, retry times = {}", i, e);
                // On the last attempt the record is reported as dropped; i then passes maxRetries,
                // the loop ends, and invoke returns normally.
                if (i >= maxRetries) {
                    log.error("JDBC ignoring invalid record {}", value, e);
                }
                try {
                    // Statements are re-prepared only when the connection is invalid; otherwise
                    // the next attempt reuses them. A failed reconnect throws and fails the task.
                    if (!connectionProvider.isConnectionValid()) {
                        updateExecutor(true);
                    }
                } catch (Exception exception) {
                    log.error("JDBC connection is not valid, and reestablish connection failed.", exception);
                    throw new IOException("Reestablish JDBC connection failed", exception);
                }
                i++;
            }
        }
    }

    private void safelyRollback(IN value) {
        try {
            jdbcStatementExecutor.rollback();
        } catch (Exception ex) {
            log.error("Unable to properly rollback changes for {}", value, ex);
        }
    }

    private JdbcStatementExecutor<IN> createAndOpenStatementExecutor(StatementExecutorFactory<JdbcStatementExecutor<IN>> statementExecutorFactory) throws IOException {
        // The factory receives the runtime context, so an executor can use task information when
        // it is built.
        JdbcStatementExecutor<IN> exec = statementExecutorFactory.apply(getRuntimeContext());
        try {
            exec.prepareStatements(connectionProvider.getConnection());
        } catch (SQLException e) {
            throw new IOException("unable to open JDBC writer", e);
        }
        return exec;
    }

    private void updateExecutor(boolean reconnect) throws SQLException, ClassNotFoundException {
        // Old statements are closed before new ones are prepared; prepareStatements also stores
        // the new connection, and commit and rollback then use it. The only caller here passes
        // reconnect = true.
        jdbcStatementExecutor.closeStatements();
        jdbcStatementExecutor.prepareStatements(
                reconnect ? connectionProvider.reestablishConnection() : connectionProvider.getConnection());
    }

    /**
     * A factory for creating {@link JdbcStatementExecutor} instance.
     *
     * @param <T> The type of instance.
     */
    public interface StatementExecutorFactory<T extends JdbcStatementExecutor<?>>
            extends SerializableFunction<RuntimeContext, T> {}
}
