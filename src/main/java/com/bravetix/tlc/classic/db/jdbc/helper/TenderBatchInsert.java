/*
 * Queues tender records for a batched insert instead of running each one. Values follow the five
 * key columns: type, tender type, tender and fee amounts, the cleaned customer, the status and the
 * source. Rows reach the database only when executeBatch is called.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.TenderTrama;

import java.sql.SQLException;

public class TenderBatchInsert extends TramaBatchInsert<TenderTrama> {

    public TenderBatchInsert(TlcOliConfig sql, String schema) {
        super(sql, schema);
    }

    @Override
    protected String resolveStatement(TlcOliConfig sql) {
        return sql.getInsertTenderStm();
    }

    @Override
    protected void setNonKeyValues(TenderTrama trama, String source,
                                   int... alternateSequences) throws SQLException {
        this.preparedStatement.setInt(nextPosition(), trama.getType());
        this.preparedStatement.setString(nextPosition(), trama.getTendType());
        this.preparedStatement.setString(nextPosition(), trama.getAmtTender());
        this.preparedStatement.setString(nextPosition(), trama.getAmtFee());
        this.preparedStatement.setString(nextPosition(), getCustomer(trama.getCustomer()));
        // An empty status is stored as "00"; the status must not be null, as equals would then
        // throw.
        this.preparedStatement.setString(nextPosition(), trama.getStatus().equals("") ? "00" : trama.getStatus());
        this.preparedStatement.setString(nextPosition(), source);
    }

    /**
     * "0" becomes an empty string and anything longer than 24 characters is cut, so a 30-character
     * value keeps its first 24; a null customer throws on length().
     */
    private String getCustomer(String customer) {
        if ("0".equals(customer)) {
            return "";
        } else if (customer.length() > 24) {
            return customer.substring(0, 24);
        } else {
            return customer;
        }
    }
}
