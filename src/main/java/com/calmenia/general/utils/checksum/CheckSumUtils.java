package com.calmenia.general.utils.checksum;

import com.ibm.OS4690.FileInputStream4690;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Adler32;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * En esta clase encontraremos los principales algoritmos de generación de la
 * firma digital desde un archivo para usar
 * <code>checkAdler(pFilename)</code> para generar la firma digital, usando como
 * algoritmo de validación el Adler-32 o también de firma
 * digital, usando como algoritmo de validación el CRC32.
 * 
 * @see Checksum
 * 
 */
public class CheckSumUtils {

    /** Tamaño del buffer de lectura. */
    public static final int BUFFER = 2048;

    public static void main(final String[] args) throws IOException {
        System.out.println("checkCRC32:"
                + checkCRC32("C:/ftproot/pos/sent.zip"));
        System.out.println("checkAdler:"
                + checkAdler("C:/ftproot/pos/sent.zip"));
    }

    public static long checkAdler(final String pFilename) throws IOException {
        return checkSum(pFilename, new Adler32());
    }

    public static long checkAdler(final InputStream pIs) throws IOException {
        return checkSum(pIs, new Adler32());
    }

    public static long checkCRC32(final String pFilename) throws IOException {
        return checkSum(pFilename, new CRC32());
    }

    public static long checkCRC32(final InputStream pIs) throws IOException {
        return checkSum(pIs, new CRC32());
    }

    public static long checkSum(final String pFilename, final Checksum pCheck)
            throws IOException {
        InputStream is_ = null;

        try {
            is_ = new FileInputStream4690(pFilename);
            return checkSum(is_, pCheck);
        } finally {
            // A close failure is only printed, so an already computed result is still returned.
            try {
                if (is_ != null) {
                    is_.close();
                }
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The stream is left open for the caller, and pCheck is not reset, so a reused instance keeps
     * adding to earlier data. An empty stream gives the initial value: 1 for Adler32, 0 for CRC32.
     */
    public static long checkSum(final InputStream pIs, final Checksum pCheck)
            throws IOException {
        final byte data_[] = new byte[BUFFER];
        int bytes_ = -1;
        // read returns -1 only at end of stream, so every chunk of up to 2048 bytes is fed in
        // order and the value covers all remaining bytes.
        while ((bytes_ = pIs.read(data_)) > -1) {
            pCheck.update(data_, 0, bytes_);
        }

        return pCheck.getValue();
    }

}
