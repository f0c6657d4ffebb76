/*
 * Carries a numeric return code in a checked exception.
 */
package com.ibm.retail.oscommon;

public class NativeException extends Exception
{
    private int rc;

    public NativeException(int rc)
    {
        // The hex text is unsigned, so an rc of 255 reads 0xff and -1 reads 0xffffffff.
        super("error code=0x" + Integer.toHexString(rc));
        this.rc = rc;
    }

    public int getReturnCode()
    {
        return rc;
    }
}
