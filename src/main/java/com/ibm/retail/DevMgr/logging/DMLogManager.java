package com.ibm.retail.DevMgr.logging;

/**
 * Creates the Device Manager's loggers and holds the base logger and the logging configuration
 * (logging.properties, see {@link DMLogConfig}).
 */
public class DMLogManager
{
    /** Level of new loggers: problems and errors are logged, trace (2) is not. */
    private static final int DEFAULT_LEVEL = 4;

    private static DMLogger baseLogger;
    private static DMLogConfig config;

    /**
     * Creates the logger of one Device Manager session.
     *
     * @param terminal the terminal (session) the logger is for
     */
    public static DMLogger createLogger(int terminal)
    {
        return new DMLoggerJava1(DEFAULT_LEVEL);
    }

    /**
     * The logger for messages that belong to no session.
     */
    public static synchronized DMLogger getBaseLogger()
    {
        if (baseLogger == null)
            baseLogger = createLogger(0);
        return baseLogger;
    }

    /**
     * The configuration, loaded on first use; problems loading it go to the base logger.
     */
    public static synchronized DMLogConfig getConfig()
    {
        if (config == null)
            config = new DMLogConfig(getBaseLogger());
        return config;
    }
}
