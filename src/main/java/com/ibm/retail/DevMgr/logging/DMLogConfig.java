package com.ibm.retail.DevMgr.logging;

import com.ibm.OS4690.DeviceManagerConst;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * DMLogConfig.  This is a class whose public API should not be used.
 * This class loads a .properties file so the system can pull such information
 * as:
 * <ul>
 *  <li>Which devices to log
 *  <li>Which terminals to log
 * </ul>
 * 
 */
public class DMLogConfig implements DeviceManagerConst
{
    // The resource that is loaded to find out what to trace for TOF.
    private static final String TOF_INCLUDE_RESOURCE = "com/ibm/retail/DevMgr/logging/logging.properties";
    
    private URL urlProps;
    
    /**
     * One flag per device ID, indexed ID - 1. All stay false unless the properties enable them,
     * including when the file is missing or fails to load.
     */
    private boolean[] logDevice = new boolean[24];
    
    // Various Session information
    private Vector logSession = new Vector();

    /**
     * Creates a new DMLogConfig.  Loads the config file from the classpath.
     * 
     * @param logger The logger used to output system messages.
     */

    public DMLogConfig(DMLogger logger)
    {
        load(logger);
    }


    /**
     * Returns true if the device should be logged, false otherwise.
     * 
     * @param  deviceID  The ID of the device to check
     * @return if the device should be logged or not
     */

    public boolean logDevice(int deviceID)
    {
        // deviceID is 1-based, from 1 to 24.
        return logDevice[deviceID - 1];
    }
    
    /**
     * Returns true if the terminal is included for logging, false if not
     *
     * @param  terminal  The terminal to check
     * @return if the terminal should be logged or not
     */
     
    public boolean logSession(int terminal)
    {
         // A terminal is logged if any range holds it. With no ranges, no terminal is logged.
         for (int i = 0; i < logSession.size(); i++)
         {
             if (((Range)logSession.elementAt(i)).contains(terminal))
                 return true;
         }
         return false;
    }


    /*
     *
     * Load
     *
     */

    private void load(DMLogger logger)
    {
        try
        {
            Properties props = new Properties();
            
            // get the logging properties from com.ibm.retail.DevMgr.logging.logging.properties file
            urlProps = DMLogConfig.class.getResource("logging.properties");
            // A missing resource leaves all session and device logging off.
            if (urlProps == null)
            {
                if (logger.isLoggable(5))
                    logger.log(5, "Failed to find " + TOF_INCLUDE_RESOURCE);
                return;
            }
            InputStream in = urlProps.openStream();
            try
            {
                props.load(in);
            }
            finally
            {
                in.close();
            }
            loadSessions(logger, props);
            loadDevices(logger, props);
        }
        catch (Exception e)
        {
            if (logger.isLoggable(5))
                logger.log(5, "Failed loading Device Manager properties", e);
        }
    }


    private void loadSessions(DMLogger logger, Properties props)
    {
        // Default to an empty string so a missing property does not cause an NPE.
        String terminalsProp = getProperty(props, "terminals", "").trim();

        // "all" covers terminals 1 to 999. The match is exact and case-sensitive after trimming. A
        // missing or empty property yields no tokens, so no terminals are logged.
        if (terminalsProp.equals("all"))
            logSession.addElement(new Range("1", "999")); 
        else if (terminalsProp.equals("none"))
            ; // turn off all logging for session based events/errors that may occur later.
        else
        {
            // Break it into tokens.
            StringTokenizer st = new StringTokenizer(terminalsProp, ",");

            while (st.hasMoreElements())
            {
                String token = (String)st.nextToken();
                try
                {
                    int dashpos = token.indexOf('-');
    
                    // "5-10" gives 5 to 10 and "7" gives 7 to 7. A start above the end contains
                    // nothing. A bad token is logged and skipped, and later tokens still load.
                    if (dashpos > -1)
                        logSession.addElement(new Range(token.substring(0, dashpos), token.substring(dashpos + 1)));
                    else
                        logSession.addElement(new Range(token));                     
                }
                catch (Exception e)
                {
                    if (logger.isLoggable(5))
                        logger.log(5, "Failed parsing property 'terminals', bad token='" + token + "'");
                }
            }
        }
    }


