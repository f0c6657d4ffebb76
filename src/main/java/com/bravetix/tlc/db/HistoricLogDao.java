/*
 * Saves a whole Transaction as a historic log entry; closeable.
 */
package com.bravetix.tlc.db;

import com.bravetix.tlc.model.avro.Transaction;

import java.io.Closeable;

public interface HistoricLogDao extends Closeable{
	void saveHistoricLog(Transaction transaction);
}
