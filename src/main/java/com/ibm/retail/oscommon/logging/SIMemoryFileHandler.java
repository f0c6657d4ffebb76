package com.ibm.retail.oscommon.logging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.logging.ErrorManager;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * This extends SIFileHandler with a version that keeps the most recent LogRecords in memory and writes them out
 * to the file only when a record at or above the push level is published.
 */
public class SIMemoryFileHandler extends SIFileHandler
{
	/**
	 * The buffer size and push level must be loaded before the buffer is allocated, because the
	 * array is sized from recordLimit.
	 */
	public SIMemoryFileHandler() throws IOException
	{
		this.initRecordLimit();
		this.initPushLevel();

		currentLogs = new LogRecord[recordLimit];
		
		// dumpQueue is static, so every handler shares one writer thread; queueLock makes sure
		// only the first constructor creates and starts it.
		synchronized (queueLock)
		{
			// Only one DumpQueue is needed; it is shared by all handlers
			if (dumpQueue == null)
			{
				dumpQueue = new DumpQueue();
				dumpQueue.start();
			}
		}

		// getInstance() returns the most recently constructed handler.
		instance = this;
	}

	/**
	 * get the number of LogRecords held in memory at any one time.
	 */
	public int getRecordLimit()
	{
		return recordLimit;
	}

	/**
	 * Set the number of LogRecords held in memory at any one time.
	 */
	public void setRecordLimit(int newLimit)
	{
		synchronized (currentLogs_and_lastRecord_lock)
		{
			recordLimit = newLimit;
			currentLogs = new LogRecord[newLimit];
			lastRecord = -1;
			wrapped = false;
		}
	}

	/**
	 * Initializes the recordLimit parameter. This is may be overridden to
	 * obtain the recordLimit from an alternate source. By default, if
	 * "&lt;class name&gt;.recordLimit" is defined in the logging properties, then that will be used.
	 * Otherwise a default value of 1000 will be used.
	 */
	public void initRecordLimit()
	{
		// The key uses the runtime class name, so a subclass reads its own
		// "<subclass>.recordLimit" property.
		String tmpLimit = logManager.getProperty(this.getClass().getName() + ".recordLimit");

		if (tmpLimit == null)
		{
			tmpLimit = "1000";
		}

		try
		{
			recordLimit = Integer.parseInt(tmpLimit);
		} catch (NumberFormatException nfe)
		{
			reportError(null, nfe, ErrorManager.GENERIC_FAILURE);
			recordLimit = 1000;
		}
	}

	/**
	 * Get the push level.
	 */
	public Level getPushLevel()
	{
		return this.pushLevel;
	}

	/**
	 * Set the push level.
	 */
	public void setPushLevel(Level newLevel)
	{
		this.pushLevel = newLevel;
	}

	/**
	 * Initializes the pushLevel parameter. This is may be overridden to obtain
	 * the pushLevel from an alternate source. By default, if
	 * "&lt;class name&gt;.pushLevel" is defined in the logging properties, then that will be used.
	 * Otherwise a default value of Level.SEVERE will be used.
	 */
	public void initPushLevel()
	{
		String tmpValue = logManager.getProperty(this.getClass().getName() + ".pushLevel");

		if (tmpValue == null)
		{
			tmpValue = "SEVERE";
		}

		// Level.parse accepts a level name or an integer value and throws IllegalArgumentException
		// for anything else, which propagates out of the constructor.
		this.pushLevel = Level.parse(tmpValue);
	}

	/**
	 * Keep a circular array of logs that get flushed to a file if a log of level "pushLevel" or higher is written to.
	 * 
	 * @param record
	 *            the record to be published
	 */
	public void publish(LogRecord record)
	{
		// Listeners see every record before the isLoggable filter, and this happens outside the
		// buffer lock.
		notifyListners(record);
		if (isLoggable(record))
		{
			synchronized (currentLogs_and_lastRecord_lock)
			{
				// lastRecord starts at -1, so the first record goes into slot 0; reaching
				// recordLimit wraps back to 0 and marks the buffer as wrapped.
				++lastRecord;
				if (lastRecord >= recordLimit)
				{
					lastRecord = 0;
					wrapped = true;
				}

				// The size is read once so the loop bound stays fixed even if objects are added
				// meanwhile.
				int size = additionalLogging.size(); // This list can change so we need to save this as well as localizing the i/f for better performance
				// On a push-level record, the toString() of each additional logging object is
				// stored as an INFO record, ahead of the record that triggered the push.
				if (record.getLevel().intValue() >= this.pushLevel.intValue() && size > 0)
				{
					for (int i = 0; i < size ; i++)
					{
						try
						{
							LogRecord memStats = new LogRecord(Level.INFO, additionalLogging.get(i).toString());
							memStats.setLoggerName("com.ibm.retail.oscommon.SIMemoryFileHandler");
							// Each stats record takes the current slot before the index advances,
							// so the triggering record lands after them.
							currentLogs[lastRecord++] = memStats;
							if (lastRecord >= recordLimit)
							{
								lastRecord = 0;
								wrapped = true;
								this.push();
								this.clear();
								lastRecord = 0;
							}
						}
						catch (Exception e)
						{
							// no op. If memory stats didnt impact the actual logging param, we're ok.
						}
						catch (Throwable t)
						{
							// no op. If memory stats didnt impact the actual logging param, we're ok
						}
					}
				}
				
				currentLogs[lastRecord] = record;

				// push() copies the buffer before clear() empties it, so the queued dump is not
				// affected by clearing.
				if (record.getLevel().intValue() >= this.pushLevel.intValue())
				{
					this.push();
					this.clear();
				}
			}
		}
	}

