package com.ibm.retail.oscommon.logging;

import java.io.UnsupportedEncodingException;
import java.util.Vector;
import java.util.logging.ErrorManager;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * MemoryFileHandler Class
 * This logging Handler keeps published records in a local memory buffer.  
 * It dumps the memory buffer when a record of the Push Level or higher is published.
 * The MemoryFileHandler dumps the local buffer to file using a 
 * SIFileHandler.  
 * A SIFileHandler is opened and closed for each dump of the local memory,
 * so the tail of the log files stays correct.
 * 
 */

public class MemoryFileHandler extends Handler
{

    /** Class logger used for tracing this class */
    private static Logger log =
        Logger.getLogger(MemoryFileHandler.class.getName() );

static String copyright () {
	return "\n\n \u00A9 2003, 2013 Sample Vendor Corp.\n\n";
}
	
private static DumpQueue dumpQueue = null;
private static Object queueLock = new Object();

private int fileCount;                     // The number of files in a round
private int maxRecords;                    // The Max number of records in memory
private int currentRecord;                 // The record that is currently being logged
private boolean append;                    // Append to existing file
private boolean wrapped;                   // Indicates if the buffer has cycled
/**
 * The buffer is a ring. Slot currentRecord is the next one written, and once wrapped is true it
 * also holds the oldest record.
 */
private LogRecord[] buffer;                // Buffer of records in memory
private String filePattern;                // Filename pattern for output file      
private Level pushLevel;                   // severity level that cause records to dump
private SIFileHandler fileHandler;              // File handler used to push the file
private java.util.logging.Formatter fileFormatter;

/**
 * MemoryFileHandler Constructor.
 *
 * @param   pattern  Pattern to specify the directory and filename.  See SIFileHandler for details
 * @param   count    Number of files in a rotation.  See SIFileHandler for details
 * @param   records  Max records to keep in memory
 * @param   push     What level of message causes a dump of the memory buffer
 * @param   append   Append to existing file.
 *
 */

public MemoryFileHandler ( String pattern, int count, int records, Level push, boolean append )
{
		super ();
		init (pattern, count, records, push, append);
}
 

/**
 * records must be at least 1, since with a zero-length buffer the first publish indexes out of
 * range. push must not be null, because FINE tracing and publish both read its value.
 */
protected void init ( String pattern, int count, int records, Level push, boolean append )
{
    if (log.isLoggable (Level.FINE)) {
        log.fine ( ">>init\n\tpattern = " + pattern + "\n\tcount   = " + count 
        		+ "\n\trecords = " + records + "\n\tpush    = " + push.intValue ()
        		+ "\n\tappend    = " + append);
    }

	// One dump thread is shared by every MemoryFileHandler in the JVM. It is created under
	// queueLock, so only the first init starts it, and later handlers queue onto the same thread.
	// It is a daemon, so it does not keep the JVM from exiting.
	synchronized (queueLock) {
		if (dumpQueue == null) {
			dumpQueue = new DumpQueue ();
			dumpQueue.setDaemon (true);
			dumpQueue.start ();
		}
	}
    this.filePattern = pattern;
    this.fileCount = count;
    this.maxRecords = records;
    this.pushLevel = push;
    this.append = append;
    
    // A new array is allocated, so calling init again discards any records already held in memory.
    buffer = new LogRecord[maxRecords];
    currentRecord = 0;
    wrapped = false;
                
    // The handler accepts every level so all records reach the ring. pushLevel, not the handler
    // level, decides when they go to file.
    super.setLevel( Level.ALL );
    super.setFormatter( new MemoryFormatter () );

    // There are two formatters: the memory one is used by getLogRecordsAsStrings and the file one
    // by each dump.
    fileFormatter = new FileFormatter ();
    
    if (log.isLoggable (Level.FINE)) {
        log.fine ( "<<init" );
    }
    return;
}

/**
 * Adds a LogRecord to the buffer of LogRecords.  Will Push
 * the buffer if the record is of a certain level.
 *
 * @param   record  LogRecord to be published
 */
public synchronized void publish ( LogRecord record )
{
    // The record is stored before the level check, so the record that triggers a dump is part of
    // it.
    buffer[currentRecord] = record;
    currentRecord++;
    
    // With maxRecords 3, the third publish sets currentRecord back to 0 and wrapped to true.
    if (currentRecord == maxRecords) {
        currentRecord = 0;
        wrapped = true;
    }
    
    if (record.getLevel ().intValue () >= pushLevel.intValue ()) {
        // In append mode the ring is emptied after each dump, so records are written only once.
        // Otherwise the ring is kept and every dump writes all of it again.
        if (append) {
            pushAndClear ();
        } else {
            push ();
        }
    }
}

/**
 * Gets the contents of the local buffer in a Array of Strings
 *
 * @return   String array containing formatted contents of buffer for display
 */

public synchronized String[] getLogRecordsAsStrings ()
{
    Formatter memoryFormatter = super.getFormatter ();
    String[] records = null;
    int j = 0;
    int end = 0;
    
    // The result is oldest first: after a wrap, slots currentRecord to the end come first, then 0
    // up to currentRecord. With maxRecords 4 and currentRecord 1 the order is 1, 2, 3, 0.
    if (wrapped) {
        records = new String[maxRecords];
    }
    else {
        records = new String[currentRecord];
    }
    
    if (wrapped && (currentRecord != 0)) {
        for (int i = currentRecord; i < maxRecords; i++)  {
            records[j] = memoryFormatter.format ( buffer[i]);
            j++;
        }
    } 
    
    if (wrapped && currentRecord == 0) {
        // After a wrap that ended exactly on the boundary the ring is already in order, so every
        // slot is read from 0.
        end = maxRecords;
    }
    else {
        end = currentRecord;
    }
    
    for (int i = 0; i < end; i++)  {
        records[j] = memoryFormatter.format ( buffer[i]);
        j++;
    }

    return ( records );
}

/**
 * Pushes the local memory to file using a temporary SIFileHandler.
 */
public synchronized void push ()
{
    try {
        LogRecord[] dumpBuffer = null;
        boolean empty = false;

		// The dump thread gets its own copy of the array, so publish and clear can change the ring
		// while it writes. The LogRecord objects themselves are shared.
		if (wrapped) {
		    dumpBuffer = new LogRecord[maxRecords];
		    System.arraycopy ( buffer, 0, dumpBuffer, 0, maxRecords );
		}
		else if (currentRecord > 0) { // not wrapped, check not empty
		    dumpBuffer = new LogRecord[currentRecord];				            
		    System.arraycopy ( buffer, 0, dumpBuffer, 0, currentRecord );
		}
		else {
		    // nothing to dump, so mark empty and skip dumpQueue
			empty = true;
		}

		if (empty) {
			// nothing to do
		}
		else {
			// dump files on separate thread (queue)
		    DumpRequest dumpReq = new DumpRequest (dumpBuffer, wrapped, currentRecord);
		    // push only queues the request. The file is written later on the dump thread, so data
		    // is not yet on disk when push returns.
		    dumpQueue.addToQueue (dumpReq);
		}
    }
    catch (Exception e) {
        // Failures go to the ErrorManager instead of being thrown, so the code that logged the
        // record never sees them.
        reportError ( "push()=", e, ErrorManager.GENERIC_FAILURE );
    }
}

/**
 * Calls push and then calls clear.
 */
public synchronized void pushAndClear ()
{
    // push must come first, because it copies the buffer before clear nulls the slots.
    push ();
    clear ();
}

/**
 * Sets the level to prompt push of buffer
 *
 * @param   newLevel  Level of the highest severity level message dumping the buffer
 */
public synchronized void setPushLevel ( Level newLevel )
{
    pushLevel = newLevel;
}

/**
 * Empty out the local buffer.
 */
public synchronized void clear ()
{
    int end = 0;
    
    if (wrapped) {
        end = maxRecords;
    }
    else {
        end = currentRecord;
    }
    
    // Only slots in use are nulled, which lets their records be garbage collected.
    for (int i = 0; i < end; i++)      {
        buffer[i] = null;
    }
    currentRecord = 0;
    wrapped = false;
}

/**
 * Flushes the SIFileHandler used for the last dump, if there is one.
 */

public void flush ()
{
    // fileHandler is set by the dump thread. Once a dump finishes it refers to a handler that
    // thread has already closed.
    if (fileHandler != null) {
        fileHandler.flush ();
    }
    return;
}

/**
 * Closes the SIFileHandler used for the last dump, if there is one.
 */

public synchronized void close () throws SecurityException
{
    if (fileHandler != null) {
        fileHandler.close ();
        fileHandler = null;
    }
    return;
}

/**
 * Sets the formatter used for the records kept in memory.
 * 
 * @param  formatter    The formatter that is used for this object.
 * 
 * @exception SecurityException Only actually checks that the LoggingPermission is set.
 * 
 */
public void setMemoryFormatter ( Formatter formatter ) throws SecurityException
{
    super.setFormatter ( formatter );
    return;
}

/**
 * Sets the formatter used when the records are written to file.
 *
 * @param  formatter    The formatter that is used for this object.
 *
 * @exception SecurityException Only actually checks that the LoggingPermission is set.
 * 
 */
public void setFileFormatter ( Formatter formatter ) throws SecurityException
{
    fileFormatter = formatter;
    return;
}

/**
 * Override the java.util.logging for setFormatter
 *
 * @param  formatter    The formatter that is used for this object.
 * 
 * 	@exception SecurityException Only actually checks that the LoggingPermission is set.
 * 
 */
public void setFormatter ( Formatter formatter ) throws SecurityException
{
    // Both are set, so the memory view and the dumped files share one formatter.
    setMemoryFormatter ( formatter );
    setFileFormatter ( formatter );
    return;
}

/**
 * Override the java.util.logging for setEncoding
 *
 * @param  encoding    The encoding that is used for this object.
 * 
 * @exception SecurityException Only actually checks that the LoggingPermission is set.
 * @exception UnsupportedEncodingException encoding exception
 */
public void setEncoding ( String encoding ) throws SecurityException,
        UnsupportedEncodingException
{
    super.setEncoding ( encoding );
    // Only the handler from the last dump, if there is one, receives the encoding here.
    if (fileHandler != null) {
        fileHandler.setEncoding ( encoding );
    }
    return;
}

//*********************************
//**  Support Class for Logging  **
//*********************************

class DumpRequest implements Runnable {

