/*
 * Binds one price change record to the price change insert. After the five key columns come the
 * item code, the new deal quantity and price, the old deal quantity and price, and the source, so
 * the statement must declare 11 parameters in this order.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.PriceChangeTrama;

import java.sql.SQLException;

public class PriceChangeTramaInsert extends TramaInsert<PriceChangeTrama> {

    public PriceChangeTramaInsert(TlcOliConfig sql, String schema) throws IllegalArgumentException {
        super(sql, schema);
    }

    @Override
    protected String resolveStatement(TlcOliConfig sql) {
        return sql.getInsertPriceChangeStm();
    }

    @Override
    protected void setNonKeyValues(PriceChangeTrama trama, String source, int... alternateSequences) throws SQLException {
        this.preparedStatement.setString(nextPosition(), trama.getItemCode());
        this.preparedStatement.setString(nextPosition(), trama.getNewDealQty());
        this.preparedStatement.setString(nextPosition(), trama.getNewPrice());
        this.preparedStatement.setString(nextPosition(), trama.getOldDealQty());
        this.preparedStatement.setString(nextPosition(), trama.getOldPrice());
        // Source closes the list at position 11.
        this.preparedStatement.setString(nextPosition(), source);
    }
}
