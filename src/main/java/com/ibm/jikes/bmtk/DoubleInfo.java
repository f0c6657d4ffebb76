/*
 * Wraps a double constant-pool entry: the constructor passes the CONSTANT_Double tag and offset to
 * ConstantPoolItem, write emits only the eight-byte value, and dump and toString add the value to
 * the base item's output.
 */
package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class DoubleInfo extends ConstantPoolItem {

    public double value;


    /**
    * Creates a new DoubleInfo element
    */

    public DoubleInfo(int offset, double value) {
        super(CONSTANT_Double,offset);
        this.value=value;
    }
    //getValue
    public double getValue() {
        return value;
    }

    //write
    public void write(DataOutputStream out) throws IOException {
        // DataOutputStream writes the value as eight big-endian bytes of its IEEE 754 bit pattern.
        out.writeDouble(value);
    }
    //Dump
    public void dump(PrintStream p,int i) {
        String ind = "";
        for (int a =0; a<i; a++)
            ind+="  ";
        // The base item's dump prints first; the value line is indented one level deeper beneath
        // it.
        super.dump(p,i);
        p.println(ind + "  "+Messages.msg("cff.VAL2MSG",String.valueOf(value)));
    }
    //toString
    public String toString(ConstantPool pool) {
        // The pool argument is not consulted; the text is the base toString followed by the
        // number.
        return toString() + " "+ value;
    }
}
