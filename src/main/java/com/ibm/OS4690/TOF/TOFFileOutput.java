package com.ibm.OS4690.TOF;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

/**
 * Writes each entry as a file of its own: the entry name is the file's path, taken relative to
 * the container when it is not absolute. The file gets the entry's time.
 */
public class TOFFileOutput implements TOFOutput {
  private Hashtable entries = new Hashtable();

  public boolean addEntry(File container, String entryName, InputStream inputStream, long entryTime, long entrySize) throws IOException {
    try {
      if (entries.containsKey(entryName))
        return false;

      File file = new File(entryName);
      if (!file.isAbsolute())
        file = new File(container, entryName);
      File parent = file.getParentFile();
      if (parent != null)
        parent.mkdirs();
      OutputStream out = new BufferedOutputStream(new FileOutputStream(file), 4096);
      try {
        InputStreamUtil.transfer(inputStream, out, entrySize < 0 ? Long.MAX_VALUE : entrySize);
      }
      finally {
        out.close();
      }
      file.setLastModified(entryTime);
      entries.put(entryName, file);
      return true;
    }
    finally {
      inputStream.close();
    }
  }

  /** Each file is complete once addEntry returns. */
  public void close() throws IOException {
  }

  /** The entries are separate files. */
  public File getFile() {
    return null;
  }

  public boolean contains(String entryName) {
    return entries.containsKey(entryName);
  }
}
