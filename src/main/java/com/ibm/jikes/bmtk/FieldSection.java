package com.ibm.jikes.bmtk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public final class FieldSection extends Section
{

   // Reads the fields of the class file.

   FieldSection(int startingOffset, ClassInfo cls, DataInputStream d)
      throws ClassFileException
   {
      init(startingOffset, cls, d);
   }

   public FieldSection()
   {
      this.fields = new FieldVector(0);
   }

   /**
    * Each field_info is a u2 access, a u2 name index and a u2 descriptor index, followed by its
    * attributes. currentOffset tracks bytes consumed, so an IOException reports where reading
    * stopped.
    */
   synchronized void init(int startingOffset, ClassInfo cls, DataInputStream d)
      throws ClassFileException
   {
      this.startingOffset = startingOffset;
      this.cls = cls;
      int currentOffset = startingOffset;
      try
      {
         // Get the fields count
         int fieldsCount = d.readUnsignedShort();
         currentOffset += 2;

         // Allocate an array of field references.
         fields = new FieldVector(fieldsCount);

         // Extract each field, one at a time.

         for (int i = 0; i < fieldsCount; i++)
         {
             int accessFlags = d.readUnsignedShort();
             currentOffset += 2;
             int nameIndex = d.readUnsignedShort();
             currentOffset += 2;
             int descriptorIndex = d.readUnsignedShort();
             currentOffset += 2;
             AttributeSection a = new AttributeSection();
             a.init(currentOffset, cls, d, null);
             // The attribute section's own reported length advances the offset, since its size is
             // known only after reading.
             currentOffset += a.getCurrentLength();

             fields.addElement(new Field(cls, accessFlags, nameIndex, descriptorIndex, a));
         }

         // empty is cleared only when at least one field was read.
         if (fieldsCount > 0)
         {
             empty = false;
         }
     }
     catch (IOException e)
     {
         throw new ClassFileException(Messages.msg("cff.IOERR", e.getMessage()), cls.filename, currentOffset);
     }
   }

   private FieldVector fields;
   //  The fields count will be the number of elements in this vector.

   public FieldVector getFields()
   {
      return fields;
   }

   public void setFields(FieldVector fields)
   {
       this.fields = fields;
   }

   // Return the current length of this section.
   public int getCurrentLength()
   {
      // start with the size of the field count.
      int length = 2;

      if (fields.size() == 0)
      {
         return length;
      }

      // Then add the lengths of the fields, their headers,
      //   and their attributes.
      for (int i = 0; i < fields.size(); i++)
      {
         length += 6 + fields.elementAt(i).attributeSection.getCurrentLength();
      }

      return length;
   }


   /**
    *  Resolves the item matching the supplied qualified name.
    */
   Item resolveItemByName(String name)
   {
      // Parse the qualified name
      int index = name.indexOf('.');
      String entryName = "";
      if (index < 0)
      {
         entryName = name;
         name = "";
      }
      else
      {
         entryName = name.substring(0, index);
         name = name.substring(index + 1);
      }

      if (entryName == null || entryName.equals(""))
      {
         return null;
      }

      for (int i = 0; i < fields.size(); i++)
      {
         if (entryName.equals(fields.elementAt(i).name))
         {
            return fields.elementAt(i).resolveItemByName(name);
         }
      }

      return null;
   }

   public void write(DataOutputStream d) throws IOException
   {
      // Writes in the same order init reads. Indices are written as stored, so they must refer to
      // the pool written with this class.
      d.writeShort(fields.size());
      for (int i = 0; i < fields.size(); i++)
      {
         Field field = fields.elementAt(i);
         d.writeShort(field.accessFlags);
         d.writeShort(field.nameIndex);
         d.writeShort(field.descriptorIndex);
         field.attributeSection.write(d);
      }
   }

   public void dump(PrintStream ps, int indentationLevel)
   {
      for (int i = 0; i < fields.size(); i++)
      {
         fields.elementAt(i).dump(ps, indentationLevel);
      }
   }


}
