package com.ibm.OS4690;

import java.io.File;

/**
 * Wraps one keyed file through Native4690. Records are read, written and deleted by the key held
 * at the start of the caller's buffer. A fileNumber of 0 means the file is not open: every I/O and
 * accessor method checks this and throws FlexosException instead.
 */
public class KeyedFile implements Def4690 {
    //Keyed file parameters
    public static final int EXCLUSIVE_ACCESS = 0;
    /**
     * The access values are ORed unchanged into the create and open flags, so they must stay
     * distinct from READ_ACCESS, WRITE_ACCESS and DELETE_ACCESS (8, 4 and 1).
     */
    public static final int SHARED_READ_ACCESS = 48;
    public static final int SHARED_READ_WRITE_ACCESS = 16;
    public static final byte MIRRORED_FILE = 16;
    public static final byte COMPOUND_FILE = 32;
    public static final byte DISTRIBUTE_ON_CLOSE = 1;
    public static final byte DISTRIBUTE_ON_UPDATE = 2;
    /**
     * HOLD (2) and UNLOCK (1) are different bits, so write can OR them together: 3 means unlock
     * and hold.
     */
    public static final int HOLD = 2;
    public static final int NO_HOLD = 0;
    public static final int LOCK = 1;
    public static final int NO_LOCK = 0;
    public static final int UNLOCK = 1;
    public static final int NO_UNLOCK = 0;
    
    private static final int READ_ACCESS = 8;
    private static final int WRITE_ACCESS = 4;
    private static final int DELETE_ACCESS = 1;
    private static final int FILE_SECURITY = 4095;
    private static final int LOCAL_FILE = 128;
    private static final int KEYED_FILE = 1;
    private static final byte LARGE_FILE = 8;
    private static final String END_OF_FILE_RC = "4003";
    private static final int BLOCK_SIZE = 512;
    private static final int THIRTY_TWO_MEG = 33554432;
    private static final int HEADER_SIZE = BLOCK_SIZE;
    private static final int MAX_RECORD_SIZE = 508;
    private static final boolean PARTIAL_CLOSE = true;
    private static final boolean FULL_CLOSE = false;
    /**
     * fileNumber is 0 whenever no handle is held. closeFull and the failed-open cleanup reset it
     * to 0, and closePartial leaves it unchanged.
     */
    private int fileNumber, keyedRecordSize, lengthOfKey;
    private String fileName;
    
