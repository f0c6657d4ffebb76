package com.ibm.OS4690;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;

/**
 * Utility class to read and update the load type of any terminal in the
 PXE Boot Extension's adxpxebl.btt file.
<p>
 The file holds the original file data, optionally followed by a boot
 extension made of named sections. The "LOAD" section holds one load type
 byte per terminal number (0-999).
 */
public class PxeLoadSettings
{
    /*###################################################################
      # PXE Boot Extension file manipulation methods                    #
      ###################################################################*/
    private File givenFile;     /* Parm given to constructor */
    /**
     * Set by every modification, including the addChunk calls made while parsing. Cleared at the
     * end of processData and after each writeFile.
     */
    private boolean fileChanged;
    /**
     * Kept sorted by chunk name through addChunk, with the original file data ("****") always at
     * index 0. getChunkIndex and writeFile both depend on that order.
     */
    private DataChunk[] fileChunks = new DataChunk[0];

    public static final byte[] BOOT_EXTENSION_EYECATCHER = "<<BOOT EXTENSION>>".getBytes();
    public static final byte[] SECTION_EYECATCHER = "BXT:".getBytes();
    public static final byte[] SECTION_END_STRING = "<ENDSEC>".getBytes();
    public static final byte[] SECNAME_ORIG_FILE_DATA = "****".getBytes();
    public static final byte[] SECNAME_LOAD_TYPES = "LOAD".getBytes();
    public static final byte[] FILE_EOF_STRING = "<<XEOF>>".getBytes();
    public static final int MAX_SECTION_SIZE = 1024 * 1024;     /* Max size of section data chunk */
    public static final int MAX_FILE_SIZE = 16 * 1024 * 1024;   /* 16 MB */
    public static final int SECNAME_LENGTH = 4;
    /**
     * 4 + 4 + 4 = 12 bytes: the "BXT:" eyecatcher, the 4-byte section name, then a 4-byte
     * little-endian data length.
     */
    public final int SECTION_HEADER_LENGTH = SECTION_EYECATCHER.length + SECNAME_LENGTH + 4;


    /** Constructs a PxeLoadSettings object from the default ADXPXEBL.BTT file
<p>
 * @exception IOException Thrown if an error occurred opening or reading the file
 */
    public PxeLoadSettings() throws IOException
    {
        this(new File("adxpxebl.btt"));
    }

    /** Constructs a PxeLoadSettings object from a given ADXPXEBL.BTT file
<p>
 @param givenFile ADXPXEBL.BTT PXE boot extension file

 @exception IOException Thrown if an error occurred opening or reading the file
*/
    public PxeLoadSettings(File givenFile) throws IOException
    {
        this.givenFile = givenFile;
        readFile();
    }

    /** Read the file used when the object was created.
<p>
 @exception IOException Thrown if an error occurred opening or reading the file
*/
    public void readFile() throws IOException
    {
        readFile(givenFile);
    }

    /** Reads a given ADXPXEBL.BTT PXE Boot Extension file
<p>
 @param file ADXPXEBL.BTT PXE boot extension file

 @exception IOException Thrown if an error occurred opening or reading the file
 */
    public void readFile(File file) throws IOException
    {
        if (!file.exists())
        {
            throw new IOException("File " + file + " doesn't exist");
        }

        long len = file.length();
        if (len >= MAX_FILE_SIZE)
        {
            throw new IOException("File " + file + " is too big (size=" + len + ")");
        }

        FileInputStream fis = new FileInputStream(file);
        byte[] data = new byte[(int)len];
        int bytesRead = fis.read(data);
        if (((int)len) != bytesRead)
        {
            throw new IOException("Read only " + bytesRead + " of " + len + " bytes from file " + file);
        }
        fis.close();

        processData(data);
    }

