package com.ibm.OS4690;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.NonReadableChannelException;
import java.nio.channels.NonWritableChannelException;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.TreeSet;

/*
 * FlexOS channel that modifies the position in an underlying file
 * via direct calls to FlexOS.  Operations that change the position are
 * synchronized.
 */
class FileChannel4690Native extends FileChannel4690 implements Constants {

    private int fh = -1;
    private int handleType = -1;

    // access flags
    private final boolean readable;
    private final boolean writable;
    private final boolean syncContent;
    private final boolean syncMetaData;
    private final boolean writeAppend;

    // canonical path to the file
    private final String nativePath;

    // file locks
    private TreeSet /*FileLock*/ lockSet = new TreeSet(
	new Comparator()
	{
	    // Orders locks by id alone, so two locks on the same region stay distinct. The sign of the
	    // long difference is returned instead of casting it to int, which could truncate.
	    public int compare(Object o1, Object o2)
	    {		
		long ll, rl;
		ll = ((FileLock4690)o1).getId();
		rl = ((FileLock4690)o2).getId();
		ll = ll - rl;
		return (ll < 0) ? -1 : ((ll > 0) ? 1 : 0); 
	    }
	}
    );
    /**
     * Next lock id, handed out under the channel's monitor. Each lock on this channel therefore
     * gets a distinct id.
     */
    private long lockCount;

    // largest number of bytes passed to a single native read or write
    private static final int SYS_MAX_FILE_ACCESS = 64*1024; // 64KB

    /*
     * Opens the file at the canonical form of the given path, creating it
     * when the create flag is set and the open fails.
     */
    FileChannel4690Native(String path, int flags, Object parentObj)
	    throws IOException {
	    super(path, flags, parentObj);

	    // Set access flags from external flags
	    readable = (flags & 1) != 0;
	    writable = (flags & 2) != 0;
	    syncContent  = (flags & 0x10)  != 0;
	    syncMetaData = (flags & 0x20) != 0;
	    writeAppend  = (flags & 4) != 0;

	    // set FlexOS access flags from external flags
	    short fx = 1;
	    if (readable) fx |= 8;
	    if (writable) fx |= 4;
	    // Bit 0x10 is always set and bit 1 always cleared. For example, readable and writable
	    // gives 1|8|4 = 0x0D, then 0x1D, then 0x1C.
	    fx = (short) ((short) (fx | 0x10) & ~1);
	    
	    // The canonical path is used for open, create and every exception message.
	    nativePath = new File4690(path).getCanonicalPath();

    	    try {
    		 // open the file
    		 fh = Native4690.open(nativePath, fx);
    		 saveHandleType();
    		 
    		 // Flag 0x100 rejects a file that already exists. The open succeeded, so the handle is
    		 // closed first to avoid leaking it.
    		 if (0 != (flags & 0x100)) {
    		     Native4690.close(fh);
    		     fh = -1;
    		     throw new IOException("File " + nativePath + " exists");
    		 }
    		 
    		 if (0 != (flags & 0x200)) {
    		     // truncate the file by writing zero bytes
    		     try {
    			 Native4690.write(3, fh, new byte[0], 0, 0);
    			 
    			 // reopen the file after truncation
    			 try {
    			     int fh2;
    			     // The second handle is opened before the first is closed. If the reopen
    			     // fails, the truncated original handle stays in use.
    			     fh2 = Native4690.open(nativePath, fx);
    			     Native4690.close(fh);
    			     fh = fh2;
    			     saveHandleType();
    			 } catch (FlexosException fe) {
    			     // reopen failed, leaving original opened handle as is
    			     ; 
    			 }
    		     } catch (FlexosException fe) {
    			 Native4690.close(fh);
    			 fh = -1;
    			 mapException(fe);
    			 // mapException is guaranteed to throw an IOException, so 
    			 // execution will never reach this point 
    		     }
    		 }
    	    } catch (FlexosException fe) {
    		// Flag 8 allows creation. Without it, any open failure is final, because mapException
    		// always throws.
    		if (0 == (flags & 8)) {
    		    // Not creating, so give up now	
    		    mapException(fe);
    		}
    		try {
    		    // create the file
    		    fh = Native4690.create(nativePath, (short)0, fx, 0, 0, 0);
    		    saveHandleType();
    	    	} catch (FlexosException fe2) {	            	
    	    	    // creation failed
    	    	    mapException(fe2);
    		}
    	    }
    }

