package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** Output interface for the entries collected by TOFCreate. */
public interface TOFOutput {
  /** Add an entry, unless it has already been added (in which case return false). */
  boolean addEntry(File container, String entryName, InputStream inputStream, long entryTime, long entrySize) throws IOException;
  /** Flush and close; finish writing the output. */
  void close() throws IOException; 
  /** Get the output file, if any. */
  File getFile();
  /** Return true if an entry with the specified name has already been added. */
  boolean contains(String entryName);  
}
