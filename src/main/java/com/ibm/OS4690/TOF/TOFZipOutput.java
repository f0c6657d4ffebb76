package com.ibm.OS4690.TOF;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes the collected entries into a ZIP archive (output mode "jar"). The file is opened by the
 * constructor; the archive is complete once close() has run.
 */
public class TOFZipOutput implements TOFOutput {
  private File file;
  private ZipOutputStream out;
  private Hashtable entries = new Hashtable(1000);

  public TOFZipOutput(File file) throws IOException {
    this.file = file;
    out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file), 4096));
  }

  public boolean addEntry(File container, String entryName, InputStream inputStream, long entryTime, long entrySize) throws IOException {
    try {
      // The first entry of a name wins, as in the other outputs.
      if (entries.containsKey(entryName))
        return false;

      ZipEntry entry = new ZipEntry(entryName);
      entry.setTime(entryTime);
      out.putNextEntry(entry);
      // A size of -1 (unknown, as ZipEntry.getSize may give) copies to the end of the stream.
      InputStreamUtil.transfer(inputStream, out, entrySize < 0 ? Long.MAX_VALUE : entrySize);
      out.closeEntry();
      entries.put(entryName, entry);
      return true;
    }
    finally {
      inputStream.close();
    }
  }

  public void close() throws IOException {
    out.close();
  }

  public File getFile() {
    return file;
  }

  public boolean contains(String entryName) {
    return entries.containsKey(entryName);
  }
}
