package com.ibm.jikes.bmtk;

import java.io.PrintStream;

/**
 *
 * Descriptor for methods (a Special Item).
 * <p>
 * A method descriptor (the descriptor which is part of a method_info
 * structure) is a Utf8Info from the constant pool, but is special because
 * it defines the return type and parameters of a method. Since the return
 * type is already defined in the method structure, that part of the
 * descriptor can be ignored. Each of the parameters, however, are actual
 * descriptors themselves, each specifying the type of the parameter. Since
 * the parameter types are optional in the method descriptor (from the actual
 * method source code), it is possible to modify the parameter type, but not
 * to delete or add parameters.
 * <p>
 * There is alot of redundancy in this descriptor. Information for the
 * parameter types could be derived from the parameter structures that are
 * part of the Code attribute, except for the fact that the Code attribute
 * won't exist if there is no code in the method. So there are extra methods
 * on the descriptor to derive this information from the descriptor string.
 *
 *
 */

public class MethodDescriptor extends Descriptor
{

   private String desc; 	 // the complete descriptor, setting this changes
                               // the method signature, but does not change any
                               // of the other attributes of the method
                               // (like parameter names, exceptions)
   private Method method;
   private Descriptor resultType = null;	 // shortcut the search
                                                       // for the resulting
                                                       // return type
   private short parmCount = -1; // shortcut the computation of the parameter
                                 // count
   private Descriptor[] parmDescriptors = null;   // convert this information
                                                  // into regular descriptors


   MethodDescriptor(Method m, String descriptor, int descriptorIndex)
   {
      // For a constructor the inherited descriptor is left empty. Otherwise it holds the text
      // after ')', which is the return type: "(ILjava/lang/String;)V" gives "V".
      super(m.cls, (m.isConstructor() ? "" :
                    descriptor.substring(descriptor.indexOf(')')+1)),
            descriptorIndex, "");
      desc = descriptor;
      method = m;
      name = Messages.msg("cff.MDNMMSG", descriptor);
   }

   /**
    * The inherited descriptor gets the return type part and desc the whole string. The cached
    * return type, count and parameter descriptors are cleared.
    */
   void set(String descriptor, int descriptorIndex)
   {
      super.set(descriptor.substring(descriptor.indexOf(')')+1), descriptorIndex);
      desc = descriptor;
      resultType = null;
      parmCount = -1;
      parmDescriptors = null;
   }

   /**
    * Get the return descriptor for this method. The descriptor returned
    * is a peek at the underlying descriptor, so it can be updated, but
    * the updated results cannot be ensured until next time getReturnType
    * is called.
    *
    * @see getReturnType()
    *
    * @return A class descriptor that can be manipulated.
    */
   public Descriptor getReturnDescriptor()
   {
      // This is built from desc on the first call and then reused. Later changes to desc do not
      // rebuild it.
      if (resultType != null)
         return resultType;
      resultType = new Descriptor(cls,
                                  desc.substring(desc.indexOf(')')+1),
                                  0, "");
      return resultType;
   }

   public String getReturnType()
   {
      return getReturnDescriptor().toString();
   }

   public void setReturnType(String typeName)
   {
      // Only the inherited part (the return type) changes here. The full string is then rebuilt
      // from the parameters plus this value.
      super.set(typeName, 0);
      updateDescription();
   }

   public short getParameterCount()
   {
      // A value of -1 means not yet counted. The result is cached for later calls.
      if (parmCount != -1)
         return parmCount;
      // Each '[' is skipped, so an array counts once together with its element type. An 'L' jumps
      // to its ';'. For example, "(I[JLjava/lang/String;)V" has 3 parameters.
      parmCount = 0;
      // first character starts properly with '('
      for (int pos = 1; pos < desc.length() && desc.charAt(pos) != ')';
           pos++)
         {
            // a '[' belongs to the element type that follows it
            if (desc.charAt(pos) != '[')
               {
                  if (desc.charAt(pos) == 'L')
                     pos += desc.substring(pos).indexOf(';');
                  parmCount++;
               }
         }
      return parmCount;
   }

