/*
 * Persists transaction logs and their issues through SQL statements supplied by TlcLinConfig, with
 * each method borrowing one pooled connection and closing it via try-with-resources. Rows are
 * keyed by accounting date (epoch converted to an int), store, terminal and transaction number,
 * always bound in that order as the first parameters. findTransactionLog reports whether a row
 * exists, along with its status and hash. Merge and insert write the log row, and issues are
 * deleted and batch-inserted separately. SQL failures become LogWriterException, except a
 * primary-key clash on insert.
 */
package com.bravetix.tlc.db.jdbc;

import com.bravetix.tlc.db.ColdTransactionLogDao;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.db.jdbc.config.TlcLinConfig;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.ExistingTransactionLog;
import com.bravetix.tlc.model.FlattenedTransactionLog;
import com.bravetix.tlc.model.TransactionIssue;
import com.bravetix.tlc.model.avro.TransactionHeader;
import com.bravetix.tlc.utils.DateFormatter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.time.format.DateTimeFormatter;

public class TransactionLogJdbcDao extends BaseHikariJdbcDao<TlcLinConfig> implements ColdTransactionLogDao {

    private static final String TRANSACTION_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * DateTimeFormatter is immutable, so one instance is shared by all calls; the pattern keeps
     * whole seconds and drops any fraction.
     */
    private final DateTimeFormatter transactionTimeFormat = DateTimeFormatter.ofPattern(TRANSACTION_TIME_PATTERN);

    public TransactionLogJdbcDao(TlcLinConfig sql, JdbcConfig jdbcConfig)  {
        super(sql, jdbcConfig);
    }

    @Override
    public ExistingTransactionLog findTransactionLog(TransactionHeader header) throws LogWriterException {
        try (Connection conn = getConnection();
             PreparedStatement ps = conn.prepareStatement(sql.getFindTransactionLogHash())) {

            int index = 1;
            ps.setInt(index++, DateFormatter.epochToDateIntFormat(header.getAccountingDate()));
            ps.setInt(index++, header.getStoreId());
            ps.setInt(index++, header.getTerminalNumber());
            ps.setInt(index, header.getTransactionNumber());

            // These zero values are returned with a false flag when no row matches.
            int statusCode = 0;
            long hash = 0;
            try (ResultSet resultSet = ps.executeQuery()) {
                // only the first row is read
                if (resultSet.next()) {
                    // Columns are read by name, so the find query must select columns called hash
                    // and status_code.
                    hash = resultSet.getLong("hash");
                    statusCode = resultSet.getInt("status_code");
                    return new ExistingTransactionLog(true, statusCode, hash);
                }
            }
            return new ExistingTransactionLog(false, statusCode, hash);
        } catch (SQLException e) {
            throw new LogWriterException(
                    String.format("TransactionLog query failed %s", e.getMessage()), e);
        }
    }

    @Override
    public void mergeTransactionLog(FlattenedTransactionLog transactionLog) throws LogWriterException {
        try (Connection conn = getConnection();
             PreparedStatement mergeStmt = conn.prepareStatement(sql.getMergeTransactionLog())) {

            int index = 1;
            mergeStmt.setInt(index++, DateFormatter.epochToDateIntFormat(transactionLog.getAccountingDate()));
            mergeStmt.setInt(index++, transactionLog.getStoreId());
            mergeStmt.setInt(index++, transactionLog.getTerminalNumber());
            mergeStmt.setInt(index++, transactionLog.getTransactionNumber());
            // The time is bound here as text in the yyyy-MM-dd HH:mm:ss form, so the merge SQL
            // must accept that string, while insertTransactionLog binds a Timestamp instead.
            mergeStmt.setString(index++, transactionLog.getLocalTransactionTime().format(transactionTimeFormat));
            mergeStmt.setInt(index++, transactionLog.getStatusCode());
            mergeStmt.setInt(index, transactionLog.getHash());
            mergeStmt.execute();
        } catch (SQLException e) {
            // The message repeats the key fields so the failing row can be located from logs.
            throw new LogWriterException(String.format(
                    "TransactionLog merge failed %d store=%d terminal=%d transnum=%d %s",
                    DateFormatter.epochToDateIntFormat(transactionLog.getAccountingDate()),
                    transactionLog.getStoreId(), transactionLog.getTerminalNumber(),
                    transactionLog.getTransactionNumber(), e.getMessage()), e);
        }
    }

