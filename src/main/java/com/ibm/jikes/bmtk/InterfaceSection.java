package com.ibm.jikes.bmtk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The interfaces section of a class file: a u2 count, then the constant pool index of each
 * CONSTANT_Class entry naming an interface.
 */
public final class InterfaceSection extends Section
{
   public InterfaceVector interfaces;

   InterfaceSection(int startingOffset, ClassInfo cls, DataInputStream dis)
      throws ClassFileException
   {
      this.startingOffset = startingOffset;
      this.cls = cls;
      int offset = startingOffset;
      try
      {
         int count = dis.readUnsignedShort();
         offset += 2;
         interfaces = new InterfaceVector(count);
         for (int i = 0; i < count; i++)
         {
            Item intf = new Item();
            intf.cls = cls;
            intf.nameIndex = dis.readUnsignedShort();
            offset += 2;
            // A bad index leaves the name null; the Verifier reports the index itself.
            if (intf.nameIndex < cls.constantPool.cp.length
                && cls.constantPool.cp[intf.nameIndex] instanceof ConstantClassInfo)
               intf.name = ((ConstantClassInfo) cls.constantPool.cp[intf.nameIndex]).getValue();
            interfaces.addElement(intf);
         }
         if (count > 0)
            empty = false;
      }
      catch (IOException e)
      {
         throw new ClassFileException(Messages.msg("cff.IOERR", e.getMessage()), cls.filename, offset);
      }
   }

   public int getCurrentLength()
   {
      return 2 + 2 * interfaces.size();
   }

   public void write(DataOutputStream out) throws IOException
   {
      out.writeShort(interfaces.size());
      for (int i = 0; i < interfaces.size(); i++)
         out.writeShort(interfaces.elementAt(i).nameIndex);
   }
}
