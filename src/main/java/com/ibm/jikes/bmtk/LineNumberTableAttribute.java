package com.ibm.jikes.bmtk;

import java.io.PrintStream;

/**
 * A LineNumbers attribute.
 *
 * @see JavaClass
 */

public class LineNumberTableAttribute extends Attribute {

    /**
     * Rows of two values, start pc then source line; null when line tables are turned off.
     */
    public int[][] lineNumberTable;

    // Extend init()
    synchronized void init(ClassInfo cls, int off,
                           int ni, byte[] bytes)
	throws ClassFileException 
    {
	super.init(cls, off, ni, bytes);
	
	lineNumberTable = getU2ArrayArrayValue(0, 2); 

	// if not using line numbers, null 'em
	if (!Code.useLineNumberTables) {
	    // A dropped table makes toString give "()" and dump print that alone.
	    lineNumberTable = null;
	}
    }

    /**
     * @return the Code Attribute that this LineNumbers belongs to
     */
    public CodeAttribute getCodeAttribute() {
        
        return (CodeAttribute) getContainingItem();
    }
    

    /**
     * Construct as best as we can the layout of this attribute as it may have
     * been compiled.
     * @return A set of line tuples as a single string, e.g. (1,1),(1,2),...
     */
    public String toString() {
        
        String answer = "";
        // Each entry is a duple.
        if (lineNumberTable != null) {
	    for (int i = 0; i < lineNumberTable.length; i++) {
	      answer += "(" + lineNumberTable[i][0];
	      answer += "," + lineNumberTable[i][1]+")";
	      if (i != lineNumberTable.length-1)
	          answer += ",";     // Add to make more readable
	  } 
	}
        return "(" + answer + ")"; // Add to make more readable
    }

    public void dump(PrintStream out, int indent) {
        
        String is = "";
        for (int i = 0; i < indent; i++) {
            is += "  ";    // Indent, if caller so requests
        }
        
        super.dump(out, indent);    // Print the base data
        String v = toString();      // String is in (4,5),(6,7)... format 
        out.print(is + "  " + Messages.msg("cff.VALUMSG")); // Announce Value
        
        // Each pass prints up to the last entry that closes within the first 56 characters,
        // trailing comma included. The next line therefore starts with a fresh "(", after the
        // continuation prefix.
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
