package com.ibm.OS4690;

/**
 * Handler of a cash drawer.
 */
public interface CashDrawerHandler extends DMHandler
{
    /** Returns the drawer's value for a get-data request. */
    public int get() throws CashDrawerHandlerException;
}
