package com.ibm.retail.DevMgr.logging;

/**
 * Logger of the Device Manager. Levels rise with severity: 2 traces requests and responses, 5
 * reports problems, 6 errors. A message is logged when its level is at least the logger's level.
 *
 * @see DMLoggerJava1
 * @see DMLogManager
 */
public interface DMLogger
{
    public void setLevel(int level);

    public int getLevel();

    public boolean isLoggable(int level);

    public void log(int level, String msg);

    public void log(int level, String msg, Throwable t);

    public void throwing(String sourceClass, String method, Throwable t);

    /** Releases what the logger holds; it is not used afterwards. */
    public void dispose();
}
