/*
 * Holds one int constant of a class file's constant pool; write emits it as four big-endian bytes,
 * and dump prints the base item's dump, then the value.
 */
package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * A ConstantPool item for an int.
 */
public class IntegerInfo extends ConstantPoolItem
{
    public int value;

    public IntegerInfo(int offset, int value)
    {
	super(CONSTANT_Integer, offset);
	this.value = value;
    }

    public int getValue()
    {
	return value;
    }

    public void write(DataOutputStream out)
	throws IOException
    {
	out.writeInt(value);
    }

    public void dump(PrintStream out, int indent)
    {
	String is = "";
	// Each indent level adds two spaces, so indent 2 gives four spaces plus the two before the
	// value.
	for (int i=0; i<indent; i++) {
	    is += "  ";
	}
	super.dump(out, indent);
	out.println(is+"  "+Messages.msg("cff.VAL2MSG", String.valueOf(value)));
    }
}
