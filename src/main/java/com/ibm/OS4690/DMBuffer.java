package com.ibm.OS4690;

/**
 * Supports the marshalling of data into and out of byte arrays. The constructors and the
 * {@link #configure(byte[],int,int,boolean,int)} and {@link #configure(byte[],int,int,boolean)}
 * methods allow a <code>DMBuffer</code> to be used as thin layer on top of a logical range
 * of a byte array.
 * <p>
 * Bytes, shorts, integers, arrays, and strings can be put into and got out of the buffer:
 * 
 *   <ul>
 *     <li>{@link #putByte(int,byte)}, {@link #getByte(int)}
 *     <li>{@link #putShort(int,short)}, {@link #getShort(int)}
 *     <li>{@link #putLong(int,int)}, {@link #getLong(int)}
 *     <li>{@link #putArray(int,byte[])}, {@link #getArray(int,byte[])}
 *     <li>{@link #putArray(int,byte[],int,int)}, {@link #getArray(int,byte[],int,int)}
 *     <li>{@link #putString(int,String)}
 *     <li>{@link #putString(int,String,int,int)}
 *     <li>{@link #getString(int,int)}
 *   </ul>
 * The {@link #putScalar(int,int,int)} and {@link #getScalar(int,int,boolean)} methods are
 * generic alternatives to typed methods like <code>putByte</code>. Scalars are stored with
 * the least significant byte first.
 * <p>
 * The <code>getScalar</code> method supports signed or unsigned types. When signed is
 * requested, a negative value is sign-extended to a full integer.
 * <p>
 * Nested <code>DMBuffer</code>s are supported using the methods
 * {@link #getSubBuffer(int, int)} and {@link #putDMBuffer(int, DMBuffer)}.
 */
public class DMBuffer {

  /** Tolerate bounds overflow, if it occurs. */
  public static final boolean TOLERATE_OVERFLOW = true;

  /** Data buffer. */
  private byte[] buf;
  /** Starting array index for logical array. */
  private int startIndex;
  /** Ending array index for logical array. */
  private int endIndex;
  /** Length of data written to buffer. */
  private int datalen;
  /** Overflow flag. */
  private boolean tolerateOverflow;
  
  /**
   * Constructor. Equivalent to:
   *   <code>configure(buf, startIndex, datalen, tolerateOverflow, dataLength)</code>
   */
  public DMBuffer(byte[] buf, int startIndex, int datalen,
      boolean tolerateOverflow, int dataLength) {
    super();
    configure(buf, startIndex, datalen, tolerateOverflow, dataLength);
  }

  /**
   * Constructor. Equivalent to: <code>this(buf, startIndex, datalen, tolerateOverflow, 0)</code>
   */
  public DMBuffer(byte[] buf, int startIndex, int datalen,
      boolean tolerateOverflow) {
    this(buf, startIndex, datalen, tolerateOverflow, 0);
  }

  /** Constructor. Equivalent to: <code>this(buf, 0, buf.length, tolerateOverflow, dataLength)</code> */
  public DMBuffer(byte buf[], boolean tolerateOverflow, int dataLength) {
    this(buf, 0, buf.length, tolerateOverflow, dataLength);
  }

  /** Constructor. Equivalent to: <code>this(buf, 0, buf.length, tolerateOverflow, 0)</code> */
  public DMBuffer(byte buf[], boolean tolerateOverflow) {
    this(buf, 0, buf.length, tolerateOverflow);
  }

  /** Configure attributes from another <code>DMBuffer</code>. Equivalent to:
   *    <code>configure(dmbuf.buf, dmbuf.startIndex, dmbuf.endIndex - dmbuf.startIndex,
   *        dmbuf.tolerateOverflow, dmbuf.datalen)</code> */
  public void configure(DMBuffer dmbuf) {
    // The byte array is shared, not copied, so both buffers write to the same storage.
    configure(dmbuf.buf, dmbuf.startIndex, dmbuf.endIndex - dmbuf.startIndex,
        dmbuf.tolerateOverflow, dmbuf.datalen);
  }

