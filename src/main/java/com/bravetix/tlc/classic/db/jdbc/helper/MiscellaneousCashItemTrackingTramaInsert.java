/*
 * Binds one miscellaneous cash item tracking record to the tender item insert statement, after the
 * five key columns set by the base class. The binding order must match the column order in the
 * configured SQL: four text fields, sixteen T/F flags from each of two flag sets, two integer
 * values, the tender type, then the source, for 45 parameters in all.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.MiscellaneousCashItemTrackingTrama;

import java.sql.SQLException;

public class MiscellaneousCashItemTrackingTramaInsert extends TramaInsert<MiscellaneousCashItemTrackingTrama> {

    public MiscellaneousCashItemTrackingTramaInsert(TlcOliConfig sql, String schema) throws IllegalArgumentException {
        super(sql, schema);
    }

    @Override
    protected String resolveStatement(TlcOliConfig sql) {
        return sql.getInsertTenderItemStm();
    }

    @Override
    protected void setNonKeyValues(MiscellaneousCashItemTrackingTrama trama,
                                   String source, int... alternateSequences) throws SQLException {
        this.preparedStatement.setString(nextPosition(), trama.getItemCode());
        this.preparedStatement.setString(nextPosition(), trama.getXprice());
        this.preparedStatement.setString(nextPosition(), trama.getDepartment());
        this.preparedStatement.setString(nextPosition(), trama.getFamilyNumber());
        // i runs 0 through 15, so sixteen indicat1 flags land at positions 10 to 25, and indicat2
        // follows at 26 to 41.
        for (int i = 0; i <= 15; i++) {
            preparedStatement.setString(nextPosition(), trama.getIndicat1(i) ? "T" : "F");
        }
        for (int i = 0; i <= 15; i++) {
            preparedStatement.setString(nextPosition(), trama.getIndicat2(i) ? "T" : "F");
        }
        preparedStatement.setInt(nextPosition(), trama.getIndicat3(1));
        preparedStatement.setInt(nextPosition(), trama.getIndicat3(2));
        preparedStatement.setString(nextPosition(), trama.getTendType());
        preparedStatement.setString(nextPosition(), source);
    }
}
