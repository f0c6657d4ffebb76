package com.ibm.jikes.bmtk;

import java.io.PrintStream;

/**
 * The parameters of a method, one Parameter per parameter descriptor of its method descriptor,
 * named from the local variable table when the method has one.
 */
public class ParameterSection extends Section
{
   public Parameter[] parameter;

   public ParameterSection(Method m)
   {
      this.cls = m.cls;
      Descriptor[] d = m.descriptor.getParameterDescriptors();
      parameter = new Parameter[d.length];
      for (int i = 0; i < d.length; i++)
         parameter[i] = new Parameter(m, d[i], (short) i);
      empty = (d.length == 0);
   }

   public void dump(PrintStream out, int level)
   {
      for (int i = 0; i < parameter.length; i++)
         parameter[i].dump(out, level);
   }
}
