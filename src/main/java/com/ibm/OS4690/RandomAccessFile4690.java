/*
 * A RandomAccessFile whose superclass stream is opened on Runtime4690.nullFilename, while every
 * read, write, seek, length and file-pointer call it overrides goes to a FileChannel4690 opened on
 * the given file. The constructor builds the channel from the mode string, and close shuts both
 * the superclass stream and the channel.
 */
package com.ibm.OS4690;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

/**
 * A random access file.
 * @see File4690
 */

public class RandomAccessFile4690 extends RandomAccessFile
{
    private final FileChannel4690 channel;

    /**
     * Open a random access file.
     * @param file the file to open
     * @param mode the access mode. See {@link RandomAccessFile}.
     * @throws IOException if the file cannot be opened
     */
    public RandomAccessFile4690(final File4690 file, String mode)
        throws IOException
    {
        // Java requires the super call to come first, so it runs before the null check on file.
        super(Runtime4690.nullFilename, mode);

        // Stays true until the channel exists, so any exception here, including the null-file one,
        // makes the finally block close the superclass stream.
        boolean closeSuper = true;

        try
        {
            if (file == null)
            {
                throw new NullPointerException("Null file");
            }

            // Modes starting with "rw" add 10; "d" is checked before "s", so "rwd" adds 16 and
            // "rws" adds 48. For "rws" the flags passed are 0x81|10|48 = 0xBB.
            int flags = mode.startsWith("rw") ? 10 : 0;
            int posixflags = 0;

            if (mode.indexOf("d") >= 0)
            {
                posixflags = 16;
            }
            else if (mode.indexOf("s") >= 0)
            {
                posixflags = 48;
            }

            channel = FileChannel4690.createChannel(file.getPath(),
                0x81 | flags | posixflags, this);
            closeSuper = false;
        }
        finally
        {
            if (closeSuper)
            {
                try
                {
                    super.close();
                }
                catch (Throwable t)
                {
                }
            }
        }
    }

    /**
     * Open a random access file.
     * @param pathname the name of the file to open.
     * @param mode the access mode. See {@link java.io.RandomAccessFile}.
     * @throws IOException if the file cannot be opened
     */
    public RandomAccessFile4690(String pathname, String mode)
        throws IOException
    {
        this((pathname == null) ?
            (File4690) null : new File4690(pathname), mode);
    }

    public void close() throws IOException
    {
        IOException savedError = null;

        // The superclass error is held so that channel.close still runs; it is rethrown only if
        // channel.close itself does not throw.
        try
        {
            super.close();
        }
        catch (IOException ioe)
        {
            savedError = ioe;
        }

        channel.close();

        if (savedError != null)
        {
            throw savedError;
        }
    }

    public long getFilePointer() throws IOException
    {
        return channel.position();
    }

    public long length() throws IOException
    {
        return  channel.size();
    }

    public int read() throws IOException
    {
        final byte[] b = new byte[1];
        // Gives the byte as 0-255 so it can't be confused with -1, which is returned when the
        // channel did not deliver exactly one byte.
        return  (channel.read(b, 0, 1) == 1) ? b[0] & 0xFF : -1;
    }

    public int read(byte[] bytes) throws IOException
    {
        return channel.read(bytes, 0, bytes.length);
    }

    public int read(byte[] bytes, int offset, int length)
        throws IOException
    {
        return channel.read(bytes, offset, length);
    }

    public void seek(long offset) throws IOException
    {
        channel.position(offset);
    }

    public void setLength(long length) throws IOException
    {
        channel.setLength(length, true);
    }

    public int skipBytes(int amount) throws IOException
    {
        return (int) channel.skip(amount);
    }

    public void write(byte[] bytes) throws IOException
    {
        channel.write(bytes, 0, bytes.length);
    }

    public void write(byte[] bytes, int offset, int length)
        throws IOException
    {
        channel.write(bytes, offset, length);
    }

    public void write(int b) throws IOException
    {
        final byte[] bytes = new byte[1];
        // Only the low 8 bits of b are written.
        bytes[0] = (byte) b;
        channel.write(bytes, 0, 1);
    }

    public FileChannel getChannel4690()
    {
        return channel;
    }
}
