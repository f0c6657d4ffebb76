package com.ibm.OS4690;

/**
 * Handler of an alphanumeric display.
 *
 * @see DefaultANDisplay2Handler
 */
public interface ANDisplayHandler extends DisplayHandler
{
    /** Row of the cursor. */
    public short getRow();

    /** Column of the cursor. */
    public short getColumn();

    public short getDisplayType();
}
