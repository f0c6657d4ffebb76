package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**  This class corresponds to the item with the same name in
 *   The Java Virtual Machine Specification.
 *
 *   @see Attribute for the general attribute data structure
 *      information.
 */

public class ExceptionsAttribute extends Attribute {

synchronized void init(ClassInfo cls, int off, int ni, byte [] array)
  throws ClassFileException
{
   super.init(cls, off, ni, array);
   // getU2ArrayValue runs after super.init, which takes in the raw attribute bytes; the index list
   // is read starting at offset 0 of those bytes.
   nameIndices = this.getU2ArrayValue(0);
}

/**
 * Builds a comma-separated list of simple names, or an empty string when there are no entries. A
 * zero index prints as <finally> and is not looked up in cp.
 */
public String toString()
{
    String msg = "";
    if (nameIndices.length > 0)
    {
        for (int i = 0; i < nameIndices.length; i++)
        {
            msg += (nameIndices[i] == 0 ? "<finally>" :
                    ClassInfo.getSimpleName(((ClassOrStringInfo) cp[
                    nameIndices[i]]).getValue()));
            msg += (i == nameIndices.length - 1 ? "" : ", ");
        }
    }

    return msg;
}

   /**
    *   Return an array of the exception class names
    *      found.  If the flag is set to return simple names,
    *      the simple names will be returned.
    */

public String [] getExceptionNames(boolean returnSimpleNames)
{
   // The result has the same length and order as nameIndices. Each index must name a
   // ClassOrStringInfo entry in cp, or the cast fails.
   String [] names = new String[this.nameIndices.length];
   for (int i = 0; i < nameIndices.length; i++)
     names[i] = returnSimpleNames
                ? ClassInfo.getSimpleName(((ClassOrStringInfo)cp[nameIndices[i]]).
                  getValue())
                : ((ClassOrStringInfo)cp[nameIndices[i]]).getValue();

   return names;
}

/**
 *   Get the method containing this exceptions attribute
 */
public Method getMethod()
{
    return (Method)getContainingItem();
}

   /**   A vector, indexed by exception number, of the indices
    *    within the constant pool corresponding to each
    *    exception name.  A zero index means the entry is
    *    a finally.
    */

   public int [] nameIndices;

   // Write the exceptions attribute to an output stream

   public void write(DataOutputStream d) throws IOException
   {
      // The length counts the 2-byte entry count plus 2 bytes per index, so 3 exceptions give 8.
      // No attribute name index is written here.
      d.writeInt(2 + nameIndices.length*2); // size of attribute
      d.writeShort(nameIndices.length);
      for (int i = 0; i < nameIndices.length; i++)
      {
         d.writeShort(nameIndices[i]);
      }
   }

   public void dump(PrintStream ps, int indentationLevel)
   {
      String spaces = "";
      for (int i = 0; i < indentationLevel; i++)
      {
         spaces += "  ";
      }

      super.dump(ps, indentationLevel);

      if (nameIndices.length > 0)
      {
         // The label and list are printed only when entries exist. They use full names, each
         // followed by a space.
         ps.print(spaces + "  " + Messages.msg("cff.VALUMSG"));
         for (int i = 0; i < nameIndices.length; i++)
         {
            ps.print((nameIndices[i] == 0 ? "<finally>" :
                      ((ClassOrStringInfo)cp[nameIndices[i]]).getValue()) + " ");
         }
         ps.println();
      }
   }
}
