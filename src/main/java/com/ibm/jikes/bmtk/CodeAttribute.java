/*
 * Models a method's Code attribute: init parses the raw body into max stack, max locals, bytecode,
 * an exception table of four-value rows and a nested attribute section. The max stack and max
 * locals setters also patch the raw bytes so they stay in step. Once setCode has been called, info
 * is null and length and write delegate to the Code object instead of the raw bytes. getCode
 * disassembles lazily and caches, while toString and dump disassemble afresh each time.
 */
package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

//---< CodeAttribute >---------------------------------------------------
/** This class represents an Code_attribute.
*/


public class CodeAttribute extends Attribute {

    private int maxStack;

    public int
    getMaxStack() {
        return(maxStack);
    }

    public void
    setMaxStack(int aValue) {
        maxStack = aValue;
        if (info != null) {
            // max_stack is the first u2 of the body, so it is overwritten at offset 0; the short
            // cast keeps only the low 16 bits.
            Bytecode.shortToBytes(info, 0, (short)maxStack);
        }
    }

    private int maxLocals;

    public int
    getMaxLocals() {
        return(maxLocals);
    }

    public void setMaxLocals(int aValue) {
        maxLocals = aValue;
        if (info != null) {
            // max_locals follows the two-byte max_stack, hence offset 2.
            Bytecode.shortToBytes(info, 2, (short)maxLocals);
        }
    }

    /**
     * Built on the first getCode call and reused afterwards; toString builds its own Code instead
     * of using this cache.
     */
    private Code disassembledCode = null;

    /**
     * Set by setCode; when info is null, length and write defer to this object.
     */
    Code codeOwner;

    public byte[] getBytecodes() {
        return (code);
    }


    public void setBytecodes(byte[] aCode) {
        this.code = aCode;
    }

    public int[][] exceptionTable;

    public Code getCode() {
        if (disassembledCode == null) {
            disassembledCode = new Code(this);
        }
        return (disassembledCode);
    }

    public AttributeSection attributeSection = new AttributeSection();

    byte[] code;


    //---< init >-----------------------------------------------
    /**
     * Reads max stack, max locals, code, exception table and nested
     * attributes from the raw attribute bytes.
     * @throws  ClassFileException      if the attribute cannot be read
     */
    synchronized void init(ClassInfo ci, int off, int ni, byte[] anInfo) throws ClassFileException {
        super.init(ci, off, ni, anInfo);

        // With no raw bytes there is nothing to parse, so the parsed fields keep their defaults.
        if (anInfo == null) {
            return;
        }

        int index = 0;

        maxStack = getU2Value(index);                                  // 2
        index += 2;
        maxLocals = getU2Value(index);                                  // 4
        index += 2;
        int codeLength = getU4Value(index);                              // 8
        index += 4;
        code = getU1ArrayValue(index, codeLength);
        index += codeLength;

        exceptionTable = getU2ArrayArrayValue(index, 4); 

        // The fixed header is 10 bytes (2 max_stack, 2 max_locals, 4 code_length, 2 exception
        // table count) and each table row is four u2 values, 8 bytes; e.g. 5 code bytes and one
        // row put the nested attributes 23 bytes into the body.
        int attributeSectionOffset = 10 + code.length + (8 * exceptionTable.length);

        attributeSection.init(off + attributeSectionOffset, ci, info, this);
    }


    //---< toString >----------------------------------------------------------
    /**
     * <code>toString</code> method for the code attribute
     *
     * @return String, one line per disassembled instruction
     */
    public String toString() {
        ConstantPool cp = containedIn.getClassInfo().getConstantPool();
        StringBuffer buff = new StringBuffer("");
        // Each output line is the instruction number, its pc and its text, separated by tabs.
        Code code = new Code(this);
        BCInstrVector instructions = code.getInstructions();

        for (int k = 0 ; k < instructions.size() ; k++) {
            buff.append("\n\t" + k + "\t" + instructions.elementAt(k).pc + "\t");
            buff.append(instructions.elementAt(k).toString(cp));
        }
        return buff.toString();
    }


    public AttributeSection getNestedAttributeSection() {
        return attributeSection;
    }

    Item resolveItemByName(String name) {
        if (name.equals("")) {  // an empty name refers to the code attribute itself rather than its attribute section
            return this;
        }
        else {
            return attributeSection.resolveItemByName(name);
        }
    }

    public void removeExceptionTable() {
        // An empty table rather than null keeps the length check in dump and similar readers
        // working.
        exceptionTable = new int[0][];
    }

    //---< dump >----------------------------------------------------------
    public void dump(PrintStream d, int recursionLevel) {
        String pad = "";

        for (int k = 0 ; k < recursionLevel ; ++k) {
            pad += "  ";
        }
        super.dump(d, recursionLevel);
        d.println(pad + "  " + Messages.msg("cff.CSIZMSG", code.length));

        String out = "  " + Messages.msg("cff.VALUMSG");
        out += toString();
        d.println(pad + out);

        if (exceptionTable.length > 0) {
            d.println("\n" + pad + "  " + Messages.msg("cff.ETH1MSG"));
            d.println(pad + "  " + Messages.msg("cff.ETH2MSG"));

            for (int k = 0 ; k < exceptionTable.length ; ++k) {
                // Prefixing five spaces and keeping the last five characters right-aligns each
                // value in a five-wide column; e.g. 12 becomes three spaces then 12, and any u2
                // value fits.
                String s = "     " + String.valueOf(exceptionTable[k][0]);
                String e = "     " + String.valueOf(exceptionTable[k][1]);
                d.print(pad + "  " + Messages.msg("cff.ETD1MSG", s.substring(s.length() - 5), e.substring(e.length() - 5)));
                s = "     " + String.valueOf(exceptionTable[k][2]);
                // A catch type of 0 catches any exception, so a fixed message is printed instead
                // of looking up a class name.
                d.println(Messages.msg("cff.ETD1MSG", s.substring(s.length() - 5), (exceptionTable[k][3] == 0) ?
                                       Messages.msg("cff.FINYMSG") : ((ClassOrStringInfo)cp[exceptionTable[k][3]]).getValue()));
            }
        }

        if (attributeSection != null) {
            attributeSection.dump(d, recursionLevel+1);
        }
    }

    //---< length >--------------------------------------------------------
        /**
         * The length of this attribute in number of bytes
         */
         public int length()
        {
         // After setCode, there are no raw bytes and the size comes from the Code object.
         if (info == null) {return codeOwner.length();}
         return (info.length);
        }


    //--------< write >------------------------------------------
    /**
     * Write this object into a formatted data output stream
     *
     * @param s the formatted data output stream to write to
     * @throws IOException
     */
    public void write(DataOutputStream s) throws IOException {
        if (info != null) {new Code(this);}
        if (info == null) {
            codeOwner.write(s);
        }
        else {
            // Writes a four-byte length prefix followed by the raw body.
            s.writeInt(info.length);
            s.write(info, 0, info.length);
        }
    }

    public void setExceptionTable(int val[][]) {
        exceptionTable = val;
    }
    public int [][]getExceptionTable() {
        return exceptionTable;
    }
    public void setCode(Code aCode) {
        codeOwner = aCode;
        // Dropping info switches length and write over to the new Code object.
        info = null;
    }
    
}
