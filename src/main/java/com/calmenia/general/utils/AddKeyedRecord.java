/*
 * Command-line tool that adds a record to a keyed file, taking the record in args[0], the file in
 * args[1] and the key mode in args[2]. It opens the file only to read its key length and record
 * size, then closes it before KeyedFileUtils writes the record.
 */
package com.calmenia.general.utils;

import com.ibm.OS4690.InvalidParameterException;
import com.ibm.OS4690.KeyedFile;

import java.io.IOException;

public class AddKeyedRecord {

  public static void main(String[] args) throws IOException, InvalidParameterException{
    String record_ = args[0];
    String fileName_ = args[1];
    int keyMode_ = Integer.parseInt(args[2]);
    KeyedFile keyedFile_ = new KeyedFile(fileName_, "rw", 16);
    int keyLen_ = keyedFile_.getKeyLength();
    int valueLen_ = keyedFile_.getRecordSize()-keyLen_;
    keyedFile_.closeFull();
    // The first keyLen_ characters form the key; a record shorter than that throws
    // StringIndexOutOfBoundsException.
    String key_ = record_.substring(0, keyLen_);
    // The rest of the record is aligned with spaces to the value length the file expects.
    String value_ = StringFormatter.align(record_.substring(keyLen_), valueLen_, ' ', 1, valueLen_);
    KeyedFileUtils.writeOnKeyedFile(key_, value_, fileName_, keyMode_);
  }

}