    @Override
    public void saveTransactionIssues(FlattenedTransactionLog transactionLog) throws LogWriterException {
        int accountingDate = DateFormatter.epochToDateIntFormat(transactionLog.getAccountingDate());
        try (Connection conn = getConnection();
             PreparedStatement ps = conn.prepareStatement(sql.getInsertTransactionIssues())) {

            // Adds one batch entry per issue, repeating the parent key each time; an empty issue
            // list sends an empty batch.
            for (TransactionIssue transactionIssue : transactionLog.getTransactionIssues()) {
                int index = 1;
                ps.setInt(index++, accountingDate);
                ps.setInt(index++, transactionLog.getStoreId());
                ps.setInt(index++, transactionLog.getTerminalNumber());
                ps.setInt(index++, transactionLog.getTransactionNumber());
                ps.setInt(index++, transactionIssue.getSeverity());
                ps.setString(index++, transactionIssue.getMessage());
                ps.setInt(index, transactionIssue.getIssueSubtype());
                ps.addBatch();
            }
            // Only inserts; removing earlier issues for the same key is done by
            // deleteTransactionIssues.
            ps.executeBatch();
        } catch (SQLException e) {
            throw new LogWriterException(String.format(
                "TransactionIssue save failed %s store=%s terminal=%s transnum=%s %s",
                accountingDate, transactionLog.getStoreId(), transactionLog.getTerminalNumber(),
                transactionLog.getTransactionNumber(), e.getMessage()), e);
        }
    }

    @Override
    public void insertTransactionLog(FlattenedTransactionLog transactionLog) throws LogWriterException {
        // Computed outside the try so the error message below can use it.
        int accountingDate = DateFormatter.epochToDateIntFormat(transactionLog.getAccountingDate());

        try (Connection conn = getConnection();
             PreparedStatement ps = conn.prepareStatement(sql.getInsertTransactionLog())) {

            int index = 1;
            ps.setInt(index++, accountingDate);
            ps.setInt(index++, transactionLog.getStoreId());
            ps.setInt(index++, transactionLog.getTerminalNumber());
            ps.setInt(index++, transactionLog.getTransactionNumber());
            // Timestamp.valueOf keeps the LocalDateTime's fields as-is, interpreting them in the
            // JVM default time zone.
            ps.setTimestamp(index++, Timestamp.valueOf(transactionLog.getLocalTransactionTime()));
            ps.setInt(index++, transactionLog.getStatusCode());
            ps.setInt(index, transactionLog.getHash());
            ps.execute();
        } catch (SQLException e) {
            // primary key violations mean the row already exists and are ignored
            if (!jdbcConfig.getPkConstraintViolationState().equals(e.getSQLState())) {
                // Any other SQLSTATE, including a null one, is rethrown; the duplicate-key state
                // is taken from JdbcConfig rather than hard-coded.
                throw new LogWriterException(String.format(
                        "TransactionIssue save failed %s store=%s terminal=%s transnum=%s %s",
                        accountingDate, transactionLog.getStoreId(), transactionLog.getTerminalNumber(),
                        transactionLog.getTransactionNumber(), e.getMessage()), e);
            }
        }
    }

    @Override
    public void deleteTransactionIssues(FlattenedTransactionLog transactionLog) throws LogWriterException {
        // Removes all issue rows for this transaction key; the affected count is ignored, so
        // deleting nothing is not an error.
        int accountingDate = DateFormatter.epochToDateIntFormat(transactionLog.getAccountingDate());
        try (Connection conn = getConnection();
             PreparedStatement ps = conn.prepareStatement(sql.getDeleteTransactionIssues())) {

            int index = 1;
            ps.setInt(index++, accountingDate);
            ps.setInt(index++, transactionLog.getStoreId());
            ps.setInt(index++, transactionLog.getTerminalNumber());
            ps.setInt(index, transactionLog.getTransactionNumber());
            ps.executeUpdate();
        } catch (SQLException e) {
            throw new LogWriterException(String.format(
                "TransactionIssue delete failed %s store=%s terminal=%s transnum=%s %s",
                accountingDate, transactionLog.getStoreId(), transactionLog.getTerminalNumber(),
                transactionLog.getTransactionNumber(), e.getMessage()), e);
        }
    }
}