	public void notifyListners(LogRecord record)
	{
		Object[] snapshot;
		synchronized (listeners)
		{
			snapshot = listeners.toArray();
		}
		for (int i = 0; i < snapshot.length; i++)
		{
			((SILogListener) snapshot[i]).processLogRecord(record);
		}
	}

	/**
	 * Adding a listener that is already registered has no effect.
	 */
	public void addListener(SILogListener listener)
	{
		synchronized (listeners)
		{
			if (!listeners.contains(listener))
			{
				listeners.add(listener);
			}
		}
	}

	public void removeListener(SILogListener listener)
	{
		synchronized (listeners)
		{
			if (listeners.contains(listener))
			{
				listeners.remove(listener);
			}
		}
	}

	/**
	 * Write all of the LogRecords that have been saved out to a file
	 */
	public void push()
	{
		// The copy is made under the buffer lock, so the writer thread works on a snapshot while
		// publishing continues.
		synchronized (currentLogs_and_lastRecord_lock)
		{
			try
			{
				LogRecord[] dumpBuffer = null;
				boolean empty = false;

				// A wrapped buffer is copied whole; otherwise only slots 0..lastRecord hold
				// records.
				if (wrapped)
				{
					dumpBuffer = new LogRecord[recordLimit];
					System.arraycopy(currentLogs, 0, dumpBuffer, 0, recordLimit);
				}
				else
				{
					int records = lastRecord + 1;
					// After clear(), lastRecord is -1, so records is 0 and nothing is queued.
					if (records > 0)
					{
						dumpBuffer = new LogRecord[records];
						System.arraycopy(currentLogs, 0, dumpBuffer, 0, records);
					}
					else
					{
						empty = true;
					}
				}

				if (!empty)
				{
					// wrapped and lastRecord travel with the copy so DumpRequest can write the
					// oldest record first.
					DumpRequest dumpReq = new DumpRequest(dumpBuffer, wrapped, lastRecord);
					dumpQueue.addToQueue(dumpReq);
				}
			} catch (Exception e)
			{
				this.reportError("push()=", e, ErrorManager.GENERIC_FAILURE);
			}
		}
	}

	/**
	 * Clear out the array
	 */
	public void clear()
	{
		synchronized (currentLogs_and_lastRecord_lock)
		{
			for (int i = 0; i < recordLimit; i++)
			{
				currentLogs[i] = null;
			}
			wrapped = false;
			// With -1 here, the next publish starts again at slot 0.
			lastRecord = -1;
		}
	}

	/**
	 * Get an instance of this class
	 * 
	 * @return the instance
	 */
	public static SIMemoryFileHandler getInstance()
	{
		return instance;
	}
	
    public void addAdditionalLoggingObject(Object obj)
    { 
    	if(obj != null)
    	{
    		synchronized (currentLogs_and_lastRecord_lock)
    		{
    			additionalLogging.add(obj);
    		}
    	}
    }
    
    public void removeAdditionalLoggingObject(Object obj) 
    { 
    	if(obj != null)
    	{
    		synchronized (currentLogs_and_lastRecord_lock)
    		{
    			additionalLogging.remove(obj);
    		}
    	}
    }
    
    /**
     * A single background thread runs dump requests in FIFO order, so file writes happen off the
     * publishing thread.
     */
    class DumpQueue extends Thread
    {
        public DumpQueue()
        {
            super("simemoryfilehandler-dump-queue");
            queue = new Vector(100);
        }

