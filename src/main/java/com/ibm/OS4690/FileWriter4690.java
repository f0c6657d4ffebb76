package com.ibm.OS4690;

import java.io.IOException;
import java.io.OutputStreamWriter;

public class FileWriter4690 extends OutputStreamWriter {

    /**
     * Constructs a <tt>FileWriter4690</tt> object, given a file name.
     * 
     * @param fileName
     *            Filename of the file to write.
     * 
     * @throws IOException
     *             If the file cannot be opened for writing.
     */
    public FileWriter4690(String fileName) 
    throws IOException {
        // The file is created if missing and truncated if present. Characters are encoded with the
        // platform default charset.
        super(new FileOutputStream4690(fileName));
    }

    /**
     * Constructs a <tt>FileWriter4690</tt> object, given a file name with a
     * boolean indicating whether or not to append the data written. 
     * 
     * @param fileName
     *            String The system-dependent filename.
     * @param append
     *            boolean if <code>true</code>, then data will be written to the
     *            end of the file rather than the beginning.
     * 
     * @throws IOException
     *             If the file cannot be opened for writing.
     */
    public FileWriter4690(String fileName, boolean append) 
    throws IOException {
        // When append is false, an existing file is truncated on open.
        super(new FileOutputStream4690(fileName, append));
    }
    
    /**
     * Constructs a <tt>FileWriter4690</tt> object given a <code>File4690</code> object.
     * @param file the <code>File4690</code> to write to.
     * @throws IOException if the file cannot be opened for write.
     */
    public FileWriter4690(File4690 file) throws IOException {
        // A null file fails with NullPointerException before any channel is opened.
        super(new FileOutputStream4690(file));
    }
    
    /**
     * Constructs a <tt>FileWriter4690</tt> object given a <code>File4690</code> object.
     * If the boolean <code>append</code> is <code>true</code>, then data will
     * be written to the end of the file rather than the beginning.
     * @param file the <code>File4690</code> to write to.
     * @param append if <code>true</code>, then bytes will be written
     * to the end of the file rather than the beginning
     * @throws IOException if the file cannot be opened for write.
     */
    public FileWriter4690(File4690 file, boolean append) throws IOException {
        // Append mode writes at the end of the file without truncating it. Otherwise the file is
        // truncated on open.
        super(new FileOutputStream4690(file, append));
    }
    
}
