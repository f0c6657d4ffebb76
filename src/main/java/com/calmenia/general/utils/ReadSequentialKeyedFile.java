package com.calmenia.general.utils;

import com.ibm.OS4690.File4690;
import com.ibm.OS4690.FileInputStream4690;
import com.ibm.OS4690.FileOutputStream4690;
import com.calmenia.general.utils.pos.InfoBytesParser;
import com.calmenia.general.utils.pos.PackUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/**
 * This class is in charge of provide an efficient reading to the ea work files, assuming they have keyed sequential type.
 */
public class ReadSequentialKeyedFile
{
  /**
   * The length of the blocks of the work files.
   */
  public final int BLOCK_SIZE = 512;
  /**
   * The input stream.
   */
  private InputStream is;
  /**
   * The length of the key.
   */
  private int keyLen;
  /**
   * The length of the row.
   */
  private int recordLen;
  /**
   * The total numbers of blocks from the file.
   */
  private long numBlocks;
  /**
   * A counter for the actual block.
   */
  private long blockCounter;
  /**
   * The blocks array wich stores the read block.
   */
  private byte[][] actualBlock;
  /**
   * A counter for the line inside the actual block.
   */
  private int actualBlockPosition;
  /**
   * The value True when the file is closed.
   */
  private boolean closed;
  /**
   * The key to identifies the blocks not ocupy.
   */
  private byte[] nullKeyArray;
  /**
   * The pointer to the position in the file.
   */
  private long pointer;
  /**
   * The remaining bytes.
   */
  private int bRemain;

  /**
   * Constructor of the class
   * @param pIs The input stream.
   * @throws IOException
   */
  public ReadSequentialKeyedFile(InputStream pIs) throws IOException
  {
    // If reading the metadata fails, the stream is closed before the exception is passed on, so a
    // failed construction leaves nothing open.
    try
    {
      init(pIs);
    }
    catch (IOException e)
    {
      close();
      throw e;
    }
  }

  /**
   * Constructor of the class
   * @param pKeyedFileName The file's name.
   * @throws IOException
   */
  public ReadSequentialKeyedFile(String pKeyedFileName) throws IOException
  {
    try
    {
      // close() checks for a null stream, so it can run here even when opening fails before is is
      // assigned.
      open(pKeyedFileName);
    }
    catch (IOException e)
    {
      close();
      throw e;
    }
  }

  /**
   * Method to get the block array.
   * @return Block array which was read.
   */
  private byte[][] getActualBlock()
  {
    // After close(), or after a read error, every caller sees the end of the file.
    if (closed)
    {
      return null;
    }

    // A new block is fetched only when every record slot of the current one has been handed out;
    // nextBlock resets actualBlockPosition.
    if (actualBlock == null || actualBlockPosition >= actualBlock.length)
    {
      try
      {
        actualBlock = nextBlock();
      }
      catch (IOException e)
      {
        // A read error is not thrown: it closes the reader and reports the end of the file.
        actualBlock = null;
        close();
      }
    }
    return actualBlock;
  }

  /**
   * Method to get the percentage of the advance. It will be useful to notify the progress status.
   * @return A value from 0 to 100.
   */
  public int getProgressPercent()
  {
    // Guards the division when the metadata held zero blocks. Example: blockCounter 5 of numBlocks
    // 20 gives 25. The metadata block is already counted, so progress starts above zero.
    if (numBlocks == 0)
    {
      return 0;
    }
    return Math.round((float) blockCounter / (float) numBlocks * 100);
  }

