package com.ibm.retail.oscommon.logging;

import com.ibm.retail.oscommon.SIFFile;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.logging.ErrorManager;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * SIFileHandlerBase Class
 * Base class for SIFileHandlers (both terminals and
 * PCs use it).  This class implements all of the basic logging
 * functionality needed for SIFileHandlers used on terminals and
 * also SIFileHandlers used on PCs.  Classes extending this must
 * specify how files are accessed on either a terminal or a PC.
 *
 */

abstract public class SIFileHandlerBase extends Handler
{
public static final String COPYRIGHT = "\n\n" +
    "Licensed Materials - Property of Sample Vendor Corp." + "\n" +
    "5639-P71, 5724-I03, 5639-P49" + "\n" +
    "Copyright \u00A9 2003, 2013 Sample Vendor Corp. All Rights Reserved." + "\n" +
    "US Government Users Restricted Rights - Use, duplication or" + "\n" +
    "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Corp." + "\n" +
    "\n";

protected LogManager logManager = null;        // Manager of the log options
protected String pattern = null;            // The pattern given a logger
protected String currentFileName = null;    // Name of the current logfile
protected String fileTail = null;            // The tail to append to the logfile upon close
protected SIFFile currentLog = null;            // The current logfile
protected OutputStream tempLogWriter = null; // Output stream to the current logfile
protected BufferedOutputStream currentLogWriter = null; // Buffered stream to current logfile
protected int count = 1;                    // The number of files in the round
protected long fileTailLength = 0L;        // The number of bytes in tail
protected long limit = 0L;                // Limit of size of any one file, 0 means no limit
protected long syncInterval = 0L;          // amount of milli-seconds between syncs
// note: if the syncInterval < 0, the data is never synced.
// Amount of data written to the current logfile
protected long byteCount = 0L;
protected boolean append = false;        // Append to existing file or overwrite?
protected boolean logIsTooBig = false;    // Is the log too big?
protected Calendar lastSyncTime = Calendar.getInstance();
    // Last time we sync()ed
protected Calendar timeNow = null; // the current time
protected long lastSyncTimeMillis = 0L;
protected long timeNowMillis = 0L; // auxilary variables used to
                                                              // save computation on methods that
                                                              // are used many times on a data
                                                              // file.
protected int bufferSize = 0;
protected boolean rioamFileStatus;


/**
 * To open a new file use this constructor.
 *
 * @exception   IOException declared for file access.
 */

public SIFileHandlerBase () throws IOException {
        super ();
        logManager = LogManager.getLogManager (); //Get the log manager.

        // Order matters. count must be set before initPattern, which adds %g only when count is
        // above 1. Limit, append and the formatter must be set before initFiles, which writes the
        // formatter head and takes the tail.
        initCount ();                // Read the number of files.
        initPattern ( null );        // Strip the %'s out of the pattern and create the name.
        initLimit ();                // Set the limit on the file size.
        initAppend ();
        initFormatter ();
        initLevel ();
        initEncoding ();
        initFilter ();
        initSyncInterval ();
        initBufferSize ();
        initFiles ();                // Create the current log.
    return;
}

/**
 * This constructor is used when more control is needed over how the files
 * are created.
 *
 * @param   userPattern Pattern for output filename.
 * @param   userLimit   Limit of file size, once passed new file is opened.
 * @param   userCount   Number of files before files start getting deleted.
 * @param   append      Boolean flag to indicate that we should append to an exisiting file.
 *
 */

public SIFileHandlerBase ( String userPattern, long userLimit, int userCount, boolean append ) throws IOException {
    super ();
    // Create or append.
    logManager = LogManager.getLogManager (); // Get the log manager.
    // A userCount below 1 becomes 1. The calls follow the same order as the other constructor, for
    // the same reasons.
    this.setCount ( userCount );             // Set the number of files.
    this.initPattern ( userPattern );        // Strip the %'s out of the pattern and create the name.
    this.setLimit ( userLimit );             // Set the limit on the file size.
    this.setAppend ( append );
    this.initFormatter ();
    this.initLevel ();
    this.initEncoding ();
    this.initFilter ();
    this.initSyncInterval ();
    this.initBufferSize ();
    this.initFiles ();                       // Create the current log.
}

/**
 * Creates the current logfile and writes the formatter head to it.
 */

public void createNewFile () {
    // Every file operation in this class runs only when the terminal is online or the pattern does
    // not name an R:: file. Otherwise the call does nothing.
    if ( isTerminalOnline () || !isRioamFile () ) {
        currentLog = new SIFFile ( convertFilename ( currentFileName ) );

        try {
            createParentDir ( currentLog );     // Just in case the directory does not exist
            currentLog.createNewFile ();               // Create the new file.
            tempLogWriter = currentLog.createOutputStream ( false ); // we have to use this stream so we can SYNC
            // the data that we wrote (in publish, smartWrite())
            currentLogWriter = new BufferedOutputStream ( tempLogWriter, bufferSize );        // Set the logWriter
            // byteCount is reset before the head is written, so the head counts toward the new
            // file's size.
            byteCount = 0;                     // Reset byteCount
            this.smartWrite ( this.getFormatter ().getHead ( this ), true );
            // Put header in file.
        } catch ( IOException ioe ) {
            this.reportError ( null, ioe, ErrorManager.OPEN_FAILURE );
        }
    }
}

/**
 * Creates the parent dir of the logfile.
 *
 * @param  logFile The File to create the parent directory for.
 */
public void createParentDir ( SIFFile logFile ) {
    if ( isTerminalOnline () || !isRioamFile () ) {
        if ( !logFile.isDirectory () ) {
            SIFFile dir = logFile.getParentFile ();  // Just in case the directory does
            if ( dir != null && !dir.isDirectory () ) {
                dir.mkdirs ();  // not exist we have to create it.
            }
        }
    }
}

/**
 * Deletes the last (oldest) file in the set.
 */

public void deleteLastFile () {
    if ( isTerminalOnline () || !isRioamFile () ) {
        String lastFile = this.getPattern ();
        // With count 7, the file for generation 6 is deleted so the shift below has a free last
        // slot.
        String lastFileNumber = new Integer ( count - 1 ).toString ();
        SIFFile fileToDelete = null;

        lastFile = lastFile.replaceAll ( "%g", lastFileNumber );
        fileToDelete = new SIFFile ( convertFilename ( lastFile ) );
        if ( fileToDelete.exists () ) {
            if ( !fileToDelete.delete () ) {
                this.reportError ( "File " + lastFile + " could not be deleted.", null, ErrorManager.GENERIC_FAILURE );
            }
        }
    }
}

/**
 * Moves all the files up by 1 except for the current file that becomes the previous file.
 */

public void moveFiles () {
    if ( isTerminalOnline () || !isRioamFile () ) {
        String lastFile = null;
        String newFile = null;
        String lastFileNumber = null;
        String newFileNumber = null;
        SIFFile fileToMove = null;
        SIFFile fileAfterMove = null;

        // Runs from the highest generation down, so each rename target has already moved away.
        // With count 3 this renames 1 to 2, then 0 to 1.
        for ( int i = count - 1; i > 0; i-- ) {
            lastFile = this.getPattern ();
            newFile = this.getPattern ();
            lastFileNumber = new Integer ( i - 1 ).toString ();
            newFileNumber = new Integer ( i ).toString ();
            lastFile = lastFile.replaceAll ( "%g", lastFileNumber );
            newFile = newFile.replaceAll ( "%g", newFileNumber );
            fileToMove = new SIFFile ( convertFilename ( lastFile ) );
            fileAfterMove = new SIFFile ( convertFilename ( newFile ) );

            if ( fileToMove.exists () ) {
                if ( !fileToMove.renameTo ( fileAfterMove ) ) {
                    this.reportError ( "Could not rename " + lastFile + " to " + newFile + ".", null, ErrorManager.GENERIC_FAILURE );
                }
            }

        }
    }
}

/**
 * Deletes, moves, and creates the files associated with the logging session as needed.
 * If appending files that were in existance continues to store data to the files.
 * If the limit of any file in the set has been reached delete that file and then move
 * all of the already existing files accordingly.
 *
 * @return  0 if the files were set up, -1 otherwise
 */

public int initFiles () {
    int retVal = -1;

    if ( isTerminalOnline () || !isRioamFile () ) {
        String newFile = this.getPattern ();

        // Generation 0 is always the file being written.
        currentFileName = newFile.replaceAll ( "%g", "0" );

        // Once a size rollover sets logIsTooBig, an appending handler rotates instead of reopening
        // the full file.
        if ( append && !logIsTooBig ) {
            currentLog = new SIFFile ( convertFilename ( currentFileName ) );
            createParentDir ( currentLog );      // Just in case the directory does not exist
            // we have to create it.
            try {
                tempLogWriter = currentLog.createOutputStream ( true );        // we have to use this stream so we can SYNC
                // the data that we wrote (in publish, smartWrite())
                currentLogWriter = new BufferedOutputStream ( tempLogWriter, bufferSize ); // Set the logWriter
            } catch ( IOException ioe ) {
                this.reportError ( null, ioe, ErrorManager.OPEN_FAILURE );
            }
            // byteCount starts at the file's existing length, so earlier content counts against
            // the limit. A file already over the limit rotates on the next checked write.
            byteCount = currentLog.length ();     // Set byteCount if it is already too large, the
            // log file with be wrapped on next write.
        } else {
            // The order matters: deleting frees the last slot, moving frees slot 0, and then a new
            // slot 0 is created.
            deleteLastFile ();   // Delete the last file in the set.
            moveFiles ();        // Move all the others up by 1.
            createNewFile ();    // Create new file in the set.
            logIsTooBig = false; // Reset flags
        }
        // The tail length, in characters, is reserved in every limit check so that close can still
        // add the tail.
        fileTail = this.getFormatter ().getTail ( this ); // Reset file tail and length
        fileTailLength = ( fileTail.length () );       // of new filehandler.

        retVal = 0;
    }

    return retVal;
}

public String getPattern () {
    return new String ( pattern );
}

/**
 * setPattern
 *
 * Sets the file name pattern.
 */
public void setPattern ( String newPattern ) {
    pattern = newPattern;
}


/**
 *  Sets the file name
 *
 *  @param  userPattern sets the name of the file.
 *
 */

public void initPattern ( String userPattern ) {
    String hostName = this.getHostName ();
    String homeDirectory = System.getProperty ( "user.home", "." );

    String tmpPattern = null;

    if ( userPattern == null ) // If there is no userPattern
    {
        tmpPattern = logManager.getProperty ( this.getClass ().getName () + ".pattern" );
    } else {
        tmpPattern = userPattern; // Use the userPattern
    }

    if ( tmpPattern == null ) // If there is no pattern make the pattern
    {
        tmpPattern = "%h/AEF.%n.%g.log"; // Default to AEF.node.g.log
    }

    // Replace the logging manager labels (%h and %n with appropriate values)
    tmpPattern = tmpPattern.replace ( "%n", hostName );
    // These replacements are literal. %h is replaced after %n, so a %n inside the home path is
    // left as it is.
    tmpPattern = tmpPattern.replace ( "%h", homeDirectory );

    // If there is no %g in the string and the count is more than 1 add it to the string.
    if ( ( count > 1 ) && ( tmpPattern.indexOf ( "%g" ) < 0 ) ) {
        // With count 3, /logs/app.log becomes /logs/app.log.%g, giving generations 0 to 2.
        tmpPattern += ".%g";
    }

    this.setPattern ( tmpPattern ); // Record the final File pattern.
    // The flag is taken from the pattern after substitution, so a home directory that starts with
    // R:: also sets it.
    this.setRioamFileStatus ( tmpPattern );
}

/**
 * setRioamFileStatus
 *
 * Records whether the logging file pattern names a RIOAM file ("R::" prefix).
 *
 */
protected void setRioamFileStatus ( final String newPattern ) {
    final String MY_RIOAM_NODE_TOKEN = "R::";
    if ( newPattern != null ) {
        // A null pattern leaves the flag unchanged. Otherwise a leading R:: in any case, after
        // trimming, sets it.
        rioamFileStatus = newPattern.trim ().toUpperCase ().startsWith ( MY_RIOAM_NODE_TOKEN );
    }
}

/**
 * isRioamFile
 *
 * meant to be used as the single point of truth concerning
 * the state of rioamFileStatus
 */
protected boolean isRioamFile () {
    return rioamFileStatus;
}

public long getLimit () {
    return limit;
}

/**
 * Sets the limit on the size of any one file.
 *
 * @param   newLimit    Maximum number of bytes the file can be.
 */

public void setLimit ( long newLimit ) {
    limit = newLimit;
}

/**
 * Determines the limit the log can be before creating a file.
 */

public void initLimit () {
    String tmpLimit = logManager.getProperty ( this.getClass ().getName () + ".limit" );

    if ( tmpLimit == null ) {
        // A limit of 0 turns off the size checks in smartWrite.
        tmpLimit = "0";     // Default to an unlimited number.
    }
    try {
        limit = Long.parseLong ( tmpLimit );
    } catch ( NumberFormatException nfe ) {
        this.reportError ( null, nfe, ErrorManager.GENERIC_FAILURE );
        limit = 0L;
    }
}

/**
 * Retrieves number of files.
 */

public int getCount () {
    return count;
}

/**
 * Sets number of files.
 */

public void setCount ( int newCount ) {
    if ( newCount < 1 ) {
        count = 1;  // Min number of files is 1
    } else {
        count = newCount;
    }
}

/**
 * Gets the number of files.
 */

public void initCount () {
    String tmpCount = logManager.getProperty ( this.getClass ().getName () + ".count" );

    if ( tmpCount == null ) {
        tmpCount = "7";     // Default to seven files.
    }
    try {
        count = Integer.parseInt ( tmpCount );
        if ( count < 1 ) {
            count = 1;  // Min number of files is 1
        }
    } catch ( NumberFormatException nfe ) {
        this.reportError ( null, nfe, ErrorManager.GENERIC_FAILURE );
        count = 7;
    }
}

/**
 * Retrieves boolean value indicating appending or overwriting.
 */

public boolean getAppend () {
    return append;
}

/**
 * Sets boolean value indicating appending or overwriting.
 */

public void setAppend ( boolean newAppend ) {
    append = newAppend;
}

/**
 * Gets the boolean value indicatiting append or overwrite from the properties file.
 */

public void initAppend () {
    String tmpValue = logManager.getProperty ( this.getClass ().getName () + ".append" );

    if ( tmpValue == null ) {
        tmpValue = "false";     // Default to overwrite.
    }
    // Only "true", in any case, gives true. Any other value means overwrite.
    append = ( new Boolean ( tmpValue ) ).booleanValue ();
}

/**
 * Loads the formatter from the logging properties.
 */

public void initFormatter () {
    String tmpValue = logManager.getProperty ( this.getClass ().getName () + ".formatter" );

    if ( tmpValue == null ) {
        this.setFormatter ( new SimpleFormatter () );
    } else {
        try {
            // The class is loaded through the context class loader and needs a public no-argument
            // constructor. Any failure falls back to SimpleFormatter.
            ClassLoader loader = Thread.currentThread ().getContextClassLoader ();
            Class formatter = loader.loadClass ( tmpValue );
            this.setFormatter ( ( Formatter ) formatter.newInstance () );
        } catch ( Exception e ) {
            this.reportError ( null, e, ErrorManager.GENERIC_FAILURE );
            this.setFormatter ( new SimpleFormatter () );
        }
    }
}

public void initEncoding () {
    String tmpValue = logManager.getProperty ( this.getClass ().getName () + ".encoding" );

    try {
        // A missing property gives null, which selects the platform default encoding. An
        // unsupported name is reported and the default is used.
        this.setEncoding ( tmpValue );
    } catch ( UnsupportedEncodingException uee ) {
        this.reportError ( null, uee, ErrorManager.GENERIC_FAILURE );
        try {
            this.setEncoding ( null );
        } catch ( UnsupportedEncodingException uee2 ) {
            this.reportError ( null, uee2, ErrorManager.GENERIC_FAILURE );
        }
    }
}

public void initLevel () {
    Level tmpLevel = null;
    String tmpValue = logManager.getProperty ( this.getClass ().getName () + ".level" );

    if ( tmpValue == null ) {
        tmpValue = "ALL";
    }
    // An unknown level name is not caught here and propagates out of the constructor.
    tmpLevel = Level.parse ( tmpValue );
    this.setLevel ( tmpLevel );
}

public void initFilter () {
    String tmpValue = logManager.getProperty ( this.getClass ().getName () + ".filter" );

    if ( tmpValue == null ) {
        this.setFilter ( null );
    } else {
        try {
            ClassLoader loader = Thread.currentThread ().getContextClassLoader ();
            Class filter = loader.loadClass ( tmpValue );
            this.setFilter ( ( Filter ) filter.newInstance () );
        } catch ( Exception e ) {
            this.reportError ( null, e, ErrorManager.GENERIC_FAILURE );
            this.setFilter ( null );
        }
    }
}

/**
 * Returns the host name of the computer.
 *
 * @return  String containing the host name. "UNKNOWN" if error.
 */

public String getHostName () {
    String hostName = null;

    try {
        InetAddress lhost = InetAddress.getLocalHost ();

        hostName = lhost.getHostName ();
    } catch ( Exception e ) {
        this.reportError ( null, e, ErrorManager.GENERIC_FAILURE );
        // UNKNOWN is then used wherever %n appears in the pattern.
        hostName = "UNKNOWN";
    }

    return hostName;
}

/**
 * Will close the logfile and write the tail.
 */

public synchronized void close () {
    if ( isTerminalOnline () || !isRioamFile () ) {
        try {
            if ( currentLogWriter != null ) {
                // The tail is written with checkLength false, so closing can never start a
                // rotation that would call close again.
                this.smartWrite ( fileTail, false );        // Put file tail in file.
                flush ();
                currentLogWriter.close ();
            }
        } catch ( IOException ioe ) {
            this.reportError ( null, ioe, ErrorManager.CLOSE_FAILURE );
        }
    }
}

/**
 * Flush the data in the stream for current logfile.
 */

public void flush () {
    if ( isTerminalOnline () || !isRioamFile () ) {
        try {
            if ( currentLogWriter != null ) {
                currentLogWriter.flush ();
            }
        } catch ( IOException ioe ) {
            this.reportError ( null, ioe, ErrorManager.FLUSH_FAILURE );
        }
    }
}

/**
 * Writes data to the current logfile, starting a new file when the
 * limit would be exceeded.
 *
 * @param   dataToWrite   String of data to write.
 * @param   checkLength   Boolean to indicate if we compare the size of this write with the size already
 *                        written to see if a new file is required.
 */

public synchronized void smartWrite ( String dataToWrite, boolean checkLength ) {
    if ( isTerminalOnline () || !isRioamFile () ) {
        long dataLength = dataToWrite.length ();

        // Determine if we should create a new log file based on data to be passed in.
        if ( checkLength ) {
            // With limit 1000, byteCount 900, a tail of 50 and a 60-character message, the total
            // is 1010, so the file rotates before the write.
            if ( ( ( dataLength + byteCount + fileTailLength ) > limit ) && ( limit != 0 ) ) {
                // This flag sends initFiles down the rotation branch even when appending.
                logIsTooBig = true;
                close ();           // Close the current file.
                this.initFiles ();  // Make sure there is a current file.
            }
        }
        try {
            if ( currentLogWriter != null ) {
                // byteCount grows by the character count, which equals the bytes written only for
                // single-byte text.
                currentLogWriter.write ( getEncoding () == null ? dataToWrite.getBytes () : dataToWrite.getBytes ( getEncoding () ) );
                byteCount += dataLength;
            }
        } catch ( IOException ioe ) {
            // Set up a new current file and retry the write once. The tail that close writes is
            // not retried, since that would call close again.
            if ( checkLength ) {
                close ();
                if ( ( ( this.initFiles () == 0 ) && ( currentLogWriter != null ) ) ) {
                    try {
                        currentLogWriter.write ( getEncoding () == null ? dataToWrite.getBytes () : dataToWrite.getBytes ( getEncoding () ) );
                        byteCount += dataLength;
                    } catch ( IOException ioe2 ) {
                        // ignored, the original error is reported below
                    }
                }
            }
            this.reportError ( null, ioe, ErrorManager.WRITE_FAILURE );
        }
    }
}

/**
 * Write the message to the file.
 *
 * @param   record    The LogRecord to be logged.
 */

public synchronized void publish ( LogRecord record ) {
    if ( this.isLoggable ( record ) && ( isTerminalOnline () || !isRioamFile () ) ) {
        // The writer is null when opening failed earlier, so each publish tries to open it again.
        if ( currentLogWriter == null ) {
            this.initFiles ();
        }
        this.smartWrite ( getFormatter ().format ( record ), true );
        // flush/sync to data to disk
        if ( this.isTimeToSync () ) {
            this.updateEndOfData ();
        }
    }
}

/**
 *  Flushs the output stream and sync to DISK.
 */
public void updateEndOfData () {
    try {
        if ( currentLogWriter != null ) {
            this.flush ();
            // The file is forced to disk only on a virtual terminal, which needs tempLogWriter to
            // be a FileOutputStream. Elsewhere the data is only flushed.
            if ( this.isVirtualTerminal () ) {
                ( (FileOutputStream) tempLogWriter ).getFD ().sync ();
            }
            lastSyncTime = Calendar.getInstance (); // Save time we sync()ed at.
        }
    } catch ( IOException ioe ) {
        this.reportError ( null, ioe, ErrorManager.GENERIC_FAILURE );
    }
}

/**
 *  Return true if the sync interval has elapsed since the last sync.
 */
protected boolean isTimeToSync () {
    boolean retVal = false;

    timeNow = Calendar.getInstance (); // Current time

    timeNowMillis = timeNow.getTimeInMillis ();
    lastSyncTimeMillis = lastSyncTime.getTimeInMillis ();

    // A negative interval turns syncing off. The check runs only on publish, so with the 10000
    // default, data written before a quiet period stays buffered until the next record or close.
    if ( ( ( timeNowMillis - lastSyncTimeMillis ) > syncInterval ) && ( syncInterval >= 0 ) ) {
        retVal = true;
    }
    return retVal;
}

/**
 * Initializes the amount of milli-seconds between syncs of the
 * output stream to disk.
 */

public void initSyncInterval () {
    String tmpLimit = logManager.getProperty ( this.getClass ().getName () + ".syncInterval" );

    if ( tmpLimit == null ) {
        tmpLimit = "10000";     // Default to 10 seconds.
    }
    try {
        syncInterval = Long.parseLong ( tmpLimit );
    } catch ( NumberFormatException nfe ) {
        this.reportError ( null, nfe, ErrorManager.GENERIC_FAILURE );
        syncInterval = 10000L;  // Default to 10 seconds.
    }
}

/**
 * Obtains the size of the stream buffer
 */
public void initBufferSize () {
    String tmpCount = logManager.getProperty ( this.getClass ().getName () + ".bufferSize" );

    if ( tmpCount == null ) {
        tmpCount = "100000";     // Assume 100K buffer size.
    }
    try {
        bufferSize = Integer.parseInt ( tmpCount );
        // BufferedOutputStream rejects sizes of 0 or less, so such values fall back to 100000.
        if ( bufferSize < 1 ) {
            bufferSize = 100000;  // Fall back to the default buffer size.
        }
    } catch ( NumberFormatException nfe ) {
        this.reportError ( null, nfe, ErrorManager.GENERIC_FAILURE );
        bufferSize = 100000;
    }
}

/**
 *  Subclass (for either Posix or Output FileHandler)
 *
 *  @param  fileName the filename to convert
 *  @return String The converted filename
 */
public abstract String convertFilename ( String fileName );

/**
 *  Subclass must specify new behavior
 */
protected abstract boolean isTerminalOnline ();

/**
 *  Subclass must specify new behavior
 */
protected abstract boolean isVirtualTerminal ();

}
