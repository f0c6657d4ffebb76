package com.ibm.retail.oscommon;

/**
 * Static methods to access platform-specific functions.
 */
public class POSPlatform
{
    private static final String TOF_INCLUDE = "com.ibm.retail.oscommon.platform.POSPlatformImpl";

    // The implementation of POSPlatform class
    private static final String PFM_CLASSNAME = "com.ibm.retail.oscommon.platform.POSPlatformImpl";

    private static Instance instance;

    // Create instance of implementation class
    static
    {
        try
        {
            // The implementation is loaded by name at class initialisation. It must have a public
            // no-argument constructor and implement Instance, or the cast and newInstance fail.
            instance = (Instance) Class.forName(PFM_CLASSNAME).newInstance();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Any failure to load the implementation ends the JVM with status 1. Because of this,
            // every static method below can use instance without a null check.
            System.exit(1);
        }
    }

    /**
     * Determine if this Java Virtual Machine is the PrimaryJVM.
     * 
     * @return true if this Java Virtual Machine is the PrimaryJVM, false
     *         otherwise
     */
    public static boolean isPrimaryJvm()
    {
        return instance.isPrimaryJvm();
    }

    /**
     * Returns the id of the Java Virtual Machine.
     * 
     * @return JVM id.
     */
    public static int getJvmID()
    {
        return instance.getJvmID();
    }

    /**
     * Returns true if running in a virtual environment.
     * @return true if running in a virtual environment.
     */
    public static boolean isVirtualSessionEnvironment()
    {
        return instance.isVirtualSessionEnvironment();
    }

    /**
     * Converts the incoming name of file to the platform-specific filename.
     * 
     * @param filename String containing the name of a file.
     * @return String containing the platform-specific name of a file.
     */
    public static String convertFilename(String filename)
    {
        return instance.convertFilename(filename);
    }

    /**
     * Returns the current terminal number.
     * 
     * @return the terminal number.
     * @throws RuntimeException
     *             if called in the context of a virtual environment.
     */
    public static int getTerminalNumber()
    {
        // This is checked here, before delegating, so a virtual session always gets a
        // RuntimeException and never a value from the implementation.
        if (isVirtualSessionEnvironment())
        {
            throw new RuntimeException("Cannot obtain terminal number in virtual environment.");
        }

        return instance.getTerminalNumber();
    }

    /**
     * Set the term pgm javakeys so that they will be passed on to Java.
     */
    public static void setTermJavaKeysToJavaPOS()
    {
        instance.setTermJavaKeysToJavaPOS();
    }

	/**
	 *  Switch to the java screen, bringing it to the front.
	 */
    public void switchToJavaScreen()
    {
        instance.switchToJavaScreen();
    }

    /**
     * @return true if this is running on the terminal itself
     */
    public static boolean isTerminal()
    {
        return instance.isTerminal();
    }

    /**
     * @return true if this is running on a terminal which is online (ie part of
     *         a store), false otherwise.
     */
    public static boolean isTerminalOnline()
    {
        return instance.isTerminalOnline();
    }

    // Interface defining the platform specific implementation of this class.
    // Comments can be found on the corresponding static method access points.
    public interface Instance
    {

        boolean isPrimaryJvm();

        int getJvmID();

        boolean isVirtualSessionEnvironment();

        String convertFilename(String filename);

        int getTerminalNumber();

        void setTermJavaKeysToJavaPOS();

        void switchToJavaScreen();

        boolean isTerminal();

        boolean isTerminalOnline();

    }

}
