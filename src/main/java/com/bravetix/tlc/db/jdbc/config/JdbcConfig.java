package com.bravetix.tlc.db.jdbc.config;

import java.io.Serializable;

/**
 * @description Base config for core modules capable of saving to a JDBC-compliant RDBMS.
 */
public interface JdbcConfig extends Serializable {
    
    /**
     * @return Driver class name.
     */
    String getDriverClassName();

    /**
     * @return JDBC URL for the database to connect to.
     */
    String getUrl();

    /**
     * @return Username to connect to the database with.
     */
    String getUser();

    /**
     * @return Password to connect to the database with.
     */
    String getPassword();

    /**
     * @return Amount of connections that should be kept even when idle.
     */
    int getMinPoolSize();

    /**
     * @return Maximum number of connections that the pool is able to hold.
     */
    int getMaxPoolSize();

    /**
     * @return Validation query for the connection pool to check the validity of the open connections - for example, 'SELECT 1'.
     */
    String getValidationQuery();

    /**
     * @return Primary Key constraint violation SQL state, which means the entry being inserted already exists in the database.
     */
    String getPkConstraintViolationState();

    /**
     * @return Whether merging transactions inside the log database should be enabled.
     */
    boolean isTransactionsLogMergeEnabled();
}
