package com.ibm.retail.oscommon.logging;

import java.util.logging.LogRecord;

/**
 * Receives the LogRecords that an SIMemoryFileHandler hands to its listeners.
 */
public interface SILogListener {
    /**
     * Process one log record.
     */
    public void processLogRecord(LogRecord record);
}