    protected void processData(byte[] data) throws IOException
    {
        // Look for the boot extension eye catcher in the data buffer
        fileChunks = new DataChunk[0];
        int ebyecatcher;
        // Byte scan for the first "<<BOOT EXTENSION>>". The single-byte test skips the full
        // compare on most positions. The bound uses <, so an eyecatcher that ends exactly at the
        // end of the data is not recognised.
        for (ebyecatcher = 0;
             ebyecatcher + BOOT_EXTENSION_EYECATCHER.length < data.length &&
                 (data[ebyecatcher] != BOOT_EXTENSION_EYECATCHER[0] ||
                  0 != arraycompare(data,
                                    ebyecatcher,
                                    BOOT_EXTENSION_EYECATCHER, 0,
                                    BOOT_EXTENSION_EYECATCHER.length));
             ebyecatcher++);

        // Without an extension, the whole buffer becomes the original data chunk, and nothing else
        // is checked.
        if (ebyecatcher + BOOT_EXTENSION_EYECATCHER.length >= data.length)
        {
            // Didn't find boot extension eye catcher. Keep the whole
            // file as original file data
            addChunk(new DataChunk(SECNAME_ORIG_FILE_DATA, data));
        }
        else
        {
            // Extract original file data before eyecatcher
            byte[] preeyecatcher = new byte[ebyecatcher];
            System.arraycopy(data, 0,
                             preeyecatcher, 0,
                             preeyecatcher.length);
            addChunk(new DataChunk(SECNAME_ORIG_FILE_DATA, preeyecatcher));

            int sectionIdx = 0;
            boolean foundEOF = false;
            // Extract data chunks
            sectionIdx = ebyecatcher + BOOT_EXTENSION_EYECATCHER.length;
            // Sections are read while a full 12-byte header fits and begins with "BXT:". Any other
            // bytes stop the loop and must then be the EOF marker.
            while (sectionIdx + SECTION_HEADER_LENGTH <= data.length &&
                   0 == arraycompare(data,
                                     sectionIdx,
                                     SECTION_EYECATCHER, 0,
                                     SECTION_EYECATCHER.length))
            {
                // Read section name and data size
                int offset = sectionIdx + SECTION_EYECATCHER.length;
                byte[] sectionName = new byte[SECNAME_LENGTH];
                System.arraycopy(data, offset, sectionName, 0, SECNAME_LENGTH);
                offset += SECNAME_LENGTH;
                // Little-endian length. Example: bytes 00 10 00 00 give 0x1000 = 4096.
                int sectionLength = (data[offset + 0] & 0xFF) << 0 |
                                    (data[offset + 1] & 0xFF) << 8 |
                                    (data[offset + 2] & 0xFF) << 16 |
                                    (data[offset + 3] & 0xFF) << 24;
                offset += 4;
                // The data and its "<ENDSEC>" marker must both fit in the buffer before anything
                // is copied.
                if (offset + sectionLength + SECTION_END_STRING.length > data.length)
                {
                    throw new IOException("Not enough data in file for section " + new String(sectionName) +
                                          ", expected=" + (sectionLength + SECTION_END_STRING.length) +
                                          " got=" + (data.length - offset));
                }
                else
                {
                    if (sectionLength > MAX_SECTION_SIZE)
                    {
                        throw new IOException("Section " + new String(sectionName) + " too big. Possible corrupt file");
                    }
                    byte[] sectionData = new byte[sectionLength];
                    System.arraycopy(data, offset, sectionData, 0, sectionLength);
                    addChunk(new DataChunk(sectionName, sectionData));
                }
                offset += sectionLength;

                // The end marker must follow the section data directly, with no padding.
                if (0 != arraycompare(data,
                                      offset,
                                      SECTION_END_STRING, 0,
                                      SECTION_END_STRING.length))
                {
                    throw new IOException("Section end marker not found at position " + offset);
                }

                sectionIdx = offset + SECTION_END_STRING.length;
            } // while
            // Once an extension is present, the data must end exactly with "<<XEOF>>". Either
            // trailing bytes or a missing marker is an error.
            if (sectionIdx + FILE_EOF_STRING.length <= data.length &&
                 0 == arraycompare(data,
                                   sectionIdx,
                                   FILE_EOF_STRING, 0,
                                   FILE_EOF_STRING.length))
            {
                sectionIdx += FILE_EOF_STRING.length;
                foundEOF = true;
            }

            // We must be at the end of this file
            if (sectionIdx < data.length)
            {
                throw new IOException("Error, extra " + (data.length - sectionIdx) +
                                      " bytes at end of file not in a section");
            }
            else if (!foundEOF)
            {
                throw new IOException("Didn't find EOF marker in file");
            }
        }

        // Parsing called addChunk, which set the flag. A freshly read file counts as unchanged.
        fileChanged = false;
    }

