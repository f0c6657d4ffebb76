/*
 * Writes a till change record as one header row plus one detail row per operation, using its own
 * statement for the header and a TillChangeTramaDetailsInsert for the details. Both statements
 * must be prepared on the same connection before any insert, and they are closed together. The
 * header binds loan and pickup counts and amounts after the key columns.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.TillChangeTrama;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TillChangeTramaInsert extends TramaInsert<TillChangeTrama> {
    
    private static final Logger log = LoggerFactory.getLogger(TillChangeTramaInsert.class);
    
    private final TillChangeTramaDetailsInsert detailsInsert;

    public TillChangeTramaInsert(TlcOliConfig sql, String schema) throws IllegalArgumentException {
        super(sql, schema);
        this.detailsInsert = new TillChangeTramaDetailsInsert(sql, schema);
    }

    @Override
    public void insertTrama(TramaKey key, TillChangeTrama trama, String source, int... alternateValues) throws SQLException, ParseException {
        // The header is inserted first with no alternate values; any passed in are not forwarded.
        super.insertTrama(key, trama, source);
        // Details reuse the same key unchanged, each told its index; for 3 operations, indexes 1,
        // 2 and 3 are written, and 0 or fewer writes none.
        for (int i = 1; i <= trama.getNulOperations(); i++) { //start from 1 to nulOperations
            detailsInsert.insertTrama(key, trama, source, i);
        }
    }

    @Override
    protected String resolveStatement(TlcOliConfig sql) {
        return sql.getInsertTillChangeStm();
    }

    @Override
    protected void setNonKeyValues(TillChangeTrama trama, String source, int... alternateSequences) throws SQLException {
        this.preparedStatement.setString(nextPosition(), trama.getNumLoans());
        this.preparedStatement.setString(nextPosition(), trama.getAmtLoans());
        this.preparedStatement.setString(nextPosition(), trama.getNumPkups());
        this.preparedStatement.setString(nextPosition(), trama.getAmtPkups());
        this.preparedStatement.setString(nextPosition(), source);
    }

    @Override
    public void prepareStatement(Connection connection) throws SQLException {
        super.prepareStatement(connection);
        detailsInsert.prepareStatement(connection);
    }

    @Override
    public void close() throws SQLException {
        super.close();
        detailsInsert.close();
    }
}