    private void loadDevices(DMLogger logger, Properties props)
    {
        // The AllDevices property overrides the individual device settings.
        String systemPropValue = getProperty(props, "AllDevices");

        // Once AllDevices is set, the individual settings are ignored. Any value other than "true"
        // leaves every device off.
        if (systemPropValue != null)
        {
            // If property was set then either enable all the devices if it was true,
            //  otherwise don't enable any.
            if (systemPropValue.equals("true"))
                for (int i = 0; i < logDevice.length; i++)
                    logDevice[i] = true;
        }
        else 
        {
            // These property names are not the names in DMDevice. IDs 8, 15, 22 and 23 have no
            // property and stay off.
            loadDevice(props, 1, "IOProcessor");
            loadDevice(props, 2, "ANDisplay1");
            loadDevice(props, 3, "CashReceipt");
            loadDevice(props, 4, "ANDisplay2");
            loadDevice(props, 5, "MethodInvocation");
            loadDevice(props, 6, "MSR");
            loadDevice(props, 7, "ANDisplay3");
            loadDevice(props, 9, "CashDrawer");
            loadDevice(props, 10, "CashReceipt");
            loadDevice(props, 11, "DocumentInsert");
            loadDevice(props, 12, "SummaryJournal");
            loadDevice(props, 13, "ToneIndicator");
            loadDevice(props, 14, "NVRAM");
            loadDevice(props, 16, "SerialPort1");
            loadDevice(props, 17, "SerialPort2");
            loadDevice(props, 18, "SerialPort3");
            loadDevice(props, 19, "SerialPort4");
            loadDevice(props, 20, "Scale");
            loadDevice(props, 21, "Video");
            loadDevice(props, 24, "ApplicationServices");
        }
    }


    // Loads the given device.
    private void loadDevice(Properties props, int deviceNum, String name)
    {
        // Only the exact text "true" enables a device; a missing property means off.
        logDevice[deviceNum - 1] = getProperty(props, name, "false").equals("true");
    }


    /**
     * Gets a property, preferring the prefixed system property over the
     * logging.properties file.
     */

    private String getProperty(Properties props, String name)
    {
        return getProperty(props, name, null);
    }


    /**
     * Gets a property, preferring the prefixed system property over the
     * logging.properties file.
     */

    private String getProperty(Properties props, String name, String defaultValue)
    {
        String tmpstr = null;


        // A system property named "com.ibm.retail.DevMgr.logging." plus the name wins even when
        // empty. The default applies only when neither source sets it.
        tmpstr = System.getProperty("com.ibm.retail.DevMgr.logging." + name);
        if (tmpstr == null)
            tmpstr = props.getProperty(name, defaultValue);
        return tmpstr;
    }


    /*
     * A range of values.
     */

    private class Range
    {
        private int start;
        private int end;

        /**
         * Creates a new DMLogConfig Range.
         */

        public Range(String s)
        {
            this(s, s);
        }

        /**
         * Creates a new DMLogConfig Range. Used to figure out what
         * terminals to trace.
         */

        public Range(String startText, String endText)
        {
            // Surrounding spaces are allowed, as in "1, 3". Non-numeric text throws
            // NumberFormatException, which loadSessions catches per token.
            start = Integer.parseInt(startText.trim());
            end = Integer.parseInt(endText.trim());
        }

        /** Determines if trace is enabled for the given value. */

        public boolean contains(int value)
        {
            // Both ends are inclusive.
            return (value >= start) && (value <= end);
        }

        /** Returns the range as a string */

        public String toString()
        {
            // A single-value range prints as "5", a span as "5-10".
            if (start != end)
                return start + "-" + end;
            else
                return String.valueOf(start);
        }
    }
}
