/*
 * Builds TransactionLogJdbcDao instances from the TlcLinConfig statements and JDBC settings stored
 * by the base factory; each create call returns a new DAO.
 */
package com.bravetix.tlc.db.jdbc.factories;

import com.bravetix.tlc.db.ColdTransactionLogDao;
import com.bravetix.tlc.db.TransactionLogDao;
import com.bravetix.tlc.db.factories.BaseJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.TransactionLogJdbcDao;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.db.jdbc.config.TlcLinConfig;

/**
 * @description Creates instances of {@link TransactionLogJdbcDao}.
 */
public class TransactionLogJdbcDaoFactory extends BaseJdbcDaoFactory<TlcLinConfig, TransactionLogDao> {
    
    /** Unique number assigned for serialization. */
    private static final long serialVersionUID = 5256859305154597495L;

    
    public TransactionLogJdbcDaoFactory(TlcLinConfig sql, JdbcConfig jdbcConfig) {
        super(sql, jdbcConfig);
    }

    /**
     * The narrowed return type compiles only because ColdTransactionLogDao is a subtype of
     * TransactionLogDao and TransactionLogJdbcDao is assignable to ColdTransactionLogDao.
     */
    @Override
    public ColdTransactionLogDao create() {
        return new TransactionLogJdbcDao(sql, jdbcConfig);
    }
}