    FileChannel4690Native(int handle, int flags, Object parentObj) throws IOException {
	super("handle:" + Integer.toHexString(handle), flags, parentObj);

	// Save information about the type of the handle.
	saveHandleType();

	// Set access flags from external flags
	readable     = (flags & 1) != 0;
	writable     = (flags & 2) != 0;
	syncContent  = (flags & 0x10)  != 0;
	syncMetaData = (flags & 0x20) != 0;
	writeAppend  = (flags & 4) != 0;

	// The handle is only known from here on, so the type is read again below.
	fh = handle;

	// Save information about the type of the handle.
	saveHandleType();

	// Convert the handle to an appropriate name
	try {
	    switch(handleType) {
	      case T_FILE: // file
		  {
		      nativePath = "handle(file):" + Integer.toHexString(fh);
		      break;
		  }
	      case T_PIPE: // pipe
		  {
		      byte []bytes = new byte[40];
		      Native4690.get(T_PIPE, fh, bytes, bytes.length);
		      String str = "";
		      // The pipe name comes from bytes 4 to 13 of the node info and stops at a NUL or
		      // space. It is at most 10 characters.
		      for (int i = 4; i < 14; i++) {
			  if (bytes[i] == 0 || bytes[i] == ' ') {
			      break;
			  }
			  str += (char)(bytes[i] & 0xff);
		      }
		      nativePath = "pi:" + str;
		      break;
		  }
	      case T_CON: // console
		  {
		      nativePath = "handle(con):" + Integer.toHexString(fh);
		      break;
		  }
	      default:
		  {
		      nativePath = "handle(t=" + handleType + "):" + Integer.toHexString(fh);
		      break;
		  }
	    }
	} catch (FlexosException e) {
	    throw mapException(e);
	}
    }

    /**
     * Soft references let idle buffers be reclaimed under memory pressure instead of pinning them.
     */
    private static ArrayList/*SoftReference(byte[]) */tmpBufList = new ArrayList();

    /**
     * The size argument is ignored; every buffer is 32768 bytes (65536 >> 1). Callers loop in
     * chunks of tmpBuf.length. Cleared references are dropped while searching.
     */
    private synchronized static byte [] allocateTmpBuf(int size) {
	byte [] tmpBuf = null;
	while (null == tmpBuf && tmpBufList.size() > 0) {
	    SoftReference ref = (SoftReference)tmpBufList.remove(0);
	    tmpBuf = (byte[])ref.get();
	}
	if (null == tmpBuf) {
	    tmpBuf = new byte [SYS_MAX_FILE_ACCESS >> 1];
	}
	return tmpBuf;
    }
    
    /**
     * The caller must not touch the buffer after releasing it, since another thread may take it.
     */
    private synchronized static void releaseTmpBuf(byte [] tmpBuf) {
	tmpBufList.add(new SoftReference(tmpBuf));	
    }    

    private void saveHandleType() {
	// Save information about the type of the handle.
	handleType = (-1);
	try {
	    byte []bytes = new byte[6];
	    // The handle type is byte 5 of the 6-byte info block.
	    Native4690.get((short)65, fh, bytes, bytes.length);
	    handleType = (bytes[5] & 0xff);
	} catch (FlexosException fe) {
	    // the return code of the failed call is kept as the type
	    handleType = fe.getReturnCode();
	}
    }

