/*
 * Stand-in for the preload archive entry of the controller's configuration library (cfg4690.zip),
 * which can't be had. TOFListOutput creates these by reflection and prints each one as a line of
 * its preload list. Only the members TOFListOutput calls are here: the two constructors and
 * toString(), which gives the fields in constructor order, comma-separated, an absent value empty.
 */
package com.ibm.OS4690.cfg4690.preload;

public class PldArchiveEntry {

  /** The archive (ZIP or JAR) that holds entries. */
  public static class Archive {
    private String path;
    private long timestamp;
    private long length;

    public Archive(String path, long timestamp, long length) {
      this.path = path;
      this.timestamp = timestamp;
      this.length = length;
    }

    public String toString() {
      return path + "," + timestamp + "," + length;
    }
  }

  private Archive archive;
  private String path;
  private String name;
  private long timestamp;
  private long length;

  /**
   * An entry of an archive (archive set, path the entry name, name null) or a loose file
   * (archive null, path its full path, name its class path name).
   */
  public PldArchiveEntry(Archive archive, String path, String name, long timestamp, long length) {
    this.archive = archive;
    this.path = path;
    this.name = name;
    this.timestamp = timestamp;
    this.length = length;
  }

  public String toString() {
    return (archive == null ? ",," : archive.toString()) + "," + path + ","
        + (name == null ? "" : name) + "," + timestamp + "," + length;
  }
}
