/*
 * Pairs one DMBuffer with DMField descriptors: each accessor delegates to the field, which reads
 * or writes its own slice of the buffer, and string accessors default to base 10.
 */
package com.ibm.OS4690;

public class DMFieldBuffer
{
    private DMBuffer buf;

    public DMFieldBuffer(DMBuffer buf)
    {
	this.buf = buf;
    }

    public int getDataLength()
    {
	return buf.getDataLength();
    }

    public void resetDataLength()
    {
	buf.resetDataLength();
    }

    public void set(DMField f, int val)
    {
	f.set(buf, val);
    }

    public void set(DMField f, String val)
    {
	set(f, val, 10);
    }

    public void set(DMField f, String val, int base)
    {
	f.set(buf, val, base);
    }

    public void set(DMField f, boolean val)
    {
	f.set(buf, val);
    }

    public int get(DMField f)
    {
	return f.getScalar(buf);
    }

    public String getString(DMField f)
    {
	return getString(f, 10);
    }

    public String getString(DMField f, int base)
    {
	return f.getString(buf, base);
    }

    public void copyInto(DMFieldBuffer dest)
    {
	// Writes this buffer's contents into dest's buffer starting at offset 0.
	dest.buf.putDMBuffer(0, buf);
    }

    public String toString()
    {
	return this.getClass().getName()+"{buf="+buf+"}";
    }
}
