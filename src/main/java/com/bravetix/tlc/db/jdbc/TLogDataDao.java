/*
 * Contract for finding TLogData by a transaction key string and saving it, closable to release
 * resources.
 */
package com.bravetix.tlc.db.jdbc;

import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.TLogData;

import java.io.Closeable;

public interface TLogDataDao extends Closeable {

    TLogData findTLogData(String tlogTransactionKey) throws LogWriterException;

    void saveTLogData(TLogData tLogData) throws LogWriterException;

}
