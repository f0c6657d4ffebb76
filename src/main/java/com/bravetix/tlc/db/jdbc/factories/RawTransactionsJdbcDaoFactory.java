/*
 * Builds raw transaction DAOs from the SQL and JDBC settings kept by the base factory. Each create
 * call returns a new DAO over the same two settings, and the serialVersionUID keeps the serialized
 * form of the factory stable.
 */
package com.bravetix.tlc.db.jdbc.factories;

import com.bravetix.tlc.db.TempStorageDao;
import com.bravetix.tlc.db.factories.BaseJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.RawTransactionsJdbcDao;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.db.jdbc.config.RawTransactionsDataConfig;
import com.bravetix.tlc.model.avro.TlcMessage;

/**
 * @description Creates instances of {@link RawTransactionsJdbcDao}.
 */
public class RawTransactionsJdbcDaoFactory extends BaseJdbcDaoFactory<RawTransactionsDataConfig, TempStorageDao<Void, TlcMessage>> {

    private static final long serialVersionUID = 3120462381785402115L;

    public RawTransactionsJdbcDaoFactory(RawTransactionsDataConfig sql, JdbcConfig jdbcConfig) {
        super(sql, jdbcConfig);
    }

    @Override
    public TempStorageDao<Void, TlcMessage> create() {
        // A fresh DAO per call; callers that want a single instance must hold on to it themselves.
        return new RawTransactionsJdbcDao(sql, jdbcConfig);
    }
}