  /** Configure based on new start index and length. Equivalent to:
   * <code>configure(buf, startIndex, length, tolerateOverflow)</code> */
  public void configure(int startIndex, int length) {
    configure(buf, startIndex, length, tolerateOverflow);
  }

  /** Configure based on new start index and length. Equivalent to:
   * <code>configure(buf, startIndex, length, tolerateOverflow)</code> */
  public void configure(int startIndex, int length, boolean tolerateOverflow) {
    configure(buf, startIndex, length, tolerateOverflow);
  }
  
  /** Configure based on new buffer. Equivalent to:
   * <code>configure(buf, startIndex, datalen, tolerateOverflow, 0)</code> */
  public void configure(byte[] buf, int startIndex, int datalen,
      boolean tolerateOverflow) {
    configure(buf, startIndex, datalen, tolerateOverflow, 0);
  }
  
  /** Configure based on new buffer. */
  public void configure(byte[] buf, int startIndex, int datalen,
      boolean tolerateOverflow, int dataLength) {
    this.buf = buf;
    this.startIndex = startIndex;
    // endIndex is exclusive, and datalen here is the logical length. For example, startIndex 10
    // and datalen 5 cover bytes 10..14. The datalen field is set separately from dataLength.
    // Neither value is checked against buf.length.
    this.endIndex = startIndex + datalen;
    this.tolerateOverflow = tolerateOverflow;
    this.datalen = dataLength;
  }

  /**
   * Obtain sub-buffer on the same byte array as this <code>DMBuffer</code>.
   * Returns sub-buffer by calling <code>getSubBufferImpl</code> (which may be overridden).
   *
   * @param subStartIndex Starting index for sub-buffer (relative to this DMBuffer)
   * @param subDataLen Length of sub-buffer
   * @return Sub-buffer
   */
  public DMBuffer getSubBuffer(int subStartIndex, int subDataLen) {
    if (subStartIndex + subDataLen > endIndex - startIndex) {
      throw new ArrayIndexOutOfBoundsException();
    }
    return getSubBufferImpl(subStartIndex, subDataLen);
  }
 
  /** Obtain length of data. */
  public int getDataLength() {
    return datalen;
  }

  /**
   * Reset length of data.
   * Note: The datalen has no effect on method operations, it is informational only.
   * To reset the logical buffer, see {@link #configure(byte[],int,int,boolean)} and
   * {@link #configure(byte[],int,int,boolean,int)}.
   */
  public void resetDataLength() {
    datalen = 0;
  }
  
  /**
   * Insert signed byte into buffer.
   *
   * @param index Index to store byte
   * @param b Byte to store
   */
  public void putByte(int index, byte b) {
    putScalar(index, 1, b);
  }

  /**
   * Insert signed short into buffer.
   *
   * @param index Index to store short
   * @param s Short to store
   */
  public void putShort(int index, short s) {
    putScalar(index, 2, s);
  }

  /**
   * Insert signed integer into buffer.
   *
   * @param index Index to store integer
   * @param l Integer to store
   */
  public void putLong(int index, int l) {
    putScalar(index, 4, l);
  }
  
  /**
   * Insert byte array into buffer. Equivalent to:
   * <code>putArray(index, b, 0, b.length)</code>
   *
   * @param index Index to store data.
   * @param b Byte array to store
   */
  public void putArray(int index, byte[] b) {
    putArray(index, b, 0, b.length);
  }

  /**
   * Insert byte array into buffer.
   *
   * @param index Index to store data.
   * @param b Byte array to store
   * @param bOffset Offset into byte array to get data
   * @param datalen Length to copy
   */
  public void putArray(int index, byte[] b, int bOffset, int datalen) {
    index += startIndex;
    if (index + datalen > endIndex) {
      if (tolerateOverflow) {
        // Under tolerated overflow the length is cut to what fits. For example, endIndex 20,
        // absolute index 18 and datalen 5 copy 2 bytes. If index is already at or past endIndex,
        // the length becomes zero or negative and nothing is copied.
        datalen -= index + datalen - endIndex;
      } else {
        throw new ArrayIndexOutOfBoundsException();
      }
    }
    if (datalen > 0) {
      System.arraycopy(b, bOffset, buf, index, datalen);
      // datalen is a high-water mark relative to startIndex. Writes never lower it; only
      // resetDataLength and configure do.
      this.datalen = Math.max(this.datalen, index + datalen - startIndex);
    }
  }

