/*
 * Caches TLogData in Redis with a fixed expiry, keyed by a TLogTransactionKey built from a
 * transaction's date, time, store, terminal and number. Saving derives the key from the stored
 * transaction and writes through the inherited set with cacheTtl; lookup parses a flat key string
 * into the same key type and reads it with the inherited get. A ParseException on lookup is logged
 * and yields null, while a save whose key cannot be built throws IllegalArgumentException.
 */
package com.bravetix.tlc.db.redis;

import static java.lang.Integer.parseInt;
import static org.apache.commons.lang3.time.FastDateFormat.getInstance;

import com.bravetix.tlc.db.jdbc.TLogDataDao;
import com.bravetix.tlc.db.jdbc.config.RedisConfig;
import com.bravetix.tlc.model.TLogData;
import com.bravetix.tlc.model.TLogTransactionKey;
import com.bravetix.tlc.model.tramas.TLogTransaction;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description Redis implementation of the TLOG DAO.
 */
public class TLogDataRedisDao extends RedisDao<TLogTransactionKey, TLogData> implements TLogDataDao {

    /**
     * Expiry in seconds, applied on every save because RedisDao.set passes it as the EX option.
     */
    private final long cacheTtl;
    private final FastDateFormat timeFormat;
    private final FastDateFormat dateFormat;

    /** Class Log. */
    private static final Logger LOG = LoggerFactory.getLogger(TLogDataRedisDao.class);

    public TLogDataRedisDao(final RedisConfig config,
                            final RedisSerializer<TLogTransactionKey> keySerializer,
                            final RedisValueSerDe<TLogData> valueSerializer,
                            final long cacheTtl) {
        super(config, keySerializer, valueSerializer);
        this.cacheTtl = cacheTtl;
        // FastDateFormat is thread-safe, so both formatters can be reused across calls.
        dateFormat = getInstance("yyMMdd");
        timeFormat = getInstance("HHmm");
    }

    @Override
    public TLogData findTLogData(final String tlogTransactionKey) {
        try {
            // Only ParseException is caught; a key shorter than 16 characters or with non-digits
            // in the numeric fields throws StringIndexOutOfBoundsException or
            // NumberFormatException to the caller.
            return get(toKey(tlogTransactionKey));
        } catch (ParseException e) {
            LOG.error("Unable to find key {}", tlogTransactionKey, e);
        }
        return null;
    }

    @Override
    public void saveTLogData(final TLogData tLogData) {
        final TLogTransactionKey key = toKey(tLogData);
        // null comes back only after a caught ParseException; a non-numeric store, terminal or
        // number throws NumberFormatException straight out of toKey.
        if (key == null) {
            throw new IllegalArgumentException("Unable to build the key for the TLOG data");
        }
        set(key, tLogData, cacheTtl);
    }

    private TLogTransactionKey toKey(final TLogData tLogData) {
        try {
            final TLogTransaction tLogTransaction = tLogData.getTLogTransaction();
            return new TLogTransactionKey(tLogTransaction.getTransDate(), tLogTransaction.getDateTime(),
                    parseInt(tLogTransaction.getStore()), parseInt(tLogTransaction.getTerminal()), parseInt(tLogTransaction.getTransnum()));
        } catch (final ParseException e) {
            LOG.error("Unable to parse transaction time", e);
        }
        return null;
    }

    /**
     * Parses a key laid out as HHmm, yyMMdd, store (3 digits), terminal (3 digits) and the transaction number.
     */
    private TLogTransactionKey toKey(final String tlogTransactionKey) throws ParseException {
        // For example, if characters 10 to 15 are "012003" and the rest is "4567", the key gets
        // store 12, terminal 3 and transaction 4567.
        final Date transactionTime = timeFormat.parse(tlogTransactionKey.substring(0, 4));
        final Date transactionDate = dateFormat.parse(tlogTransactionKey.substring(4, 10));
        return new TLogTransactionKey(transactionDate,
                transactionTime,
                parseInt(tlogTransactionKey.substring(10, 13)),
                parseInt(tlogTransactionKey.substring(13, 16)),
                parseInt(tlogTransactionKey.substring(16)));
    }
}
