/*
 * Splits a file into records that end with a byte separator, reading through a read-only random
 * access handle in chunks of at most the buffer size (1024 bytes unless one is given). Each
 * nextRecord call first works on the bytes left over from the previous chunk and reads the file
 * only when none are left. When a chunk holds no separator, further chunks are read until one is
 * found or the file length taken at opening is reached. Records keep their separator, and a record
 * at the end of the file may have none. close releases the handle.
 */
package com.calmenia.general.utils;

import com.ibm.OS4690.File4690;
import com.ibm.OS4690.RandomAccessFile4690;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ReadSequentialRecordFile
{
  /**
   * The default separator is the platform line separator, as bytes in the default charset.
   */
  private static final byte[] CARRIAGE_RETURN_ARRAY = System.getProperty("line.separator").getBytes();
  private static int DEFAULT_BUFFER = 1024;
  private byte[] recordSeparator;
  private int readingBuffer;
  private RandomAccessFile4690 raf;
  private long fileLength;
  /**
   * Bytes already read past the last returned separator, used before any new read.
   */
  private byte[] remainData;

  public ReadSequentialRecordFile(File4690 pFile, byte[] pRecordSeparator, int pBuffer) throws IOException
  {
    raf = new RandomAccessFile4690(pFile.getAbsolutePath(), "r");
    fileLength = raf.length();
    recordSeparator = pRecordSeparator;
    readingBuffer = pBuffer;
  }

  public ReadSequentialRecordFile(File4690 pFile, byte[] pRecordSeparator) throws IOException
  {
    this(pFile, pRecordSeparator, DEFAULT_BUFFER);
  }

  public ReadSequentialRecordFile(File4690 pFile, int pBuffer) throws IOException
  {
    this(pFile, CARRIAGE_RETURN_ARRAY, pBuffer);
  }

  public ReadSequentialRecordFile(File4690 pFile) throws IOException
  {
    this(pFile, CARRIAGE_RETURN_ARRAY, DEFAULT_BUFFER);
  }

  /**
   * Returns the next record, including its separator, or null at the end of the file.
   * Bytes read past the separator are kept for the next call.
   */
  public byte[] nextRecord() throws IOException
  {
    byte[] answer_ = null;

    byte[] data_ = null;
    if (remainData != null && remainData.length > 0)
    {
      data_ = remainData;
      remainData = null;
    }
    else
    {
      // Reading stops at the length taken by the constructor, so bytes added to the file later are
      // not seen.
      long bytesToReadLong_ = fileLength - raf.getFilePointer();
      if (bytesToReadLong_ > 0)
      {
        int bytesToRead_ = (int) Math.min(bytesToReadLong_, Integer.MAX_VALUE);
        int bufferData_ = Math.min(readingBuffer, bytesToRead_);
        data_ = new byte[bufferData_];
        int currentRead_ = raf.read(data_);
        // A read that returns nothing leaves an empty array, which skips the split and makes the
        // call return null.
        if (currentRead_ <= 0)
        {
          data_ = new byte[0];
        }
      }
    }

    if (data_ != null && data_.length > 0)
    {
      int index_ = getFirstArrayIndex(data_);
      if (index_ > -1)
      {
        // For example, with a two-byte separator at index 2 of a 6-byte chunk, the record is bytes
        // 0 to 3 and bytes 4 and 5 become remainData; an empty remainder makes the next call read
        // from the file.
        byte[] newData_ = new byte[index_ + recordSeparator.length];

        for (int i = 0; i < newData_.length; i++)
        {
          newData_[i] = data_[i];
        }

        answer_ = newData_;
        remainData = new byte[data_.length - newData_.length];

        for (int i = 0, j = newData_.length; i < remainData.length; i++, j++)
        {
          remainData[i] = data_[j];
        }
      }
      else
      {
        // No separator in the buffer: keep reading until one is found or the file ends.
        Vector dataTable_ = new Vector();
        int dataSize_ = data_.length;
        dataTable_.addElement(data_);
        boolean sepFound_ = false;

        // The loop tracks the position itself from the handle's current position, which also holds
        // when the first chunk came from remainData.
        long currentPointer_ = raf.getFilePointer();
        // The previous chunk, whose last bytes may hold the start of a separator.
        byte[] prevData_ = data_;
        do
        {
          long newbytesToReadLong_ = fileLength - currentPointer_;
          int newBytesToRead_ = (int) Math.min(newbytesToReadLong_, Integer.MAX_VALUE);
          int newBufferData_ = Math.min(readingBuffer, newBytesToRead_);
          byte[] newData_ = new byte[newBufferData_];
          raf.read(newData_);
          // Searches the new chunk together with the end of the previous one, so a separator
          // that starts in the previous chunk is found too.
          int tailLength_ = Math.min(recordSeparator.length - 1, prevData_.length);
          byte[] searchData_ = new byte[tailLength_ + newData_.length];
          System.arraycopy(prevData_, prevData_.length - tailLength_, searchData_, 0, tailLength_);
          System.arraycopy(newData_, 0, searchData_, tailLength_, newData_.length);
          int newIndex_ = getFirstArrayIndex(searchData_);
          byte[] realNewData_ = null;
          if (newIndex_ > -1)
          {
            sepFound_ = true;
            // newIndex_ counts from the start of searchData_, so subtracting the tail gives the
            // bytes of this chunk up to the separator's end; with a two-byte separator whose first
            // byte ended the previous chunk, tail 1 and index 0 give 1 byte.
            realNewData_ = new byte[newIndex_ + recordSeparator.length - tailLength_];
            for (int i = 0; i < realNewData_.length; i++)
            {
              realNewData_[i] = newData_[i];
            }
            remainData = new byte[newData_.length - realNewData_.length];
            for (int i = 0, j = realNewData_.length; i < remainData.length; i++, j++)
            {
              remainData[i] = newData_[j];
            }
          }
          else
          {
            realNewData_ = newData_;
          }

          dataSize_ += realNewData_.length;
          dataTable_.addElement(realNewData_);
          currentPointer_ += realNewData_.length;
          prevData_ = newData_;
        }
        while (!sepFound_ && currentPointer_ < fileLength);

        // Joins the first chunk and every later piece, in read order, into one record.
        answer_ = new byte[dataSize_];

        int j = 0;
        for (Enumeration i = dataTable_.elements(); i.hasMoreElements();)
        {
          byte[] array_ = (byte[]) i.nextElement();
          for (int k = 0; k < array_.length; k++)
          {
            answer_[j++] = array_[k];
          }
        }
      }
    }

    return answer_;
  }

  public void close()
  {
    try
    {
      raf.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * True only when the array has the separator's length and matches it byte for byte.
   */
  private boolean compareArray(byte[] pArray)
  {
    if (pArray.length == recordSeparator.length)
    {
      boolean answer_ = true;
      for (int i = 0; i < pArray.length && answer_; i++)
      {
        answer_ = recordSeparator[i] == pArray[i];
      }
      return answer_;
    }
    else
    {
      return false;
    }
  }

  /**
   * Returns the index of the first record separator in the array, or -1 if there is none.
   */
  private int getFirstArrayIndex(byte pArray[])
  {
    // Slides a separator-sized window across the array one byte at a time; the loop increment runs
    // once more after a match, hence the i - 1.
    int i = 0;
    boolean found_ = false;
    byte refArray_[] = new byte[recordSeparator.length];
    for (; !found_ && i < pArray.length; i++)
    {
      for (int j = 0; j < refArray_.length && i + j < pArray.length; j++)
      {
        refArray_[j] = pArray[i + j];
      }
      found_ = compareArray(refArray_);
    }
    return found_ ? i - 1 : -1;
  }

  /**
   * Prints every record of a fixed file as hex, then the total bytes read and the elapsed
   * milliseconds.
   */
  public static void main(String args[])
  {
    long startTime_ = System.currentTimeMillis();
    ReadSequentialRecordFile r = null;
    long totalRead_ = 0;
    try
    {

      r = new ReadSequentialRecordFile(new File4690("c:/tmp/eamtprod.dat"));
      byte[] record_ = null;
      while ((record_ = r.nextRecord()) != null)
      {
        totalRead_ += record_.length;
        for (int i = 0; i < record_.length; i++)
        {
          // A negative byte widens to a long hex string such as ffffffff, and keeping the last two
          // characters gives just the byte, ff.
          String hex_ = "00" + Integer.toHexString(record_[i]);
          System.out.print(hex_.substring(hex_.length() - 2));
        }
        System.out.println();
      }
      System.out.println("Total read: " + totalRead_);
      long endTime_ = System.currentTimeMillis();
      System.out.println("Elapsed: " + (endTime_ - startTime_) + " mils");
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (r != null)
      {
        r.close();
      }
    }
  }
}
