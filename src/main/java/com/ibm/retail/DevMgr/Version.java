package com.ibm.retail.DevMgr;

/**
 * Device Manager version String
 * 
 */
public class Version
{
    /**
     * Copyright notice.
     */
    static String COPYRIGHT = "\n\n "
            + "© 2003, 2013 Example Vendor Corp.\n\n";

    /** the name of this component */
    public static final String PROGRAM_INFO = "Device Manager";

    public static final String VERSION      = "1";
    public static final String RELEASE      = "0";
    /**
     * This is the third dotted part of the string built by getVersion.
     */
    public static final String MAINT_LEVEL  = "j013";
    
    /**
     * Main used to print the version
     */
    public static void main(String[] args)
    {
        System.out.println( getVersion() );
    }


    /**
     * Get the current version string
     */
    public static String getVersion()
    {
        // For example, "Device Manager 1.0.j013".
        return PROGRAM_INFO + " " + VERSION + "." + RELEASE + "." + MAINT_LEVEL;
    }
}
