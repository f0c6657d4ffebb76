/*
 * Queues user data records for a batched insert: after the five key columns come ten data values
 * read with indexes 1 to 10, at positions 6 to 15, and the source at 16.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;

import java.sql.SQLException;

public class UserDataReservedBatchInsert extends TramaBatchInsert<UserDataReservedTrama> {

    public UserDataReservedBatchInsert(TlcOliConfig sql, String schema) {
        super(sql, schema);
    }

    @Override
    protected String resolveStatement(TlcOliConfig sql) {
        return sql.getInsertUserDataStm();
    }

    @Override
    protected void setNonKeyValues(UserDataReservedTrama trama, String source,
                                   int... alternateSequences) throws SQLException {
        // Indexes start at 1, so getData(0) is never read.
        for (int i = 1; i <= 10; i++) {
            this.preparedStatement.setString(nextPosition(), trama.getData(i));
        }
        this.preparedStatement.setString(nextPosition(), source);
    }
}
