/*
 * A SourceFile attribute whose body is one two-byte constant pool index naming the source file. It
 * keeps that index and the resolved file name together.
 */
package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 *
 * SourceFile attribute: names the source file of a class.
 *
 *
 */
public class SourceFileAttribute extends Attribute
{
   public int sourceNameIndex;
   public String sourceFilename;

   public SourceFileAttribute() {
      super();
   }

   public SourceFileAttribute(ClassInfo cls, String sourcefilename) {
      int index = cls.getConstantPool().addName(sourcefilename);
      // Splits the index into a big-endian u2, high byte first, which init reads back with
      // getU2Value(0).
      byte[] info = {(byte) (index >> 8),
                     (byte) index} ;
      try { // an exception should NEVER, NEVER happen here
         init(cls, 0, cls.getConstantPool().addName("SourceFile"), info);
      } catch (ClassFileException cfe) {}
   }

   synchronized void init(ClassInfo cls, int contentOffset, int nameindex, byte[] info)
      throws ClassFileException
   {
      super.init(cls, contentOffset, nameindex, info);
      sourceNameIndex = getU2Value(0);
      // The pool entry at this index must be a Utf8Info; any other kind throws ClassCastException.
      sourceFilename = ((Utf8Info) cp[sourceNameIndex]).getValue();
   }

   /**
    * Replaces both the name and its index through addName, so write emits the new index.
    */
   public void setValue(String sourceFilename)
   {
      this.sourceFilename = sourceFilename;
      sourceNameIndex = cls.getConstantPool().addName( sourceFilename);
   }

   public String getValueAsString()
   {
      return this.sourceFilename;
   }

   public String toString()
   {
      return sourceFilename;
   }

   public void write(DataOutputStream out)
      throws IOException
   {
      // The attribute length is fixed at 2, the size of the single index that follows.
      out.writeInt(2);
      out.writeShort(sourceNameIndex);
   }

   public void dump(PrintStream out, int level)
   {
      String indent = "";
      for (int i = 0; i < level; i++)
         indent += "  ";
      super.dump(out, level);
      out.println(indent + "  " + Messages.msg("cff.VAL4MSG",
                                               sourceFilename));
   }

}
