/*
 * Builds the equivalences DAO backed by a relational database: the constructor hands the SQL
 * statements and JDBC settings to the base factory, and each create call returns a new
 * OliEquivalencesJdbcDao built from those two inherited fields, exposed to callers only through
 * the EquivalencesDao interface.
 */
package com.bravetix.tlc.db.jdbc.factories;

import com.bravetix.tlc.db.EquivalencesDao;
import com.bravetix.tlc.db.factories.BaseJdbcDaoFactory;
import com.bravetix.tlc.db.jdbc.config.EquivalencesDbConfig;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.olimpica.db.jdbc.OliEquivalencesJdbcDao;

/**
 * @description Creates instances of {@link OliEquivalencesJdbcDao}.
 */
public class EquivalencesJdbcDaoFactory extends BaseJdbcDaoFactory<EquivalencesDbConfig, EquivalencesDao> {
    
    private static final long serialVersionUID = 5186614602185402744L;

    public EquivalencesJdbcDaoFactory(final EquivalencesDbConfig sql, final JdbcConfig jdbcConfig) {
        super(sql, jdbcConfig);
    }

    @Override
    public EquivalencesDao create() {
        return new OliEquivalencesJdbcDao(sql, jdbcConfig);
    }
}
