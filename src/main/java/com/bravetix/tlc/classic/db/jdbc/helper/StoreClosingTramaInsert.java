/*
 * Binds a store closing record, which, unlike the other records, carries no transaction key. It
 * binds the store number passed by the caller, the closing date, one indicator string and eight
 * T/F flags, eleven parameters in all.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.StoreClosingTrama;

import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;

public class StoreClosingTramaInsert extends TramaInsert<StoreClosingTrama> {

    public StoreClosingTramaInsert(TlcOliConfig sql, String schema) throws IllegalArgumentException {
        super(sql, schema);
    }

    @Override
    protected String resolveStatement(TlcOliConfig sql) {
        return sql.getInsertStoreClosingStm();
    }

    /**
     * Left empty so no key columns are bound and the store number takes position 1.
     */
    @Override
    protected void setKeyValues(TramaKey key) {}

    @Override
    protected void setNonKeyValues(StoreClosingTrama trama, String source,
                                   int... alternateSequences) throws SQLException, ParseException {
        // Callers must pass the store as the first alternate value; an empty array throws
        // ArrayIndexOutOfBoundsException.
        int store = alternateSequences[0];
        preparedStatement.setInt(nextPosition(), store);
        preparedStatement.setDate(nextPosition(), new Date(trama.getClosingDateTime().getTime()));
        preparedStatement.setString(nextPosition(), trama.getIndicat1());
        for (int i = 0; i <= 7; i++) {
            preparedStatement.setString(nextPosition(), trama.getIndicat2(i) ? "T" : "F");
        }
    }
}
