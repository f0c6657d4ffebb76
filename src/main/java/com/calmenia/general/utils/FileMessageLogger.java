/*
 * Appends each message as one line to a file, prefixed with a "[yyyyMMdd HH:mm:ss] " timestamp and
 * flushed at once so each line reaches the file when it is logged.
 */
package com.calmenia.general.utils;

import com.ibm.OS4690.FileOutputStream4690;

import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * El MessageLogger escribe los mensajes en un fichero.
 *
 */
public class FileMessageLogger implements MessageLogger {

    private FileOutputStream4690 fos;
    private PrintStream ps;
    private static final SimpleDateFormat SDF = new SimpleDateFormat("[yyyyMMdd HH:mm:ss] ");

    public FileMessageLogger (String pFile)
        throws IOException
    {
        // true opens the file in append mode, so existing content is kept.
        fos = new FileOutputStream4690 (pFile, true);
        ps  = new PrintStream (fos);
    }

    public synchronized void log (String pMsg) {
        String stamp;
        // SDF is static and SimpleDateFormat is not thread-safe, while the method lock only covers
        // one instance, so formatting also locks SDF.
        synchronized (SDF) {
            stamp = SDF.format (new Date());
        }
        ps.println (stamp + pMsg);
        ps.flush ();
    }

    protected void finalize ()
        throws Throwable
    {
        close ();
    }

    public void close () {
        if (ps != null) {
            ps.close ();
        }
        if (fos != null) {
            try {
                fos.close ();
            } catch (IOException ioe) {
                ioe.printStackTrace ();
            }
        }
    }
}
