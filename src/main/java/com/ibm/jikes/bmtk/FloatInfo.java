package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * A ConstantPool item for a float.
 */
public class FloatInfo extends ConstantPoolItem
{
    public float value;

    public FloatInfo(int offset, float value)
    {
	super(CONSTANT_Float, offset);
	this.value = value;
    }

    public float getValue()
    {
	return value;
    }

    public void write(DataOutputStream out)
	throws IOException
    {
	// The raw bits are written, so a NaN read from a class file is written back unchanged.
	out.writeInt(Float.floatToRawIntBits(value));
    }

    public void dump(PrintStream out, int indent)
    {
	String is = "";
	for (int i=0; i<indent; i++) {
	    is += "  ";
	}
	super.dump(out, indent);
	out.println(is+"  "+Messages.msg("cff.VAL2MSG", String.valueOf(value)));
    }
}
