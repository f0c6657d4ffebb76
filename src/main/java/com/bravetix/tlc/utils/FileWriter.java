package com.bravetix.tlc.utils;

import java.io.IOException;
import java.io.PrintWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shares its name with java.io.FileWriter, so the JDK class is written fully qualified below.
 */
public class FileWriter {

    /**
     * Relative path, resolved against the process working directory.
     */
    private static final String DEFAULT_FILE_PATH = "./errors.log";
    private static final Logger LOG = LoggerFactory.getLogger(FileWriter.class);

    /**
     * Writes to a file located in {@code filePath} all the text in {@code stringToWrite}
     * with a new line character at the end. If the {@code filePath} points to a file that
     * doesn't exist and the application has writing permissions, then the file will be
     * automatically created.
     * If there is any problem when opening or writing into the file, then an error will
     * be sent to the application's logs containing the details of the exception.
     *
     * @param stringToWrite String containing the text to be written to the file
     * @param filePath path of the file to write to
     */
    public static void write(String stringToWrite, String filePath) {
        try {
            // Append mode: each call adds one line and keeps earlier content. The file is opened
            // and closed on every call.
            java.io.FileWriter fileWriter = new java.io.FileWriter(filePath, true); //Set true for append mode
            PrintWriter printWriter = new PrintWriter(fileWriter);
            printWriter.println(stringToWrite); //New line
            printWriter.close();
        } catch (IOException e) {
            // Failures are only logged, so callers never learn that the line was not written.
            LOG.error("Error writing to file {}", filePath, e);
        }
    }

    /**
     * Writes all the text in {@code stringToWrite} with a new line character
     * at the end to a default file pointed by {@link FileWriter#DEFAULT_FILE_PATH}.
     * If there is any problem when opening or writing into the file, then an error will
     * be sent to the application's logs containing the details of the exception.
     *
     * @param stringToWrite String containing the text to be written to the file
     */
    public static void write(String stringToWrite) {
        write(stringToWrite, DEFAULT_FILE_PATH);
    }
}