    /**
     * Pipes (16), consoles (48) and handles whose type query failed are closed without taking the
     * channel's monitor.
     */
    private boolean shouldSyncClose() {
	return  ((handleType >= 0)  &&
		(handleType != T_PIPE) &&
		(handleType != T_CON));
    }

    private void checkOpen() throws IOException {
	if (!isOpen()) 
	    throw new ClosedChannelException();
    }

    private void checkWritable() throws NonWritableChannelException {
	if (!writable) 
	    throw new NonWritableChannelException();	    
    }

    /*
     * Maps the current FlexosException to the specific IOException
     * subclass.  The caller should treat the contract for this 
     * method as if it declares that it throws IOException, but since 
     * the declared return type is IOException, the caller may use
     * this method using syntax seen below:
     * 
     *    throw mapException(fe);
     * 
     */
    private IOException mapException(FlexosException fe) 
    throws IOException
    {	
	String message = "\"" + nativePath + "\", " + fe.getMessage();
	IOException e;
	// Only the low 16 bits of the return code select the exception subclass.
	switch (fe.getReturnCode() & 0xffff) {
	case E_EOF: // end of file
	    e = new EOFException(message + " End of file"); 
	    break;
	case E_EXISTS: // file exists
	    e = new java.io.IOException(message + " File exists");
	    break;
	case E_NO_FILE: // file not found
	    e = new java.io.FileNotFoundException(message + " File not found"); 
	    break;
	default:
	    e = new java.io.IOException(message);   
	}
	// initCause throws if a cause is already set; that case is ignored.
	try { e.initCause(fe); } catch (Throwable t) {}
	// This always throws. The IOException return type only lets callers write "throw
	// mapException(fe)".
	throw e;
    }
    
    
    public synchronized void force(boolean metaData) 
    throws IOException
    {	
	checkOpen();
	checkWritable();
	
	try {
	    // flush pending writes; failure here is ignored
	    try {
		// A zero-byte write with mode 257 is attempted first, and its failure does not stop the
		// close call below.
		Native4690.write(257, fh, new byte[0], 0, 0);
	    } catch (FlexosException fe) {
		;
	    }
	    
            Native4690.close(fh, true);	    
	} catch (FlexosException fe) {
	    mapException(fe);
	}
    }

    /**
     * The native lock call runs outside the monitor, so a blocking lock does not hold up other
     * channel operations. Only the lock-set update is synchronized.
     */
    private FileLock lock(boolean blocking, long position, long size, boolean shared) throws IOException {
	checkOpen();

        FileLock4690 lock = null;
	if (shared && !readable) 
	    throw new NonReadableChannelException();
	if (!shared && !writable) 
	    throw new NonWritableChannelException();
	if (position < 0) 
	    throw new IllegalArgumentException("Negative position");	
	if (size < 0) 
	    throw new IllegalArgumentException("Negative size");
	if (position > Integer.MAX_VALUE) 
	    throw new IOException("File position too large");
	
	// only 32-bits addressable
	size = Math.min(size, Integer.MAX_VALUE - position);
	
	try {
	    int flags = 0;
	    if (!blocking) {
		// 0x10 means non-blocking, 2 means shared and 1 means exclusive.
		flags |= 0x10;
	    }	
	    if (shared) {
		flags |= 2;
	    } else {
		flags |= 1;
	    }
	    
	    Native4690.lock(flags, fh, (int)position, (int)size);
	    synchronized(this)
	    {
		lock = new FileLock4690(lockCount++, this, position, size, shared);
		lockSet.add(lock);
	    }
	} catch (FlexosException fe) {
	    mapException(fe);
	}		
	// The lock is never null here, because a native failure always throws through mapException.
	return lock;
    }
    
    public FileLock lock(long position, long size, boolean shared)
    throws IOException
    {
	return lock(true, position, size, shared);
    }
    