    /** Writes the data back to the file used when the object was created
<p>
 @exception IOException Thrown if an error occurred writing the file

 @return true if file changed
 */
    public boolean writeFile() throws IOException
    {
        return writeFile(givenFile, false);
    }

    /**
 * Writes the data to a given file, optionally writing only the
 * first chunks.
 * @exception IOException Thrown if an error occurred writing the file
 @param file Destination file
 @param uncompressedOnly Write only the original file data and the first section.
 This option requires file truncation.

 @return true if file changed
*/
    public boolean writeFile(File file, boolean uncompressedOnly)
        throws IOException
    {
        boolean truncationAvail = false;
        try
        {
            // See if we're running on the 4690
            Native4690.status();
            truncationAvail = true;
        }
        catch (Throwable t)
        {
            System.out.println("Truncation not available on this platform. Entire file will be written.");
            // Without truncation, a shorter rewrite would leave old bytes at the end of the file.
            // So uncompressedOnly is refused whenever any section exists.
            if (uncompressedOnly && fileChunks.length > 1)
            {
                throw new IOException("Unable to write original data only without truncation.");
            }
        }


        // Select which chunks to write
        for (int cidx = 0; cidx < fileChunks.length; cidx++)
        {
            // Index 0 is always the original data, so uncompressedOnly keeps it plus the first
            // section in sort order.
            fileChunks[cidx].writeChunk = !uncompressedOnly || cidx <= 1;
        }

        DataChunk loadsectDat = getChunk(SECNAME_LOAD_TYPES);
        if (null != loadsectDat && truncationAvail)
        {
            // Scan table - if its all zeros, remove table from the file.
            boolean allZeros = true;
            // The test sits in the update clause, so data[tnum] is read before tnum++. Example:
            // {0, 0, 3} stops after index 2 with allZeros false. An empty table counts as all
            // zeros.
            for (int tnum = 0;
                 tnum < loadsectDat.data.length && allZeros;
                 allZeros = 0 == loadsectDat.data[tnum], tnum++);
            // An all-zero table reads the same as no table, because getLoadType returns 0 when
            // LOAD is absent. It is dropped only when the shorter file can be truncated.
            if (allZeros)
            {
                // Remove table from file
                loadsectDat.writeChunk = false;
                fileChanged = true;
            }
        }

        if (fileChanged)
        {
            // With only one chunk to write, no section headers and no EOF marker are written. A
            // lone original-data chunk therefore produces a plain file, which processData reads
            // back as having no extension.
            int dataChunksToWrite = 0;
            for (int cidx = 0; cidx < fileChunks.length; cidx++)
            {
                if (fileChunks[cidx].writeChunk)
                {
                    dataChunksToWrite++;
                }
            }

            RandomAccessFile writer = new RandomAccessFile(file, "rw");
            boolean writeGenEyeCatcher = false;
            for (int cidx = 0; cidx < fileChunks.length; cidx++)
            {
                byte[] sectionHeader;
                DataChunk curChunk = fileChunks[cidx];
                if (!curChunk.writeChunk)
                {
                    continue;
                }

                // Write identifier string/ header
                if (cidx > 0 && !writeGenEyeCatcher)
                {
                    writeGenEyeCatcher = true;
                    writer.write(BOOT_EXTENSION_EYECATCHER);
                }

                if (cidx > 0 && dataChunksToWrite > 1)
                {
                    // Write section header with little endian data length
                    sectionHeader = new byte[4];
                    int len = curChunk.data.length;
                    // Mirrors the little-endian read in processData. Example: length 1000 is
                    // written as E8 03 00 00.
                    sectionHeader[0] = (byte)(len >> 0);
                    sectionHeader[1] = (byte)(len >> 8);
                    sectionHeader[2] = (byte)(len >> 16);
                    sectionHeader[3] = (byte)(len >> 24);
                    writer.write(SECTION_EYECATCHER);
                    writer.write(curChunk.chunkName);
                    writer.write(sectionHeader);
                }
                // Write section contents
                writer.write(curChunk.data);

                // Only sections get "<ENDSEC>". The original data is ended by the boot extension
                // eyecatcher, or by the end of the file.
                if (cidx > 0)   // The original file data gets no section end
                {
                    // Write trailer
                    writer.write(SECTION_END_STRING);
                }
            }

            // Write final trailer
            if (dataChunksToWrite > 1)
            {
                // Write EOF string
                writer.write(FILE_EOF_STRING);
            }

            // Truncate file if necessary
            long expectedFileSize = writer.getFilePointer();
            // Mode "rw" does not truncate an existing file. The position after the last write is
            // therefore the intended size, and it may be smaller than the file length.
            writer.close();

            if (file.length() != expectedFileSize)
            {
                // Without truncation, a size mismatch cannot be corrected here.
                if (!truncationAvail)
                {
                    // Something is wrong
                    throw new IOException("Final file size " + file.length() +
                                          " doesn't match expected length " +
                                          expectedFileSize);
                }

                // Try truncating file
                try
                {
                    int fd = Native4690.open(file.getPath(), 4);
                    // Cuts the file at expectedFileSize through the native handle. A
                    // FlexosException is rethrown as IOException, so callers handle one exception
                    // type.
                    Native4690.write(2, fd, new byte[0], 0, (int)expectedFileSize);
                    Native4690.close(fd);
                }
                catch (FlexosException fe)
                {
                    throw new IOException("Exception truncating file at offset " +
                                          expectedFileSize + ": " +
                                          fe.getMessage());
                }
            }
        }

        // Reports whether anything was written, and clears the flag so a second call without
        // changes writes nothing.
        boolean retVal = fileChanged;
        fileChanged = false;
        return retVal;
    }

