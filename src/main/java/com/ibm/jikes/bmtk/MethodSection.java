package com.ibm.jikes.bmtk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Section object for the methods.
 *
 */
public final class MethodSection extends Section
{
   private MethodVector methods;  // All the methods (empty if none)

   MethodSection(int startingOffset, ClassInfo cls, DataInputStream dis)
      throws ClassFileException
   {
      init(startingOffset, cls, dis);
   }

   public MethodSection()
   {
      methods = new MethodVector(0);
   }

   synchronized void init(int startingOffset, ClassInfo cls,
                          DataInputStream dis)
      throws ClassFileException
   {
      this.startingOffset = startingOffset;
      this.cls = cls;
      int offset = startingOffset;
      try
         {
            int nameIndex;
            int accessFlags;
            int descriptorIndex;


            // The layout is a u2 method count, then for each method three u2 fields (access flags,
            // name index, descriptor index) and an attribute section. offset tracks the byte
            // position for error reports.
            int methodsCount = dis.readUnsignedShort();
            offset += 2;
            methods = new MethodVector(methodsCount);
            for (int x = 0; x < methodsCount; x++)
               {
                  accessFlags = dis.readUnsignedShort();
                  offset += 2;
                  nameIndex = dis.readUnsignedShort();
                  offset += 2;
                  descriptorIndex = dis.readUnsignedShort();
                  offset += 2;
                  AttributeSection tas = new AttributeSection();
                  tas.init(offset, cls, dis, null);
                  // The attribute section has a variable length. Adding it keeps offset correct
                  // for the next method.
                  offset += tas.getCurrentLength();
                  methods.addElement
                     (new Method(cls, accessFlags, nameIndex, descriptorIndex,
                                 tas));
               }

            // With a count of 0, empty keeps its true default from Section.
            if (methodsCount > 0) // the section holds at least one method
               empty = false;
         }
      catch (IOException ioe)
         {
            throw new ClassFileException(Messages.msg("cff.IOERR",
                                                      ioe.getMessage()),
                                         cls.filename, offset);
         }

   }

   //==================================================================
   //Method name: getMethods
   //Parameters: none
   //Function: Returns all of the methods.
   //Returns:  MethodVector -- the methods
   //==================================================================
   public MethodVector getMethods()
   {
      return methods;
   }

   public void setMethods(MethodVector mv)
   {
      methods = mv;
   }

   //==================================================================
   //Method name: getCurrentLength
   //Parameters: none
   //Function: Gets length needed to represent all of this data.
   //Returns:  the length in bytes
   //==================================================================
   public int getCurrentLength()
   {
      // The size is 2 bytes for the count plus, per method, 6 bytes of fixed fields and its
      // attributes. Two methods with 10- and 20-byte attribute sections give 2+16+26=44.
      int length = 2;
      int current = 0;
      if (methods.size() == 0)
         return length;
      for (int x = 0; x < methods.size(); x++)
         {
            current = methods.elementAt(x).attributeSection.getCurrentLength();
            length += (current + 6);
         }
      return length;
   }

	/**
	 * For "m.rest", the first method whose name equals "m" receives "rest". Overloads share a
	 * name, so the earliest one in order wins. An empty first part returns null.
	 */
	Item resolveItemByName(String name)
      {
      int firstdot = name.indexOf('.');
      String nameroot = "", nameleft = "";
      // if there is a '.', split the name on the first
      // '.' and pass the second part of the string on to
      // the matching method.
      if (firstdot >= 0)
         {
            nameroot = name.substring(0, firstdot) ;
            nameleft = name.substring(firstdot+1);
         }
      else
         nameroot = name;

      if (nameroot == null || nameroot.equals(""))
         return null;

      for (int i = 0; i < methods.size(); i++)
         if (nameroot.equals(methods.elementAt(i).name) )
            return methods.elementAt(i).resolveItemByName(nameleft);
      return null;
      }


   //==================================================================
   //Method name: write
   //Parameters: DataOutputStream
   //Function: Outputs the class bytes to the indicated output stream.
   //Returns:  all of the bytes are written to the output stream.
   //==================================================================
   public void write(DataOutputStream out) throws IOException
   {
      // This writes in the same order that init reads.
      out.writeShort(methods.size());

      for (int x = 0; x < methods.size(); x++)
         {
            Method method = methods.elementAt(x);
            out.writeShort(method.accessFlags);
            out.writeShort(method.nameIndex);
            out.writeShort(method.descriptorIndex);
            method.attributeSection.write(out);
         }
   }

   public void dump(PrintStream out, int level)
   {
      for (int i = 0; i < methods.size(); i++)
         methods.elementAt(i).dump(out, level);
   }

}
