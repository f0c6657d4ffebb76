/*
 * Turns the single-row insert into a batched one: each insertTrama call binds parameters and adds
 * them to the batch, and nothing reaches the database until executeBatch runs.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;

import java.sql.SQLException;

public abstract class TramaBatchInsert<T extends AbstractTrxTrama> extends TramaInsert<T> {

    public TramaBatchInsert(TlcOliConfig sql, String schema) {
        super(sql, schema);
    }

    @Override
    protected abstract void setNonKeyValues(T trama, String source, int... alternateSequences) throws SQLException;

    @Override
    protected void executePreparedStatement() throws SQLException {
        this.preparedStatement.addBatch();
    }

    /**
     * Must be called before close, or the rows queued since the last call are not written.
     */
    public void executeBatch() throws SQLException {
        this.preparedStatement.executeBatch();
    }

    @Override
    public void close() throws SQLException {
        super.close();
    }
}
