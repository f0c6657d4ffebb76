/*
 * Describes fixed-layout records as typed fields over a DMBuffer. A caller first gets a collection
 * key, then constructs fields with it in layout order. Each field's init reserves the next
 * sizeof() bytes in that collection, so construction order sets the offsets. Scalar fields store
 * signed or unsigned 1, 2 or 4 byte integers. The _String variants store text in a fixed-length
 * byte slot, optionally padded and null-terminated, and convert numbers to and from that text.
 */
package com.ibm.OS4690;

import java.util.Vector;

public abstract class DMFieldImpl implements DMField
{
    private static int fieldCollectionKey = 0;
    private static Vector fieldCollections = new Vector();

    /**
     * The vector index and the returned key advance together under the class lock, so key n names
     * the nth collection created.
     */
    public static synchronized int createFieldCollectionKey()
    {
	fieldCollections.addElement(new FieldCollection());
	return fieldCollectionKey++;
    }

    private static synchronized FieldCollection getFieldCollection(int key)
    {
	return (FieldCollection)fieldCollections.elementAt(key);
    }

    ////////////////////////////////////////////////////////////////////////

    public final static int BYTE = 0;
    public final static int UBYTE = 1;
    public final static int WORD = 2;
    public final static int UWORD = 3;
    public final static int LONG = 4;
    public final static int ULONG = 5;

    /**
     * Indexed by the datatype constants above, and DATATYPE_SIGNED follows the same order: BYTE is
     * 1 byte signed and ULONG is 4 bytes unsigned.
     */
    private final static int[] DATATYPE_SIZEOF = new int[] {
	1, 1,
	2, 2,
	4, 4,
    };

    private final static boolean[] DATATYPE_SIGNED = new boolean[] {
	true, false,
	true, false,
	true, false,
    };

    ////////////////////////////////////////////////////////////////////////

    private static class FieldCollection
    {
	/**
	 * Running total of reserved bytes; addField returns the old total. For example, a UWORD, then
	 * an 8-byte CharString, then a LONG get offsets 0, 2 and 10.
	 */
	private int offset;

	public int addField(DMFieldImpl f)
	{
	    int ret = offset;
	    offset += f.sizeof();
	    return ret;
	}
    }

    ////////////////////////////////////////////////////////////////////////

    int offset;

    abstract int sizeof();

    protected void init(int fieldCollectionKey)
    {
	offset = getFieldCollection(fieldCollectionKey).addField(this);
    }

    public String toString()
    {
	String fullClassName = this.getClass().getName();
	// For a nested class name such as DMFieldImpl$Scalar this keeps only Scalar; with no '$',
	// indexOf gives -1 and the full name is kept.
	String className = fullClassName.substring(fullClassName.indexOf('$')+1);
	return className + "{" + parmString() + "}";
    }

    String parmString()
    {
	return "offset="+offset;
    }

    ////////////////////////////////////////////////////////////////////////

    public static class Scalar extends DMFieldImpl
    {
	private int datatype;

	public Scalar(int fieldCollectionKey, int datatype)
	{
	    this.datatype = datatype;
	    init(fieldCollectionKey);
	}

	public int sizeof()
	{
	    return DATATYPE_SIZEOF[datatype];
	}

	public void set(DMBuffer buf, int val)
	{
	    buf.putScalar(offset, DATATYPE_SIZEOF[datatype], val);
	}

	public void set(DMBuffer buf, String val, int base)
	{
	    set(buf, Integer.parseInt(val, base));
	}

	public void set(DMBuffer buf, boolean val)
	{
	    set(buf, val ? 1 : 0);
	}

	public int getScalar(DMBuffer buf)
	{
	    return buf.getScalar(offset, DATATYPE_SIZEOF[datatype], DATATYPE_SIGNED[datatype]);
	}

	public String getString(DMBuffer buf, int base)
	{
	    // Base 16 gives toHexString's unsigned two's-complement form, so -1 prints as ffffffff;
	    // any other base prints decimal.
	    return base == 16 ?
		Integer.toHexString(getScalar(buf)) :
		String.valueOf(getScalar(buf));
	}

	String parmString()
	{
	    return super.parmString() + ", datatype="+datatype;
	}
    }

    ////////////////////////////////////////////////////////////////////////

    public static final int PAD_LEADING = -1;
    public static final int PAD_NONE = 0;
    public static final int PAD_TRAILING = 1;

    public static final boolean PAD = true;
    public static final boolean NULL_TERMINATED = true;

    private static class _String extends DMFieldImpl
    {
	private int len;
	private int pad;
	private char padChar;
	private boolean nullTerminated;

