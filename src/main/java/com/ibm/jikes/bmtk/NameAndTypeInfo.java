/*
 * Holds a NameAndType constant pool entry as two pool indexes, one for a name and one for a
 * descriptor. Comparing and printing both resolve those indexes through a ConstantPool that the
 * caller supplies.
 */
package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 *
 * Used with Reference's.
 *
 *
 */
public class NameAndTypeInfo extends ConstantPoolItem
{
   public int nameIndex;
   public int descriptorIndex;

   public NameAndTypeInfo(int offset, int nameIndex,
                          int descriptorIndex)
   {
      super(CONSTANT_NameAndType, offset);
      this.nameIndex = nameIndex;
      this.descriptorIndex = descriptorIndex;
   }

   public void write(DataOutputStream out)
      throws IOException
   {
      // Writes each index as a two-byte short, name first and then descriptor.
      out.writeShort(nameIndex);
      out.writeShort(descriptorIndex);
   }

   public void dump(PrintStream out, int level)
   {
      String indent = "";
      for (int i = 0; i < level; i++)
         indent += "  ";
      super.dump(out, level);
      out.println(indent + "  " + Messages.msg("cff.NINXMSG", nameIndex));
      out.println(indent + "  " + Messages.msg("cff.DINXMSG",
                                               descriptorIndex));
   }

   public String toString(ConstantPool cp)
   {
      String retVal = "";
      retVal += cp.cp[nameIndex] + " " + cp.cp[descriptorIndex];
      return retVal;
   }

   /**
    * Compares the pool entries that the indexes point at, not the raw indexes, so two items with
    * different indexes to equal entries match.
    */
   public boolean equals(ConstantPool cp, ConstantPoolItem thisOtherCPItem)
   {
      if (!(thisOtherCPItem instanceof NameAndTypeInfo))
         return false;
      NameAndTypeInfo other = (NameAndTypeInfo) thisOtherCPItem;
      return cp.cp[nameIndex].equals(cp.cp[other.nameIndex]) &&
         cp.cp[descriptorIndex].equals(cp.cp[other.descriptorIndex]);
   }
}
