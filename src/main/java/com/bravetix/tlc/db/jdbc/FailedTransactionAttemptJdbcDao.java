/*
 * Records a failed transaction attempt by running the configured merge statement with the
 * transaction's key and its JSON body, using one pooled connection per call.
 */
package com.bravetix.tlc.db.jdbc;

import com.bravetix.tlc.db.FailedTransactionAttemptDao;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.db.jdbc.config.TlcLinConfig;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.avro.TransactionHeader;
import com.bravetix.tlc.utils.DateFormatter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class FailedTransactionAttemptJdbcDao extends BaseHikariJdbcDao<TlcLinConfig> implements FailedTransactionAttemptDao {

    public FailedTransactionAttemptJdbcDao(TlcLinConfig sql, JdbcConfig jdbcConfig)  {
        super(sql, jdbcConfig);
    }

    @Override
    public void mergeFailedTransactionAttempt(TransactionHeader header, String transactionJson)
            throws LogWriterException {
        // The epoch accounting date is converted to an int date before binding.
        int accountingDate = DateFormatter.epochToDateIntFormat(header.getAccountingDate());
        try (Connection conn = getConnection();
             PreparedStatement ps = conn.prepareStatement(sql.getMergeFailedTransactionAttempt())) {
            // Bind order must match the merge SQL placeholders: accounting date, store, terminal,
            // transaction number, then the JSON.
            int index = 1;
            ps.setInt(index++, accountingDate);
            ps.setInt(index++, header.getStoreId());
            ps.setInt(index++, header.getTerminalNumber());
            ps.setInt(index++, header.getTransactionNumber());
            ps.setString(index, transactionJson);
            ps.execute();
        } catch (SQLException e) {
            // Any SQL failure becomes a LogWriterException whose message includes the full JSON,
            // with the original exception as cause.
            throw new LogWriterException(String.format("TransactionAttempt save failed %s ", transactionJson), e);
        }
    }
}
