/*
 * Copies everything read from an input stream to an output stream on a background thread that the
 * constructor starts, so creating the object begins the transfer. Each pass reads up to 1024 bytes
 * and writes exactly the count read. The loop stops at end of stream (read returns -1) or at the
 * first IOException, which it prints. Neither stream is flushed or closed here.
 */
package com.ibm.OS4690.TOF;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Input2Output 
{
    private InputStream in;
    private OutputStream out;

    private RedirectionThread redirectionThread;
    private Thread thread;

    public Input2Output(InputStream in, OutputStream out)
    {
        this.in = in;
        this.out = out;
        startRedirectionThread();
    }

    private void startRedirectionThread()
    {
        redirectionThread = new RedirectionThread();
        thread = new Thread(redirectionThread);
        thread.start();
    }

    private class RedirectionThread implements Runnable
    {
        public void run()
        {
            int len = 0;
            while (true)
            {
                byte[] buf = new byte [1024];
                try 
                {
                    len = in.read(buf);
                    if (len<0) break;
                    out.write(buf, 0, len); 
                }
                catch(IOException err)
                {
                    err.printStackTrace();
                    break;
                }
            }
        }
    }
 }