    /**
     * Creates a keyed file, where the key field offset is contained within record, and assumed to be zero
     * @param file The file
     * @param mode The file mode, must be "rw"
     * @param access {@link #EXCLUSIVE_ACCESS EXCLUSIVE_ACCESS}, {@link #SHARED_READ_ACCESS SHARED_READ_ACCESS}
     * or {@link #SHARED_READ_WRITE_ACCESS SHARED_READ_WRITE_ACCESS}
     * @param fileType {@link #MIRRORED_FILE MIRRORED_FILE}, {@link #COMPOUND_FILE COMPOUND_FILE} or a local file (-128)
     * @param distributionMethod {@link #DISTRIBUTE_ON_CLOSE DISTRIBUTE_ON_CLOSE} or {@link #DISTRIBUTE_ON_UPDATE DISTRIBUTE_ON_UPDATE}
     * @param lengthOfKey The length of the key field
     * @param keyedRecordSize The size of the record in bytes
     * @param numberOfRecords The number of records the file is sized for
     * @param randomizingDivisor Must be greater than zero and less than the number of blocks in the file.
     * See also {@link #KeyedFile(java.lang.String,java.lang.String,int) KeyedFile(fileName,"r",access)}
     * See also {@link #write(byte[],int,int) write(buffer,unlockFlag,holdFlag)}
     * @param chainingThreshold The overflow limit.<br>
     * Must be: 1 <= chainingThreshold <= 255<br>
     * @throws com.ibm.OS4690.FlexosException in one of the following cases:<br>
     * a) called while running under a terminal<br>
     * b) unable to create the file
     * @throws com.ibm.OS4690.InvalidParameterException if a parameter is invalid
     */
    public KeyedFile(File file, String mode, int access, 
            byte fileType, byte distributionMethod, 
            int lengthOfKey, int keyedRecordSize, 
            int numberOfRecords, int randomizingDivisor, 
            int chainingThreshold) throws FlexosException, InvalidParameterException {
        this(file.getPath(), mode, access, fileType, distributionMethod, lengthOfKey, keyedRecordSize, numberOfRecords, randomizingDivisor, chainingThreshold);    }
    /**
     * Creates a local keyed file distributed on close, where the keyed field offset is contained within record, and assumed to be zero
     * @param file The file
     * @param mode The file mode, must be "rw"
     * @param access {@link #EXCLUSIVE_ACCESS EXCLUSIVE_ACCESS}, {@link #SHARED_READ_ACCESS SHARED_READ_ACCESS}
     * or {@link #SHARED_READ_WRITE_ACCESS SHARED_READ_WRITE_ACCESS}
     * @param lengthOfKey The length of the key field
     * @param keyedRecordSize The size of the record in bytes
     * @param numberOfRecords The number of records the file is sized for
     * @param randomizingDivisor Must be greater than zero and less than the number of blocks in the file.
     * See also {@link #KeyedFile(java.lang.String,java.lang.String,int) KeyedFile(fileName,"r",access)}
     * @param chainingThreshold The overflow limit, 1 <= chainingThreshold <= 255
     * @throws com.ibm.OS4690.FlexosException in one of the following cases:<br>
     * a) called while running under a terminal<br>
     * b) unable to create the file
     * @throws com.ibm.OS4690.InvalidParameterException if a parameter is invalid
     */
    public KeyedFile(File file, String mode, int access, 
            int lengthOfKey, int keyedRecordSize, 
            int numberOfRecords, int randomizingDivisor, 
            int chainingThreshold) throws FlexosException, InvalidParameterException {
        this(file.getPath(), mode, access, (byte) LOCAL_FILE, DISTRIBUTE_ON_CLOSE, lengthOfKey, keyedRecordSize, numberOfRecords, randomizingDivisor, chainingThreshold);
	}
    /**
     * Creates a keyed file, where the key field offset is contained within record, and assumed to be zero
     * @param fileName Name of the file
     * @param mode The file mode, must be "rw"
     * @param access {@link #EXCLUSIVE_ACCESS EXCLUSIVE_ACCESS}, {@link #SHARED_READ_ACCESS SHARED_READ_ACCESS}
     * or {@link #SHARED_READ_WRITE_ACCESS SHARED_READ_WRITE_ACCESS}
     * @param fileType {@link #MIRRORED_FILE MIRRORED_FILE}, {@link #COMPOUND_FILE COMPOUND_FILE} or a local file (-128)
     * @param distributionMethod {@link #DISTRIBUTE_ON_CLOSE DISTRIBUTE_ON_CLOSE} or {@link #DISTRIBUTE_ON_UPDATE DISTRIBUTE_ON_UPDATE}
     * @param lengthOfKey The length of the key field
     * @param keyedRecordSize The size of the record in bytes
     * @param numberOfRecords The number of records the file is sized for
     * @param randomizingDivisor Must be greater than zero and less than the number of blocks in the file.
     * See also {@link #KeyedFile(java.lang.String,java.lang.String,int) KeyedFile(fileName,"r",access)}
     * See also {@link #write(byte[],int,int) write(buffer,unlockFlag,holdFlag)}
     * @param chainingThreshold The overflow limit.<br>
     * Must be: 1 <= chainingThreshold <= 255<br>
     * @throws com.ibm.OS4690.FlexosException in one of the following cases:<br>
     * a) called while running under a terminal<br>
     * b) unable to create the file
     * @throws com.ibm.OS4690.InvalidParameterException if a parameter is invalid
     */
    public KeyedFile(String fileName, String mode, int access, 
            byte fileType, byte distributionMethod, 
            int lengthOfKey, int keyedRecordSize, 
            int numberOfRecords, int randomizingDivisor, 
            int chainingThreshold) throws FlexosException, InvalidParameterException {
        int openFlags = 0;
        int createFlags = 0;
        int recordsPerBlock;
        int headerLength = 0;
        byte[] byteContext = new byte[18];
        int numberOfBlocks = 0; //the number of blocks in the file
        int fileSize = 0; //the total file size
        int pos = 0; //current position in byteContext
        
        // Creating a file is refused before any field is set or any flag is checked.
        if (AdxServeUtilities.isTerminal()) {
            throw new FlexosException(-2131542007, "FlexosException");
        }
        this.fileName = fileName;
        if ("rw".equals(mode)) {
            // The creator always gets read, write and delete rights. The caller's access value is
            // added on the next step.
            createFlags = 4096 | WRITE_ACCESS | READ_ACCESS | DELETE_ACCESS;
            if ((access == SHARED_READ_ACCESS) || (access == SHARED_READ_WRITE_ACCESS) || (access == EXCLUSIVE_ACCESS)) {
                createFlags |= access;
                // LOCAL_FILE is 128, so the byte cast gives -128. Callers passing a local type
                // must pass (byte) LOCAL_FILE or -128, not 128.
                if ((fileType == MIRRORED_FILE) || (fileType == COMPOUND_FILE) || (fileType == (byte) LOCAL_FILE)) {
                    byteContext[pos] = fileType;
                    if ((distributionMethod == DISTRIBUTE_ON_UPDATE) || (distributionMethod == DISTRIBUTE_ON_CLOSE)) {
                        byteContext[pos + 1] = distributionMethod;
                        if ((keyedRecordSize > 0) && (keyedRecordSize <= MAX_RECORD_SIZE)) {
                            this.keyedRecordSize = keyedRecordSize;
                            if ((lengthOfKey > 0) && (lengthOfKey <= keyedRecordSize)) {
                                this.lengthOfKey = lengthOfKey;
                                if (numberOfRecords >= 0) {
                                    //Calculate the number of blocks required for the file
                                    recordsPerBlock = MAX_RECORD_SIZE / keyedRecordSize;//The number of records that the block can hold
                                    // Example: record size 100 gives 5 per block. 23 records give
                                    // 512 + 512 * 4 = 2560, and the remainder of 3 adds one more
                                    // block, so the total is 3072.
                                    fileSize = HEADER_SIZE + BLOCK_SIZE * (numberOfRecords / recordsPerBlock); //Not the final result!
                                    if (numberOfRecords % recordsPerBlock > 0) {
                                        fileSize += BLOCK_SIZE;
                                    }
                                    // The count includes the header block, so 3072 bytes give 6
                                    // blocks. With 0 records the file is 1 block and no divisor
                                    // can pass the next check.
                                    numberOfBlocks = fileSize / BLOCK_SIZE; //The result
                                    // The divisor must lie between 1 and numberOfBlocks - 1. In
                                    // the 6-block example that is 1..5.
                                    if ((randomizingDivisor <= 0) || (randomizingDivisor >= numberOfBlocks)) {
                                        throw new InvalidParameterException("KeyedFile: randomizingDivisor must be > 0 and  < "+numberOfBlocks);
                                    }
                                    if ((chainingThreshold >= 1) && (chainingThreshold <= 255)) {
                                        // file label: flags, block count, divisor, record size, key length, threshold
                                        byteContext[pos] |= KEYED_FILE;
                                        // Files of 32 MiB or more store the block count and
                                        // divisor as 4 little-endian bytes each. Smaller files use
                                        // 2 bytes each. headerLength is the number of bytes handed
                                        // to special 119.
                                        if (fileSize >= THIRTY_TWO_MEG) {
                                            headerLength = 18;
                                            // pos is now 1, so LARGE_FILE is ORed into the
                                            // distribution byte rather than replacing it.
                                            byteContext[++pos] |= LARGE_FILE;
                                            byteContext[++pos] = (byte)numberOfBlocks;
                                            byteContext[++pos] = (byte)(numberOfBlocks >>> 8);
                                            byteContext[++pos] = (byte)(numberOfBlocks >>> 16);
                                            byteContext[++pos] = (byte)(numberOfBlocks >>> 24);
                                            byteContext[++pos] = (byte)randomizingDivisor;
                                            byteContext[++pos] = (byte)(randomizingDivisor >>> 8);
                                            byteContext[++pos] = (byte)(randomizingDivisor >>> 16);
                                            byteContext[++pos] = (byte)(randomizingDivisor >>> 24);
                                        }
                                        else {
                                            // This skips index 1 so the distribution byte written
                                            // earlier is kept. Bytes 2 to 11 are then filled, and
                                            // bytes 12 and 13 stay zero from the array allocation.
                                            headerLength = 14;
                                            ++pos;
                                            byteContext[++pos] = (byte)numberOfBlocks;
                                            byteContext[++pos] = (byte)(numberOfBlocks >>> 8);
                                            byteContext[++pos] = (byte)randomizingDivisor;
                                            byteContext[++pos] = (byte)(randomizingDivisor >>> 8);
                                        }
                                        // Record size, key length and threshold follow as 2-byte
                                        // little-endian values, low byte first.
                                        byteContext[++pos] = (byte)keyedRecordSize;
                                        byteContext[++pos] = (byte)(keyedRecordSize >>> 8);
                                        byteContext[++pos] = (byte)lengthOfKey;
                                        byteContext[++pos] = (byte)(lengthOfKey >>> 8);
                                        // The threshold is at most 255 here, so its high byte is
                                        // always 0.
                                        byteContext[++pos] = (byte)chainingThreshold;
                                        byteContext[++pos] = (byte)(chainingThreshold >>> 8);
                                        
                                        // The file is created at its full computed size, including
                                        // the header block.
                                        fileNumber = Native4690.create(fileName, (short) 0, createFlags, BLOCK_SIZE, FILE_SECURITY, fileSize);
                                        // This writes the keyed-file label built above. If it
                                        // fails, the file is removed so that no unlabelled file is
                                        // left behind.
                                        try { Native4690.special((short) 119, 0, fileNumber, byteContext, headerLength, 0, BLOCK_SIZE); }
                                        catch (FlexosException fe) {
                                            // Errors during close or delete are swallowed, and the
                                            // finally block rethrows the original label error.
                                            // fileNumber is reset so the object reads as not open.
                                            try { Native4690.close(fileNumber); fileNumber = 0; Native4690.delete(fileName, 0); }
                                            catch (FlexosException flexosexception){}
                                            finally { throw fe; }
                                        }
                                    }
                                    else { throw new InvalidParameterException("KeyedFile: chainingThreshold parameter invalid"); }
                                }
                                else { throw new InvalidParameterException("numberOfRecords: numberOfRecords parameter invalid"); }
                            }
                            else { throw new InvalidParameterException("KeyedFile: keyLength parameter invalid"); }
                        }
                        else { throw new InvalidParameterException("KeyedFile: recordSize parameter invalid"); }
                    }
                    else { throw new InvalidParameterException("KeyedFile distributionMethod parameter invalid"); }
                }
                else { throw new InvalidParameterException("Keyed File: fileType parameter invalid"); }
            }
            else { throw new InvalidParameterException("KeyedFile: access parameter invalid"); }
        }
        else { throw new InvalidParameterException("KeyedFile: mode parameter invalid"); }
    }