        public void run()
        {
            Runnable obj = null;
            while (alive)
            {
                synchronized (queue)
                {
                    try
                    {
                        // Waking without a request (after dispose, or a spurious wakeup) leaves
                        // obj null; the size check below and the loop cover that case.
                        if (queue.size() == 0)
                        {
                            queue.wait();
                        }
                    } catch (InterruptedException ie)
                    {
                    	SIMemoryFileHandler.this.reportError("DumpQueue Interrupted, alive =" + alive, ie, ErrorManager.GENERIC_FAILURE);
                    }
                    if (queue.size() > 0)
                    {
                        obj = (Runnable) queue.elementAt(0);
                        queue.removeElementAt(0);
                    }
                }
                if (obj != null)
                {
                    try
                    {
                        obj.run();
                    } catch (Throwable t)
                    {
                        if (t instanceof Exception)
                        {
                        	SIMemoryFileHandler.this.reportError("DumpQueue e=", (Exception) t, ErrorManager.GENERIC_FAILURE);
                        }
                        else
                        {
                        	SIMemoryFileHandler.this.reportError("DumpQueue t=", null, ErrorManager.GENERIC_FAILURE);
                        }
                    }
                    finally
                    {
                        // dumpCount is incremented before the check, so System.gc() runs on every
                        // 11th dump.
                        obj = null;
                        dumpCount++;
                        if (dumpCount > 10)
                        {
                            System.gc();
                            dumpCount = 0;
                        }
                    }
                }
            }
        }

        public void addToQueue(Runnable obj)
        {
            synchronized (queue)
            {
                // Once dispose() has run, new requests are dropped silently.
                if (alive)
                {
                    queue.addElement(obj);
                    queue.notify();
                }
            }
        }

        /**
         * The thread finishes the request it is currently running and then exits; requests still
         * in the queue are not written.
         */
        public void dispose()
        {
            synchronized (queue)
            {
                alive = false;
                queue.notify();
            }
        }

        protected Vector queue;
        protected int dumpCount = 0;
        protected boolean alive = true;
        
    }
    /**
     * Writes a copied buffer of records out through the file handler, oldest record first
     */
    class DumpRequest implements Runnable
    {
        DumpRequest(LogRecord[] dumpBuffer, boolean dumpWrapped, int dumpLastRecord)
        {
            this.dumpBuffer = dumpBuffer;
            this.dumpWrapped = dumpWrapped;
            this.dumpLastRecord = dumpLastRecord;
        }

        public void run()
        {
            try
            {
                if (!dumpWrapped)
                {
                    for (int i = 0; i <= dumpLastRecord; i++)
                    {
                        SIMemoryFileHandler.super.publish(dumpBuffer[i]);
                    }
                }
                else
                {
                    // The oldest record sits just after the newest one. For example, with
                    // recordLimit 5 and lastRecord 2, slots 3 and 4 are written, then 0, 1 and 2.
                    // If lastRecord is 4, the first loop is skipped.
                    int oldestRecord = dumpLastRecord + 1;
                    if (oldestRecord < recordLimit)
                    {
                        for (int i = oldestRecord; i <= recordLimit - 1; i++)
                        {
                            SIMemoryFileHandler.super.publish(dumpBuffer[i]);
                        }
                    }
                    for (int i = 0; i <= dumpLastRecord; i++)
                    {
                        SIMemoryFileHandler.super.publish(dumpBuffer[i]); 
                    }
                }
			}
			catch (Throwable t)
			{
				if (t instanceof Exception)
				{
					SIMemoryFileHandler.this.reportError("DumpRequest e=", (Exception) t, ErrorManager.GENERIC_FAILURE);
				}
				else
				{
					SIMemoryFileHandler.this.reportError("DumpRequest t=", null, ErrorManager.GENERIC_FAILURE);
				}
            } finally
            {
                // The finally block runs even if a publish failed, so the file is still flushed
                // and updateEndOfData is still called.
                dumpBuffer = null;
                dumpLastRecord = -1;

                // send updates to file
                SIMemoryFileHandler.super.flush();

                SIMemoryFileHandler.super.updateEndOfData();
            }
        }
        
        private LogRecord[] dumpBuffer;
        private boolean dumpWrapped;
        private int dumpLastRecord;
    }

    
    /** Level at which to start dumping the buffer of logs to file */
	protected Level pushLevel = null;

	/** Number max of LogRecords */
	protected int recordLimit = 0;

	/** Index of the most recent record */
	protected int lastRecord = -1;

	/** Wrapped around */
	protected boolean wrapped = false;

	/** buffer to save most recent logs */
	protected LogRecord[] currentLogs = null;

	/** DumpQueue */
	protected static DumpQueue dumpQueue = null;
	/** synchronization object for above */
	protected static Object queueLock = new Object();

	/**
	 * Only the toString() of these objects is logged, and only when a push-level record arrives.
	 */
	protected List additionalLogging = new ArrayList(); 
	
	/** instance of this class */
	protected static SIMemoryFileHandler instance = null;

	/** List of SILogListeners */
	protected final List listeners = new ArrayList();

	/**
	 * Guards currentLogs, lastRecord and wrapped together.
	 */
	protected final Object currentLogs_and_lastRecord_lock = new Object();
}
