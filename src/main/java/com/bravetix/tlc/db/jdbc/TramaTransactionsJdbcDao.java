/*
 * Stores parsed transactions and reads them back by a four-part key. insert takes the date, store,
 * terminal and number from the transaction itself and writes the serialized TLogData. find binds
 * the same four values from a TransactionKey and deserializes the first column of the first row.
 * Both bind in the same order, so the configured find and insert statements must place their key
 * placeholders alike for a saved transaction to be found again. Each call takes and releases its
 * own pooled connection, and the one field is the serializer shared by both directions.
 */
package com.bravetix.tlc.db.jdbc;

import com.bravetix.tlc.db.TempStorageDao;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.db.jdbc.config.TramaTransactionsDataConfig;
import com.bravetix.tlc.db.redis.TLogDataSerDe;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.TLogData;
import com.bravetix.tlc.model.TransactionKey;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.utils.DateFormatter;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.util.Optional;

/**
 * Keeps each parsed transaction, with its tramas, in the trama transactions table (created by
 * initDb with the configured DDL), keyed by its transaction date, store, terminal and number, the
 * key TransactionKey carries. The transaction is stored as TLogDataSerDe writes it.
 */
public class TramaTransactionsJdbcDao extends BaseHikariJdbcDao<TramaTransactionsDataConfig>
        implements TempStorageDao<TransactionKey, TLogTransaction> {

    /**
     * One serializer is reused for writing and reading, so rows are read back in the format they
     * were written in.
     */
    private final TLogDataSerDe serDe = new TLogDataSerDe();

    public TramaTransactionsJdbcDao(TramaTransactionsDataConfig sql, JdbcConfig jdbcConfig) {
        super(sql, jdbcConfig);
    }

    @Override
    public void initDb() throws LogWriterException {
        try (Connection conn = getConnection(); Statement stm = conn.createStatement()) {
            stm.execute(sql.getCreateTramaTransactionsTable());
        } catch (SQLException e) {
            throw new LogWriterException(String.format("Trama transactions table creation failed %s", e.getMessage()), e);
        }
    }

    /**
     * Binds the transaction date, store, terminal and transaction number.
     */
    @Override
    public Optional<TLogTransaction> find(TransactionKey key) throws LogWriterException {
        try (Connection conn = getConnection();
             PreparedStatement ps = conn.prepareStatement(sql.getFindTramaTransaction())) {
            int index = 1;
            // Only the calendar day of the transaction date is bound, matching the DATE that
            // insert writes.
            ps.setDate(index++, Date.valueOf(DateFormatter.dateToLocalDate(key.getTransdate())));
            ps.setInt(index++, key.getStore());
            ps.setInt(index++, key.getTerminal());
            ps.setInt(index, key.getTransnum());
            try (ResultSet rs = ps.executeQuery()) {
                // Only the first row is read; any further rows with the same key are ignored.
                if (rs.next()) {
                    // The stored TLogData is rebuilt and only its transaction is returned; the
                    // second part, which insert writes as null, is dropped.
                    return Optional.of(serDe.deserialize(rs.getBytes(1)).getTLogTransaction());
                }
            }
            // No row for the key gives an empty Optional, not an exception.
            return Optional.empty();
        } catch (SQLException e) {
            throw new LogWriterException(String.format("Trama transaction query failed %s %s", key, e.getMessage()), e);
        }
    }

    /**
     * Binds the key as find does, then the serialized transaction.
     */
    @Override
    public void insert(TLogTransaction transaction) throws LogWriterException {
        try (Connection conn = getConnection();
             PreparedStatement ps = conn.prepareStatement(sql.getInsertTramaTransaction())) {
            int index = 1;
            ps.setDate(index++, Date.valueOf(DateFormatter.dateToLocalDate(transaction.getDateTime())));
            // Store, terminal and number are held as text; parseInt turns e.g. "0042" into 42, and
            // a non-numeric value throws NumberFormatException, which this catch does not turn
            // into LogWriterException.
            ps.setInt(index++, Integer.parseInt(transaction.getStore()));
            ps.setInt(index++, Integer.parseInt(transaction.getTerminal()));
            ps.setInt(index++, Integer.parseInt(transaction.getTransnum()));
            // The transaction is wrapped in a TLogData with a null second part so the same
            // serializer that find uses can read it back.
            ps.setBytes(index, serDe.serialize(new TLogData(transaction, null)));
            ps.execute();
        } catch (SQLException | ParseException e) {
            throw new LogWriterException(String.format("Trama transaction save failed store=%s terminal=%s transnum=%s %s",
                    transaction.getStore(), transaction.getTerminal(), transaction.getTransnum(), e.getMessage()), e);
        }
    }
}
