package com.ibm.OS4690;

/**
 * The calls shared by the display handlers: clear the display and place its cursor.
 *
 * @see ANDisplayHandler
 * @see VideoCharDisplayHandler
 */
public interface DisplayHandler extends DMHandler
{
    public void clear() throws HandlerException;

    public void locate(short row, short column) throws HandlerException;
}
