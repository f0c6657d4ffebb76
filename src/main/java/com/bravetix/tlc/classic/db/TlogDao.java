/*
 * Interface for saving one TLogData record, with failures reported as LogWriterException;
 * implementations are closeable.
 */
package com.bravetix.tlc.classic.db;

import com.bravetix.tlc.exceptions.LogWriterException;
import com.bravetix.tlc.model.TLogData;

import java.io.Closeable;

public interface TlogDao extends Closeable{

	void saveTlogInfo(TLogData tLogData) throws LogWriterException;
}
