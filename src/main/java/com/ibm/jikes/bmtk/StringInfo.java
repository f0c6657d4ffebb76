package com.ibm.jikes.bmtk;

//---< StringInfo >---------------------------------------------------
/** This class represents CONSTANT_String_info structures in the constant pool.
 */
public class StringInfo extends ClassOrStringInfo {

    public StringInfo(int offset, int nameIndex, byte vtag) {
        super(offset, nameIndex, vtag);
    }
}