  /**
   * Method to read next block.
   * @return Bloc's array.
   * @throws IOException
   */
  private byte[][] nextBlock() throws IOException
  {
    // blockCounter already counts the metadata block, so data blocks run from 2 to numBlocks. Past
    // the last block the counter keeps rising, and every call returns null.
    if ((++blockCounter) > numBlocks)
    {
      return null;
    }


    actualBlockPosition = 0;
    // Each 512-byte block is a 4-byte header followed by 508 bytes of records, and records never
    // span blocks.
    byte[] block0_ = new byte[4]; // Block header, not used.
    int read_ = is.read(block0_);
    pointer += read_;

    // Example: recordLen 100 gives 5 records per block and 8 trailing bytes. recordLen must be
    // between 1 and 508 for a block to hold any record.
    int numRecordsBlock_ = 508 / recordLen;

    byte[][] answer_ = new byte[numRecordsBlock_][];
    for (int i = 0; i < numRecordsBlock_; i++)
    {
      byte[] partial_ = new byte[recordLen];
      read_ = is.read(partial_);
      pointer += read_;
      answer_[i] = partial_;
    }

    // The unused tail is read only to keep the stream aligned on the start of the next block.
    bRemain = 508 - (recordLen * numRecordsBlock_);

    if (bRemain > 0)
    {
      byte[] remainArray_ = new byte[bRemain];
      read_ = is.read(remainArray_);
      pointer += read_;
    }
    return answer_;
  }

  /**
   * Initialize the input stream and read metadata.
   * @param pIs The input stream.
   * @throws IOException
   * @see ReadSequentialKeyedFile#readMetaData()
   */
  private void init(InputStream pIs) throws IOException
  {
    is = pIs;

    // Read metadata from first block.
    readMetaData();
  }

  /**
   * Open a file and read metadata.
   * @param pKeyedFileName The file's name.
   * @throws IOException
   * @see ReadSequentialKeyedFile#readMetaData()
   */
  private void open(String pKeyedFileName) throws IOException
  {
    File4690 file_ = new File4690(pKeyedFileName);
    is = new FileInputStream4690(file_.getAbsolutePath());

    // Read metadata from first block.
    readMetaData();
  }

  /**
   * Read metadata. It will read the record length, the key length, and the number of blocks into the file.
   * @throws IOException
   */
  private void readMetaData() throws IOException
  {

    // The first block holds only metadata: the block count at bytes 42-45, the record length at
    // 46-47 and the key length at 54-55.
    byte[] block_ = new byte[BLOCK_SIZE];
    int read_ = is.read(block_);
    pointer += read_;


    recordLen = InfoBytesParser.parseInt(new byte[]
    { block_[46], block_[47] });
    keyLen = InfoBytesParser.parseInt(new byte[]
    { block_[54], block_[55] });
    // A new array is zero-filled, so a record whose key bytes are all zero counts as an unused
    // slot and is skipped.
    nullKeyArray = new byte[keyLen];
    // Counts the metadata block; nextBlock and getProgressPercent rely on this.
    blockCounter++;
    numBlocks = InfoBytesParser.parseInt(new byte[]
    { block_[42], block_[43], block_[44], block_[45] });
  }

