package com.ibm.jikes.bmtk;

/**
 * Thrown when a class file cannot be read or found. The file name and the offset reached, when
 * known, are kept and added to the message.
 */
public class ClassFileException extends Exception
{
    public String filename;
    public int offset = -1;

    public ClassFileException(String msg)
    {
        super(msg);
    }

    public ClassFileException(String msg, String filename, int offset)
    {
        super(msg + " (" + (filename == null ? "" : filename + ", ") + "offset " + offset + ")");
        this.filename = filename;
        this.offset = offset;
    }
}
