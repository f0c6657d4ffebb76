/*
 * Builds trama transaction DAOs from the SQL and JDBC settings kept by the base factory, typed by
 * TransactionKey and TLogTransaction. Each create call returns a new DAO over the same two
 * settings, and the serialVersionUID keeps the serialized form of the factory stable.
 */
package com.bravetix.tlc.db.jdbc.factories;

import com.bravetix.tlc.db.TempStorageDao;
import com.bravetix.tlc.db.factories.BaseJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.TramaTransactionsJdbcDao;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.db.jdbc.config.TramaTransactionsDataConfig;
import com.bravetix.tlc.model.TransactionKey;
import com.bravetix.tlc.model.tramas.TLogTransaction;

/**
 * @description Creates instances of {@link TramaTransactionsJdbcDao}.
 */
public class TramaTransactionsJdbcDaoFactory
        extends BaseJdbcDaoFactory<TramaTransactionsDataConfig, TempStorageDao<TransactionKey, TLogTransaction>> {

    private static final long serialVersionUID = -5520938164620781339L;

    public TramaTransactionsJdbcDaoFactory(TramaTransactionsDataConfig sql, JdbcConfig jdbcConfig) {
        super(sql, jdbcConfig);
    }

    @Override
    public TempStorageDao<TransactionKey, TLogTransaction> create() {
        // A fresh DAO per call, sharing the factory's config objects.
        return new TramaTransactionsJdbcDao(sql, jdbcConfig);
    }
}