    /*===================================================================
     * arraycompare: compares arrays
     * Returns zero if arrays identical, negative if array1 less than array2
     * positive if array1 greater than array2
     *==================================================================*/
    static int arraycompare(byte[] array1, int offset1,
                            byte[] array2, int offset2, int nbytes)
    {
        int cmpcnt = nbytes;
        while (cmpcnt > 0 && array1[offset1] == array2[offset2])
        {
            cmpcnt--;
            offset1++;
            offset2++;
        }
        return ((0 == cmpcnt) ? 0 : array1[offset1] - array2[offset2]);
    } // arraycompare

    /*===================================================================
     * DataChunk: Container for file data chunk
     *==================================================================*/
    static class DataChunk
    {
        byte[] chunkName;
        byte[] data;
        boolean writeChunk;

        public DataChunk(String chunkName)
        {
            this(chunkName, null);
        }

        public DataChunk(String chunkName, byte[] data)
        {
            // Only String names are uppercased. Byte array names, including those used by
            // getChunkIndex, are kept exactly as given.
            this(chunkName.toUpperCase().getBytes(), data);
        }

        public DataChunk(byte[] chunkName)
        {
            this(chunkName, null);
        }

        /**
         * The name is cut or padded with spaces to exactly 4 bytes. Example: "AB" becomes "AB  ".
         * A null data array becomes an empty array.
         */
        public DataChunk(byte[] chunkName, byte[] data)
        {
            this.chunkName = new byte[SECNAME_LENGTH];
            int cnamelen = Math.min(chunkName.length, SECNAME_LENGTH);
            System.arraycopy(chunkName, 0,
                             this.chunkName, 0, cnamelen);
            while (cnamelen < SECNAME_LENGTH)
            {
                this.chunkName[cnamelen++] = ' ';
            }
            this.data = (null != data) ? data : new byte[0];
            this.writeChunk = true;
        }

        /**
         * Shares the name and data arrays with the source rather than copying them, and leaves
         * writeChunk false.
         */
        public DataChunk(DataChunk copy)
        {
            this.chunkName = copy.chunkName;
            this.data = copy.data;
        }

