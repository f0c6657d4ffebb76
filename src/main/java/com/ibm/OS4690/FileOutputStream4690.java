/*
 * Writes a file through a FileChannel4690, while the FileOutputStream superclass is opened only on
 * Runtime4690.nullFilename. Every constructor funnels into the File4690-and-append form. That form
 * opens the channel and closes the superclass stream again if opening fails. close shuts the
 * superclass first, then the channel.
 */
package com.ibm.OS4690;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileOutputStream4690 extends FileOutputStream {

    // represents the file
    private final FileChannel4690 channel;		
	

    public FileOutputStream4690(File4690 file) 
    throws IOException 
    {
	this(file, false);
    }

    public FileOutputStream4690(File4690 file, boolean append) 
    throws IOException 
    {
	super(Runtime4690.nullFilename);
	boolean success = false;
	// Channel flags 0xa ask for writing (2) and creating (8), plus either append (4) or truncate
	// on open (512), so without append the existing content is cut away.
	try {
	    if (null == file) {
		throw new NullPointerException();
	    }
	    // write and create, plus append or truncate
	    channel = FileChannel4690.createChannel(file.getPath(), 0xa | (append ? 4 : 512), this);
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

    public FileOutputStream4690(String name)
    throws IOException 
    {
	this(name, false);
    }
   
    public FileOutputStream4690(String name, boolean append)
    throws IOException 
    {
	this(null == name ? null : new File4690(name), append);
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

    public void write(byte[] bytes) 
    throws IOException
    {
	channel.write(bytes, 0, bytes.length);
    }
 
    public void write(byte[] bytes, int off, int len) 	
    throws IOException
    {
	channel.write(bytes, off, len);
    }

    public void write(int abyte) 
    throws IOException 
    {
        byte[] temp = new byte[1];
        // The cast keeps only the low 8 bits of the int, as OutputStream.write(int) requires.
        temp[0] = (byte)abyte;
        channel.write(temp, 0, 1);
    }
    
}
