/*
 * Supplies FailedTransactionAttemptJdbcDao instances: the TlcLinConfig statements and JDBC
 * settings given to the constructor are kept by the base factory, and create passes them unchanged
 * to a new DAO on every call.
 */
package com.bravetix.tlc.db.jdbc.factories;

import com.bravetix.tlc.db.FailedTransactionAttemptDao;
import com.bravetix.tlc.db.factories.BaseJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.FailedTransactionAttemptJdbcDao;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.db.jdbc.config.TlcLinConfig;

/**
 * @description Creates instances of {@link FailedTransactionAttemptDao}.
 */
public class FailedTransactionAttemptJdbcDaoFactory extends BaseJdbcDaoFactory<TlcLinConfig, FailedTransactionAttemptDao> {

    /** Unique number assigned for serialization. */
    private static final long serialVersionUID = 5186614602185402744L;


    public FailedTransactionAttemptJdbcDaoFactory(TlcLinConfig sql, JdbcConfig jdbcConfig) {
        super(sql, jdbcConfig);
    }


    @Override
    public FailedTransactionAttemptDao create() {
        // Nothing is cached here, so each caller gets its own DAO, while all of them share the
        // same configuration objects.
        return new FailedTransactionAttemptJdbcDao(sql, jdbcConfig);
    }
}
