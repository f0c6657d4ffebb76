/*
 * Holds a long constant-pool entry: the constructor tags it CONSTANT_Long at the given offset,
 * write() emits the value and dump() prints it after the base data.
 */
package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * A ConstantPool item for a Long.
 *
 * @see JavaClass
 */

public class LongInfo extends ConstantPoolItem
{
    public long value;

    public LongInfo(int offset, long value)
    {
	super(CONSTANT_Long, offset);
	this.value = value;
    }

    public long getValue()
    {
	return value;
    }

    public void write(DataOutputStream out)
	throws IOException
    {
	// writeLong emits the value as eight bytes, high byte first.
	out.writeLong(value);
    }

    public void dump(PrintStream out, int indent) 
    {
	String is = "";
	// Two spaces per level, so indent 2 gives four spaces.
	for (int i=0; i<indent; i++) {
	    is += "  ";
	}
	super.dump(out, indent);
	out.println(is+"  "+Messages.msg("cff.VAL2MSG", String.valueOf(value)));
    }

    public String toString(ConstantPool constantPool)
    {
	return toString();
    }

}
