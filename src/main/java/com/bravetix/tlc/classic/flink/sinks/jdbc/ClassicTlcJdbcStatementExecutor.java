/*
 * Writes each TLogData record to the database as one transaction on a pooled connection. The
 * tramas go first, each through the insert helper registered for its class, with batched helpers
 * flushed at the end. Then a success file state is merged, store totals are saved when present, a
 * transaction audit row is merged, and the connection is committed. On any failure the connection
 * is rolled back and an SQLException carrying the transaction XML is thrown. prepareStatements
 * must run before write, because it creates the StoreTotalsDao that write uses.
 */
package com.bravetix.tlc.classic.flink.sinks.jdbc;

import static com.bravetix.tlc.utils.DateFormatter.dateToLocalDate;
import static com.bravetix.tlc.utils.DateFormatter.dateToLocalDateTime;
import static com.bravetix.tlc.utils.DateFormatter.formatDateToInt;
import static com.bravetix.tlc.utils.DateFormatter.localDateToDate;
import static com.bravetix.tlc.utils.DateFormatter.localDateToDateIntFormat;
import static com.bravetix.tlc.utils.TransactionUtils.resolveSourceId;

import com.google.common.collect.ImmutableMap;
import com.bravetix.tlc.classic.db.StoreTotalsDao;
import com.bravetix.tlc.classic.db.jdbc.helper.DataEntryBatchInsert;
import com.bravetix.tlc.classic.db.jdbc.helper.DiscountBatchInsert;
import com.bravetix.tlc.classic.db.jdbc.helper.FoodStampChangeInsert;
import com.bravetix.tlc.classic.db.jdbc.helper.HeaderTramaInsert;
import com.bravetix.tlc.classic.db.jdbc.helper.ItemEntryBatchInsert;
import com.bravetix.tlc.classic.db.jdbc.helper.ItemEntryExtBatchInsert;
import com.bravetix.tlc.classic.db.jdbc.helper.ManagerOverrideBatchInsert;
import com.bravetix.tlc.classic.db.jdbc.helper.StoreClosingTramaInsert;
import com.bravetix.tlc.classic.db.jdbc.helper.TaxTramaInsert;
import com.bravetix.tlc.classic.db.jdbc.helper.TenderBatchInsert;
import com.bravetix.tlc.classic.db.jdbc.helper.TillChangeTramaInsert;
import com.bravetix.tlc.classic.db.jdbc.helper.TramaBatchInsert;
import com.bravetix.tlc.classic.db.jdbc.helper.TramaInsert;
import com.bravetix.tlc.classic.db.jdbc.helper.TramaKey;
import com.bravetix.tlc.classic.db.jdbc.helper.UserDataReservedBatchInsert;
import com.bravetix.tlc.classic.flink.config.TlcOliFlinkConfig;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.flink.config.JdbcFlinkConfig;
import com.bravetix.tlc.flink.sinks.jdbc.JdbcStatementExecutor;
import com.bravetix.tlc.model.IssueSubtype;
import com.bravetix.tlc.model.IssueType;
import com.bravetix.tlc.model.TLogData;
import com.bravetix.tlc.model.converters.amount.helpers.AmountCalculator;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;
import com.bravetix.tlc.model.tramas.DataEntryTrama;
import com.bravetix.tlc.model.tramas.DiscountTrama;
import com.bravetix.tlc.model.tramas.FoodStampChangeTrama;
import com.bravetix.tlc.model.tramas.HeaderTrama;
import com.bravetix.tlc.model.tramas.ItemEntryExtTrama;
import com.bravetix.tlc.model.tramas.ItemEntryTrama;
import com.bravetix.tlc.model.tramas.ManagerOverrideTrama;
import com.bravetix.tlc.model.tramas.StoreClosingTrama;
import com.bravetix.tlc.model.tramas.TLogTransaction;
import com.bravetix.tlc.model.tramas.TaxTrama;
import com.bravetix.tlc.model.tramas.TenderTrama;
import com.bravetix.tlc.model.tramas.TillChangeTrama;
import com.bravetix.tlc.model.tramas.UserDataReservedTrama;
import com.bravetix.tlc.model.tramas.UserDataTarjetaPlataTrama;
import com.bravetix.tlc.olimpica.model.tramas.UserDataTef;
import com.bravetix.tlc.totals.model.StoreTotals;
import com.bravetix.tlc.totals.model.StoreTotalsAccountingPeriod;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.ParseException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClassicTlcJdbcStatementExecutor extends JdbcStatementExecutor<TLogData> {

    private static final Logger LOG = LoggerFactory.getLogger(ClassicTlcJdbcStatementExecutor.class);

    /**
     * Placeholder in the configured SQL text that is replaced with the schema name before issue
     * and file state statements are prepared.
     */
    private static final String SCHEMA = "<schema>";
    /**
     * File state codes written by mergeFileState: "1" when a trama insert fails, "0" once all
     * tramas are inserted.
     */
    private static final String ERROR_FILE_STATE = "1";
    private static final String SUCCESS_FILE_STATE = "0";

    private final TlcOliFlinkConfig sql;
    private final String schema;
    /**
     * Keyed by exact trama class, since lookups use getClass(); a subclass finds nothing here
     * unless it falls under the UserDataReservedTrama fallback in insertTransaction.
     */
    private final ImmutableMap<Class, TramaInsert> tramaInserts;
    private final JdbcFlinkConfig jdbcConfig;
    /**
     * Pool built in the constructor with auto-commit off, so every connection taken in write must
     * be committed or rolled back explicitly.
     */
    protected final DataSource dataSource;

    private final ClassicTlcJdbcSink.StoreTotalsFactory storeTotalsFactory;
    /**
     * Not serialized; null until prepareStatements builds it through the factory, which is why
     * closeStatements checks for null.
     */
    private transient StoreTotalsDao storeTotalsDao;

    private static final String TRANSACTION_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Formats the audit transaction time as a four-digit year, month and day, then 24-hour hours,
     * minutes and seconds.
     */
    private final DateTimeFormatter transactionTimeFormat = DateTimeFormatter.ofPattern(TRANSACTION_TIME_PATTERN);

    /**
     * The pool is created eagerly, here. Guava's builder throws on a duplicate key, so each trama
     * class can be registered only once. The three user-data classes each get their own
     * UserDataReservedBatchInsert instance.
     */
    public ClassicTlcJdbcStatementExecutor(TlcOliFlinkConfig sql,
                                           JdbcFlinkConfig config,
                                           ClassicTlcJdbcSink.StoreTotalsFactory storeTotalsFactory,
                                           String schema) {
        this.sql = sql;
        this.jdbcConfig = config;
        this.dataSource = createDataSource(config);
        this.storeTotalsFactory = storeTotalsFactory;
        this.schema = schema;
        this.tramaInserts = ImmutableMap.<Class, TramaInsert>builder()
                .put(HeaderTrama.class, new HeaderTramaInsert(sql, schema))
                .put(ItemEntryTrama.class, new ItemEntryBatchInsert(sql, schema))
                .put(ItemEntryExtTrama.class, new ItemEntryExtBatchInsert(sql, schema))
                .put(DataEntryTrama.class, new DataEntryBatchInsert(sql, schema))
                .put(DiscountTrama.class, new DiscountBatchInsert(sql, schema))
                .put(ManagerOverrideTrama.class, new ManagerOverrideBatchInsert(sql, schema))
                .put(TenderTrama.class, new TenderBatchInsert(sql, schema))
                .put(UserDataReservedTrama.class, new UserDataReservedBatchInsert(sql, schema))
                .put(UserDataTarjetaPlataTrama.class, new UserDataReservedBatchInsert(sql, schema))
                .put(UserDataTef.class, new UserDataReservedBatchInsert(sql, schema))
                .put(TaxTrama.class, new TaxTramaInsert(sql, schema))
                .put(FoodStampChangeTrama.class, new FoodStampChangeInsert(sql, schema))
                .put(StoreClosingTrama.class, new StoreClosingTramaInsert(sql, schema))
                .put(TillChangeTrama.class, new TillChangeTramaInsert(sql, schema))
                .build();
    }

    @Override
    public void write(TLogData record) throws SQLException {
        TLogTransaction transaction = record.getTLogTransaction();
        String store = transaction.getStore();
        LocalDate transdate = dateToLocalDate(transaction.getTransDate());
        Connection auxConn = null;
        try {
            auxConn = dataSource.getConnection();
            // Tramas are written on auxConn so the final commit or rollback covers them too.
            for (TramaInsert tramaInsert : tramaInserts.values()) {
                tramaInsert.prepareStatement(auxConn);
            }
            insertTransaction(transaction, auxConn);
            // Runs only if insertTransaction returned normally, so a success state is never merged
            // for a transaction whose tramas failed.
            mergeFileState(transdate, store, SUCCESS_FILE_STATE, resolveSourceId(transaction.getSource()), auxConn);
            StoreTotals storeTotals = record.getStoreTotals();
            if (storeTotals != null) {
                // The accounting period pairs the transaction date with the store parsed as an
                // int, e.g. store "0042" becomes 42.
                storeTotalsDao.insertStoreTotals(storeTotals,
                        new StoreTotalsAccountingPeriod(transdate, Integer.parseInt(store)));
            }
            mergeTransactionAudit(transaction, auxConn);
            // Commit comes last, so the tramas, file state and audit row become visible together
            // or not at all.
            auxConn.commit();
        } catch (Exception e) {
            safeRollback(record, auxConn);
            // %tF renders the date as year-month-day, and the full transaction XML is appended for
            // diagnosis.
            throw new SQLException(String.format("Failed to save transaction accounting_date=%tF store=%s\n%s",
                    transdate, store, transaction.toXML()), e);
        } finally {
            // Closing a Hikari connection returns it to the pool; this happens whether write
            // succeeded or failed.
            safeClose(record, auxConn);
        }
    }

    @Override
    protected void prepareStatements() throws SQLException {
        // A new DAO is built each time statements are prepared, from the same SQL and JDBC config
        // the executor was constructed with.
        storeTotalsDao = storeTotalsFactory.apply(sql, jdbcConfig);
        for (TramaInsert tramaInsert : tramaInserts.values()) {
            // Prepares every helper on the executor's base connection; write later re-prepares
            // them on its own pooled connection.
            tramaInsert.prepareStatement(connection);
        }
    }

    @Override
    public void closeStatements() throws SQLException {
        // A failed DAO close is only logged, so the trama inserts below are still closed.
        try {
            if (storeTotalsDao != null) {
                storeTotalsDao.close();
            }
        } catch (IOException e) {
            LOG.warn("Unable to close StoreTotalsDao", e);
        }
        for (TramaInsert tramaInsert : tramaInserts.values()) {
            tramaInsert.close();
        }
    }

    /**
     * Closes the pool the constructor built. closeStatements leaves it open, since the sink
     * prepares the statements again after a reconnect.
     */
    @Override
    public void close() {
        if (dataSource instanceof HikariDataSource) {
            ((HikariDataSource) dataSource).close();
        }
    }

    /**
     * Builds one TramaKey from date, store, terminal and transaction number, and advances it after
     * each inserted trama. Tramas with no registered helper are skipped and do not advance the
     * key. For example, two ItemEntryTrama and one TenderTrama advance the key three times. If
     * both helpers are batch inserts, the map then holds two entries and executeBatch runs twice.
     */
    private void insertTransaction(TLogTransaction transaction, Connection auxConn)
            throws LogWriterException, SQLException {
        AbstractTrxTrama[] tramas = transaction.getTramas();
        String store = transaction.getStore();
        LocalDate transdate = dateToLocalDate(transaction.getTransDate());
        String terminal = transaction.getTerminal();
        String transnum = transaction.getTransnum();
        TramaKey key = new TramaKey(transdate, store, terminal, transnum);
        String source = transaction.getSource();

        Map<Class, TramaBatchInsert> executedBatchInserts = new HashMap<>();

        try {
            // Tramas are inserted in array order, so key values follow that order.
            for (AbstractTrxTrama trama : tramas) {
                TramaInsert tramaInsert = tramaInserts.get(trama.getClass());
                // Unregistered subclasses of UserDataReservedTrama use the generic user data insert
                if (tramaInsert == null && trama instanceof UserDataReservedTrama) {
                    tramaInsert = tramaInserts.get(UserDataReservedTrama.class);
                }
                if (tramaInsert != null) {
                    // The store goes as the first alternate value, which StoreClosingTramaInsert binds.
                    tramaInsert.insertTrama(key, trama, source, Integer.parseInt(store));
                    key.increment();
                    if (tramaInsert instanceof TramaBatchInsert) {
                        // Storing by class means a batch helper is flushed once per distinct trama
                        // class, however many tramas used it.
                        executedBatchInserts.put(trama.getClass(), (TramaBatchInsert) tramaInsert);
                    }
                }
            }
            // Flush order follows HashMap iteration, not the order of the tramas.
            for (TramaBatchInsert tramaBatchInsert : executedBatchInserts.values()) {
                tramaBatchInsert.executeBatch();
            }
        } catch (Exception ex) {
            insertTransactionIssues(transaction, ex.getMessage(), auxConn);
            mergeFileState(transdate, store, ERROR_FILE_STATE, resolveSourceId(source), auxConn);
            throw new LogWriterException(ex.getMessage(), ex);
        }
    }

    /**
     * Binds seven parameters in the order the configured statement expects, with ERROR severity
     * and the STORAGE_FAILED subtype. Only SQLException is swallowed, and it is logged; a store,
     * terminal or number that fails to parse propagates to the caller.
     */
    private void insertTransactionIssues(TLogTransaction transaction, String message, Connection conn) {
        int accountingDate = formatDateToInt(transaction.getTransDate());
        int storeId = Integer.parseInt(transaction.getStore());
        int terminal = Integer.parseInt(transaction.getTerminal());
        int transnum = Integer.parseInt(transaction.getTransnum());
        int severity = IssueType.ERROR.getSeverity();
        try (PreparedStatement insertStmt = conn.prepareStatement(sql.getInsertTransactionIssues().replace(SCHEMA, schema))) {
            int index = 1;
            insertStmt.setInt(index++, accountingDate);
            insertStmt.setInt(index++, storeId);
            insertStmt.setInt(index++, terminal);
            insertStmt.setInt(index++, transnum);
            insertStmt.setInt(index++, severity);
            insertStmt.setString(index++, message);
            insertStmt.setInt(index, IssueSubtype.STORAGE_FAILED.getSubtypeKey());
            insertStmt.execute();
        } catch (SQLException e) {
            LOG.error(String.format("Failed to save transaction issue accounting_date=%s store=%s, terminal=%s," +
                            " transaction_number=%s, severity=%s, message=%s [%s]",
                    accountingDate, storeId, terminal, transnum, severity, message, e.getMessage()));
        }
    }

    /**
     * Merges two rows with the same state, one keyed by store and date and one by source, store
     * and date. Both statements close when the method ends.
     */
    private void mergeFileState(LocalDate transdate, String storeId, String fileState, int sourceId, Connection conn)
            throws SQLException {
        try (PreparedStatement mergeFsStmt = conn.prepareStatement(sql.getMergeFileStateStm().replace(SCHEMA, schema));
             PreparedStatement mergeFssStmt =
                     conn.prepareStatement(sql.getMergeFileStateSourcesStm().replace(SCHEMA, schema))) {
            // Converts through java.util.Date's epoch millis to get the java.sql.Date JDBC needs.
            Date transDateSql = new Date(localDateToDate(transdate).getTime());

            int indexFs = 1;
            // The store is bound twice, as the first two placeholders of the file state statement.
            mergeFsStmt.setString(indexFs++, storeId);
            mergeFsStmt.setString(indexFs++, storeId);
            mergeFsStmt.setDate(indexFs++, transDateSql);
            mergeFsStmt.setString(indexFs, fileState);
            mergeFsStmt.execute();

            int indexFss = 1;
            mergeFssStmt.setInt(indexFss++, sourceId);
            mergeFssStmt.setString(indexFss++, storeId);
            mergeFssStmt.setDate(indexFss++, transDateSql);
            mergeFssStmt.setString(indexFss, fileState);
            mergeFssStmt.execute();
        }
    }

    /**
     * Unlike the other statements, the audit SQL is prepared without schema substitution. An
     * SQLException is logged and wrapped; other failures propagate to write's rollback.
     */
    private void mergeTransactionAudit(TLogTransaction transaction, Connection conn) throws LogWriterException, ParseException {
        LocalDate transDate = dateToLocalDate(transaction.getTransDate());
        try (PreparedStatement mergeStmt = conn.prepareStatement(sql.getMergeTransactionAudit())) {
            int index = 1;
            // The accounting date is bound as an int produced by localDateToDateIntFormat, while
            // store, terminal and number stay strings here.
            mergeStmt.setInt(index++, localDateToDateIntFormat(transDate));
            mergeStmt.setString(index++, transaction.getStore());
            mergeStmt.setString(index++, transaction.getTerminal());
            mergeStmt.setString(index++, transaction.getTransnum());
            mergeStmt.setString(index++, dateToLocalDateTime(transaction.getDateTime()).format(transactionTimeFormat));
            mergeStmt.setString(index++, transaction.getTransType());
            mergeStmt.setInt(index++, resolveSourceId(transaction.getSource()));
            // BigDecimal.intValue drops any fraction, so a net amount of 12.75 is stored as 12.
            mergeStmt.setInt(index, calculateNetAmount(transaction).intValue());
            mergeStmt.execute();
        } catch (SQLException e) {
            String message = String.format("TransactionAudit save failed %d store=%s terminal=%s transnum=%s %s",
                    localDateToDateIntFormat(transDate),
                    transaction.getStore(), transaction.getTerminal(),
                    transaction.getTransnum(), e.getMessage());
            LOG.error(message, e);
            throw new LogWriterException(message, e);
        }
    }

    /**
     * Net amount comes from AmountCalculator applied to the transaction's positive and negative
     * gross values, each wrapped in a BigDecimal.
     */
    private BigDecimal calculateNetAmount(TLogTransaction transaction) {
        return AmountCalculator.calculateNetAmount(new BigDecimal(transaction.getGrossPos()),
                new BigDecimal(transaction.getGrossNeg()));
    }

    /**
     * The connection is null when getConnection failed. Rollback errors are only logged, so the
     * original failure is the one write throws.
     */
    private void safeRollback(TLogData record, Connection conn) {
        try {
            if (conn != null) {
                conn.rollback();
            }
        } catch (Exception e) {
            LOG.warn("Unable to rollback connection while processing {}", record, e);
        }
    }

    /**
     * Close errors are logged and swallowed so they never hide an exception already thrown from
     * write.
     */
    private void safeClose(TLogData record, Connection conn) {
        try {
            if (conn != null) {
                conn.close();
            }
        } catch (Exception e) {
            LOG.warn("Unable to rollback connection while processing {}", record, e);
        }
    }

    /**
     * Protected so a subclass can supply another DataSource; close() shuts down only a
     * HikariDataSource.
     */
    protected DataSource createDataSource(JdbcConfig config) {
        HikariConfig hConfig = new HikariConfig();
        hConfig.setJdbcUrl(config.getUrl());
        hConfig.setUsername(config.getUser());
        hConfig.setPassword(config.getPassword());
        hConfig.setDriverClassName(config.getDriverClassName());

        hConfig.setMinimumIdle(config.getMinPoolSize());
        hConfig.setMaximumPoolSize(config.getMaxPoolSize());

        hConfig.setConnectionTestQuery(config.getValidationQuery());
        // Keepalive every 5 minutes (300000 ms). Connections are retired after 30 minutes (1800000
        // ms). A connection held longer than 25 minutes (1500000 ms) is reported as a possible
        // leak.
        hConfig.setKeepaliveTime(5 * 60L * 1000L);
        hConfig.setMaxLifetime(30 * 60L * 1000L);
        hConfig.setLeakDetectionThreshold(25 * 60L * 1000L);

        hConfig.setPoolName("tlc-classic-pool");
        // Auto-commit is off so that write's explicit commit and rollback define the transaction
        // boundary.
        hConfig.setAutoCommit(false);
        return new HikariDataSource(hConfig);
    }
}
