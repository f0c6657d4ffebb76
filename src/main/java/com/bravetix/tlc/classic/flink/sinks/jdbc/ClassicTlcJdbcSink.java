/*
 * Builds a Flink JDBC sink for TLogData records whose statement work is done by a
 * ClassicTlcJdbcStatementExecutor built from the SQL config, JDBC config, store-totals factory and
 * schema given here.
 */
package com.bravetix.tlc.classic.flink.sinks.jdbc;

import com.bravetix.tlc.classic.db.StoreTotalsDao;
import com.bravetix.tlc.classic.flink.config.TlcOliFlinkConfig;
import com.bravetix.tlc.flink.config.JdbcFlinkConfig;
import com.bravetix.tlc.flink.sinks.jdbc.JdbcSinkFunction;
import com.bravetix.tlc.model.TLogData;

import java.io.Serializable;
import java.util.function.BiFunction;

import org.apache.flink.connector.jdbc.internal.connection.JdbcConnectionProvider;

public class ClassicTlcJdbcSink extends JdbcSinkFunction<TLogData> {

    public ClassicTlcJdbcSink(JdbcConnectionProvider connectionProvider, TlcOliFlinkConfig sql,
            JdbcFlinkConfig config, StoreTotalsFactory storeTotalsFactory, String schema) {
        // The lambda is cast to an intersection with Serializable so the factory can be serialized
        // with the sink; each call ignores its context and builds a fresh executor.
        super(connectionProvider, (JdbcSinkFunction.StatementExecutorFactory & Serializable) context ->
                new ClassicTlcJdbcStatementExecutor(sql, config, storeTotalsFactory, schema), 2, 23505);
    }

    /**
     * Serializable so it can be carried inside the executor, which applies it in prepareStatements
     * to build its StoreTotalsDao.
     */
    public interface StoreTotalsFactory extends BiFunction<TlcOliFlinkConfig, JdbcFlinkConfig, StoreTotalsDao>, Serializable {
    }
}
