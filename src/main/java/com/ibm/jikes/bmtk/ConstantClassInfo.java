/*
 * Represents a class constant-pool entry whose two-argument equals compares the name entries both
 * sides point to, so class entries with equal names match even at different indexes.
 */
package com.ibm.jikes.bmtk;

//---< ConstantClassInfo >---------------------------------------------------
/** This class represents CONSTANT_Class_info structures in the constant pool.
 */


public class ConstantClassInfo extends ClassOrStringInfo {

    public ConstantClassInfo(int offset, int nameIndex, byte vtag) {
        super(offset, nameIndex, vtag);
    }

    public boolean equals(ConstantPool cp, ConstantPoolItem cpi) {
        if (cpi instanceof ConstantClassInfo) {
            ConstantClassInfo other = (ConstantClassInfo)cpi;
            return (cp.cp[nameIndex].equals(cp.cp[other.nameIndex]));
        }
        return false;
    }
}
