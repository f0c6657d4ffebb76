package com.ibm.OS4690.TOF;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helpers that copy from a stream and stop at a byte limit or at end of stream.
 */
public class InputStreamUtil {
    /**
     * One buffer is shared by every caller, which is why transfer is synchronized.
     */
    private static byte[] buf = new byte[16*1024];

    /**
     * Transfers up to len bytes of data from given input stream to the given
     * output stream
     */
    public synchronized static void transfer(
        InputStream in, OutputStream out, long len) throws IOException 
    {
        // Stops at end of stream or once len reaches 0, since a zero-length read returns 0. For
        // example, len 20000 asks for 16384 bytes, then 3616.
        for (int rc; (rc=in.read(buf, 0, (int)Math.min(len,buf.length)))>0; 
             len-=rc) 
        {
            out.write(buf, 0, rc);            
        }
    }

    /**
     * Fills the given buffer with len bytes of data from given input
     * stream
     */
    public static void read(InputStream in, byte[] buf, long len) 
        throws IOException 
    {
        if (len>buf.length)
        {
            throw new RuntimeException
                ("buf.length="+buf.length+", len="+len);
        }
        
        // Ends when offset reaches len or at end of stream. After an early end of stream, fewer
        // than len bytes are filled, and the caller is not told how many.
        for (int offset=0, rc; (rc=in.read(buf, offset, (int)(len-offset)))>0; 
             offset+=rc);
    }
}
