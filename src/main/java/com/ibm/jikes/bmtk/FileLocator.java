package com.ibm.jikes.bmtk;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Finds a file by its class path name ("java/lang/Object.class", "jax.properties") in the
 * folders and zip/jar files of ClassInfo's class path, in order, and then among the resources of
 * the running Java platform, where the system classes are.
 */
public class FileLocator
{
    /**
     * @return a stream on the file, which the caller closes, or null if it is not found
     */
    public static DataInputStream locateFileInClassPath(String fileName) throws IOException
    {
        String classPath = ClassInfo.getClassPath();
        StringTokenizer entries = new StringTokenizer(classPath == null ? "" : classPath, File.pathSeparator);
        while (entries.hasMoreTokens())
        {
            File entry = new File(entries.nextToken());
            if (entry.isDirectory())
            {
                File file = new File(entry, fileName.replace('/', File.separatorChar));
                if (file.isFile())
                    return new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
            }
            else if (entry.isFile())
            {
                ZipFile zip = new ZipFile(entry);
                ZipEntry zipEntry = zip.getEntry(fileName);
                if (zipEntry == null)
                    zip.close();
                else
                    return new DataInputStream(new BufferedInputStream(new ZipEntryStream(zip, zipEntry)));
            }
        }
        InputStream in = ClassLoader.getSystemResourceAsStream(fileName);
        return in == null ? null : new DataInputStream(new BufferedInputStream(in));
    }

    /** Closes the zip file together with the entry's stream. */
    private static class ZipEntryStream extends java.io.FilterInputStream
    {
        private final ZipFile zip;

        ZipEntryStream(ZipFile zip, ZipEntry entry) throws IOException
        {
            super(zip.getInputStream(entry));
            this.zip = zip;
        }

        public void close() throws IOException
        {
            super.close();
            zip.close();
        }
    }
}
