package com.ibm.OS4690;

import java.io.IOException;
import java.nio.channels.FileLock;

/*
 * A lock on a region of a FileChannel4690Native; validity and release
 * are delegated to the channel.
 */
class FileLock4690 extends FileLock {
    /**
     * The id orders locks in the channel's lock set and is unique per channel.
     */
    private final long id;
    FileLock4690(long id, FileChannel4690Native channel, long position, long size, boolean shared) {
	super(channel, position, size, shared);
	this.id = id;
    }

    public boolean isValid() {
	return ((FileChannel4690Native)channel()).isValid(this);
    }

    public void release() throws IOException {
	((FileChannel4690Native)channel()).release(this);
    }
    
    long getId()
    {
	return id;
    }
}