        /**
         * Orders chunks by their 4 name bytes, except that "****" always sorts first whatever byte
         * it is compared with. That is what keeps the original file data at index 0.
         */
        public int compareTo(Object obj)
        {
            int cmp;
            if (obj instanceof DataChunk)
            {
                DataChunk dc = (DataChunk)obj;
                cmp = PxeLoadSettings.arraycompare(chunkName, 0,
                                                   dc.chunkName, 0, SECNAME_LENGTH);
                if (0 != cmp)
                {
                    if (0 == PxeLoadSettings.arraycompare(chunkName, 0,
                                                          SECNAME_ORIG_FILE_DATA, 0, SECNAME_LENGTH))
                    {
                        cmp = -1;
                    }
                    else if (0 == PxeLoadSettings.arraycompare(dc.chunkName, 0,
                                                               SECNAME_ORIG_FILE_DATA, 0, SECNAME_LENGTH))
                    {
                        cmp = 1;
                    }
                }
            }
            else
            {
                cmp = getClass().getName().compareTo(obj.getClass().getName());
            }

            return cmp;
        } // compareTo

        public String toString()
        {
            return new String(chunkName) + "(" + data.length + ")";
        }
    } // class DataChunk

    protected int getChunkIndex(String name)
    {
        return getChunkIndex(name.getBytes());
    }

    /**
     * Linear scan of the sorted array. Returns the index on a match, otherwise -(insertion point +
     * 1). Example: with chunks ["****", "LOAD"], looking up "BOOT" stops at "LOAD" (index 1) and
     * returns -2.
     */
    protected int getChunkIndex(byte[] chunkName)
    {
        int idx = 0;
        DataChunk dummy = new DataChunk(chunkName);
        for (idx = 0; idx < fileChunks.length; idx++)
        {
            int cmp = dummy.compareTo(fileChunks[idx]);
            if (0 == cmp)
            {
                break;  // Found it
            }
            else if (cmp < 0)
            {
                // Didn't find it
                idx = -(idx + 1);   // insertion position
                break;
            }
        }
        // Reached only when the scan ran past every chunk without a break. The name then belongs
        // at the end of the array.
        if (idx >= fileChunks.length)
        {
            idx = -(fileChunks.length + 1); // didn't find, but add at end
        }

        return idx;
    } // getChunkIndex

    /**
     * Inserts the chunk at its sorted position. If a chunk with the same name exists, it is
     * replaced, so when a file repeats a section name the last copy wins.
     */
    protected void addChunk(DataChunk newChunk)
    {
        int location = getChunkIndex(newChunk.chunkName);
        if (location < 0)
        {
            /* Not found, location is where it should go */
            location = -(location + 1);
            DataChunk[] newChunks = new DataChunk[fileChunks.length + 1];

            if (location > 0)
            {
                System.arraycopy(fileChunks, 0, newChunks, 0, location);
            }

            if (location < fileChunks.length)
            {
                System.arraycopy(fileChunks,
                                 location,
                                 newChunks,
                                 location + 1,
                                 fileChunks.length - location);
            }

            fileChunks = newChunks;
        }

        // Overwrite old entry
        fileChunks[location] = newChunk;
        fileChanged = true;
    } // addChunk

    protected DataChunk getChunk(String name)
    {
        return getChunk(name.getBytes());
    }

    protected DataChunk getChunk(byte[] name)
    {
        DataChunk chunk;
        int location = getChunkIndex(name);
        if (location < 0)
        {
            chunk = null;
        }
        else
        {
            chunk = fileChunks[location];
        }

        return chunk;
    }

    /**
     * Removes the named chunk and marks the file changed. Returns null, and changes nothing, when
     * no chunk has that name.
     */
    protected DataChunk removeChunk(byte[] name)
    {
        DataChunk chunk;
        int location = getChunkIndex(name);
        if (location < 0)
        {
            chunk = null;
        }
        else
        {
            chunk = fileChunks[location];
            DataChunk[] newChunks = new DataChunk[fileChunks.length - 1];
            if (location > 0)
            {
                System.arraycopy(fileChunks, 0, newChunks, 0, location);
            }
            if (location < newChunks.length)
            {
                System.arraycopy(fileChunks,
                                 location + 1,
                                 newChunks,
                                 location,
                                 newChunks.length - location);
            }
            fileChunks = newChunks;
            fileChanged = true;
        }

        return chunk;
    } // removeChunk

    /** Sets the load type for a specific terminal
<p>
 @param termnbr Terminal number to set (0-999)
 @param loadType Load type to set
 @see #setLoadType(com.ibm.OS4690.PxeLoadSettings.Range,byte)
 */
    public void setLoadType(int termnbr, byte loadType)
    {
        setLoadType(new Range(termnbr), loadType);
    }

