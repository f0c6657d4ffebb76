package com.ibm.retail.oscommon.logging;

import java.text.DateFormat;
import java.util.TimeZone;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Memory Formatter Class
 * This logging formatter adds a time stamp to the front of message.
 *
 */

public class MemoryFormatter extends Formatter
{
static String copyright () {
	return "\n\n \u00A9 2003, 2013 Sample Vendor Corp.\n\n";
}
	
/**
 * One DateFormat instance is shared by every MemoryFormatter. It uses a short date, a long time
 * and the default time zone.
 */
static java.text.DateFormat timeForm = DateFormat.
      getDateTimeInstance ( DateFormat.SHORT, DateFormat.LONG );

static
{
    timeForm.setTimeZone ( java.util.TimeZone.getDefault () );
}

/**
 * Creates the formatted message string.
 *
 * @param   record  LogRecord to format
 * @return  String containing the time stamp and the message text
 */
public String format ( LogRecord record )
{
    Long timeMillis = new Long ( record.getMillis () );
    // getMessage returns the raw message text, so parameters are not substituted into it.
    synchronized ( timeForm )
    {
        return ( timeForm.format ( timeMillis ) + ": " + record.getMessage ());
    }
}

} // class MemoryFormatter