  /**
   * Insert string into buffer. Equivalent to:
   * <code>putString(index, s, 0, s.getBytes().length)</code>
   * 
   * @param index Index to store data.
   * @param s String to store.
   */
  public void putString(int index, String s) {
    putString(index, s, 0, s.getBytes().length);
  }

  /**
   * Insert string into buffer.
   * 
   * @param index Index to store data.
   * @param s String to store.
   */
  public void putString(int index, String s, int sOffset, int maxlen) {
    // sOffset and maxlen index the encoded bytes of s, not its characters.
    putArray(index, s.getBytes(), sOffset, maxlen);
  }

  /**
   * Generic put scalar method. This might be a byte, short, integer, etc.
   *
   * @param index Index to store value.
   * @param datalen Length
   * @param value Value to store
   */
  public void putScalar(int index, int datalen, int value) {
    index += startIndex;
    if (index + datalen > endIndex) {
      if (tolerateOverflow) {
        datalen -= index + datalen - endIndex;
      } else {
        throw new ArrayIndexOutOfBoundsException();
      }
    }
    if (datalen > 0) {
      for(int i = 0; i < datalen; ++i) {
        // Scalars are stored least significant byte first. For example, 0x1234 with length 2 gives
        // buf[index]=0x34 and buf[index+1]=0x12. A truncated write keeps only the low-order bytes.
        buf[index + i] = (byte) ((value >> (i << 3)) & 0xff);
      }
      this.datalen = Math.max(this.datalen, index + datalen - startIndex);
    }
  }

  /** Add sub-buffer to this buffer. Equivalent to:
   *     <code>putDMBuffer(index, subBuffer, 0, subBuffer.endIndex - subBuffer.startIndex)</code> */
  public void putDMBuffer(int index, DMBuffer subBuffer) {
    putDMBuffer(index, subBuffer, 0, subBuffer.endIndex - subBuffer.startIndex);
  }

  /** 
   * Add sub-buffer to this buffer.
   * @param index Index to put sub-buffer
   * @param subBuffer Sub-buffer to copy from
   * @param subBufferOffset Offset into sub-buffer at which to copy starts
   * @param length Length to copy
   */
  public void putDMBuffer(int index, DMBuffer subBuffer, 
      int subBufferOffset, int length) {
    int bufIndex = index + startIndex;
    if (bufIndex + length > endIndex) {
      if (tolerateOverflow) {
        length -= bufIndex + length - endIndex;
      } else {
        throw new ArrayIndexOutOfBoundsException();
      }
    }
    if (length > 0) {
      // The read from the sub-buffer is subject to that buffer's own bounds and overflow rule.
      subBuffer.getArray(subBufferOffset, buf, bufIndex, length);
      datalen = Math.max(datalen, bufIndex + length - startIndex);
    }
  }

  /**
   * Get signed byte from buffer.
   * @param index Index to get value.
   */
  public byte getByte(int index) {
    // The narrowing cast restores the sign for the unsigned 1-byte read, so 0xFF becomes -1. The
    // same applies to getShort, and getLong needs no extension because it reads full width.
    return (byte) getScalar(index, 1, false);
  }

  /**
   * Get signed short from buffer.
   * @param index Index to get value.
   */
  public short getShort(int index) {
    return (short) getScalar(index, 2, false);
  }

  /**
   * Get signed integer from buffer.
   * @param index Index to get value.
   */
  public int getLong(int index) {
    return (int) getScalar(index, 4, false);
  }

  /** 
   * Copy bytes from buffer into a byte array, filling the array.
   * @param index Index to get value.
   * @param b Byte array to store
   */
  public void getArray(int index, byte[] b) {
    getArray(index, b, 0, b.length);
  }

