package com.ibm.OS4690;

import java.io.IOException;
import java.io.InputStreamReader;

public class FileReader4690 extends InputStreamReader {

    /**
     * Constructs a new <tt>FileReader4690</tt>, given a file name to read from.
     * Constructs a reader from a new {@link com.ibm.OS4690.FileInputStream4690 FileInputStream4690} created with
     * the given file name.
     *
     * @param fileName The name of the file from which the reader
     *                obtains its source input.
     *
     * @exception  IOException
     *             If the named file cannot be opened for reading.
     */
    public FileReader4690(String fileName)
    throws IOException
    {
	// Bytes are decoded with the platform default charset. Closing the reader closes the stream
	// and its channel.
	super(new FileInputStream4690(fileName));
    } 

    /**
     * Constructs a new <tt>FileReader4690</tt>, given a file to read from.
     * Constructs a reader from a new {@link com.ibm.OS4690.FileInputStream4690 FileInputStream4690} created with
     * the given file.
     *
     * @param   file The <tt>File4690</tt> from which the reader obtains its
     *		   source input.
     *
     * @exception  IOException If an error occurs while opening the
     *		   file; see the <tt>{@link com.ibm.OS4690.FileInputStream4690#FileInputStream4690(File4690)}</tt>
     *		   constructor.
     */
    public FileReader4690(File4690 file)
    throws IOException
    {
	// A null file fails with NullPointerException before any channel is opened.
	super(new FileInputStream4690(file));
    }

}
