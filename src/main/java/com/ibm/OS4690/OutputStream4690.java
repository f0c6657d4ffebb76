/*
 * Adapts a FileChannel4690 to the OutputStream API: every write and close is delegated to the
 * channel, and the int constructor builds a FileChannel4690Native over the given descriptor.
 */
package com.ibm.OS4690;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A dumb and Java 4690 specific drop in replacement for FileOutputStream that is backed by a <code>FileChannel4690</code>.
 */
class OutputStream4690 extends OutputStream {

	private final FileChannel4690 channel;

	OutputStream4690(int fd) throws IOException {
		this.channel = new FileChannel4690Native(fd,
				2,
				this);
	}
	OutputStream4690(FileChannel4690 channel){
		this.channel = channel;
	}

	@Override
	public void close() throws IOException {
		channel.close();
	}

	@Override
	public void write(byte[] b) throws IOException {
		channel.write(b, 0, b.length);
	}
	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		channel.write(b, off, len);
	}

	@Override
	public void write(int b) throws IOException {
		// Only the low 8 bits of b are written, as a one-byte array.
		byte[] b_arr = new byte[1];
		b_arr[0] = (byte) b;
		channel.write(b_arr, 0, 1);
	}

}