   public Descriptor[] getParameterDescriptors()
   {
      if (parmDescriptors != null)
         return parmDescriptors;
      // The result is cached, and its length comes from getParameterCount, so both scans must
      // agree on where parameters end.
      parmDescriptors = new Descriptor[getParameterCount()];
      if (parmDescriptors.length > 0)
         {
            int dno = 0;
            for (int pos = 1;
                 pos < desc.length() && desc.charAt(pos) != ')'; pos++)
               {
                  int beg = pos;
                  int end = beg;
                  boolean array = true;
                  // For "[[Ljava/lang/Object;" the end moves over both '[' and then past the ';'.
                  while (array)      // move the end pointer past the '['s
                     {               // and past the corresponding spec
                        if (desc.charAt(end) != '[')
                           {
                              if (desc.charAt(end) == 'L')
                                 end += desc.substring(end).indexOf(';');
                              array = false;
                           }
                        end++;
                     }
                  // and now we have the substring beg-end to be
                  // a parameter descriptor

                  // find the parameter's name from the localvariabletable
                  String parmName = null;
                  LocalVariableTableAttribute lvta =
                     (LocalVariableTableAttribute) method.resolveItemByName
                  ("Code.LocalVariableTable");
                  if (lvta != null)
                     {
                        // The local variable entry is dno for class methods and dno+1 otherwise,
                        // so entry 0 is skipped in the second case. Column 2 of the entry is used
                        // as a constant pool index to the name.
                        int alv = method.isClassMethod() ? dno : dno+1;
                        if (alv < lvta.localVariableTable.length)
                           {
                              parmName = ((Utf8Info) cls.constantPool.cp
                                          [lvta.localVariableTable[alv][2]]
                                             ).getValue();
                           }
                     }
                  // When the table gives no name or an empty one, a numbered name is used. Numbers
                  // start at 1.
                  if (parmName == null || parmName.length() == 0)
                     parmName = Messages.msg("cff.PNAMMSG", dno+1);

                  // now set the entry in the parameter array.
                  parmDescriptors[dno] =
                     new Descriptor(cls, desc.substring(beg, end),
                                    0, parmName);
                  dno++;
                  // continue with the next parameter right after this one
                  pos = end - 1;
               }
         }
      return parmDescriptors;
   }

   public void updateDescription()
   {
      // This fills parmDescriptors if it has not been built yet, before it is read below.
      getParameterDescriptors();
      StringBuffer buf = new StringBuffer("(");
      for (int i = 0; i < parmDescriptors.length; i++)
         buf.append(parmDescriptors[i].toString());
      buf.append(")");
      buf.append(super.toString()); // return type
      // The new string is also written into the method's Utf8Info entry, so the class file written
      // later carries the new signature.
      desc = buf.toString();
      // update the descriptor on the class file.
      int dx = method.descriptorIndex;
      ((Utf8Info) method.cls.getConstantPool().cp[dx]).setValue(desc);
   }

   public String toJavaSourceForm(boolean shortClassNames,
                                  boolean parmQualified,
                                  boolean parmShortForm)
   {
      String retVal = "";
      // A constructor is shown by its class name, with no return type or method name. Parameters
      // are taken from method.parmSection, not from parmDescriptors.
      if (method.isConstructor())
         {
            retVal = shortClassNames ?
               ClassInfo.getSimpleName(method.cls.name) :
               method.cls.name;
         }
      else
         {
            retVal = getReturnDescriptor().toJavaSourceForm(shortClassNames,
                                                            false, true) + " "
               + method.name;
         }
      retVal += " (";
      for (int i = 0; i < method.parmSection.parameter.length; i++)
         {
            retVal += method.parmSection.parameter[i].descriptor.
               toJavaSourceForm(true, parmQualified, parmShortForm);
            if (i != method.parmSection.parameter.length-1)
               retVal += ", ";
         }
      retVal += ")";
      return retVal;
   }

   public void dump(PrintStream out, int level)
   {
      String indent = "";
      for (int i = 0; i < level; i++)
         indent += "  ";
      out.println();
      out.println(indent + name);
   }

   public String toString()
   {
      return desc;
   }
}