    /** Sets the load type for a range of terminal numbers
<p>
 @param termrange Terminal number range to set
 @param loadType Load type to set
*/
    public void setLoadType(Range termrange, byte loadType)
    {
        // Terminal numbers run from 0 to 999 inclusive, and the end may not come before the start.
        if (termrange.start < 000 || termrange.start > 999 ||
            termrange.end < 000 || termrange.end > 999 ||
            termrange.end < termrange.start)
        {
            throw new IllegalArgumentException("Invalid terminal number "+
                                               "range: " +
                                               termrange.start + "-" +
                                               termrange.end);
        }

        DataChunk chunk = getChunk(SECNAME_LOAD_TYPES);
        if (null == chunk)
        {
            // Created on first use: 1000 zero bytes, where the index is the terminal number.
            chunk = new DataChunk(SECNAME_LOAD_TYPES, new byte[1000]);
            addChunk(chunk);
        }

        for (int termnbr = termrange.start; termnbr <= termrange.end; termnbr++)
        {
            // The flag is set only for real changes, so writeFile can report "No updates needed".
            if (chunk.data[termnbr] != loadType)
            {
                chunk.data[termnbr] = loadType;
                fileChanged = true;
            }
        }
    } // setLoadType

    /** Gets the load type for a specific terminal
<p>
 @param termnbr Terminal number to check (0-999)
 @return Load type flag for given terminal
 */
    public byte getLoadType(int termnbr)
    {
        if (termnbr < 000 || termnbr > 999)
        {
            throw new IllegalArgumentException("Invalid terminal number: "+
                                               termnbr);
        }

        // A file without a LOAD section reports load type 0 for every terminal.
        DataChunk chunk = getChunk(SECNAME_LOAD_TYPES);
        byte type = 0;
        if (null != chunk)
        {
            type = chunk.data[termnbr];
        }

        return type;
    }

    /**
     Parser for terminal number range strings
     */
    public static class RangeStringParser
    {
        private java.util.StringTokenizer stok;
        private java.util.Vector rangeList = new java.util.Vector(10);

        /** Parses a comma delimited list of ranges
        <p>
         A range string consists of a comma delimited list of numbers or range of numbers.
         For example:

         <ul>
           <li>1</li>
           <li>1,2</li>
           <li>1-2</li>
           <li>1-20,50-100</li>
         </ul>
         */
        public RangeStringParser(String rangesList)
        {
            java.util.StringTokenizer stok = new StringTokenizer(rangesList, ",");

            while (stok.hasMoreTokens())
            {
                String token = stok.nextToken();
                StringTokenizer rangestok = new java.util.StringTokenizer(token, " -");
                int tokcount = rangestok.countTokens();
                // More than two numbers in one range, such as "1-2-3", is rejected. Non-numeric
                // text throws NumberFormatException from parseInt.
                if (tokcount > 2)
                {
                    throw new IllegalArgumentException("Invalid range: " +
                                                       token +
                                                       " in " + rangesList);
                }

                Range nextrng = new Range(Integer.parseInt(rangestok.nextToken()));

                if (tokcount > 1)
                {
                    nextrng.end = Integer.parseInt(rangestok.nextToken());
                }

                rangeList.addElement(nextrng);
            }
        }

        public boolean hasMoreRanges()
        {
            return rangeList.size() > 0;
        }

        /**
         * Returns ranges in input order. Check hasMoreRanges first, because an empty list makes
         * elementAt throw.
         */
        public Range getNextRange()
        {
            Range nextRng = (Range)rangeList.elementAt(0);
            rangeList.removeElementAt(0);
            return nextRng;
        }
    } // class RangeStringParser

    static class Range
    {
        public int start;
        public int end;

        public Range(int start)
        {
            this(start, start);
        }

