/*
 * Produces HistoricLogJdbcDao instances from three inputs: the SQL statements and connection
 * settings kept by the base factory, plus a tax configuration that this subclass stores itself.
 * Each create call builds a fresh DAO from all three.
 */
package com.bravetix.tlc.db.jdbc.factories;

import com.bravetix.tlc.db.HistoricLogDao;
import com.bravetix.tlc.db.factories.BaseJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.HistoricLogJdbcDao;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.db.jdbc.config.TlcLinConfig;
import com.bravetix.tlc.model.converters.config.TaxConfig;

/**
 * @description Creates instances of {@link HistoricLogJdbcDao}.
 */
public class HistoricLogJdbcDaoFactory extends BaseJdbcDaoFactory<TlcLinConfig, HistoricLogDao> {
    
    /** Unique number assigned for serialization. */
    private static final long serialVersionUID = 1059731016075610747L;
    /**
     * Held here because the base factory keeps only the SQL and JDBC configs, yet every DAO built
     * by create needs it.
     */
    private final TaxConfig taxConfig;

    
    public HistoricLogJdbcDaoFactory(TlcLinConfig sql, JdbcConfig jdbcConfig, TaxConfig taxConfig) {
        super(sql, jdbcConfig);
        this.taxConfig = taxConfig;
    }

    @Override
    public HistoricLogDao create() {
        return new HistoricLogJdbcDao(sql, jdbcConfig, taxConfig);
    }
}