    public synchronized long position() 
    throws IOException
    {
	checkOpen();
	int newPosition = -1;
	try {
	    // Mode 256 seeks relative to the current position, so an offset of 0 reports the position
	    // without moving it.
	    newPosition = Native4690.seek(A_FPOFF, fh, 0);
	} catch (FlexosException fe) {    
	    mapException(fe);
	}
	return newPosition;
    }

    public synchronized FileChannel position(long newPosition) 
    throws IOException
    {
	checkOpen();
	if (newPosition < 0)
	    throw new IllegalArgumentException("Negative position");
	if (newPosition > Integer.MAX_VALUE)
	    throw new IOException("File position too large");
	int position = -1;
	try {
	    Native4690.seek(A_BOFOFF, fh, (int)newPosition);
	} catch (FlexosException fe) {   
	    mapException(fe);
	}
	return this;
    }

    public int read(ByteBuffer buffer) 
    throws IOException
    {
	checkOpen();
    	
	int initialPos = buffer.position();
    	int totalBytesRead = 0, bytesFromBufRead, bytesToBufWrite;
        byte [] tmpBuf = null;
                               	
    	bytesToBufWrite = buffer.remaining();
    	if (0 != bytesToBufWrite) {
    	    if (buffer.hasArray()) {
    		// Array-backed buffers are filled directly; others go through a pooled buffer in
    		// chunks of its length.
    		totalBytesRead = read(buffer.array(), buffer.arrayOffset() + initialPos, bytesToBufWrite);
    	    } else {	    
        	tmpBuf = allocateTmpBuf(bytesToBufWrite);		    		
        	try {
        	    while (totalBytesRead < bytesToBufWrite) {	
        		final int bytesToRead = Math.min(bytesToBufWrite - totalBytesRead, tmpBuf.length);
        		bytesFromBufRead = read(tmpBuf, 0, bytesToRead);		
        		if (-1 == bytesFromBufRead) {
        		    if (0 == totalBytesRead) {
        			// Return -1 if beginning at end-of-file 
        			totalBytesRead = -1;
        		    }
        		    // Either way, return when encountering end-of-file
        		    break;
        		}			
        		// The buffer position is moved only for the put and then reset. The final position
        		// is set once, after the loop.
        		buffer.position(initialPos + totalBytesRead);
        		buffer.put(tmpBuf, 0, bytesFromBufRead);
        		buffer.position(initialPos);
        		totalBytesRead += bytesFromBufRead;
        		
        		// A short read means no more data is ready, so the loop stops rather than blocking
        		// for more.
        		if (bytesFromBufRead < bytesToRead) {			    
        		    break;
        		}
        	    }
        	} finally {
        	    releaseTmpBuf(tmpBuf);
        	}
    	    }
    	}

    	// On -1 or 0 bytes read, the buffer position is left unchanged.
    	if (totalBytesRead > 0) {
    	    buffer.position(initialPos + totalBytesRead);
    	}

	return totalBytesRead;
    }
    
    public synchronized long read(ByteBuffer[] buffer, int offset, int length)
    throws IOException
    {	
        long totalBytesRead = 0;

        // check for read-only buffers
	for (int i = 0; i < length; i++) {
	    ByteBuffer buf = buffer[offset + i];
	    if (buf.isReadOnly()) {
		throw new IOException("Destination buffer [" + offset + "+" + i + "] is read-only");
	    }
	}	
	
        for (int i = 0; i < length; i++) { 
            ByteBuffer buf = buffer[offset + i];            
            int bytesRead = read(buf);
            if (-1 == bytesRead) {
                if (0 == totalBytesRead) {
                    totalBytesRead = -1;
                }
                break;
            }
            totalBytesRead += bytesRead;
            // A buffer left unfilled ends the scatter, and later buffers are untouched.
            if (buf.hasRemaining()) {
                break;
            }
        }
        return totalBytesRead;        
    }

