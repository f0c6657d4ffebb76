/*
 * Binds one detail row of a till change record, picking the tender type and amount at the index
 * the caller passes as the first alternate value.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.TillChangeTrama;

import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TillChangeTramaDetailsInsert extends TramaInsert<TillChangeTrama> {
    
    private static final Logger log = LoggerFactory.getLogger(TillChangeTramaDetailsInsert.class);


    public TillChangeTramaDetailsInsert(TlcOliConfig sql, String schema) throws IllegalArgumentException {
        super(sql, schema);
    }

    @Override
    protected String resolveStatement(TlcOliConfig sql) {
        return sql.getInsertTillChangeValuesStm();
    }

    @Override
    protected void setNonKeyValues(TillChangeTrama trama, String source, int... alternateSequences) throws SQLException {
        // The index is both stored as the column after the key and used to read the matching
        // entries, so index 3 writes 3 with getTendType(3) and getAmtTender(3).
        int i = alternateSequences[0];
        this.preparedStatement.setInt(nextPosition(), i);
        this.preparedStatement.setString(nextPosition(), trama.getTendType(i));
        this.preparedStatement.setString(nextPosition(), trama.getAmtTender(i));
        this.preparedStatement.setString(nextPosition(), source);
    }
}
