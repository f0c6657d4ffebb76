/*
 * Command-line tool that deletes the record with key args[0] from keyed file args[1], using the
 * key mode in args[2].
 */
package com.calmenia.general.utils;

import java.io.IOException;

public class DeleteKeyedRecord {

  public static void main(String[] args) throws IOException{
    String key_ = args[0];
    String fileName_ = args[1];
    int keyMode_ = Integer.parseInt(args[2]);

    KeyedFileUtils.deleteRecordOnKeyedFile(key_, fileName_, keyMode_);
  }

}
