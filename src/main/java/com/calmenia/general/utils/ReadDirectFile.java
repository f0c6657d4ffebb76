/*
 * Reads a file as consecutive fixed-size records and turns each record into an array of field
 * strings, using a parse array that a ParseArrayProvider supplies for each record and an
 * InfoBytesParser. The stream is opened on construction and reopened on demand after close.
 * recordNumber counts the records read since the last open and is passed to the provider so it can
 * choose a layout per record. getNextRecords reads a batch from the current position, while
 * getFileContent reads a whole file in one pass and closes it when done.
 */
package com.calmenia.general.utils;

import com.ibm.OS4690.FileInputStream4690;
import com.calmenia.general.utils.pos.InfoBytesParser;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class ReadDirectFile {

  private String fileName;
  private FileInputStream4690 fis;
  private int recordSize;
  private int recordNumber;

  public ReadDirectFile(String pFileName, int pRecordSize) throws IOException {
    fileName = pFileName;
    recordSize = pRecordSize;
    open();
  }

  private void open() throws IOException {
    // Closing first releases any previous stream and resets the record counter to zero.
    close();
    fis = new FileInputStream4690(fileName);
  }

  private FileInputStream4690 getFis() throws IOException {
    if (fis == null) open();
    return fis;
  }

  public byte[] nextRecord() throws IOException {
    // If read returns fewer than recordSize bytes, the record is still a full-size array and its
    // unfilled tail stays zero.
    byte[] answer_ = new byte[recordSize];
    int read_ = getFis().read(answer_);
    if (read_ > 0) {
      recordNumber++;
      return answer_;
    }
    // At end of stream read returns -1, so null tells callers that no records remain.
    return null;
  }

  /**
   * Se retorna una matriz de String's donde la primera dimensión está dada por la cantidad 
   * de registros hallados y la segunda, por cada campo del registro leído según el arreglo
   * de parse. Si hay demasiados registros, la primera dimensión estará limitada a pRecordCount o 
   * al número de registro que llegue a no tener más registros. Si no se lee ningún
   * registro se retorna null.
   */
  public String[][] getNextRecords(int pRecordCount, 
                                   ParseArrayProvider pProvider) 
      throws IOException {
    String[][] answer_ = null;
    byte[] record_ = null;
    Vector vector_ = new Vector();
    for (int counter_ = 0; counter_ < pRecordCount; counter_++) {
      record_ = nextRecord();
      if (record_ == null) break;
      // recordNumber has already been incremented by nextRecord, so the first record is numbered
      // 1, the same numbering getFileContent uses.
      int[][] parseArray_ = pProvider.getParseArray(getRecordNumber(), record_); 
      InfoBytesParser parser_ = new InfoBytesParser(record_,
                                                    parseArray_);
      String[] records_ = new String[parseArray_.length];
      for (int i = 0; i < records_.length; i++) {
        records_[i] = parser_.getInfo(i);
      }
      vector_.addElement(records_);
    }
    // An empty batch leaves answer_ null, unlike getFileContent, which returns an empty array for
    // an empty file.
    if (vector_.size() > 0) {
      answer_ = new String[vector_.size()][];
      int j = 0;
      for (Enumeration i = vector_.elements(); i.hasMoreElements();) {
        answer_[j] = (String[]) i.nextElement();
        j++;
      }
    }
    return answer_;
  }
  
  public void close() {
    recordNumber = 0;
    if (fis != null) {
      try {
        fis.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      fis = null;
    }
  }
  
  
  public static String[][] getFileContent(String pFilename, 
                                          int pRecordSize,
                                          ParseArrayProvider pProvider) {
    String[][] answer_ = null;
    ReadDirectFile file_ = null;
    try {
      file_ = new ReadDirectFile(pFilename, pRecordSize);
      int lineNumber_ = 0;
      byte[] record_ = null;
      Vector vector_ = new Vector();
      while ((record_ = file_.nextRecord()) != null) {
        lineNumber_++;
        int[][] parseArray_ = pProvider.getParseArray(lineNumber_, record_); 
        InfoBytesParser parser_ = new InfoBytesParser(record_,
                                                      parseArray_);
        String[] records_ = new String[parseArray_.length];
        for (int i = 0; i < records_.length; i++) {
          records_[i] = parser_.getInfo(i);
        }
        vector_.addElement(records_);
      }
      // Here an empty file yields a zero-length array; null is returned only when an IOException
      // was caught.
      answer_ = new String[vector_.size()][];
      int j = 0;
      for (Enumeration i = vector_.elements(); i.hasMoreElements();) {
        answer_[j] = (String[]) i.nextElement();
        j++;
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (file_ != null) {
        file_.close();
      }
    }
    return answer_;
  }

  public int getRecordNumber() {
    return recordNumber;
  }

}
