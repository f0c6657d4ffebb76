package com.ibm.jikes.bmtk;

import java.io.PrintStream;

/**
 * A LocalVariables attribute.
 *
 * @see JavaClass
 */

public class LocalVariableTableAttribute extends Attribute {

    /**
     * Rows of five values: start pc, length, name index, descriptor index and slot. Unlike the
     * line table, this is never set to null.
     */
    public int[][] localVariableTable;
    public Descriptor[] descriptors;
    public String[] names;

    // Extend init()
    synchronized void init(ClassInfo cls, int off,
                           int ni, byte[] bytes)
	throws ClassFileException 
    {
	super.init(cls, off, ni, bytes);
	
	localVariableTable = getU2ArrayArrayValue(0, 5);

	// names[i] and descriptors[i] are parallel to row i of the table.
	int D = localVariableTable.length;
	descriptors = new Descriptor[D];
	names = new String[D];
	for (int i = 0; i < D; i++) {
	    int jType_index = localVariableTable[i][3];
	    int name_index = localVariableTable[i][2];
	    // Columns 2 and 3 must index Utf8Info entries, or the cast throws ClassCastException. The
	    // name is read first because the Descriptor takes it.
	    names[i] = ((Utf8Info) cls.constantPool.cp[name_index]).getValue();
	    descriptors[i] = new Descriptor(cls, ((Utf8Info)cls.constantPool.cp[jType_index]).getValue(), jType_index, names[i]);
	}
    }


    /**
     * @return the Code Attribute that this LocalVariables belongs to
     */
    public CodeAttribute getCodeAttribute() {
        
        return (CodeAttribute) getContainingItem();
    }

    /**
     * Construct as best as we can the layout of this attribute as it may have
     * been compiled.
     * @return A set of local variable tuples as a single string
     */
    public String toString() {
        
        String answer = "";
        // Each entry is a set of five values
        for (int i = 0; i < localVariableTable.length; i++) {
	   answer += "(" + localVariableTable[i][0];
	   answer += "," + localVariableTable[i][1];
	   answer += "," + localVariableTable[i][2];
	   answer += "," + localVariableTable[i][3];
	   answer += "," + localVariableTable[i][4]+")";
	   if (i != localVariableTable.length-1)
	     answer += ",";     // Add to make more readable
        } 
        return "(" + answer + ")";
    }

    public void dump(PrintStream out, int indent) {
        
        String is = "";
        for (int i = 0; i < indent; i++) {
            is += "  ";    // Indent, if caller so requests
        }
        
        super.dump(out, indent);    // Print the base data
        String v = toString();      // String is in (1,2,3,4,5),(6,7,8,9,10)... format 
        out.print(is + "  " + Messages.msg("cff.VALUMSG")); // Announce Value
        
        // Wraps the same way as the line table: a break only after "),", within 56 characters.
        while (v.length() > 56) {
            // dump the string in 80 columns
            int i = v.substring(0,56).lastIndexOf("),");
            out.println(v.substring(0, i + 2));
            v = v.substring(i + 2); // Continue after the printed part
            out.print(is + "  " + Messages.msg("cff.VALBMSG"));
        }
        if (v.length() > 0) {
            out.println(v);         // Print out this last (short) line
        }
        else 
            out.println("");
    }

}