   public synchronized int read(ByteBuffer buffer, long position) 
   throws IOException
   {
       // The original position is restored even if the read throws.
       long originalPosition = position();	
       position(position);
       try {
	    return read(buffer);
       } finally {
    	    position(originalPosition);
       }
   }

   public synchronized long size() 
   throws IOException
   {
	checkOpen();
	long newSize = -1;
	try {
	    long originalPosition = position();
	    // Mode 512 with offset 0 moves to the end and returns the size. The position is restored
	    // only if it moved.
	    newSize = Native4690.seek(A_EOFOFF, fh, 0);
	    if (newSize != originalPosition) {
		Native4690.seek(A_BOFOFF, fh, (int)originalPosition);        
	    }
	} catch (FlexosException fe) {    
	    mapException(fe);
	}
	
	return newSize;
   }
   
    public synchronized long transferFrom(ReadableByteChannel src, long position, long count)
            throws IOException {
        checkOpen();

        if (!src.isOpen())
            throw new ClosedChannelException();

        if (!writable)
            throw new NonWritableChannelException();

        if ((position < 0) || (position > Integer.MAX_VALUE))
            throw new IllegalArgumentException("Invalid position");

        if ((count < 0) || (count > Integer.MAX_VALUE))
            throw new IllegalArgumentException("Invalid count");

        // Does not throw an error if position > current size
        if (position > size()) {
            return 0; // transfer of zero bytes
        }

        long totalBytesWritten = 0;
        if (count > 0) {
            long originalPosition = position();
            if (originalPosition != position) {
                position(position);
            }
            // transfer works at the channel's current position, so the position is moved there and
            // restored afterwards.
            totalBytesWritten = transfer(src, this, (int)count);
            position(originalPosition);
        }

        return totalBytesWritten;
    }
    
    public synchronized long transferTo(long position, long count, WritableByteChannel target) 
    throws IOException {
	
        checkOpen();
        
        if (!target.isOpen())
            throw new ClosedChannelException();

        if (!readable)
            throw new NonReadableChannelException();
                    
        if (target instanceof FileChannel4690Native && !((FileChannel4690Native)target).writable)
            throw new NonWritableChannelException();
                
        if ((position < 0) || (position > Integer.MAX_VALUE))
            throw new IllegalArgumentException("Invalid position");

        if ((count < 0) || (count > Integer.MAX_VALUE))
            throw new IllegalArgumentException("Invalid count");
        
        long totalBytesRead = 0;
        if (count > 0) {
            long originalPosition = position();
            if (originalPosition != position) {
                position(position);
            }
            totalBytesRead = transfer(this, target, (int)count);
            position(originalPosition);
        }    	
    
        return totalBytesRead;
    }       
    
    private static long transfer(ReadableByteChannel src, WritableByteChannel target, int count) 
    throws IOException {
        int totalBytesRead = 0, totalBytesWritten = 0;
        byte [] tmpBuf = null;

            tmpBuf = allocateTmpBuf(count);

            ByteBuffer wrappedTmpBuf = ByteBuffer.wrap(tmpBuf);

            boolean stop = false;
            while (!stop && totalBytesRead < count) {
        	    wrappedTmpBuf.position(0);
        	    // Each chunk is capped at what is left of count. For example, a count of 40000
        	    // with a 32768-byte buffer reads 32768 and then 7232.
        	    wrappedTmpBuf.limit((int)Math.min(tmpBuf.length, count - totalBytesRead));
                int bytesRead = src.read(wrappedTmpBuf);

                if (-1 == bytesRead) {
                    stop = true;
                    continue;       // Skip to next iteration only to flow to break
                }   

                wrappedTmpBuf.flip();

                int bytesWritten = target.write(wrappedTmpBuf);
                // A partial write to the target fails the whole transfer instead of dropping
                // bytes.
                if (bytesWritten != bytesRead) {
                    throw new IOException("Wrote only " + bytesWritten + " bytes;  Expected " + bytesRead);
                }

                totalBytesRead += bytesRead;
                totalBytesWritten += bytesWritten;
            }

        return totalBytesWritten;
    }

