package com.calmenia.general.utils.javazip;

import com.ibm.OS4690.File4690;
import com.ibm.OS4690.FileInputStream4690;
import com.ibm.OS4690.FileOutputStream4690;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip and unzip helpers built on File4690 streams. Every zip variant closes the output stream it
 * is given, including one passed in by the caller.
 */
public class ZipUtils {
    public final static int BUFFER = 2048;
    /**
     * Combined with '/' to strip directory parts from names.
     */
    private final static String FILESEPARATOR = System.getProperty("file.separator");

    /**
     * Extracts every entry into pOutputPath, creating it if missing, and returns the written files
     * in archive order. Entry paths are flattened to their last segment, so entries sharing a name
     * write to one file and the later one wins.
     */
    public static File4690[] unzip(String inpFile_, String pOutputPath) throws IOException {
        Vector vector_ = new Vector();
        ZipInputStream inpZip_ = null;
        BufferedOutputStream dest_ = null;
        File4690[] answer_ = null;
        FileInputStream4690 fis_ = null;
        FileOutputStream4690 fos_ = null;
        File4690 pathFile_ = new File4690(pOutputPath);
        if (!pathFile_.exists()) {
            if (!pathFile_.mkdirs()) {
                throw new java.io.IOException(pOutputPath + " cannot be created");
            }
        }
        else if (!pathFile_.isDirectory()) {
            throw new java.io.IOException(pOutputPath + " must be a directory");
        }
        try {

            fis_ = new FileInputStream4690(inpFile_);
            inpZip_ = new ZipInputStream(new BufferedInputStream(fis_));
            ZipEntry entry_ = null;
            while ((entry_ = inpZip_.getNextEntry()) != null) {
                if (entry_.isDirectory()) {
                    continue;
                }
                // Open the output file
                File4690 outFile_ = new File4690(pOutputPath, getName(entry_.getName()));
                vector_.addElement(outFile_);
                fos_ = new FileOutputStream4690(outFile_.getAbsolutePath());
                dest_ = new BufferedOutputStream(fos_, BUFFER);

                // Transfer bytes from the ZIP file to the output file
                byte[] data_ = new byte[BUFFER];
                int read_ = 0;
                while ((read_ = inpZip_.read(data_, 0, BUFFER)) != -1) {
                    dest_.write(data_, 0, read_);
                }
                // The streams are closed and nulled after each entry, so the finally block closes
                // only what a failing entry left open.
                dest_.flush();
                dest_.close();
                fos_.close();
                fos_ = null;
                dest_ = null;
            }
        }
        finally {
            // Close errors are printed, not thrown, so the caller sees the exception from the try.
            // The buffered stream is closed before its file stream so its pending bytes reach the
            // file.
            if (dest_ != null) {
                try {
                    dest_.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos_ != null) {
                try {
                    fos_.close();
                }
                catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
            if (inpZip_ != null) {
                try {
                    inpZip_.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fis_ != null) {
                try {
                    fis_.close();
                }
                catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Copies in insertion order; an archive with no entries gives an empty array.
        answer_ = new File4690[vector_.size()];
        int j = 0;
        for (Enumeration i = vector_.elements(); i.hasMoreElements(); j++) {
            answer_[j] = (File4690)i.nextElement();
        }
        return answer_;
    }

    public static void zip(String inpFile_, String outFile_) throws IOException {
        zip(new String[] { inpFile_ }, outFile_);
    }

    /**
     * The output file is created here and closed by the zip call.
     */
    public static void zip(File4690[] inpFile_, String outFile_) throws IOException {
        zip(inpFile_, new FileOutputStream4690(outFile_));
    }

    public static void zip(String[] inpFile_, String outFile_) throws IOException {
        zip(inpFile_, new FileOutputStream4690(outFile_));
    }

    public static void zip(String[] inpFile_, OutputStream pOs) throws IOException {
        zip(inpFile_, pOs, null);
    }

    public static void zip(File4690[] inpFile_, OutputStream pOs) throws IOException {
        zip(inpFile_, pOs, null);
    }

    /**
     * Add a new zip entry to the zip output stream. Files directly added will
     * have the name of the file. Directories are added as an entry ended with
     * '/' and their contents are added recursively.
     *
     * @pre pFile != null && pZos != null The pFile must be an existing
     * directory or file.
     * @poste the pFile entry will be added as the name of the file or
     * directory to the pZos.
     * @param pFile the file directory or file to add to pZos
     * @param pName the entry name of pFile; its children are named pName/child.
     * @param pZos the stream on where to put the zip entry.
     * @exception IOException if an IOException ocurrs.
     */
    private static void writeEntry(File4690 pFile, String pName, ZipOutputStream pZos) throws IOException {
        // The directory entry ends in "/". Children carry this directory's entry name as a prefix,
        // so files of the same name in different folders stay apart.
        if (pFile.isDirectory()) {
            System.out.println("colocando entrada " + pFile.getName() + "/");
            ZipEntry entry_ = new ZipEntry(pName + "/");
            System.out.println(entry_.isDirectory());
            pZos.putNextEntry(entry_);
            String[] fileNames_ = pFile.list();
            for (int i = 0; i < fileNames_.length; i++) {

                File4690 fileInstance_ = new File4690(pFile, fileNames_[i]);
                writeEntry(fileInstance_, pName + "/" + fileNames_[i], pZos);
            }
        }
        else {
            System.out.println(pFile.getAbsolutePath() + " vs " + pFile.getPath());
            writeEntry(pFile.getAbsolutePath(), pName, pZos);
        }
    }

    /**
     * Add a new zip entry to the zip output stream. To store in a named
     * entry, use pName as the path. For example:
     * <pre>
     * writeEntry(&quot;folder1/file1&quot;, &quot;file1&quot;, zipOutputStream);
     * writeEntry(&quot;rawfile&quot;, &quot;folder2/rawfile2&quot;,
     * zipOutputStream);
     * 	// rawfile will be in the folder2/
     * </pre>
     *
     * @pre pFile != null && pName ! null && pZos != null The pFile must be an
     * existing file.
     * @poste the pFile entry will be added as pName to the pZos.
     * @param pFile the file to add to pZos
     * @param pName the name that the file will be shown in zip.
     * @param pZos the stream on where to put the zip entry.
     * @exception IOException if an IOException ocurrs.
     */
    private static void writeEntry(String pFile, String pName, ZipOutputStream pZos) throws IOException {
        // Each call opens a new entry. ZipOutputStream ends the previous entry when the next one
        // is put, so no closeEntry is needed between files.
        InputStream is_ = null;
        try {
            is_ = new FileInputStream4690(pFile);
            ZipEntry entry_ = new ZipEntry(pName);
            pZos.putNextEntry(entry_);
            byte[] data_ = new byte[BUFFER];
            int read_ = 0;
            while ((read_ = is_.read(data_, 0, BUFFER)) != -1) {
                pZos.write(data_, 0, read_);
            }
        }
        finally {
            if (is_ != null) {
                try {
                    is_.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                is_ = null;
            }
        }
    }

    /**
     * pAlias[i], when present and non-null, replaces the entry name for inpFile_[i]. A shorter or
     * null pAlias falls back to the last path segment. E.g. alias {null, "x/b.txt"} stores the
     * second file under "x/b.txt". Inputs must be files, since each is opened as a stream.
     */
    public static void zip(String[] inpFile_, OutputStream pOs, String[] pAlias) throws IOException {
        BufferedOutputStream bos_ = null;
        ZipOutputStream outZip_ = null;
        try {
            bos_ = new BufferedOutputStream(pOs);
            outZip_ = new ZipOutputStream(bos_);
            for (int i = 0; i < inpFile_.length; i++) {
                File4690 inpFileInstance_ = new File4690(inpFile_[i]);
                String name_ = null;
                if (pAlias != null && i < pAlias.length && pAlias[i] != null) {
                    name_ = pAlias[i];
                }
                else {
                    name_ = getName(inpFileInstance_);
                }
                writeEntry(inpFile_[i], name_, outZip_);
            }
            // closeEntry ends the last entry and finish writes the zip directory, before anything
            // is closed.
            outZip_.closeEntry();
            outZip_.flush();
            outZip_.finish();
            outZip_.flush();

        }
        finally {
            // Closing outZip_ also closes bos_ and pOs, so the later closes repeat it. Their
            // errors are only printed.
            if (outZip_ != null) {
                try {
                    outZip_.flush();
                    outZip_.close();
                    outZip_ = null;
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos_ != null) {
                try {
                    bos_.flush();
                    bos_.close();
                    bos_ = null;
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pOs != null) {
                try {
                    pOs.flush();
                    pOs.close();
                    pOs = null;
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same as the String[] version, but takes the files directly.
     */
    public static void zip(File4690[] inpFile_, OutputStream pOs, String[] pAlias) throws IOException {
        BufferedOutputStream bos_ = null;
        ZipOutputStream outZip_ = null;
        try {
            bos_ = new BufferedOutputStream(pOs);
            outZip_ = new ZipOutputStream(bos_);
            for (int i = 0; i < inpFile_.length; i++) {
                String name_ = null;
                if (pAlias != null && i < pAlias.length && pAlias[i] != null) {
                    name_ = pAlias[i];
                }
                else {
                    name_ = getName(inpFile_[i]);
                }
                writeEntry(inpFile_[i].getAbsolutePath(), name_, outZip_);
            }
            outZip_.closeEntry();
            outZip_.flush();
            outZip_.finish();
            outZip_.flush();

        }
        finally {
            if (outZip_ != null) {
                try {
                    outZip_.flush();
                    outZip_.close();
                    outZip_ = null;
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bos_ != null) {
                try {
                    bos_.flush();
                    bos_.close();
                    bos_ = null;
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pOs != null) {
                try {
                    pOs.flush();
                    pOs.close();
                    pOs = null;
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void zip(File4690 pFile, String pOutputFile) throws IOException {
        zip(pFile, new FileOutputStream4690(pOutputFile));
    }

    /**
     * Closes the pOs for convenience. The name that will be shown is the end
     * of the path. If a proper name must be used use (String pFile, String
     * pName, ZipOutputStream pZos), if some alias must be used or zip
     * directories with alias and a file without it.
     *
     * @pre pFile != null && pOs != null The pFile must be an existing
     * directory or file.
     * @poste the pFile will be zipped to pOs.
     * @param pFile the file directory or file to add to pZos
     * @param pOs the stream where to put the zip entry.
     * @exception IOException if an IOException ocurrs.
     */
    public static void zip(File4690 pFile, OutputStream pOs) throws IOException {
        // pFile may be a directory, added recursively as in writeEntry(File4690, String, ZipOutputStream).
        ZipOutputStream outZip_ = null;
        try {
            outZip_ = new ZipOutputStream(new BufferedOutputStream(pOs));
            writeEntry(pFile, getName(pFile), outZip_);
            outZip_.closeEntry();
            outZip_.finish();
            outZip_.flush();

        }
        finally {
            if (outZip_ != null) {
                try {
                    outZip_.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (pOs != null) {
                try {
                    pOs.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike getName(String), only the platform separator is checked here, not '/'.
     */
    private static String getName(File4690 pFile) {
        String answer_ = pFile.getName();
        int sepIndex_ = 0;
        if ((sepIndex_ = answer_.lastIndexOf(FILESEPARATOR)) > -1) {
            answer_ = answer_.substring(sepIndex_ + 1);
        }
        return answer_;
    }

    /**
     * Keeps the text after the last separator of either kind, e.g. "a/b/c.zip" gives "c.zip". A
     * trailing separator gives an empty name.
     */
    private static String getName(String pFile) {
        System.out.println("original file=" + pFile);
        int sepIndex_ = 0;
        // zip entry names always use '/', whatever the platform separator is
        if ((sepIndex_ = Math.max(pFile.lastIndexOf(FILESEPARATOR), pFile.lastIndexOf('/'))) > -1) {
            pFile = pFile.substring(sepIndex_ + 1);
            System.out.println("new file=" + pFile);
        }
        return pFile;
    }

}