    /**
     * Creates a local keyed file distributed on close, where the key field offset is contained within record, and assumed to be zero
     * @param fileName Name of the file
     * @param mode The file mode, must be "rw"
     * @param access {@link #EXCLUSIVE_ACCESS EXCLUSIVE_ACCESS}, {@link #SHARED_READ_ACCESS SHARED_READ_ACCESS}
     * or {@link #SHARED_READ_WRITE_ACCESS SHARED_READ_WRITE_ACCESS}
     * @param lengthOfKey The length of the key field
     * @param keyedRecordSize The size of the record in bytes
     * @param numberOfRecords The number of records the file is sized for
     * @param randomizingDivisor Must be greater than zero and less than the number of blocks in the file.
     * @param chainingThreshold The overflow limit, 1 <= chainingThreshold <= 255
     * @throws com.ibm.OS4690.FlexosException if called while running under a terminal or the file cannot be created
     * @throws com.ibm.OS4690.InvalidParameterException if a parameter is invalid
     */
    public KeyedFile(String fileName, String mode, int access, 
            int lengthOfKey, int keyedRecordSize, 
            int numberOfRecords, int randomizingDivisor, 
            int chainingThreshold) throws FlexosException, InvalidParameterException {
        this(fileName, mode, access, (byte) LOCAL_FILE, DISTRIBUTE_ON_CLOSE, lengthOfKey, keyedRecordSize, numberOfRecords, randomizingDivisor, chainingThreshold);
    }