	private int dumpCurrentRecord;
	private boolean dumpWrapped;
	private LogRecord[] dumpBuffer;
	
	/**
	 * Runs on the dump thread. Each request opens a new SIFileHandler with limit 0 and closes it
	 * at the end, so that file gets its tail.
	 */
	DumpRequest ( LogRecord[] dumpBuffer, boolean dumpWrapped, int dumpCurrentRecord ) {
		this.dumpBuffer = dumpBuffer;
		this.dumpWrapped = dumpWrapped;
		this.dumpCurrentRecord = dumpCurrentRecord;
	}
	
	public void run () {
		try {
		    fileHandler = new SIFileHandler ( filePattern, 0L, fileCount, append );
		    fileHandler.setLevel ( Level.ALL );
		    fileHandler.setFormatter ( fileFormatter );
		    
		    // Same oldest-first order as getLogRecordsAsStrings. When the ring had not wrapped,
		    // dumpCurrentRecord is above 0, because push skips empty buffers.
		    if (dumpWrapped && (dumpCurrentRecord != 0)) {
		        for (int i = dumpCurrentRecord; i < maxRecords; i++) {
		            fileHandler.publish ( dumpBuffer[i] );
		        }
		    }
		    int end = 0;
		    if (dumpCurrentRecord == 0) {
		        end = maxRecords;
		    }
		    else {
		        end = dumpCurrentRecord;
		    }
		    for (int i = 0; i < end; i++) {
		        fileHandler.publish ( dumpBuffer[i] );
		    }
		    fileHandler.close ();
		}
		catch (Throwable t) {
			if (t instanceof Exception) {
				// reportError takes an Exception, so an Error is reported without its throwable.
				reportError ("DumpRequest e=", (Exception) t, ErrorManager.GENERIC_FAILURE);
			}
			else {
				reportError ("DumpRequest t=", null, ErrorManager.GENERIC_FAILURE);
			}
		}
		finally {
			// drop references to dumpBuffer 
			dumpBuffer = null;
			dumpCurrentRecord = -1;
		}
	}
} // class DumpRequest


/**
 * Runs queued requests one at a time, in the order they were added.
 */
class DumpQueue extends Thread {

