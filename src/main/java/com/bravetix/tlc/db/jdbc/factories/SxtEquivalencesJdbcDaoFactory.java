/*
 * Creates SxtEquivalencesJdbcDao instances from the equivalences SQL statements and JDBC settings
 * held by the base factory, one new DAO per create call.
 */
package com.bravetix.tlc.db.jdbc.factories;

import com.bravetix.tlc.db.EquivalencesDao;
import com.bravetix.tlc.db.factories.BaseJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.config.EquivalencesDbConfig;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.superxtra.db.jdbc.SxtEquivalencesJdbcDao;

/**
 * @description Creates instances of {@link SxtEquivalencesJdbcDao}.
 */
public class SxtEquivalencesJdbcDaoFactory extends BaseJdbcDaoFactory<EquivalencesDbConfig, EquivalencesDao> {

    private static final long serialVersionUID = 149629499192908912L;

    public SxtEquivalencesJdbcDaoFactory(final EquivalencesDbConfig sql, final JdbcConfig jdbcConfig) {
        super(sql, jdbcConfig);
    }

    /**
     * The return type is narrowed from EquivalencesDao to SxtEquivalencesJdbcDao, so code holding
     * this factory type gets the concrete DAO without a cast.
     */
    @Override
    public SxtEquivalencesJdbcDao create() { //NOSONAR
        return new SxtEquivalencesJdbcDao(sql, jdbcConfig);
    }
}
