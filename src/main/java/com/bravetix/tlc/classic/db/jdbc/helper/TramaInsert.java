/*
 * Base for the record inserts: a subclass names its SQL, and this class prepares it, binds the
 * five transaction key values and then the subclass's values by a running parameter position, and
 * runs the statement. Calls must go prepareStatement, then insertTrama for each record, then
 * close. The position counter is state shared by setKeyValues, setNonKeyValues and nextPosition,
 * so one instance must not bind two records at once.
 */
package com.bravetix.tlc.classic.db.jdbc.helper;

import com.bravetix.tlc.classic.db.jdbc.config.TlcOliConfig;
import com.bravetix.tlc.model.tramas.AbstractTrxTrama;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.ParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class TramaInsert<T extends AbstractTrxTrama> implements AutoCloseable {

    /**
     * Placeholder in the configured SQL that prepareStatement replaces, at every occurrence, with
     * the schema name.
     */
    public static final String SCHEMA = "<schema>";

    private static final Logger LOG = LoggerFactory.getLogger(TramaInsert.class);

    private final TlcOliConfig sql;
    private final String schema;
    protected PreparedStatement preparedStatement;
    private int position;

    public TramaInsert(TlcOliConfig sql, String schema) throws IllegalArgumentException {
        this.sql = sql;
        this.schema = schema;
        this.position = 0;
    }

    public void prepareStatement(Connection connection) throws SQLException {
        String statement = null;
        try {
            statement = resolveStatement(sql).replace(SCHEMA, schema);
            this.preparedStatement = connection.prepareStatement(statement);
        } catch (SQLException e) {
            // The SQLException is turned into an unchecked IllegalArgumentException carrying the
            // SQL text.
            throw new IllegalArgumentException(String.format("Unable to prepare sql statement %s", statement));
        }
    }

    protected abstract String resolveStatement(TlcOliConfig sql);

    public void insertTrama(TramaKey key, T trama, String source, int... alternateValues)
            throws SQLException, ParseException {
        try {
            setKeyValues(key);
            setNonKeyValues(trama, source, alternateValues);
            insertRecord();
        } finally {
            // Resetting in finally means the next record starts at position 1 even when binding or
            // the insert failed.
            resetPosition();
        }
    }

    /**
     * Key values take positions 1 to 5: store, terminal, transaction number, date and sequence.
     */
    protected void setKeyValues(TramaKey key) throws SQLException {
        this.preparedStatement.setString(nextPosition(), key.getStore());
        this.preparedStatement.setString(nextPosition(), key.getTerminal());
        this.preparedStatement.setString(nextPosition(), key.getTransnum());
        this.preparedStatement.setDate(nextPosition(), key.getTransdate());
        this.preparedStatement.setInt(nextPosition(), key.getSequence());
    }

    protected abstract void setNonKeyValues(T trama, String source, int... alternateSequences)
            throws SQLException, ParseException;

    protected final void insertRecord() throws SQLException {
        executePreparedStatement();
    }

    protected void executePreparedStatement() throws SQLException {
        this.preparedStatement.executeUpdate();
    }

    protected String printSQLError(String tramaName, AbstractTrxTrama trama, Exception e) {
        String message = String.format("%s %s %s", tramaName, trama.toString(), e.getMessage());
        LOG.error(message);
        return message;
    }

    protected int nextPosition() {
        // Pre-increment makes the first call return 1, matching JDBC's one-based parameter
        // indexes.
        return ++this.position;
    }

    protected final void resetPosition() {
        this.position = 0;
    }

    @Override
    public void close() throws SQLException {
        this.preparedStatement.close();
    }
}
