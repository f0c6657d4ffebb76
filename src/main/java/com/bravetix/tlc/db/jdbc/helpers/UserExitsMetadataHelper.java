/*
 * Writes the user-exit metadata rows of one transaction with a single JDBC batch.
 * insertMetadataList prepares the configured insert on the caller's connection, adds one row per
 * entry through addMetadataToBatch and runs the batch; the only state is the SQL config given at
 * construction. The caller owns the connection and its transaction: this helper may roll it back
 * but never commits or closes it.
 */
package com.bravetix.tlc.db.jdbc.helpers;

import static java.lang.String.format;

import com.bravetix.tlc.db.jdbc.config.TlcLinConfig;
import com.bravetix.tlc.model.HistoricTransactionHeader;
import com.bravetix.tlc.model.avro.TransactionHeader;
import com.bravetix.tlc.model.avro.UserExitMetadata;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description Helper class to store the metadata items for a particular transaction.
 */
public class UserExitsMetadataHelper implements Serializable {

    /** Class Log. */
    private static final Logger LOG = LoggerFactory.getLogger(UserExitsMetadataHelper.class);

    /** Unique number assigned for serialization. */
    private static final long serialVersionUID = 5873186082061805894L;

    private final TlcLinConfig sql;

    public UserExitsMetadataHelper(final TlcLinConfig sql) {
        this.sql = sql;
    }
    
    /**
     * Inserts every metadata row of one transaction in a single JDBC batch. A null list still
     * executes an empty batch. An SQLException is logged, the connection rolled back and the
     * exception rethrown to the caller.
     */
    public void insertMetadataList(final Connection connection,
                                   final HistoricTransactionHeader historicHeader,
                                   final List<UserExitMetadata> metadataList) throws SQLException {
        // Try-with-resources closes the statement on success or failure; an exception from
        // prepareStatement itself also reaches the catch below and causes the rollback.
        try (final PreparedStatement ps = connection.prepareStatement(sql.getInsertUserExitsMetadata())) {
            if (metadataList != null) {
                for(final UserExitMetadata metadata : metadataList) {
                    addMetadataToBatch(ps, historicHeader, metadata);
                }
            }
            ps.executeBatch();
        } catch(final SQLException e) {
            LOG.error(format("An error ocurred while trying to insert metadata for %s", historicHeader), e);
            // The rollback undoes everything done in the caller's current transaction, not only
            // these rows, and relies on auto-commit being off, since JDBC rejects rollback in
            // auto-commit mode; an exception thrown by rollback replaces the original one.
            connection.rollback();
            throw e;
        }
    }

    /**
     * Sets the eleven parameters in order: accounting date key, store, terminal and transaction
     * number identify the transaction, then the original sequence, application code and five data
     * fields; the configured insert must list its placeholders in this same order.
     */
    private void addMetadataToBatch(PreparedStatement statement, HistoricTransactionHeader historicHeader, final UserExitMetadata metadata) throws SQLException {
        statement.setInt(1, historicHeader.getAccountingDateKey());
        final TransactionHeader header = historicHeader.getHeader();
        statement.setInt(2, header.getStoreId());
        statement.setInt(3, header.getTerminalNumber());
        statement.setInt(4, header.getTransactionNumber());
        statement.setInt(5, metadata.getOriginalTranssequence());
        // Unlike the data fields, the application code is converted without a null check, so each
        // metadata entry must carry one.
        statement.setString(6, metadata.getApplicationCode().toString());
        statement.setString(7, resolveDataString(metadata.getData1()));
        statement.setString(8, resolveDataString(metadata.getData2()));
        statement.setString(9, resolveDataString(metadata.getData3()));
        statement.setString(10, resolveDataString(metadata.getData4()));
        statement.setString(11, resolveDataString(metadata.getData5()));
        statement.addBatch();
    }

    /**
     * Converts to String for setString; a null field is passed on as null, since calling toString
     * on it would throw.
     */
    private static String resolveDataString(CharSequence dataField) {
        return dataField != null ? dataField.toString() : null;
    }

}
