/*
 * Decides, for each entry, whether the name found in directory dir is listed.
 */
package com.ibm.retail.oscommon;

public interface SIFFilenameFilter
{
   public static final String COPYRIGHT = "\n\n \u00a9 2003, 2013 Sample Vendor Corp.\n\n";
   public boolean accept(SIFFile dir, String name);
}