    /**
     * Opens an existing keyed file.
     * @param file The file
     * @param mode The file mode, "r" or "rw"
     * @param access {@link #EXCLUSIVE_ACCESS EXCLUSIVE_ACCESS}, {@link #SHARED_READ_ACCESS SHARED_READ_ACCESS}
     * or {@link #SHARED_READ_WRITE_ACCESS SHARED_READ_WRITE_ACCESS}
     * @throws com.ibm.OS4690.FlexosException if the file cannot be opened or its characteristics cannot be read
     * @throws com.ibm.OS4690.InvalidParameterException if a parameter is invalid
     */
    public KeyedFile(File file, String mode, int access) throws FlexosException, InvalidParameterException {
        this(file.getPath(), mode, access);
    }
    /**
     * Opens an existing keyed file and reads its record size and key length.
     * @param fileName Name of the file
     * @param mode The file mode, "r" or "rw"
     * @param access {@link #EXCLUSIVE_ACCESS EXCLUSIVE_ACCESS}, {@link #SHARED_READ_ACCESS SHARED_READ_ACCESS}
     * or {@link #SHARED_READ_WRITE_ACCESS SHARED_READ_WRITE_ACCESS}
     * @throws com.ibm.OS4690.FlexosException if the file cannot be opened or its characteristics cannot be read
     * @throws com.ibm.OS4690.InvalidParameterException if a parameter is invalid
     */
    public KeyedFile(String fileName, String mode, int access) throws FlexosException, InvalidParameterException {
        int openFlags = 0; //openflags set in this method
        byte[] byteContext = new byte[30];
        int dummy = 0;
        
        this.fileName = fileName;
        if (fileNumber != 0) { throw new FlexosException(-2131542004,"file "+this.fileName+" already open"); }
        if ("r".equals(mode)) { openFlags = READ_ACCESS; }
        else if ("rw".equals(mode)) { openFlags = READ_ACCESS | WRITE_ACCESS | DELETE_ACCESS; }
        else { throw new InvalidParameterException("KeyedFile: mode parameter invalid"); }
        if ((access == SHARED_READ_ACCESS) || (access == SHARED_READ_WRITE_ACCESS) || (access == EXCLUSIVE_ACCESS)) {
            openFlags |= access;
            int handle = Native4690.open(fileName, openFlags | access);
            if (handle >= 0) { fileNumber = handle; }
            // This reads the file's characteristics into byteContext. If it fails, the handle is
            // closed and the original error is rethrown.
            try { Native4690.special((short) 54, 0, fileNumber, 0, 1, byteContext, byteContext.length);}
            catch (FlexosException fe) {
                try { Native4690.close(fileNumber); fileNumber = 0; }
                catch (FlexosException flexosexception){}
                finally { throw fe; }
            }
            // Bytes 0-1 hold the record size and bytes 2-3 the key length, both little-endian. For
            // example, 0x64 0x00 gives 100.
            keyedRecordSize = byteContext[dummy + 1] & 0xFF;
            keyedRecordSize = (keyedRecordSize << 8) + (byteContext[dummy] & 0xFF);
            lengthOfKey = byteContext[dummy + 3] & 0xFF;
            lengthOfKey = (lengthOfKey << 8) + (byteContext[dummy + 2] & 0xFF);
        }
        else { throw new InvalidParameterException("KeyedFile: access parameter invalid"); }
    }
    //Basic I/O Methods
    /**
     * Reads the record whose key is held in <b>buffer</b> and copies it into <b>buffer</b>.
     * @param buffer The data buffer holding the key, that will store the record. It must be at least
     * {@link #getRecordSize() getRecordSize} bytes long.
     * @param lock {@link #LOCK LOCK} or {@link #NO_LOCK NO_LOCK}
     * @return the value returned by the native read
     * @throws com.ibm.OS4690.FlexosException if the file is not open or the read fails
     * @throws com.ibm.OS4690.InvalidParameterException if <i>buffer</i> is too small, <i>buffer</i> is <b>null</b>, or
     * if <i>lock</i> is not {@link #LOCK LOCK} or {@link #NO_LOCK NO_LOCK}.
     */
    public synchronized int read(byte[] buffer, int lock) throws FlexosException, InvalidParameterException {
        int readRecord = 0;
        int context = 0;
        
        if (fileNumber != 0) {
            // Only NO_LOCK (0) or LOCK (1) is passed on to the native read.
            if ((lock == NO_LOCK) | (lock == LOCK)) {
                // The buffer may be longer than a record but not shorter, since the native read
                // fills keyedRecordSize bytes. The key is taken from the first lengthOfKey bytes.
                if ((buffer != null) && (buffer.length >= keyedRecordSize)) {
                    readRecord = Native4690.read(context, fileNumber, buffer, keyedRecordSize, lengthOfKey, (short)lock);
                }
                else { throw new InvalidParameterException("KeyedFile: buffer size is less than record size"); }
            }
            else { throw new InvalidParameterException("KeyedFile: lock parameter invalid"); }
        }
        else { throw new FlexosException(-2131542015,"file "+fileName+" is not open"); }
        return readRecord;
    }
    /**
     * Writes a keyed record.
     * @param buffer the record, exactly {@link #getRecordSize() getRecordSize} bytes long
     * @param unlock {@link #UNLOCK UNLOCK} or {@link #NO_UNLOCK NO_UNLOCK}
     * @param hold {@link #HOLD HOLD} or {@link #NO_HOLD NO_HOLD}
     * @return the value returned by the native write
     * @throws com.ibm.OS4690.FlexosException if the file is not open or the write fails
     * @throws com.ibm.OS4690.InvalidParameterException if a parameter is invalid
     */
    public synchronized int write(byte[] buffer, int unlock, int hold) throws FlexosException, InvalidParameterException {
        int writeSuccess = 0;
        int context = 0;
        
        if (fileNumber != 0) {
            if ((unlock == NO_UNLOCK) | (unlock == UNLOCK)) {
                if ((hold == NO_HOLD) | (hold == HOLD)) {
                    // Unlike read, write needs the buffer length to equal the record size exactly.
                    if ((buffer != null) && (buffer.length == keyedRecordSize)) {
                        // The unlock and hold flags are combined into one short, for example
                        // UNLOCK | HOLD = 3.
                        writeSuccess = Native4690.write(context, fileNumber, buffer, keyedRecordSize, 0, (short)(unlock | hold));
                    }
                    else { throw new InvalidParameterException("KeyedFile: buffer size is not equal to record size"); }
                }
                else { throw new InvalidParameterException("KeyedFile: hold parameter invalid"); }
            }
            else { throw new InvalidParameterException("KeyedFile: unlock parameter invalid"); }
        }
        else { throw new FlexosException(-2131542015,"file "+fileName+" is not open"); }
        return writeSuccess;
    }
    
