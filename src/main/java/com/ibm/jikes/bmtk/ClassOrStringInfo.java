/*
 * Holds a constant-pool entry that names a class or a string through nameIndex, which points at a
 * Utf8Info entry; tag tells the two kinds apart. Class names are read with '/' turned into '.',
 * and setValue reverses this before asking cps.addName for the index to store, so getValue and
 * setValue round-trip dotted names.
 */
package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

//---< ClassOrStringInfo >---------------------------------------------------
/** This class represents CONSTANT_String_info and CONSTANT_Class_info
 * structures in the constant pool.
 */


public class ClassOrStringInfo extends ConstantPoolItem {

    public int nameIndex;

    public ClassOrStringInfo(int offset, int nameIndex, byte vtag) {
        super(vtag, offset);
        this.nameIndex = nameIndex;
    }

    public String getValue() {
        String s = ((Utf8Info)(cps.cp[nameIndex])).getValue();
        if (tag == CONSTANT_Class) {
            // For example, a class entry whose name entry reads java/lang/String returns
            // java.lang.String, while a string entry is returned unchanged.
            s = s.replace('/', '.');
        }
        return s;
    }

    public void setValue(String s) {
        if (tag == CONSTANT_Class) {
            // The existing name entry is left alone; nameIndex is simply repointed to whatever
            // index addName returns, so other entries sharing the old name are unaffected.
            nameIndex = cps.addName(s.replace('.', '/'));
        }
        else {
            nameIndex = cps.addName(s);
        }
    }

    //------------< primitives >------------
    public String getRawValue() {
        // Unlike getValue, this keeps the internal '/' separators even for class entries.
        return ((Utf8Info)(cps.cp[nameIndex])).getValue();
    }

    //--------< write >------------------------------------------
    public void write(DataOutputStream s) throws IOException {
        s.writeShort(nameIndex);
    }

    //---< dump >----------------------------------------------------------
    public void dump(PrintStream d, int recursionLevel) {
        String pad = "";

        for (int k = 0 ; k < recursionLevel ; ++k) {
            pad += "  ";
        }
        super.dump(d, recursionLevel);
        d.println(pad + "  " + Messages.msg("cff.NINXMSG", nameIndex));
    }

    public String toString(ConstantPool cp) {
        if (tag == CONSTANT_Class) {
            return "Class: \"" + getValue() + "\"";
        }
        return "String: \"" + getValue() + "\"";
    }
}