    public synchronized FileChannel truncate(long size)
    throws IOException
    {
	checkOpen();
	checkWritable();
	if (size < 0)
	    throw new IllegalArgumentException("Negative size");
	if (size > Integer.MAX_VALUE)
	    throw new IllegalArgumentException("Size exceeds OS4690 filesystem limits");
	
	try {
	    long origPos, oldSize;
	    origPos = Native4690.seek(A_FPOFF, fh, 0);
	    oldSize = Native4690.seek(A_EOFOFF, fh, 0);
	    if (size < oldSize) {	    
	        // by writing zero bytes at new end-of-file 
	        Native4690.write(3, fh, new byte[]{}, 0, (int) size);
	        origPos = Math.min(origPos, size);
	    } 
	    // The seek to the end left the position at oldSize, so a reseek is needed only if the
	    // target position differs.
	    if (origPos != oldSize) {
	        Native4690.seek(A_BOFOFF, fh, (int) origPos);
	    }
	} catch (FlexosException fe) {
	    mapException(fe);
	}	
	
	return this;
    }

    /*
     * Sets the file length, either extending it with blocks of zeroes
     * or setting the length directly, then restores the position.
     */
    public synchronized void setLength(long newLength, boolean fillWithZeroes)
    throws IOException
    {
	checkOpen();
	checkWritable();

	if (newLength < 0)
	    throw new IllegalArgumentException("Negative size");
	if (newLength > Integer.MAX_VALUE)
	    throw new IllegalArgumentException("Size exceeds OS4690 filesystem limits");

	try {
	    long  origPos;
	    long  oldLength;

	    origPos = Native4690.seek(A_FPOFF, fh, 0);
	    oldLength = Native4690.seek(A_EOFOFF, fh, 0);
	    if (newLength > oldLength && fillWithZeroes) {
	        // expand the File by writing zeros; the last block is
	        // written with the sync flag
	        final int TMP_BUF_SZ = 1024 * 4;
	        byte[] buf = new byte[TMP_BUF_SZ];
	        // Zeroes are written in 4096-byte blocks, each with mode bit 0x100, and bit 1 only on
	        // the last block. For example, growing by 10000 writes 4096, 4096 and then 1808 with
	        // bit 1.
	        while (oldLength < newLength) {
	            int bytesToWrite, bytesRemaining;
	            bytesRemaining = ((int) (newLength - oldLength));
	            bytesToWrite = Math.min(bytesRemaining, buf.length);
	            oldLength += bytesToWrite;
	            int modeFlags = (oldLength < newLength ? 0 : 1) | 0x100;
	            Native4690.write(modeFlags, fh, buf, bytesToWrite, 0);
		    }
	    } else {
		// set the file length by writing zero bytes at the new end-of-file
		Native4690.write(3, fh, new byte[0], 0, (int) newLength);
		oldLength = newLength;
	    }
	    // The original position is restored, clamped to the new length.
	    Native4690.seek(A_BOFOFF, fh, (int) Math.min(origPos, oldLength));
	} catch (FlexosException fe) {
	    mapException(fe);
	}
    }

    public FileLock tryLock(long position, long size, boolean shared)
    throws IOException
    {
	return lock(false, position, size, shared);
    }
    
