package com.ibm.jikes.bmtk;

import java.io.PrintStream;

/**
 *
 * Parameter wrapper class.
 * <p>
 * Ties a parameter descriptor and its name to the method that has
 * the parameter.
 *
 *
 */
public class Parameter extends Item
{
   // Wrapper class for a Parameter Descriptor and the associated Local
   // Variable Table entry name.

   // The descriptor is used to get/set the class of the parameter.
   public Descriptor descriptor;

   // the method that has this parameter
   public Method method;

   // the argument number (1-based)
   public short parameterNumber;

   Parameter(Method m, Descriptor d, short p) {
      nameIndex = 0;
      // p is 0-based and is stored 1-based: the first parameter, p=0, becomes 1. nameIndex is 0
      // because the name comes from the descriptor.
      parameterNumber = (short) (p+1);
      cls = m.cls;
      method = m;
      descriptor = d;
      name = d.name;
   }

   public void dump(PrintStream out, int level)
   {
      String indent = "";
      for (int i = 0; i < level; i++)
         indent += "  ";
      out.println();
      out.println(indent + Messages.msg("cff.PITMMSG"));
      out.println(indent + "  " + Messages.msg("cff.NAM2MSG", name));
      out.println(indent + "  " + Messages.msg("cff.NUMBMSG",
                                               parameterNumber));
      descriptor.dump(out, level+1);
   }

   public String toString()
   {
      // This gives a form like "cls.method.param".
      return method.cls.name + "." + method.name + "." + name;
   }

   public String getType() {
      return descriptor.toString();
   }

   public void setType(String type) throws ClassFileException
   {
      // After the class changes, the method's whole descriptor string and its constant pool entry
      // are rebuilt to match.
      descriptor.setClassName(type);
      method.descriptor.updateDescription();
   }

}
