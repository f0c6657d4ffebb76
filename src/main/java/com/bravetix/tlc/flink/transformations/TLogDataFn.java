/*
 * Resolves each incoming transaction key string to a TLogData record through the repository that
 * ProcessDaoFunction creates in open(), emitting at most one record per key. A key with no record,
 * or whose lookup throws LogWriterException, is only logged at error level and produces no output,
 * so the stream keeps running.
 */
package com.bravetix.tlc.flink.transformations;

import com.bravetix.tlc.db.factories.DaoFactory;
import com.bravetix.tlc.db.jdbc.TLogDataRepository;
import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.TLogData;

import org.apache.flink.streaming.api.functions.ProcessFunction;
import org.apache.flink.util.Collector;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TLogDataFn extends ProcessDaoFunction<String, TLogData, TLogDataRepository> {
    
    private static final long serialVersionUID = 7790345936873842058L;
    private static final Logger LOG = LoggerFactory.getLogger(TLogDataFn.class);

    public TLogDataFn(final DaoFactory<TLogDataRepository> daoFactory) {
        super(daoFactory);
    }

    @Override
    public void processElement(final String tlogTransactionKey, final Context ctx,
        final Collector<TLogData> out) {
        try {
            // dao stays null until ProcessDaoFunction.open() has run, so this call depends on
            // Flink opening the function before any element arrives.
            final TLogData tLogData = dao.findTLogData(tlogTransactionKey);
            if (tLogData != null) {
                out.collect(tLogData);

            } else {
                LOG.error("Unable to find key {}", tlogTransactionKey);
            }
        } catch (final LogWriterException e) {
            LOG.error("Failed to find key {} {}", tlogTransactionKey, e.getMessage());
        }
    }
}
