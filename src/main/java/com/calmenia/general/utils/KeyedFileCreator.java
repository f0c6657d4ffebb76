/*
 * Builds a keyed file: a control record from KeyedFileControlRecord, then zero-filled 512-byte
 * blocks, then, when records are given, each record placed into a block chosen by hashing its
 * first pKeyLen bytes with PolynomialHasher against the suggested randomizing divisor. Two
 * in-memory tables drive placement: blockTable_ holds the last slot used in each block and
 * chainTable_ holds the overflow link from a full block to the next one. getBlockWithRoom reads
 * both tables and also writes each new link into the file. The array and Collection creators lay
 * the file out the same way; the Collection one turns elements into bytes through getData, which
 * returns null in this class, so only an override yields records.
 */
package com.calmenia.general.utils;

import com.ibm.OS4690.File4690;
import com.ibm.OS4690.FileOutputStream4690;
import com.ibm.OS4690.FileReader4690;
import com.ibm.OS4690.RandomAccessFile4690;
import com.calmenia.general.utils.pos.KeyedFileControlRecord;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class KeyedFileCreator {

    /**
     * Written into the control record's hashing-algorithm field by both creators.
     */
    private static final int DEFAULT_HASH_ALGORITHM = 2;

    public static void createKeyedFile (File4690 pFile,
                                        int   pRecLen,
                                        int   pKeyLen,
                                        int   pRecNum,
                                        int   pChainThreshold)
        throws IOException
    {
        createKeyedFile (pFile, pRecLen, pKeyLen, pRecNum, pChainThreshold, (byte [][])null);
    }

    public static void createKeyedFile (File4690 pFile,
                                        int   pRecLen,
                                        int   pKeyLen,
                                        int   pRecNum,
                                        int   pChainThreshold,
                                        byte [][] pInfo)
        throws IOException
    {
        // When there are more records than planned, the planned count is raised so the file gets
        // enough blocks for all of them.
        if (pInfo != null && pInfo.length > pRecNum) {
            pRecNum = pInfo.length;
        }
        byte [] block_ = new byte [512];
        // Each block keeps 4 leading bytes for the overflow link, leaving 508 for records. With
        // pRecLen 33, floor(508/33) = 15 records fit in a block, and 100 planned records need
        // ceil(100/15) = 7 blocks.
        int recPerBlock_ = (int)Math.floor (508d / pRecLen);
        int blockNum_    = (int)Math.ceil ((double)pRecNum / recPerBlock_);
        int randDivisor_ = (int)getRandomizingDivisorSuggested (pRecNum, pRecLen);
        KeyedFileControlRecord control_ = new KeyedFileControlRecord ();
        control_.setFileName (pFile.getName ().toUpperCase ());
        control_.setCreationDate (new Date ());
        control_.setBlockSize (512);
        // The stored count is one above the number of data blocks. The overflow search numbers
        // data blocks 1 to blockNum_, and block k starts at byte k * 512.
        control_.setBlockNum (blockNum_ + 1);
        control_.setRecordSize (pRecLen);
        control_.setRandomDivisor (randDivisor_);
        control_.setKeyLen (pKeyLen);
        control_.setChainThreshold (pChainThreshold);
        control_.setFileValidString ("FSFACADX");
        control_.setHashingAlgorithm (DEFAULT_HASH_ALGORITHM);

        FileOutputStream4690 fos_ = null;
        RandomAccessFile4690 raf_ = null;
        BufferedOutputStream bos_ = null;
        try {
            fos_ = new FileOutputStream4690 (pFile.getAbsolutePath ());
            bos_ = new BufferedOutputStream (fos_);
            bos_.write (control_.getFullContent ());
            for (int i = 0; i < blockNum_; i++) {
                bos_.write (block_);
            }
            // The empty image is written in sequence through a buffer. Both streams are then
            // closed and set to null so the finally block skips them, and the same file is
            // reopened for random access to write records at computed offsets.
            if (pInfo != null && pInfo.length > 0) {
                bos_.flush ();
                bos_.close ();
                bos_ = null;
                fos_.close ();
                fos_ = null;

                raf_ = new RandomAccessFile4690 (pFile.getAbsolutePath (), "rw");
                Hashtable blockTable_ = new Hashtable ();
                Hashtable chainTable_ = new Hashtable ();
                PolynomialHasher hasher_ = new PolynomialHasher ();
                for (int i = 0; i < pInfo.length; i++) {
                        byte [] record_ = pInfo [i];
                        // The key is the record's first pKeyLen bytes; a record shorter than that
                        // throws ArrayIndexOutOfBoundsException.
                        byte [] keyArray_ = new byte [pKeyLen];
                        for (int j = 0; j < keyArray_.length; j++) {
                                keyArray_ [j] = record_ [j];
                        }
                        long hash_ = hasher_.calculateHash (keyArray_, randDivisor_);
                        // Replaces the home block with the block that will take the record,
                        // following or extending the home block's overflow chain.
                        hash_ = getBlockWithRoom (raf_, blockTable_, chainTable_, hash_, blockNum_, recPerBlock_);
                        // Hashtable needs object keys, so the block number is boxed; an equal Long
                        // finds the entry again.
                        Long hashKey_ = new Long (hash_);
                        // Tracks the last slot used per block. The -1 default puts the first record
                        // in slot 0.
                        Byte blockIndex_ = (Byte)blockTable_.get (hashKey_);
                        if (blockIndex_ == null) {
                                blockIndex_ = new Byte ((byte)-1);
                        }
                        byte newIndex_ = (byte)(blockIndex_.byteValue () + 1);
                        // When every block is full, the record is not written. pChainThreshold is
                        // only recorded in the control record.
                        if (newIndex_ < recPerBlock_) {
                                blockTable_.put (hashKey_, new Byte (newIndex_));
                                // block offset, skipping the 4 leading bytes of the block
                                long pointer_ = hash_ * 512 + 4 + newIndex_ * pRecLen;
                                // For block 3, slot 2 and pRecLen 33, the record starts at 3 * 512
                                // + 4 + 2 * 33 = 1606.
                                raf_.seek (pointer_);
                                raf_.write (record_);
                        }
                }
            }
        } finally {
            // Errors while closing are only printed; an IOException from the try block still
            // reaches the caller, since there is no catch.
            if (bos_ != null) {
                try {
                    bos_.flush ();
                    bos_.close ();
                } catch (IOException ioe) {
                    ioe.printStackTrace ();
                }
            }
            if (fos_ != null) {
                try {
                    fos_.close ();
                } catch (IOException ioe) {
                    ioe.printStackTrace ();
                }
            }
            if (raf_ != null) {
                try {
                    raf_.close ();
                } catch (IOException ioe) {
                    ioe.printStackTrace ();
                }
            }
        }
    }

    /**
     * An instance method, unlike the array version, because it calls the overridable getData;
     * apart from where the records come from, its steps match createKeyedFile.
     */
    public void createKeyedFileFromCollection (File4690 pFile,
                                               int      pRecLen,
                                               int      pKeyLen,
                                               int      pRecNum,
                                               int      pChainThreshold,
                                               Collection pInfo)
        throws IOException
    {
        if (pInfo != null && pInfo.size() > pRecNum) {
            pRecNum = pInfo.size();
        }
        byte [] block_ = new byte [512];
        int recPerBlock_ = (int)Math.floor (508d / pRecLen);
        int blockNum_    = (int)Math.ceil ((double)pRecNum / recPerBlock_);
        int randDivisor_ = (int)getRandomizingDivisorSuggested (pRecNum, pRecLen);
        KeyedFileControlRecord control_ = new KeyedFileControlRecord ();
        control_.setFileName (pFile.getName ().toUpperCase ());
        control_.setCreationDate (new Date ());
        control_.setBlockSize (512);
        control_.setBlockNum (blockNum_ + 1);
        control_.setRecordSize (pRecLen);
        control_.setRandomDivisor (randDivisor_);
        control_.setKeyLen (pKeyLen);
        control_.setChainThreshold (pChainThreshold);
        control_.setFileValidString ("FSFACADX");
        control_.setHashingAlgorithm (DEFAULT_HASH_ALGORITHM);

        FileOutputStream4690 fos_ = null;
        RandomAccessFile4690 raf_ = null;
        BufferedOutputStream bos_ = null;
        try {
            fos_ = new FileOutputStream4690 (pFile.getAbsolutePath ());
            bos_ = new BufferedOutputStream (fos_);
            bos_.write (control_.getFullContent ());
            for (int i = 0; i < blockNum_; i++) {
                bos_.write (block_);
            }
            if (pInfo != null && pInfo.size() > 0) {
                bos_.flush ();
                bos_.close ();
                bos_ = null;
                fos_.close ();
                fos_ = null;

                raf_ = new RandomAccessFile4690 (pFile.getAbsolutePath (), "rw");
                Hashtable blockTable_ = new Hashtable ();
                Hashtable chainTable_ = new Hashtable ();
                PolynomialHasher hasher_ = new PolynomialHasher ();
                Iterator i = pInfo.iterator ();
                while (i.hasNext ()) {
                    // Each element becomes its record bytes through getData; with this class's
                    // null result, the key copy below throws NullPointerException.
                    byte [] record_ = getData (i.next ());
                    byte [] keyArray_ = new byte [pKeyLen];
                    for (int j = 0; j < keyArray_.length; j++) {
                        keyArray_ [j] = record_ [j];
                    }
                    long hash_ = hasher_.calculateHash (keyArray_, randDivisor_);
                    hash_ = getBlockWithRoom (raf_, blockTable_, chainTable_, hash_, blockNum_, recPerBlock_);
                    Long hashKey_ = new Long (hash_);
                    Byte blockIndex_ = (Byte)blockTable_.get (hashKey_);
                    if (blockIndex_ == null) {
                        blockIndex_ = new Byte ((byte)-1);
                    }
                    byte newIndex_ = (byte)(blockIndex_.byteValue () + 1);
                    if (newIndex_ < recPerBlock_) {
                        blockTable_.put (hashKey_, new Byte (newIndex_));
                        // block offset, skipping the 4 leading bytes of the block
                        long pointer_ = hash_ * 512 + 4 + newIndex_ * pRecLen;
                        raf_.seek (pointer_);
                        raf_.write (record_);
                    }
                }
            }
        } finally {
            if (bos_ != null) {
                try {
                    bos_.flush ();
                    bos_.close ();
                } catch (IOException ioe) {
                    ioe.printStackTrace ();
                }
            }
            if (fos_ != null) {
                try {
                    fos_.close ();
                } catch (IOException ioe) {
                    ioe.printStackTrace ();
                }
            }
            if (raf_ != null) {
                try {
                    raf_.close ();
                } catch (IOException ioe) {
                    ioe.printStackTrace ();
                }
            }
        }
    }


    /**
     * The block for one more record whose home block is pHome: the home block or the first block
     * of its overflow chain with room. When none has room, the chain's last block is pointed at
     * the next block with room (the first 2 bytes of a block, the block number, as
     * KeyedFileSeeker follows them). Gives pHome when every block is full.
     */
    private static long getBlockWithRoom (RandomAccessFile4690 pRaf, Hashtable pBlockTable, Hashtable pChainTable,
                                          long pHome, int pBlockNum, int pRecPerBlock)
        throws IOException
    {
        long block_ = pHome;
        Long next_;
        // Follows the chain from the home block while the current block is full and has a link, so
        // it ends at the first block with room or at the chain's last block.
        while (!hasRoom (pBlockTable, block_, pRecPerBlock) && (next_ = (Long)pChainTable.get (new Long (block_))) != null) {
            block_ = next_.longValue ();
        }
        if (hasRoom (pBlockTable, block_, pRecPerBlock)) {
            return block_;
        }
        // Scans the other blocks in a ring over 1 to pBlockNum, starting after block_: with
        // pBlockNum 7 and block_ 3 it visits 4, 5, 6, 7, 1, 2 and stops on reaching 3 again.
        for (long n = block_ % pBlockNum + 1; n != block_; n = n % pBlockNum + 1) {
            boolean reachesLast_ = false;
            // Walks n's own chain; if that chain leads to block_, linking block_ to n would close
            // a loop, so that n is passed over.
            for (Long m = new Long (n); m != null && !reachesLast_; m = (Long)pChainTable.get (m)) {
                reachesLast_ = m.longValue () == block_;
            }
            if (hasRoom (pBlockTable, n, pRecPerBlock) && !reachesLast_) {
                pChainTable.put (new Long (block_), new Long (n));
                pRaf.seek (block_ * 512);
                // The link is stored low byte first, so block 300 is written as 44, 1.
                pRaf.write (new byte [] {(byte)n, (byte)(n >> 8)});
                return n;
            }
        }
        // No block has room; the caller then finds pHome full as well and skips the record.
        return pHome;
    }

    private static boolean hasRoom (Hashtable pBlockTable, long pBlock, int pRecPerBlock) {
        Byte index_ = (Byte)pBlockTable.get (new Long (pBlock));
        // A block with no entry has used no slot, so it counts as -1. With 15 slots, a stored last
        // index of 14 gives 15 < 15, so the block is full.
        return (index_ == null ? -1 : index_.byteValue ()) + 1 < pRecPerBlock;
    }

    protected byte [] getData (Object next) {
        return null;
    }

    /**
     * Estimates the blocks needed at 508 record bytes per block and passes that count to
     * PrimeNumbersUtils.getPrevPrime; for example, 100 records of 33 bytes give ceil(3300/508) =
     * 7.
     */
    public static long getRandomizingDivisorSuggested (int pRecordsNum, int pRecordSize) {
        long blocksNum_ = (long)Math.ceil ((double)pRecordsNum * pRecordSize / 508d);
        return PrimeNumbersUtils.getPrevPrime (blocksNum_);
    }


    /**
     * Reads each line of a text file as one record's bytes in the platform default charset, then
     * creates a keyed file with 33-byte records, 23-byte keys and chain threshold 4.
     */
    public static void main (String[] args)
        throws IOException
    {
        FileReader4690 fr_ =
            new FileReader4690 ("c:/tmp/scapcsl.txt");
        BufferedReader br_ =
            new BufferedReader (fr_);
        Vector v = new Vector ();
        String line_ = null;
        while ((line_ = br_.readLine ()) != null) {
            v.addElement (line_.getBytes ());
        }
        byte [][] info_ = new byte [v.size ()][];
        int j = 0;
        Enumeration i = v.elements ();
        while (i.hasMoreElements ()) {
            info_ [j] = (byte [])i.nextElement ();
            j++;
        }
        // Plans a quarter more records than there are lines, truncated: 80 lines plan 100 records,
        // which leaves free slots for keys that hash to the same block.
        createKeyedFile (new File4690 ("c:/tmp/prueba.dat"), 33, 23, (int)(info_.length * 1.25), 4, info_);
        br_.close ();
    }
}
