/*
 * Reads a file through a FileChannel4690 opened for reading. The FileInputStream superclass is
 * given only Runtime4690.nullFilename, so every read, skip and available call goes to the channel.
 * If opening the channel fails, the superclass stream is closed and the failure propagates; close
 * shuts both streams.
 */
package com.ibm.OS4690;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/*
 * An input stream backed by an underlying FileChannel.
 */

public class FileInputStream4690 extends FileInputStream {

    // represents the file
    private final FileChannel4690 channel;		
	

    public FileInputStream4690(File4690 file) 
    throws IOException 
    {
	super(Runtime4690.nullFilename);
	// success stays false when the null check or channel creation throws, so the finally block
	// closes the superclass stream that was opened on the placeholder name.
	boolean success = false;
	try {
	    if (null == file) {
		throw new NullPointerException();
	    }
	    // open for reading
	    channel = FileChannel4690.createChannel(file.getPath(), 1, this);
	    success = true;
	} finally {
	    if (!success) {
		// only try to super.close if didn't succeed in the above
		try {
		    super.close();
		} catch (Throwable ignored) {}
	    }
	}
    }

    public FileInputStream4690(String name) 
    throws IOException 
    {
	this(null == name ? null : new File4690(name));
    }
   
    public int available() 
    throws IOException 
    {
	return channel.available();
    }
    
    public void close() 
    throws IOException
    {
	IOException savedException = null;
	try {
	    super.close();
	} catch (IOException e) {
	    savedException = e;
	}
	channel.close();
	// superclass exception is ignored if channel's close is thrown
	if (savedException != null) {
	    throw savedException;
	}
    }
    
    public FileChannel getChannel() 
    {
	return channel;
    }

    public int read() 
    throws IOException 
    {
        int result = -1;
        byte[] temp = new byte[1];
        // The channel returns -1 at end of file, so any count other than one yields -1. The byte
        // is masked to 0..255 so that a data byte such as 0xFF is not mistaken for end of file.
        if (1 == channel.read(temp, 0, 1)){
            result = temp[0] & 0xff;
        }
        return result;        
    }
    
    public int read(byte[] bytes) 
    throws IOException
    {
	return channel.read(bytes, 0, bytes.length);
    }
 
    public int read(byte[] bytes, int off, int len) 	
    throws IOException
    {
	return channel.read(bytes, off, len);
    }

    public long skip(long bytes)
    throws IOException
    {
        return channel.skip(bytes);
    }

}