    /**
     * Deletes the record whose key is held in <i>buffer</i>
     * @param buffer The keyed record. Must contain the record's key
     * @throws com.ibm.OS4690.FlexosException if the file is not open or the delete fails
     * @throws com.ibm.OS4690.InvalidParameterException If <i>buffer</i> is null
     */
    public synchronized void delete(byte[] buffer) throws FlexosException, InvalidParameterException {
        if (fileNumber != 0) {
            if (buffer != null) {
                // Only the first lengthOfKey bytes of the buffer are passed as the key.
                Native4690.special((short) 116, 0, fileNumber, buffer, lengthOfKey, 0, 0);
            }
            else { throw new InvalidParameterException("KeyedFile: buffer must contain key"); }
        }
        else { throw new FlexosException(-2131542015,"file "+fileName+" is not open"); }
    }
    //Statistical Methods
    /**
     * Answers the current key length.
     * @return The length of the keyed record field
     * @throws com.ibm.OS4690.FlexosException if the file is closed
     */
    public int getKeyLength() throws FlexosException {
        if (fileNumber != 0) {
            return lengthOfKey;
        }
        else { throw new FlexosException(-2131542015,"file "+fileName+" is not open"); }
    }
    /**
     * Answers the record length.
     * @return The length of the record
     * @throws com.ibm.OS4690.FlexosException if the file is closed
     */
    public int getRecordSize() throws FlexosException {
        if (fileNumber != 0) {
            return keyedRecordSize;
        }
        else { throw new FlexosException(-2131542015,"file "+fileName+" is not open"); }
    }
    //closing methods
    /**
     * Fully closes the file; the file number becomes invalid, in opposite to {@link #closePartial() closePartial}.
     * @throws com.ibm.OS4690.FlexosException if the file is not open or the close fails
     */
    public synchronized void closeFull() throws FlexosException {
        if (fileNumber != 0) {
            Native4690.close(fileNumber, FULL_CLOSE);
            // After this, every method (including a second closeFull) throws "not open" until a
            // new object is created.
            fileNumber = 0; //file handle doesn't exist
        }
        else { throw new FlexosException(-2131542015,"file "+fileName+" is not open"); }
    }
    /**
     * Partially closes the file; the file number is kept.
     * @throws com.ibm.OS4690.FlexosException if the file is not open or the close fails
     */
    public synchronized void closePartial() throws FlexosException {
        if (fileNumber != 0) {
            // fileNumber is kept non-zero, so getRecordSize, getKeyLength and closeFull still act
            // as if the file were open.
            Native4690.close(fileNumber, PARTIAL_CLOSE);
        }
        else { throw new FlexosException(-2131542015, "file "+fileName+" is not open"); }
    }
    //finalizer
    protected void finalize() {
        // If the file is already fully closed, closeFull throws. That is expected here and
        // ignored.
        try { closeFull(); }
        catch (FlexosException fe) {}// the file may already be closed
    }
}
