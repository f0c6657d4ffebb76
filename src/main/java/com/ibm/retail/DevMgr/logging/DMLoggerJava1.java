package com.ibm.retail.DevMgr.logging;

import java.io.PrintStream;

/**
 * Basic DMLogger supported in all Java versions.  This class uses
 * System.err exclusively and does not use java.util.logging.
 * 
 */
public class DMLoggerJava1 implements DMLogger
{
    private PrintStream err;
    /**
     * Defaults to 4. The constructor argument is ignored, so only setLevel changes this.
     */
    private int         level = 4;

    /**
     * Constructs a new DMLoggerJava1.
     * 
     * @param  level    The requested logging level; not applied, use setLevel.
     */
    public DMLoggerJava1(int level)
    {
        // dispose closes err only if it is some other stream, so System.err itself is never
        // closed.
        this.err = System.err;
    }
    
    /**
     * Sets the logging level.  Only messages of level or greater
     * severity will be logged.
     * 
     * @param  level    The level to log.
     */
    
    public void setLevel(int level)
    {
        this.level = level;
    }
    
    /**
     * Obtain the current logging level.
     * 
     * @return the current logging level.
     */
    public int getLevel()
    {
        return level;
    }
    
    /**
     * Determine whether a log message of the specified
     * severity will be logged.
     * 
     * @param  level    One of DMLogger's logging levels.
     * 
     * @return true if the log level is currently enabled.
     */
    
    public boolean isLoggable(int level)
    {
        // A message passes when its level is at least the threshold. At threshold 4, levels 4 and
        // up print and level 2 trace is dropped.
        return level >= this.level;
    }
    
    /**
     * Log a message with the specified severity.
     * 
     * @param  level    One of DMLogger's logging levels.  If the level is not 
     *                  loggable, nothing will be logged.
     * @param msg       The message to log.
     */
    
    public void log(int level, String msg)
    {   
        if (level >= this.level)
            err.println(msg);
    }

    
    /**
     * Log a message with the specified severity.
     * 
     * @param  level    One of DMLogger's logging levels.  If the level is not 
     *                  loggable, nothing will be logged.
     * @param msg       The message to log.
     * @param t         The exception to log.  The stacktrace will be output.
     */
    
    public void log(int level, String msg, Throwable t)
    {
        if (level >= this.level)
        {
            err.println(msg);
            t.printStackTrace(err);
        }
    }

    /**
     * Log that a method is throwing an exception.
     * 
     * @param sourceClass   The name of the class doing the throwing.
     * @param method        The name of the method doing the throwing.
     * @param t             The exception thrown.
     */
    
    public void throwing(String sourceClass, String method, Throwable t)
    {
        // This uses its own test: output appears only when the threshold is 1 or lower.
        if (level <= 1)
        {
            err.println(sourceClass + "." + method + " throws:");
            t.printStackTrace(err);
        }
    }
    
    public void dispose()
    {
        if (err != System.err)
        {
            try
            {
                err.close();
            }
            catch (Exception e)
            {
            }
        }
    }
}