  /**
   * Method to close the streams.
   */
  public void close()
  {
    if (is != null)
    {
      try
      {
        is.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
    }

    // Marks the reader finished even if closing the stream failed, so getActualBlock returns null
    // from now on.
    closed = true;

    // getPointer has no meaning after this reset.
    pointer = 0;
  }

  /**
   * Returns the text information for the next line into the file. Skip the records with an empty key.
   * @return Text information of the next not empty line.
   */
  public String nextRecord()
  {
    String answer_ = null;

    while (answer_ == null)
    {
      byte[][] blockArray_ = getActualBlock();
      if (blockArray_ == null)
      {
        return null;
      }
      // Decodes with the platform default charset. The substrings count characters, so they match
      // byte offsets only for a single-byte charset.
      String block_ = new String(blockArray_[actualBlockPosition]);
      String key_ = block_.substring(0, keyLen);
      String record_ = block_.substring(0, recordLen);

      // Advanced before the key check so an unused record is consumed, not retried.
      ++actualBlockPosition;

      // If key does not contained into the array of empty keys then return it as answer.
      if (!ArrayUtils.compareArrays(nullKeyArray, key_.getBytes()))
      {
        answer_ = record_;
      }
    }

    return answer_;
  }

  /**
   * Loads the next line into the file into the given parser. Skip the records with an empty key.
   * @param pParser The parser that receives the record content.
   * @return True if a record was read, false at the end of the file.
   */
  public boolean nextRecord(InfoBytesParser pParser)
  {
    byte[] record_ = nextRecordArray();
    if (record_ == null)
    {
      return false;
    }
    // Reuses the caller's parser instead of building a new one for each record.
    pParser.setContent(record_);
    return true;
  }

  /**
   * Returns the raw bytes of the next line into the file. Skip the records with an empty key.
   * @return Bytes of the next not empty line.
   */
  public byte[] nextRecordArray()
  {
    byte[] answer_ = null;

    while (answer_ == null)
    {
      try
      {
        byte[][] blockArray_ = getActualBlock();

        if (blockArray_ != null)
        {
          // The returned array is the one stored in the block, not a copy.
          answer_ = blockArray_[actualBlockPosition++];

          // If key does not contained into the array of empty keys then return it as answer.
          if (ArrayUtils.areEqual(nullKeyArray, 0, answer_, 0, keyLen))
          {
            answer_ = null;
          }
        }
        else
        {
          return null;
        }
      }
      catch (Throwable e)
      {
        // capture any unexpected error
        e.printStackTrace();
        // Any failure ends reading as if the file had ended.
        return null;
      }
    }

    return answer_;
  }

  /**
   * Method to get next records from the actual read position.
   * @param recordCount The number of records to read
   * @param provider The object that gives the parse array for each record.
   * @return The array with the number of records read
   * @throws IOException
   */
  public String[][] getNextRecords(int recordCount, ParseArrayProvider provider) throws IOException
  {
    String[][] answer_ = null;
    byte[] record_ = null;
    Vector vector_ = new Vector();
    // Stops at recordCount or at the end of the file. Returns null, not an empty array, when
    // nothing was read, which includes a recordCount of zero or less.
    for (int counter_ = 0; counter_ < recordCount && (record_ = nextRecordArray()) != null; counter_++)
    {
      // Receives the current block number, not a record index, so records from the same block get
      // the same value.
      int[][] parseArray_ = provider.getParseArray(blockCounter, record_);
      InfoBytesParser parser_ = new InfoBytesParser(record_, parseArray_);
      String[] records_ = new String[parseArray_.length];

      for (int i = 0; i < records_.length; i++)
      {
        records_[i] = parser_.getInfo(i);
      }
      vector_.addElement(records_);
    }
    if (vector_.size() > 0)
    {
      answer_ = new String[vector_.size()][];
      int j = 0;
      for (Enumeration i = vector_.elements(); i.hasMoreElements();)
      {
        answer_[j++] = (String[]) i.nextElement();
      }
    }
    return answer_;
  }

  /**
   * Method to get next records from the actual read position.
   * @param recordCount The number of records to read
   * @param parseArray The parse array to use on records content
   * @return The array with the number of records read
   * @throws IOException
   */
  public String[][] getNextRecords(int recordCount, int[][] parseArray) throws IOException
  {
    String[][] answer_ = null;
    Vector vector_ = new Vector();
    int counter_ = 0;
    // The first record is fetched outside the loop so the parser can be built once and then
    // refilled by nextRecord(parser_).
    byte[] record_ = nextRecordArray();
    if (record_ != null)
    {
      InfoBytesParser parser_ = new InfoBytesParser(record_, parseArray);
      do
      {
        String[] records_ = new String[parseArray.length];
        for (int i = 0; i < records_.length; i++)
        {
          records_[i] = parser_.getInfo(i);
        }
        vector_.addElement(records_);
      }
      while (++counter_ < recordCount && nextRecord(parser_));
      answer_ = new String[vector_.size()][];
      int j = 0;
      for (Enumeration i = vector_.elements(); i.hasMoreElements();)
      {
        answer_[j++] = (String[]) i.nextElement();
      }
    }
    return answer_;
  }

  /**
   * Method to conver the record content given the the field separation array
   * @param record The record content
   * @param parseArray The parse array to use on records content
   * @return The array with the record fields
   */
  public static String[] parseRecordtoString(byte[] record, int[][] parseArray)
  {
    String[] answer_ = null;
    if (record != null)
    {
      InfoBytesParser parser_ = new InfoBytesParser(record, parseArray);
      String[] records_ = new String[parseArray.length];
      for (int i = 0; i < records_.length; i++)
      {
        records_[i] = parser_.getInfo(i);
      }
      answer_ = records_;
    }
    return answer_;
  }

  /**
   * Method to get the whole content from a file given the fields separation array. USE ONLY FOR SMALL FILES!.
   * @param fileName The file's name
   * @param parseArray The parse array to use on records content
   * @return The array with the file fields
   * @throws IOException
   */
  public static String[][] getKeyedFileContent(String fileName, int[][] parseArray) throws IOException
  {
    // Returns null, not an empty array, when the file holds no used records. The reader is closed
    // in every case.
    String[][] answer_ = null;
    ReadSequentialKeyedFile sequentialKeyedFile_ = null;
    try
    {
      sequentialKeyedFile_ = new ReadSequentialKeyedFile(fileName);
      byte[] record_ = sequentialKeyedFile_.nextRecordArray();
      if (record_ != null)
      {
        Vector vector_ = new Vector();
        InfoBytesParser parser_ = new InfoBytesParser(record_, parseArray);
        do
        {
          String[] records_ = new String[parseArray.length];
          for (int i = 0; i < records_.length; i++)
          {
            records_[i] = parser_.getInfo(i);
          }
          vector_.addElement(records_);
        }
        while (sequentialKeyedFile_.nextRecord(parser_));
        answer_ = new String[vector_.size()][];
        int j = 0;
        for (Enumeration i = vector_.elements(); i.hasMoreElements();)
        {
          answer_[j++] = (String[]) i.nextElement();
        }
      }
    }
    finally
    {
      if (sequentialKeyedFile_ != null)
      {
        sequentialKeyedFile_.close();
      }
    }
    return answer_;
  }
  
  /**
   * Method to get the whole content from a file given a table that maps the first byte
   * of a record to the parse array to use for it. USE ONLY FOR SMALL FILES!.
   * @param fileName The file's name
   * @param diffParseArray The different parse array to use on records content
   * @param defaultParseArray The default parse array
   * @return The array with the file fields
   * @throws IOException
   */
  public static String[][] getKeyedFileContent(String fileName, HashMap diffParseArray, int[][] defaultParseArray) throws IOException
  {
    // An IOException is passed on; any other error is printed and swallowed, so such a failure
    // returns null instead of throwing.
    String[][] answer_ = null;
    ReadSequentialKeyedFile sequentialKeyedFile_ = null;
    try
    {
      sequentialKeyedFile_ = new ReadSequentialKeyedFile(fileName);
      byte[] record_ = sequentialKeyedFile_.nextRecordArray();
      if (record_ != null)
      {
        Vector vector_ = new Vector();
        int[][] parseArray_ = defaultParseArray;
        InfoBytesParser parser_ = new InfoBytesParser(record_, defaultParseArray);
        do
        {
          boolean recordChanged = false;
        	// Map keys are Byte objects holding a record's first byte. A matching record gets its
        	// own parser for this row only.
        	if(diffParseArray.containsKey(new Byte(parser_.getFullContent()[0])))
          {
        		parseArray_ = (int[][])diffParseArray.get(new Byte(parser_.getFullContent()[0]));
        		System.out.println("record_: " + parser_.getFullContent() + ", pParseArray: " + parseArray_);
        		parser_ = new InfoBytesParser(parser_.getFullContent(), parseArray_);
        		recordChanged = true;
          }
          String[] records_ = new String[parseArray_.length];
          for (int i = 0; i < records_.length; i++)
          {
            records_[i] = parser_.getInfo(i);
          }
          vector_.addElement(records_);
          
          // Restores the default parse array so the next record from nextRecord(parser_) is parsed
          // with it. record_ only seeds the parser, because nextRecord sets the content again.
          if (recordChanged)
          {
            parseArray_ = defaultParseArray;
            parser_ = new InfoBytesParser(record_, defaultParseArray);
          }
          
        }
        while (sequentialKeyedFile_.nextRecord(parser_));
        answer_ = new String[vector_.size()][];
        int j = 0;
        for (Enumeration i = vector_.elements(); i.hasMoreElements();)
        {
          answer_[j++] = (String[]) i.nextElement();
        }
      }
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      // capture any unexpected error
      e.printStackTrace();
    }
    finally
    {
      if (sequentialKeyedFile_ != null)
      {
        sequentialKeyedFile_.close();
      }
    }
    return answer_;
  }

  /**
   * Method to get the whole content from a file given the fields separation array. USE ONLY FOR SMALL FILES!.
   * @param fileName The file's name
   * @param provider The object that gives the parse array from the line number and the record content 
   * @return The array with the file fields
   * @throws IOException
   */
  public static String[][] getKeyedFileContent(String fileName, ParseArrayProvider provider) throws IOException
  {
    String[][] answer_ = null;
    ReadSequentialKeyedFile sequentialKeyedFile_ = null;
    try
    {
      sequentialKeyedFile_ = new ReadSequentialKeyedFile(fileName);
      // Counts used records from 1, unlike getNextRecords, which passes the block number to the
      // provider.
      int lineNumber_ = 0; 
      byte[] record_ = sequentialKeyedFile_.nextRecordArray();
      if (record_ != null)
      {
        Vector vector_ = new Vector();
        do
        {
          lineNumber_++;
          int[][] parseArray_ = provider.getParseArray(lineNumber_, record_);
          InfoBytesParser parser_ = new InfoBytesParser(record_, parseArray_);
          String[] records_ = new String[parseArray_.length];
          for (int i = 0; i < records_.length; i++)
          {
            records_[i] = parser_.getInfo(i);
          }
          vector_.addElement(records_);
        }
        while ((record_ = sequentialKeyedFile_.nextRecordArray()) != null);
        answer_ = new String[vector_.size()][];
        int j = 0;
        for (Enumeration i = vector_.elements(); i.hasMoreElements();)
        {
          answer_[j++] = (String[]) i.nextElement();
        }
      }
    }
    finally
    {
      if (sequentialKeyedFile_ != null)
      {
        sequentialKeyedFile_.close();
      }
    }
    return answer_;
  }

  public static void main(String args[]) throws IOException
  {
    // Copies bytes 0-5, 10-11 and 93-95 of each record, so records must be at least 96 bytes long.
    String fileName_  = args[0];
    String fileOut_   = args[1];
    FileOutputStream4690 fos_ = new FileOutputStream4690(fileOut_);
    PrintWriter pw_ = new PrintWriter(fos_);
    ReadSequentialKeyedFile file_ = null;
    try
    {
      file_ = new ReadSequentialKeyedFile(fileName_);
      byte[] line_ = null;
      while ((line_ = file_.nextRecordArray()) != null)
      {
        int index_ = 0;
        byte[] plu_ = new byte[6];
        for (int i = index_; i < (index_ + 6); i++)
        {
          plu_[i - index_] = line_[i];
        }
        index_ = 10;
        byte[] dpto_ = new byte[2];
        for (int i = index_; i < (index_ + 2); i++)
        {
          dpto_[i - index_] = line_[i];
        }
        index_ = 93;
        byte[] j1_ = new byte[3];
        for (int i = index_; i < (index_ + 3); i++)
        {
          j1_[i - index_] = line_[i];
        }
        pw_.println(PackUtils.unPackByteArray(plu_) + "," + PackUtils.unPackByteArray(dpto_) + "," + PackUtils.unPackByteArray(j1_));
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      // The reader, the writer and the stream are closed whether or not the file was read without error.
      if (file_ != null)
      {
        file_.close();
      }
      pw_.close();
      fos_.close();
    }
  }

  public long getPointer()
  {
    // pointer sits at the end of the last block read. Going back 512 bytes and past the 4-byte
    // header reaches the block's first record, then moves on actualBlockPosition records. Example:
    // after the first data block, pointer 1024, position 2 and recordLen 100 give 716, the offset
    // of the third record. The position already points past the last returned record, so this is
    // the next one.
    return pointer - BLOCK_SIZE + 4 + ((actualBlockPosition) * recordLen);
  }

}
