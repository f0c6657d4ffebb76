package com.ibm.OS4690;

/**
    An implementation of ANDisplayHandler that does nothing except maintain
    the cursor location.  An instance of this is used to provide an
    explanation to the caller that a default PM instance is in use.
*/
public class DefaultANDisplay2Handler implements ANDisplayHandler
{
    /**
     * Cursor starts at row 0, column 0. It is the only state this handler keeps.
     */
    short m_sRow = 0, m_sColumn = 0;

    /**
       Throws an ANDisplayHandlerException indicating that there is no
       PM available providing AN Display capabilities to the caller.
    */
    public void open() throws ANDisplayHandlerException
    {
        // open always fails with the device-offline code, so callers learn the default handler is
        // active.
        String reason = new String("Default handler is in use");
        ANDisplayHandlerException e = new ANDisplayHandlerException(reason);
        e.setDeviceOfflineRC();
        throw e;
    }

    public void close()
    {
        ;   // do nothing
    }

    /**
       Does nothing.
    */
    public void clear() throws ANDisplayHandlerException
    {
        ;   // do nothing
    }

    /**
       Updates this class' cursor position.  This is the only AN command that
       can actually work with a prescribed DefaultPM.
    */
    public void locate(short row, short column) throws ANDisplayHandlerException
    {
        // Stored as given, with no range check.
        m_sRow = row;
        m_sColumn = column;
    }

    /**
       Ignores the buffer length and simply returns it.
    */
    public int read(byte[] buf) throws ANDisplayHandlerException
    {
        // Reports the whole buffer as transferred while leaving it untouched. A null buffer throws
        // NullPointerException.
        return buf.length;
    }

    /**
       Ignores the buffer length and simply returns it.
    */
    public int write(byte[] buf) throws ANDisplayHandlerException
    {
        return buf.length;
    }

    public short getRow()
    {
        return m_sRow;
    }

    public short getColumn()
    {
        return m_sColumn;
    }

    public short getDisplayType()
    {
        return 32; // Fake one
    }
}
