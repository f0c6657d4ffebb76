/*
 * Passes find and save straight to a wrapped TLogDataDao, letting its exceptions through, while
 * close never throws.
 */
package com.bravetix.tlc.db.jdbc;

import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.TLogData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages persistence of TLogData objects
 */
public class TLogDataRepository implements TLogDataDao {

    private static final Logger LOG = LoggerFactory.getLogger(TLogDataRepository.class);

    private final TLogDataDao dao;

    public TLogDataRepository(TLogDataDao dao) {
        this.dao = dao;
    }

    @Override
    public TLogData findTLogData(String tlogTransactionKey) throws LogWriterException {
        return dao.findTLogData(tlogTransactionKey);
    }

    @Override
    public void saveTLogData(TLogData tLogData) throws LogWriterException {
        dao.saveTLogData(tLogData);
    }

    @Override
    public void close() {
        // Any exception from the wrapped close, checked or unchecked, is logged and swallowed.
        try {
            dao.close();
        } catch (Exception e) {
            LOG.error("Exception while closing dao", e);
        }
    }
}