    /*
     * Writes the remaining bytes of the buffer, stopping early on a
     * partial write.
     */
    public int write(ByteBuffer buffer) 
    throws IOException
    {
	checkOpen();
	if (!writable) 
	    throw new NonWritableChannelException();
    		
	byte[] tmpBuf;
	
	int initialPos = buffer.position();
	int bufToBufBytesWritten, totalBufToBufBytesWritten = 0;

    	int bytesToBufWritten;
        bytesToBufWritten = buffer.remaining();
    	if (0 != bytesToBufWritten) {
        	if (buffer.hasArray()) {
    		    // nonAtomic is true, so a short write returns its count instead of throwing.
    		    totalBufToBufBytesWritten = write(buffer.array(), buffer.arrayOffset() + initialPos, bytesToBufWritten, true);    		    
        	} else {
		    tmpBuf = allocateTmpBuf(bytesToBufWritten);			
		    try {
			while (totalBufToBufBytesWritten < bytesToBufWritten) {			    
			    final int bytesToWrite = Math.min(bytesToBufWritten - totalBufToBufBytesWritten, tmpBuf.length);
			    // Get the currently available bytes from the buffer.
			    buffer.position(initialPos + totalBufToBufBytesWritten);
			    buffer.get(tmpBuf, 0, bytesToWrite);
			    buffer.position(initialPos);
			    
			    bufToBufBytesWritten = write(tmpBuf, 0, bytesToWrite, true);
			    
	    		    totalBufToBufBytesWritten += bufToBufBytesWritten;
			    
			    if (bufToBufBytesWritten < bytesToWrite) {
				break;
			    }
			}
    		    } finally {
    			releaseTmpBuf(tmpBuf);
		    }	    
		}
	}
      
    	if (totalBufToBufBytesWritten > 0) {
	    buffer.position(initialPos +  totalBufToBufBytesWritten);
	}

	return totalBufToBufBytesWritten;
    }
    
    public synchronized long write(ByteBuffer[] buffer, int offset, int length)
    throws IOException
    {        
        long total = 0;
        
        // Check for null buffers
	for (int i = 0; i < length; i++) {
	    if (null == buffer[offset + i]) {
		throw new NullPointerException();
            }
        }        

        ByteBuffer bb;
        for (int i = 0; i < length; i++) { 
            bb = buffer[offset + i];            
            total += write(bb);
    	    if (bb.hasRemaining()) {
    		break;
    	    }
        }
        
        return total;
    }


    public synchronized int write(ByteBuffer buffer, long position) 
    throws IOException
    {
        long originalPosition = position();
	int bytesWritten;
	position(position);
        try {
	    bytesWritten = write(buffer);
        } finally {
	    position(originalPosition);
	}
	return bytesWritten;
    }

        
    protected void implCloseChannel() 
    throws IOException
    {
	int code = -1;
	try {
	    // File handles are closed under the monitor, so the close cannot interleave with a
	    // synchronized operation. Pipe and console closes do not wait for a monitor held by a
	    // blocked read.
	    if (shouldSyncClose()) {
	        synchronized (this) {
	            Native4690.close(fh);
		}
	    } else {			
	        Native4690.close(fh);
	    }
	    fh = -1;
	} catch (FlexosException fe) {
	    mapException(fe);
	}
    }

    public synchronized int available()
    throws IOException
    {
	checkOpen();
	int retval = -1;

	try {
	    switch(handleType) {
	        case T_PIPE:
		    {
		      // For a pipe, read the size from the basic node.
                      byte []bytes = new byte[40];
                      Native4690.get(T_PIPE, fh, bytes, bytes.length);
                      // For a pipe, the available byte count is the int at offset 32 of the node
                      // info.
                      retval = File4690.getInt(bytes, 32);
                      break;
                    }
	        case T_CON:
		    // console: nothing is reported as available
		    retval = 0;
		    break;
	        default:
		    {
			long filePosition;
			
	                filePosition = position();
			// Bytes left from the current position to the end, narrowed to int.
			retval = (int) (size() - filePosition);
			break;
		    }
	    }
  
	} catch (FlexosException fe) {
	    mapException(fe);
	}

	return retval;
    }

