/*
 * Collects everything printed to it in an in-memory byte buffer that can be read back with
 * getByteArray. Every print, println and write override first calls checkSize and only then
 * delegates to PrintStream. When a positive maxSize is set and the buffer already holds at least
 * that many bytes, the whole buffer is cleared rather than trimmed. So the buffer can grow past
 * maxSize by one call's output: with maxSize 10 and 8 bytes held, printing five characters leaves
 * 13 bytes, and the next call starts again from zero.
 */
package com.calmenia.general.utils.io;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ByteArrayPrintStream extends PrintStream {
    private int maxSize;
    private ByteArrayOutputStream baos;

    public ByteArrayPrintStream(int pMaxSize) {
        super(new ByteArrayOutputStream());
        maxSize = pMaxSize;
        // The PrintStream constructor stores the ByteArrayOutputStream in the inherited out field,
        // so it is read back and cast here to keep a typed reference for size, reset and
        // toByteArray.
        baos = (ByteArrayOutputStream)out;
    }

    /**
     * A maxSize of zero or less turns the limit off, and the buffer then grows without bound.
     */
    private void checkSize() {
        if (maxSize > 0) {
            int actualSize_ = baos.size();
            if (actualSize_ >= maxSize) {
                baos.reset();
            }
        }
    }

    public byte[] getByteArray() {
        // Returns a snapshot of the bytes written since the last reset.
        return baos.toByteArray();
    }

    public void print(boolean value) {
        checkSize();
        super.print(value);
    }

    public void print(char value) {
        checkSize();
        super.print(value);
    }

    public void print(char[] value) {
        checkSize();
        super.print(value);
    }

    public void print(double value) {
        checkSize();
        super.print(value);
    }

    public void print(float value) {
        checkSize();
        super.print(value);
    }

    public void print(int value) {
        checkSize();
        super.print(value);
    }

    public void print(long value) {
        checkSize();
        super.print(value);
    }

    public void print(Object value) {
        checkSize();
        super.print(value);
    }

    public void print(String value) {
        checkSize();
        super.print(value);
    }

    public void println() {
        checkSize();
        super.println();
    }

    public void println(boolean value) {
        checkSize();
        super.println(value);
    }

    public void println(char value) {
        checkSize();
        super.println(value);
    }

    public void println(char[] value) {
        checkSize();
        super.println(value);
    }

    public void println(double value) {
        checkSize();
        super.println(value);
    }

    public void println(float value) {
        checkSize();
        super.println(value);
    }

    public void println(int value) {
        checkSize();
        super.println(value);
    }

    public void println(long value) {
        checkSize();
        super.println(value);
    }

    public void println(Object value) {
        checkSize();
        super.println(value);
    }

    public void println(String value) {
        checkSize();
        super.println(value);
    }

    public void write(byte[] buffer, int offset, int length) {
        checkSize();
        super.write(buffer, offset, length);
    }

    public void write(int b) {
        checkSize();
        super.write(b);
    }
}