  /**
   * Copy bytes from buffer into a byte array.
   *
   * @param index Index to get value.
   * @param b Byte array to store
   * @param bOffset Offset into byte array to store data
   * @param len Length to copy
   */
  public void getArray(int index, byte[] b, int bOffset, int len) {
    index += startIndex;
    if (index + len > endIndex) {
      if (tolerateOverflow) {
        len -= index + len - endIndex;
      } else {
        throw new ArrayIndexOutOfBoundsException();
      }
    }
    if (len > 0) {
      System.arraycopy(buf, index, b, bOffset, len);
    }
  }
  
  /** Returns a string from a specified position with a specified length. 
   * No overflow handling is applied.
   
   * @param index Index to get the value.
   * @param length Length of the string to be retrieved from buffer.  
   */ 
  public String getString(int index,int length) {
    // Only startIndex is applied; endIndex and the overflow rule are not. Decoding uses the
    // platform default charset.
    return new String(buf,index+startIndex,length);
  }
  /**
   * Get scalar from buffer. This might be a byte, short, integer, etc.
   *
   * @param index Index to get value.
   * @param datalen Length
   * @param isSigned true, if corresponding type is signed, otherwise false.
   */
  public int getScalar(int index, int datalen, boolean isSigned) {
    index += startIndex;
    if (index + datalen > endIndex) {
      if (tolerateOverflow) {
        datalen -= index + datalen - endIndex;
      } else {
        throw new ArrayIndexOutOfBoundsException();        
      }
    }
    int val = 0;
    if (datalen > 0) {
      for(int i = 0; i < datalen; ++i) {
        val |= (buf[index + i] & 0xff) << (i << 3);
      }
      // Sign is taken from the last byte actually read. For example, 0xFF read as signed with
      // length 1 becomes 0xFFFFFFFF, which is -1. Unsigned reads return 255.
      if (isSigned && (buf[index + datalen - 1] & 0x80) != 0) {
        // Signed and means negative. Extend up to but not including integer.
        for(int i = datalen; i < 4; ++i) {
          val |= (0xff << (i << 3));
        }
      }
    }
    return val;
  }
  
  /** Obtain string representation of <code>DMBuffer</code>. */
  public String toString() {
    StringBuffer strBuf = new StringBuffer();
    
    strBuf.append(getClass().getName()); 
    strBuf.append('{');
    
    strBuf.append("startIndex=");
    strBuf.append(startIndex);
    
    strBuf.append(",endIndex=");
    strBuf.append(endIndex);

    strBuf.append(",datalen=");
    strBuf.append(datalen);

    {
      strBuf.append(",data=[");
      for (int i=startIndex; i < endIndex; i++) {
        // Obtain current byte as non-negative integer. 
        int byte_i = ((int) buf[i]) & 0xff;
        // Pads to two hex digits so each byte prints as exactly two characters.
        if (byte_i < 16) {
          // Left pad single digit
          strBuf.append('0'); 
        }
        // Hex representation of byte 
        strBuf.append(Integer.toHexString(byte_i));
        // Put spaces between bytes (but not at front/back) 
        if (i < (endIndex-1)) {
          strBuf.append(' ');
        }
      } 
      strBuf.append(']');
    }
    
    {
      strBuf.append(",datastr=\"");
      for (int i=startIndex; i < endIndex; i++) {
        // Bytes are signed, so values 0x80 and above are also below 32 and print as '?', along
        // with control bytes.
        strBuf.append(buf[i] < 32 ? '?' : (char) buf[i]);
      } 
      strBuf.append('"');
    }
    
    strBuf.append('}');
    
    return strBuf.toString();
  }

  /**
   * Returns sub-buffer by creating a new <code>DMBuffer</code> initialized to
   * start in the same buffer at the specified start index with the specified length.
   * May be overidden to provide alternate implementations.
   *
   * @param startIndex Starting index for sub-buffer.
   * @param length Length of sub-buffer.
   * @return Sub-buffer
   */
  protected DMBuffer getSubBufferImpl(int startIndex, int length) {
    // The sub-buffer shares this byte array, so writes through either are visible in both. Offsets
    // are relative to this buffer: startIndex 10 with sub(4, 6) covers absolute bytes 14..19. The
    // new buffer starts with datalen 0, and its writes do not update this buffer's datalen.
    return new DMBuffer(buf, this.startIndex + startIndex, length, tolerateOverflow);
  }
}
