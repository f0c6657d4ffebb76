package com.ibm.OS4690;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Base FileChannel implementation.
 * <p>
 * These are instantiated using {@link #createChannel}, which
 * always creates a FileChannel4690Native.
 */
abstract class FileChannel4690 extends FileChannel {
  /**
   * Read Access.
   */
  final static int FLAG_READ = 0x0001;
  /**
   * Write Access.
   */
  final static int FLAG_WRITE = 0x0002;
  /**
   * Ignore seek, always write to the end of file.
   */
  final static int FLAG_APPEND = 0x0004;
  /**
   * Create File.
   */
  final static int FLAG_CREATE = 0x0008;
  /**
   * Sync whenever data is written.
   */
  final static int FLAG_SYNC_CONTENT = 0x0010;
  /**
   * Sync both data and metadata whenever written.
   */
  final static int FLAG_SYNC_METADATA = 0x0020;
  /**
   * Allow seek.
   */
  final static int FLAG_SEEK = 0x0040;

  /**
   * The file can be used with random access.
   * This flag can be used by the file system implementation
   * to determine how to buffer the file.
   */
  final static int FLAG_RANDOM_ACCESS = 0x0080;

  /**
   * Exclusive access, only allowed where file creation is also handled.
   * If file already exists, then the open will fail.
   */
  final static int FLAG_EXCLUSIVE     = 0x0100;

  /**
   * Truncate file on open.
   */
  final static int FLAG_TRUNCATE      = 0x0200;


  /**
   * Open flags, defined above
   */
  protected final int openFlags;

  /**
   * Owner of this file channel.
   * either the FileInputStream or FileOutputStream that created
   * the file.
   */
  protected final Object owner;

  /**
   * Create a channel for the given file.
   */
  static FileChannel4690 createChannel(String fileName, int flags, Object owner) throws IOException {
    // This is the only place channels are made, and it always returns the native subclass. The
    // name, flags and owner are passed on unchanged.
    return new FileChannel4690Native(fileName, flags, owner);
  }

  /**
   * Package-private constructor.
   * Create the channel
   * @see #createChannel
   */
  FileChannel4690(String fileName,
                  int flags,
                  Object owner) {
    // flags is a bitwise OR of the FLAG_ constants, each one a separate bit, e.g. FLAG_READ |
    // FLAG_WRITE | FLAG_CREATE = 0x0001 | 0x0002 | 0x0008 = 0x000B. It is stored as given, with no
    // check on the combination. fileName is not kept by this class, so a subclass that needs it
    // must hold its own copy.
    this.openFlags = flags;
    // Holds the object that created the channel. Being final, it cannot be reassigned after
    // construction.
    this.owner = owner;
  }

  /* (non-Javadoc)
   * @see java.nio.channels.FileChannel#map(java.nio.channels.FileChannel.MapMode, long, long)
   */
  public final MappedByteBuffer map(MapMode mode, long position, long size)
      throws IOException {
    // Always fails, whatever the mode, position or size. The method is final, so no subclass can
    // turn mapping on.
    throw new IOException("Map not supported");
  }

  /**
   * The three-argument form always passes false for preserveLastByte. Callers that need true must
   * call the four-argument form directly.
   */
  public int write(byte[] buf, int offset, int len) throws IOException {
    return write(buf,offset,len,false);
  }

  public abstract int write(byte[] buf, int offset, int len, boolean preserveLastByte) throws IOException;

  public abstract int read(byte[] buf, int offset, int len) throws IOException;

  public abstract int available() throws IOException;
  
  public abstract long skip(long count) throws IOException;
  
  public abstract void setLength(long newLength, boolean synchronous) throws IOException;
  

}
