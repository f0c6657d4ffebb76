/*
 * Formats each log record exactly as MemoryFormatter does, then appends a newline so consecutive
 * records stay on separate lines.
 */
package com.ibm.retail.oscommon.logging;

import java.util.logging.LogRecord;

public class FileFormatter extends MemoryFormatter {
    /**
     * Format a message.
     */
    public String format(LogRecord r) {
        return super.format(r) + "\n";
    }
}