	public _String(int fieldCollectionKey,
		       int len, int pad, char padChar,
		       boolean nullTerminated)
	{
	    this.len = len;
	    this.pad = pad;
	    this.padChar = padChar;
	    this.nullTerminated = nullTerminated;
	    init(fieldCollectionKey);
	}

	public _String(int fieldCollectionKey, int len, boolean nullTerminated)
	{
	    this(fieldCollectionKey, len, PAD_NONE, '\0', nullTerminated);
	}

	public int sizeof()
	{
	    return len;
	}

	/**
	 * Formats the number in hex when getBase() is 16 and in decimal otherwise, then stores it as
	 * text.
	 */
	public void set(DMBuffer buf, int val)
	{
	    set(buf, getBase() == 16 ?
		Integer.toHexString(val) : String.valueOf(val), getBase());
	}

	public void set(DMBuffer buf, String val, int base)
	{
	    int val_len = val.length();
	    // Room left after the value and the optional terminator. For example, len 6,
	    // null-terminated, with "42" leaves 3 pad bytes; a negative result means the value does
	    // not fit.
	    int padding_len = len - val_len - (nullTerminated ? 1 : 0);
	    if (padding_len < 0) {
		throw new ArrayIndexOutOfBoundsException("field="+this+
						       ",val="+val);
	    }
	    // The array starts zeroed, so unwritten bytes stay 0, including the terminator and any
	    // padding skipped under PAD_NONE.
	    byte data[] = new byte[len];
	    int offset = 0;
	    if (pad == PAD_LEADING) {
		for (int j=0; j < padding_len; j++)
		    data[offset++] = (byte)padChar;
	    }
	    // Each char is narrowed to its low 8 bits.
	    for (int j=0; j < val_len; j++)
		data[offset++] = (byte)val.charAt(j);
	    if (pad == PAD_TRAILING) {
		for (int j=0; j < padding_len; j++)
		    data[offset++] = (byte)padChar;
	    }
	    buf.putArray(this.offset, data);
	}

	public void set(DMBuffer buf, boolean val)
	{
	    set(buf, val ? "1" : "0", 10);
	}

	public int getScalar(DMBuffer buf)
	{
	    String str = getString(buf, getBase());
	    // Hex goes through Long, so an eight-digit value like ffffffff wraps to -1 where
	    // Integer.parseInt would throw.
	    return getBase() == 16 ?
		(int)Long.parseLong(str, 16) :
		Integer.parseInt(str, getBase());
	}

	public String getString(DMBuffer buf, int base)
	{
	    StringBuffer strbuf = new StringBuffer();
	    byte data[] = new byte[len];
	    buf.getArray(this.offset, data);
	    // The text ends at the first zero byte or at the end of the slot; the base argument is not
	    // used here.
	    int nullIdx = 0;
	    while (nullIdx < data.length && data[nullIdx] != '\0')
		nullIdx++;
	    // Padding is re-added around the stored text, so with PAD_NONE the text is returned as
	    // found.
	    int padding_len = len - nullIdx - (nullTerminated ? 1 : 0);
	    if (padding_len < 0) {
		throw new ArrayIndexOutOfBoundsException("field="+this+
							 ",data="+new String(data, 0, nullIdx));
	    }
	    if (pad == PAD_LEADING) {
		for (int j=0; j < padding_len; j++)
		    strbuf.append(padChar);
	    }
	    strbuf.append(new String(data, 0, nullIdx));
	    if (pad == PAD_TRAILING) {
		for (int j=0; j < padding_len; j++)
		    strbuf.append(padChar);
	    }
	    return strbuf.toString();
	}

	int getBase()
	{
	    return 10;
	}

	String parmString()
	{
	    return super.parmString() + ", len="+len+", pad="+pad+", padChar="+padChar+", nullTerminated="+nullTerminated+", base="+getBase();
	}
    }

    public static class CharString extends _String
    {
	public CharString(int fieldCollectionKey, int len)
	{
	    this(fieldCollectionKey, len, NULL_TERMINATED);
	}

	public CharString(int fieldCollectionKey, int len, boolean nullTerminated)
	{
	    super(fieldCollectionKey, len, nullTerminated);
	}
    }

    public static class ScalarString extends _String
    {
	private int base;

	/**
	 * With base10 the slot is left-padded with '0', otherwise it is unpadded with zero bytes.
	 * Neither case reserves a terminator, so the whole len can hold digits.
	 */
	public ScalarString(int fieldCollectionKey, int len, boolean base10, int base)
	{
	    super(fieldCollectionKey, len,
		  base10 ? PAD_LEADING : PAD_NONE, base10 ? '0' : '\0',
		  false);
	    this.base = base;
	}

	int getBase()
	{
	    return base;
	}
    }
}
