/*
 * Writes one database row per incoming TlcMessage through a pooled connection from the base DAO,
 * and creates the table from the configured DDL in initDb. Each call opens and closes its own
 * connection and statement, so the DAO keeps no state beyond its SQL config. Every SQL or Avro
 * encoding failure is rethrown as LogWriterException with the driver's message attached.
 */
package com.bravetix.tlc.db.jdbc;

import com.bravetix.tlc.db.TempStorageDao;
import com.bravetix.tlc.db.jdbc.config.JdbcConfig;
import com.bravetix.tlc.db.jdbc.config.RawTransactionsDataConfig;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.avro.TlcMessage;
import com.bravetix.tlc.utils.DateFormatter;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Optional;

/**
 * Keeps every TlcMessage received, as its Avro bytes, in the raw transactions table, which initDb
 * creates with the configured DDL. Messages are only written: they have no key to be found by.
 */
public class RawTransactionsJdbcDao extends BaseHikariJdbcDao<RawTransactionsDataConfig> implements TempStorageDao<Void, TlcMessage> {

    public RawTransactionsJdbcDao(RawTransactionsDataConfig sql, JdbcConfig jdbcConfig) {
        super(sql, jdbcConfig);
    }

    @Override
    public void initDb() throws LogWriterException {
        try (Connection conn = getConnection(); Statement stm = conn.createStatement()) {
            // The statement comes whole from the config, so whether a second run fails on an
            // existing table depends on that DDL.
            stm.execute(sql.getCreateRawTransactionsTable());
        } catch (SQLException e) {
            throw new LogWriterException(String.format("Raw transactions table creation failed %s", e.getMessage()), e);
        }
    }

    @Override
    public Optional<TlcMessage> find(Void key) {
        // Raw rows have no lookup key, so every lookup fails at once instead of returning empty.
        throw new UnsupportedOperationException();
    }

    /**
     * Binds the nonce, the accounting date, the store, the source and the message's Avro bytes.
     */
    @Override
    public void insert(TlcMessage message) throws LogWriterException {
        try (Connection conn = getConnection();
             PreparedStatement ps = conn.prepareStatement(sql.getInsertRawTransaction())) {
            // index is advanced after each bind, so the order here must match the placeholders of
            // the configured insert: nonce, date, store, source, bytes.
            int index = 1;
            ps.setString(index++, message.getNonce().toString());
            // The accounting date is an epoch value turned into a LocalDate and then a SQL DATE,
            // so only the calendar day is kept.
            ps.setDate(index++, Date.valueOf(DateFormatter.epochToLocalDate(message.getAccountingDate())));
            ps.setInt(index++, message.getStoreId());
            // A missing source is bound as SQL NULL rather than failing on toString.
            ps.setString(index++, message.getSource() != null ? message.getSource().toString() : null);
            // toByteBuffer gives the Avro encoding; the array is sized to the buffer's remaining
            // bytes so the whole message is copied, e.g. a 240-byte buffer fills a 240-byte array.
            ByteBuffer bytes = message.toByteBuffer();
            byte[] avro = new byte[bytes.remaining()];
            bytes.get(avro);
            ps.setBytes(index, avro);
            ps.execute();
        } catch (SQLException | IOException e) {
            // Nonce and store go into the message so a failed save can be traced back to its
            // message.
            throw new LogWriterException(String.format("Raw transaction save failed %s store=%d %s",
                    message.getNonce(), message.getStoreId(), e.getMessage()), e);
        }
    }
}
