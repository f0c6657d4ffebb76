/*
 * Base for JDBC DAOs whose connections come from a HikariCP pool, each carrying a typed SQL holder
 * T that subclasses read statements from. The superclass constructor calls createDataSource, so
 * the pool is built from JdbcConfig and the autoCommit and readOnly flags before this constructor
 * assigns sql. close shuts the pool and only logs a warning when it is missing or already closed.
 */
package com.bravetix.tlc.db.jdbc;

import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseHikariJdbcDao<T> extends BaseJdbcDao {

    protected final T sql;

    private static final Logger LOG = LoggerFactory.getLogger(BaseHikariJdbcDao.class);

    public BaseHikariJdbcDao(T sql, JdbcConfig config) {
        // Defaults to an auto-commit, writable pool.
        this(sql, config, true, false);
    }

    public BaseHikariJdbcDao(T sql, JdbcConfig config, boolean autoCommit, boolean readOnly) {
        super(config, autoCommit, readOnly);
        this.sql = sql;
    }

    @Override
    protected DataSource createDataSource(JdbcConfig config) {
        HikariConfig hConfig = new HikariConfig();

        hConfig.setJdbcUrl(config.getUrl());
        hConfig.setUsername(config.getUser());
        hConfig.setPassword(config.getPassword());

        hConfig.setDriverClassName(config.getDriverClassName());
        hConfig.setMinimumIdle(config.getMinPoolSize());
        hConfig.setMaximumPoolSize(config.getMaxPoolSize());
        hConfig.setConnectionTestQuery(config.getValidationQuery());
        // Fixed timings: idle connections are kept alive every 5 minutes and retired after 30, and
        // a connection held over 25 minutes is logged as a possible leak.
        hConfig.setKeepaliveTime(TimeUnit.MINUTES.toMillis(5));
        hConfig.setMaxLifetime(TimeUnit.MINUTES.toMillis(30));
        hConfig.setLeakDetectionThreshold(TimeUnit.MINUTES.toMillis(25));

        hConfig.setPoolName(resolvePoolName());
        hConfig.setAutoCommit(autoCommit);
        hConfig.setReadOnly(readOnly);

        return new HikariDataSource(hConfig);
    }

    /**
     * Uses the concrete subclass's simple name plus the current epoch millis, e.g.
     * "TransactionLogJdbcDao-<millis>", so pools from different DAO classes are told apart in
     * logs.
     */
    private String resolvePoolName() {
        final String fullClassName = this.getClass().getName();
        return String.format("%s-%d", fullClassName.substring(fullClassName.lastIndexOf('.') + 1),
                new Date().getTime());
    }

    @Override
    public void close() {
        if (dataSource != null) {
            // The cast relies on createDataSource having returned a HikariDataSource.
            final HikariDataSource ds = (HikariDataSource)dataSource;
            if (!ds.isClosed()) {
                ds.close();
            } else {
                LOG.warn("data source was already closed");
            }
        } else {
            LOG.warn("data source was null on close");
        }
    }

    /**
     * Joins ids with commas, e.g. [3, 14, 7] gives "3,14,7"; an empty list gives "".
     */
    public String join(List<Long> codes) {
        return codes.stream().map(String::valueOf).collect(Collectors.joining(","));
    }
}