    /*
     * Reads in chunks of at most SYS_MAX_FILE_ACCESS bytes; returns -1
     * when end-of-file is reached before any byte is read.
     */
    public synchronized int read(byte []buf, int off, int len)
    throws IOException
    {
	checkOpen();
	
	// Bounds are checked before any native call, so bad arguments read nothing.
	Native4690.checkBounds(buf.length, off, len);
	int info = 0;
	int n = 0; 
	try {
	    int nb;
	    while (len > 0 && n >= 0) {
		nb = Math.min(len, SYS_MAX_FILE_ACCESS);
		// Each native read asks for at most 64KB.
		n = Native4690.read(A_FPOFF, fh, off, buf, nb, 0);
		info += n;
		off += n;
		len -= n;
		// If we got fewer bytes than we asked for, then break
		// and return the number of bytes read so far.
		if (n < nb)
		    break;
	    }
	} catch (FlexosException fe) {
	    // End-of-file after some bytes returns those bytes; -1 is returned only when nothing was
	    // read.
	    if ((0xffff & fe.getReturnCode()) == E_EOF) {
		if (info == 0)
		    return -1;
	    } else {
		// mapException will always throw an IOException
		mapException(fe);
	    }
	}
	return info;
    }

    public synchronized long skip(long n)
    throws IOException
    {
	checkOpen();
	
	if (n < 0) {
	    throw new IllegalArgumentException("Negative skip argument"); 
	}

	if (n > Integer.MAX_VALUE){
	    throw new java.io.IOException("Skip amount too large: " +  n);
	}   
	    
	long newPos = -1;
	long oldPos = -1;
	try {
	    oldPos = position();
	    // The result is the distance between the positions the OS reports, not simply n.
	    newPos = Native4690.seek(A_FPOFF, fh, (int)n);
	} catch (FlexosException fe) {
	    mapException(fe);
	}
	
	return newPos - oldPos;
    }

    public synchronized int write(byte []buf, int off, int len, boolean nonAtomic)
    throws IOException
    {
	checkOpen();
	checkWritable();
	
	Native4690.checkBounds(buf.length, off, len);
	int nb, nw, info = 0;
	int n = 0;
	try {
	    // Mode 512 appends and 256 writes at the current position. Bit 1 is added when content or
	    // metadata sync was requested.
	    nw = writeAppend ? A_EOFOFF : A_FPOFF;
	    nb = syncContent || syncMetaData ? 1 : 0;
	    int stepSize = 0;
	    while (len > 0) {
		stepSize = Math.min(len, SYS_MAX_FILE_ACCESS);
		n = Native4690.write(nw | nb, fh, off, buf, stepSize, 0);
		off += n;
		len -= n;
		info += n;

		// If we got fewer bytes than we asked for, then 
		// return the number of bytes written so far.
		if (n < stepSize) {
		    if (!nonAtomic) {
			// Raise an exception when the requested write
			// couldn't be completed.
			throw new IOException("Wrote only " + n + " of " + stepSize + " bytes");
		    }
		    break;
		}

	    }	    

	    // The metadata sync happens once, after all chunks are written.
	    if (syncMetaData) {
		Native4690.close(fh, true);
	    }
	} catch (FlexosException fe) {
	    // Native errors are reported as IOExceptions.
	    mapException(fe);
	}	    
	return info;
    }

    synchronized boolean isValid(FileLock4690 lock)
    {
	// A lock is valid exactly while it is in the lock set. This check takes the channel's
	// monitor.
	return lockSet.contains(lock);
    }

    synchronized void release(FileLock4690 lock)
    throws IOException
    {
	checkOpen();
	// Releasing an unknown or already released lock does nothing. The lock leaves the set only if
	// the native unlock succeeds.
	if(lockSet.contains(lock))
	{
	int code = -1;
	
	try {
	    Native4690.lock(0, fh, (int)lock.position(), (int)lock.size());
	    lockSet.remove(lock);
	} catch (FlexosException fe) {
	    mapException(fe);
	}
	}
    }
}
