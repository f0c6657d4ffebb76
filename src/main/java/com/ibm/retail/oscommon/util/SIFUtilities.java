package com.ibm.retail.oscommon.util;

import com.ibm.OS4690.ControllerApplicationServices;
import com.ibm.OS4690.TerminalApplicationServices;

/**
 * Reports which 4690 platform the JVM runs on and whether it is an Enhanced JVM, worked out once
 * when the class loads.
 */
public class SIFUtilities
{
    public static final String COPYRIGHT =
        "\n\n \u00a9 2003, 2013 Toshiba Global Commerce Solutions, Inc.\n\n";

    public static final int    CONTROLLER  = 1;
    public static final int    TERMINAL    = 2;
    public static final int    OTHER       = 3;

    private static boolean     is4690Enhanced = false;
    private static int         platform    = 0;

    static
    {
        String version = System.getProperty("java.version", "!!");
        // Enhanced only on a 4690 controller or terminal whose java.version does not start with
        // "1.4": "1.4.2" gives false, "1.6.0" gives true.
        is4690Enhanced = (determinePlatform() != OTHER
                         && !version.substring(0, 3).equals("1.4"));

        System.err.println("Detected platform: "
                         + ((determinePlatform() == OTHER) ? "Non 4690"
                                                           : "4690")
                         + ", java version: " + version.trim()
                         + ", 4690 E_JVM: " + is4690Enhanced);
    }

    /**
     *
     * Tells if this is a 4690 Enhanced JVM
     *
     * @return true if this is a 4690 Enhanced JVM, false otherwise
     */
    public static boolean is4690_E_JVM()
    {
        return is4690Enhanced;
    }

    /**
     *
     * Determine which platform we are running on.
     *
     * @return CONTROLLER for the 4690 JVM on 4690 box / TERMINAL for 4690 JVM
     *         on a 4690 terminal box / OTHER for the J2SE on any box
     */
    public static int determinePlatform()
    {
        // If we have already done this, return the saved value
        if (platform != 0)
        {
            return platform;
        }
        // Use exception handling to determine which classes are available
        // to decide which platform we are running on.
        try
        {
            // If the controller services are available, we are
            // natively running on a 4690 controller
            ControllerApplicationServices.getControllerStatus();
            platform = CONTROLLER;
        }
        catch (Throwable t)
        {
            // The controller services are not available... see if the terminal
            // ones are
            try
            {
                // If isTerminal() returns false without throwing, this is not a 4690 terminal,
                // so the platform is OTHER.
                if (TerminalApplicationServices.isTerminal())
                {
                    platform = TERMINAL;
                }
                else
                {
                    platform = OTHER;
                }
            }
            catch (Throwable t2)
            {
                // If we got here, most likely we are in a J2SE environment
                platform = OTHER;
            }
        }

        return platform;
    }

}