        public Range(int start, int end)
        {
            this.start = start;
            this.end = end;
        }
    } // class Range

    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append("PxeLoadSettings: ").append(givenFile).append(" - ");
        DataChunk loadsect = getChunk(SECNAME_LOAD_TYPES);
        if (null == loadsect)
        {
            buff.append("(no data)");
        }
        else
        {
            int rngStart = -1;
            buff.append("Enhanced flag: ");
            boolean needComma = false;
            // The loop runs to 1000 so that a run ending at terminal 999 is closed. Only value 1
            // counts as enhanced, and terminal 0 is never reported. Example: ones at 3 to 5 and at
            // 9 give "3-5,9".
            for (int tnum = 1; tnum <= 1000; tnum++)
            {
                if (tnum < 1000 && 1 == loadsect.data[tnum])
                {
                    // Enhanced flag on
                    if (rngStart < 0)
                    {
                        rngStart = tnum;
                    }
                }
                else if (rngStart >= 0)
                {
                    // We've just turned it off, end range
                    int rngend = tnum - 1;
                    if (needComma)
                    {
                        buff.append(",");
                    }
                    else
                    {
                        needComma = true;
                    }

                    if (rngStart != rngend)
                    {
                        buff.append(rngStart).append("-").append(rngend);
                    }
                    else
                    {
                        buff.append(rngStart);
                    }

                    rngStart = -1;
                }
            }

            if (!needComma)
            {
                buff.append("(none)");
            }
        }
        buff.append("\n");

        return buff.toString();
    }


    /*###################################################################
      # Program to exercise methods from command line                   #
      ###################################################################*/
    public static void main(String[] args)
    {
        PrintStream out = System.out;
        if (0 == args.length)
        {
            out.println("PXE Load setting tester");
            out.println();
            out.println("Syntax: fileName [cmdAndParms [; cmdAndParms ...]]");
            out.println();
            out.println("Commands:");
            out.println("   glt [tnr ...]      - Get load type for one or more terminals.");
            out.println("   slt type [tnr ...] - Set load type for one or more terminals.");
            out.println();
            out.println("Note: tnr in the above command is a terminal number range. It can be either a");
            out.println("      single number or a comma delimited range string like 0-99,200-300");
            out.println();
        }
        else
        {
            try
            {
                PxeLoadSettings pxels = new PxeLoadSettings(new File(args[0]));
                int argidx = 1;
                for (; argidx < args.length; argidx++)
                {
                    int argend;
                    String currParm;

                    // Commands are separated by ";" arguments. Repeated separators are skipped.
                    while (argidx < args.length && args[argidx].equals(";"))
                    {
                        ++argidx;
                    }
                    if (argidx >= args.length)
                    {
                        break;
                    }

                    // argend marks the end of the current command, either the next ";" or the end
                    // of args.
                    for (argend = argidx;
                         argend < args.length && !args[argend].equals(";");
                         argend++)
                    {
                    }

                    currParm = args[argidx++];

                    /*Test for the get load type command. */
                    if (currParm.equals("glt"))
                    {
                        for (; argidx < argend; )
                        {
                            String tnrCmd = args[argidx++];
                            RangeStringParser parser = new RangeStringParser(tnrCmd);
                            out.print("Load type for \"" + tnrCmd + "\": ");
                            while (parser.hasMoreRanges())
                            {
                                Range tnrRange = parser.getNextRange();
                                for (int termnbr = tnrRange.start;
                                     termnbr <= tnrRange.end;
                                     termnbr++)
                                {
                                    out.print(pxels.getLoadType(termnbr) + " ");
                                }
                            }
                            out.println();
                        }
                    }
                    /*Test for the set load type command. */
                    else if (currParm.equals("slt"))
                    {
                        if (argidx >= argend)
                        {
                            out.println("Expected type string");
                            break;
                        }
                        // The value is cast to a byte, so 300 is stored as 44.
                        int loadtype = Integer.parseInt(args[argidx++]);
                        for (; argidx < argend; )
                        {
                            RangeStringParser parser = new RangeStringParser(args[argidx++]);
                            while (parser.hasMoreRanges())
                            {
                                Range tnrRange = parser.getNextRange();
                                pxels.setLoadType(tnrRange, (byte)loadtype);
                            }
                        }
                    }
                    else
                    {
                        out.println("Unknown command '" + currParm + "'");
                        // Stops processing the remaining commands. Changes already made are still
                        // written below.
                        break;
                    }

                }

                // Written once, after all commands.
                if (pxels.writeFile())
                {
                    out.println("File updated");
                }
                else
                {
                    out.println("No updates needed");
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace(out);
            }
        }
    } // main

}
