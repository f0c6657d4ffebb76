package com.ibm.retail.oscommon;

/**
 *
 * Common Copyright object. This class contains copyright strings that can be
 * referenced  programmatically.
 *
 * <br>
 */
public class Copyright
{
   /**
     * Copyright notice.
     */
    public static final String IBM_COPYRIGHT = "\n\n" +
        "Licensed Materials - Property of Example Vendor Corp.\n" +
        "5639-P71, 5724-I03, 5639-P49\n" +
        "Copyright © 2003, 2013 Example Vendor Corp. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with " +
        "Example Vendor Corp.\n\n";

    /**
     * Short copyright notice.
     */
    public static final String IBM_COPYRIGHT_SHORT =
        "\n\n © 2003, 2013 Example Vendor Corp.\n" +
        "\n";

    /**
     * Same as {@link #IBM_COPYRIGHT}.
     */
    public static final String COPYRIGHT = IBM_COPYRIGHT;
    /**
     * Same as {@link #IBM_COPYRIGHT_SHORT}.
     */
    public static final String COPYRIGHT_SHORT = IBM_COPYRIGHT_SHORT;
}
