/*
 * Tracks entry names without storing data: each stream is closed unread, and names are recorded so
 * repeats are rejected and lookups can report them.
 */
package com.ibm.OS4690.TOF;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class TOFNullOutput implements TOFOutput {
  private Vector /*<String>*/ entries=new Vector();
  
  public boolean addEntry(File container, String entryName, InputStream inputStream, long entryTime, long entrySize) throws IOException {
    inputStream.close(); // only the name is kept
    // Names match by equals; a repeat returns false and is not stored again.
    if (!entries.contains(entryName)) {
      entries.addElement(entryName);
      return true;
    }
    else return false;
  }
  public void close() throws IOException {
  }
  public File getFile() {
    return null;
  }
  public boolean contains(String entryName) {
    return entries.contains(entryName);
  }
}
