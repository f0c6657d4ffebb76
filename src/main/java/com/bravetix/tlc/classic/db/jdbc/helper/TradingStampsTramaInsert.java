/*
 * Binds one trading stamps record: after the five key columns come the stamps value at position 6
 * and the source at position 7, matching the configured trading stamps insert.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.TradingStampsTrama;

import java.sql.SQLException;

public class TradingStampsTramaInsert extends TramaInsert<TradingStampsTrama> {

    public TradingStampsTramaInsert(TlcOliConfig sql, String schema) throws IllegalArgumentException {
        super(sql, schema);
    }

    @Override
    protected String resolveStatement(TlcOliConfig sql) {
        return sql.getInsertTradingStampsStm();
    }

    @Override
    protected void setNonKeyValues(TradingStampsTrama trama, String source,
                                   int... alternateSequences) throws SQLException {
        this.preparedStatement.setString(nextPosition(), trama.getStamps());
        this.preparedStatement.setString(nextPosition(), source);
    }
}
