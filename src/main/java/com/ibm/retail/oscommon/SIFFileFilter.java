package com.ibm.retail.oscommon;

/**
 * A filter for SIFFile objects, used by SIFFile.listFiles().
 */

public interface SIFFileFilter
{
    /**
     * Copyright statement
     */
    static final String COPYRIGHT = Copyright.COPYRIGHT_SHORT;
    /**
     * Tests to see if this file should be included.
     *
     * @param file The file object to filter
     *
     * @return true if this file should be included false otherwise.
     */
    public boolean accept(SIFFile file);
}
