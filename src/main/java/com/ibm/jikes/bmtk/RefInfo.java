/*
 * Holds a member reference constant pool entry whose kind comes from the tag passed in, stored as
 * a class index and a NameAndType index. Equality and printing resolve those indexes through a
 * supplied ConstantPool.
 */
package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class RefInfo extends ConstantPoolItem
{
   public int classIndex;
   public int nameAndTypeIndex;

   public RefInfo(int offset, int classIndex, int nameAndTypeIndex,
                  byte tag)
   {
      super(tag, offset);
      this.classIndex = classIndex;
      this.nameAndTypeIndex = nameAndTypeIndex;
   }

   /**
    * Items match only when their tags agree, so references of different kinds never compare equal.
    * After that, both pairs of indexed entries are compared using their pool-aware equals.
    */
   public boolean equals(ConstantPool cp, ConstantPoolItem thisOtherCPItem)
   {
      // check the tag first...
      if (tag != thisOtherCPItem.tag)
         return false;

      // check the object type...
      if (!(thisOtherCPItem instanceof RefInfo))
         return false;

      RefInfo other = (RefInfo) thisOtherCPItem;
      return cp.cp[classIndex].equals(cp,cp.cp[other.classIndex]) &&
         cp.cp[nameAndTypeIndex].equals(cp,cp.cp[other.nameAndTypeIndex]);
   }

   public void write(DataOutputStream out)
      throws IOException
   {
      out.writeShort(classIndex);
      out.writeShort(nameAndTypeIndex);
   }

   public void dump(PrintStream out, int level)
   {
      String indent = "";
      for (int i = 0; i < level; i++)
         indent += "  ";
      super.dump(out, level);
      out.println(indent + "  " + Messages.msg("cff.CINXMSG", classIndex));
      out.println(indent + "  " + Messages.msg("cff.NTYPMSG",
                                               nameAndTypeIndex));
   }

   public String toString(ConstantPool cp)
   {
      String retVal = super.toString();
      // Appends the class entry and the NameAndType entry to the base text, joined by a dot.
      return retVal + " " + cp.cp[classIndex] + "." +
         cp.cp[nameAndTypeIndex];
   }
}
