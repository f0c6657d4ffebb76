package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Base of all constant pool entries. tag is the class file tag. offset is the file position when
 * read, and 0 for entries created by the ConstantPool add methods. When read by
 * ConstantPool.getCpItem, length includes the tag byte.
 */
public class ConstantPoolItem implements Cloneable, ClassConstants {
    /** the tag of the constant pool item */
    public byte tag;
    /** the length in bytes of this item */
    public int length;
    /** The offset in the class file where the item was read from. */
    public int offset;
    /** A reference to the constant pool we belong to. */
    public ConstantPool cps;

    /** constructor - used by subclasses */
    protected ConstantPoolItem(byte tag, int offset) {
        this.tag = tag;
        this.offset = offset;
    }

    /** write the constant pool item on the appropriate subclass */
    void write(DataOutputStream out) throws IOException {
        // this method should always be overwritten
        System.err.println(this.getClass().getName()
            + " ConstantPoolItem.write method not overwritten");
    } // end write

    /** @return a clone of this ConstantPoolItem */
    public Object clone() {
        // The copy is a plain ConstantPoolItem even when this is a subclass. Only tag and offset
        // are copied; length is 0 and cps is null.
        ConstantPoolItem cpi = new ConstantPoolItem(tag, offset);
        return cpi;
    }

    /** @return true if two ConstantPoolItems have the same type and
        internal value */
    public boolean equals(ConstantPool cp, ConstantPoolItem cpi) {
        // this method should always be overwritten
        return false;
    } // end equals

    /** Print this item to the system console */
    public void print() {
        dump(System.out, 1);
    }

    /** How this item appears (sub-heirarchy) to the hexdump utility */
    public void dump(PrintStream out, int level) {
        // tabstop implements hierarchical indentation
        String tabstop = "";
        for (int i = 0; i < level; i++) {
            tabstop = tabstop + "  ";
        }
        // switch on tag type
        out.print(tabstop + "  tag: ");
        switch (tag) { // we have to check each type
        case CONSTANT_Utf8:
            out.println("CONSTANT_Utf8");
            break;
        case CONSTANT_Class:
            out.println("CONSTANT_Class");
            break;
        case CONSTANT_Fieldref:
            out.println("CONSTANT_Fieldref");
            break;
        case CONSTANT_Methodref:
            out.println("CONSTANT_Methodref");
            break;
        case CONSTANT_InterfaceMethodref:
            out.println("CONSTANT_InterfaceMethodref");
            break;
        case CONSTANT_String:
            out.println("CONSTANT_String");
            break;
        case CONSTANT_Integer:
            out.println("CONSTANT_Integer");
            break;
        case CONSTANT_Float:
            out.println("CONSTANT_Float");
            break;
        case CONSTANT_Long:
            out.println("CONSTANT_Long");
            break;
        case CONSTANT_Double:
            out.println("CONSTANT_Double");
            break;
        case CONSTANT_NameAndType:
            out.println("CONSTANT_NameAndType");
            break;
        default:
            out.println(tabstop + "  " + Messages.msg("cff.ITAGMSG", tag));
        } // end CP tag switch

        out.println(tabstop + "  " + Messages.msg("cff.OFFSMSG", offset));
        out.println(tabstop + "  " + Messages.msg("cff.LENGMSG", length));

    } // end dump

    public String toString() {
        switch (tag) {
        case CONSTANT_Utf8:
            return "CONSTANT_Utf8";
        case CONSTANT_Class:
            return "CONSTANT_Class";
        case CONSTANT_Fieldref:
            return "CONSTANT_Fieldref";
        case CONSTANT_Methodref:
            return "CONSTANT_Methodref";
        case CONSTANT_InterfaceMethodref:
            return "CONSTANT_InterfaceMethodref";
        case CONSTANT_String:
            return "CONSTANT_String";
        case CONSTANT_Integer:
            return "CONSTANT_Integer";
        case CONSTANT_Float:
            return "CONSTANT_Float";
        case CONSTANT_Long:
            return "CONSTANT_Long";
        case CONSTANT_Double:
            return "CONSTANT_Double";
        case CONSTANT_NameAndType:
            return "CONSTANT_NameAndType";
        default:
            return "ConstantPoolItem: unexpected tag";
        }
    } // end toString

    /**
     * Ignores cp here. Subclasses may override it to show values looked up in the pool.
     */
    public String toString(ConstantPool cp) {
        return toString();
    } // end toString(cp)
} // end ConstantPoolItem
