/*
 * Presents a FileChannel4690 as a java.io.InputStream, passing available, close, read and skip
 * straight to the channel.
 */
package com.ibm.OS4690;

import java.io.IOException;
import java.io.InputStream;

class InputStream4690 extends java.io.InputStream {
	
	private final FileChannel4690 channel;
    
	/**
	 * Opens a native channel on the given int, with 1 as its second argument and this stream as
	 * its third.
	 */
	InputStream4690
	(int i) throws IOException {
	channel = new FileChannel4690Native
				    (i,
                     1,
				     this);
	}
	
	
	InputStream4690
        (FileChannel4690 channel) {
		
		/* SET REFERENCE TO CHANNEL */
		
		this.channel = channel;
	}
	
    public int available() 
    		throws IOException {
    	
    	return channel.available();
    }
    
    public void close() 
    		throws IOException {
    	
    	channel.close();
    }

    /**
     * Reads through a one-byte array and masks the byte to 0-255, so 0xF0 returns 240 rather than
     * -16; any count other than 1 yields -1.
     */
    public int read() 
    		throws IOException {
    			
    	final byte[] b = new byte[1];
    	return 1 == channel.read
    				(b, 0, 1)
	    		? b[0] & 0xff
	    		: -1;
    }
    
    public int read(byte[] b) 
    		throws IOException {

    	return channel.read
    		   		(b, 0, b.length);
    }

    public int read(byte[] b, int off, int len) 
                        throws IOException {
    	
    	return channel.read
    					(b, off, len);
    }

    public long skip (long n) 
    		throws IOException {
    	
    	return channel.skip
    				(n);
    }
	
}