	protected Vector queue;	
	
	public DumpQueue () {
		super ("memoryfilehandler-dump-queue");
		queue = new Vector (5);
	}
	
	public void run () {

		Runnable obj = null;
		
		while (alive) {
			
			synchronized (queue) {
				try {
					// Waits only while the queue is empty. The size is checked again after waking,
					// so a wake-up from dispose or with nothing queued takes nothing.
					if (queue.size () == 0) {
						queue.wait ();
					}
				}
				catch (InterruptedException ie) {
					reportError ("DumpQueue Interrupted, alive =" + alive, ie, ErrorManager.GENERIC_FAILURE);
				}
				if (queue.size () > 0) {
					obj = (Runnable) queue.elementAt (0);
					queue.removeElementAt (0);
				}
			}
			if (obj != null) {
				try {
					// The request runs outside the queue lock, so addToQueue is not blocked while
					// a dump writes.
					obj.run ();
				}
				catch (Throwable t) {
					if (t instanceof Exception) {
						reportError ("DumpQueue e=", (Exception) t, ErrorManager.GENERIC_FAILURE);
					}
					else {
						reportError ("DumpQueue t=", null, ErrorManager.GENERIC_FAILURE);
					}
				}
				finally {
					obj = null;
					dumpCount++;
					// System.gc is called after every 11th finished request, counting failed ones
					// too.
					if (dumpCount > 10) {
						System.gc ();
						dumpCount = 0;
					}
				}
			}
		}
	}
	public void addToQueue (Runnable obj) {
		synchronized (queue) {
			queue.addElement (obj);
			queue.notify ();
		}
	}
	public void dispose () {
		synchronized (queue) {
			// The loop ends after at most one more request is taken, so any others still queued
			// are not run.
			alive = false;
			queue.notify ();
		}
	}
	protected int dumpCount = 0;
	protected boolean alive = true;
} // class DumpQueue

} // class MemoryFileHandler
