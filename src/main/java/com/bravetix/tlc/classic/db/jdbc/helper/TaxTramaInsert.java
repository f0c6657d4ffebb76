/*
 * Binds one tax record to the tax insert. After the five key columns come the integer type at
 * position 6, four tax amounts at 7 to 10, four sale amounts at 11 to 14, and the source at 15.
 * The configured SQL must list its placeholders in exactly this order, since every value is bound
 * by running position.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.TaxTrama;

import java.sql.SQLException;

public class TaxTramaInsert extends TramaInsert<TaxTrama> {

    public TaxTramaInsert(TlcOliConfig sql, String schema) throws IllegalArgumentException {
        super(sql, schema);
    }

    @Override
    protected String resolveStatement(TlcOliConfig sql) {
        return sql.getInsertTaxStm();
    }

    @Override
    protected void setNonKeyValues(TaxTrama trama, String source, int... alternateSequences) throws SQLException {
        preparedStatement.setInt(nextPosition(), trama.getType());
        this.preparedStatement.setString(nextPosition(), trama.getAmttaxa());
        this.preparedStatement.setString(nextPosition(), trama.getAmttaxb());
        this.preparedStatement.setString(nextPosition(), trama.getAmttaxc());
        this.preparedStatement.setString(nextPosition(), trama.getAmttaxd());

        // Sale amounts follow the tax amounts in the same a-to-d order.
        this.preparedStatement.setString(nextPosition(), trama.getSaletaxa());
        this.preparedStatement.setString(nextPosition(), trama.getSaletaxb());
        this.preparedStatement.setString(nextPosition(), trama.getSaletaxc());
        this.preparedStatement.setString(nextPosition(), trama.getSaletaxd());
        this.preparedStatement.setString(nextPosition(), source);
    }
}
