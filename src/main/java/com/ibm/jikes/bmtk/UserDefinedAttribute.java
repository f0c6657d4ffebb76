package com.ibm.jikes.bmtk;

import java.io.PrintStream;

/**
 * UserDefinedAttribute - read an attribute with an unknown name.
 * This class provides a default implementation for Attributes that
 * are not recognized.
 * 
 * 
 */

public class UserDefinedAttribute extends Attribute {

    public String toString() {
        return "";
    }
    
    public void dump(PrintStream out, int level) {
        String indent1 = "";
        for (int i=0; i<level; i++)
            indent1 += "  ";
        super.dump(out, level);
        String hex = "";
        String headmsg = "  "+Messages.msg("cff.VALUMSG");
        for (int i=0; i < info.length; i++)
            hex += ClassInfo.hexByte((short)info[i]);
        // The hex text is wrapped into lines of 48 characters. Only the first line carries the
        // cff.VALUMSG label; later lines carry cff.VALBMSG.
        while (hex.length() > 48) {
            out.println(indent1+headmsg+hex.substring(0, 48));
            hex = hex.substring(48);
            headmsg = "  "+Messages.msg("cff.VALBMSG");
        }
        // Prints the remainder. An attribute with no data bytes prints no value line.
        if (hex.length() > 0) {
            out.println(indent1+headmsg+hex);
        }
    }
}
