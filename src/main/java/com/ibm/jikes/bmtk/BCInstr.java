package com.ibm.jikes.bmtk;

/**
 * This class is roughly analogous to the CPInfo class, but holds the opcode and operands for
 * a bytecode instruction.  It can be used to modify various indexes into the constant pool
 *
 */
public class BCInstr {

   public int pc; // position of instruction in code array
   public int opcode; // opcode for this instruction
   public byte[] operands; // operands to this instruction
   public int instlen; // length of the instruction (includes byte for opcode)

   /**
    * Constructor for instruction.
    */
   public BCInstr ( int op, int mypc, int len, byte[] oprnds) {
      opcode = op;
      pc = mypc;
      instlen = len;
      // construct our array of operands by selecting appropriate bytes from
      // the input
      if ( instlen > 1 ) {
         operands = new byte[instlen-1];
         // Copies only instlen-1 bytes into a new array, so oprnds must hold at least that many
         // bytes and may be longer.
         for ( int i = 0; i < instlen-1; i++ )
            operands[i] = oprnds[i];
      }
   }

   /** return the class name that is contained in this bytecode instruction as a string*/
   public String getClassName (ConstantPool cp) {
      // first get the index to the ClassOrStringInfo instance in the constant pool
      int classidx = Bytecode.shortFromBytes( operands, 0);
      // then get the constant pool item and get the class name from it
      ConstantPoolItem cpsi = (cp.cp[classidx]);
      // The operand may index a class entry directly, as for checkcast, or a field or method ref
      // whose classIndex leads to one. Any other entry type throws ClassCastException.
      ClassOrStringInfo classinfo;
      if ( cpsi instanceof ClassOrStringInfo )
         classinfo = (ClassOrStringInfo)cpsi;
      else {
         RefInfo mr = (RefInfo)cpsi;
         classinfo = (ClassOrStringInfo)cp.cp[mr.classIndex];
      }
      Utf8Info cn = (Utf8Info)cp.cp[classinfo.nameIndex];
      // Constant pool names use '/' as the separator, so java/lang/String is returned as
      // java.lang.String.
      return cn.getValue().replace('/', '.');
   }
   
   /** return the method name for the instruction */
   public String getMethodName (ConstantPool cp) {
      // The first two operand bytes index a field or method ref, which leads through its
      // NameAndTypeInfo to the name entry.
      RefInfo mr = (RefInfo)cp.cp[Bytecode.shortFromBytes(operands, 0)];
      NameAndTypeInfo nameandtype = (NameAndTypeInfo)cp.cp[mr.nameAndTypeIndex];
      Utf8Info meth = (Utf8Info)cp.cp[nameandtype.nameIndex];
      return meth.getValue();
   }
   
   /** return the name for the field ref at this node */
   public String getFieldName (ConstantPool cp) {
      RefInfo mr = (RefInfo)cp.cp[Bytecode.shortFromBytes(operands, 0)];
      NameAndTypeInfo nameandtype = (NameAndTypeInfo)cp.cp[mr.nameAndTypeIndex];
      Utf8Info meth = (Utf8Info)cp.cp[nameandtype.nameIndex];
      return meth.getValue();
   }
   
   /** return the method/field's descriptor at this node */
   public String getDescriptor (ConstantPool cp) {
      RefInfo mr = (RefInfo)cp.cp[Bytecode.shortFromBytes(operands, 0)];
      NameAndTypeInfo nameandtype = (NameAndTypeInfo)cp.cp[mr.nameAndTypeIndex];
      Utf8Info meth = (Utf8Info)cp.cp[nameandtype.descriptorIndex];
      return meth.getValue();
   }
   
   /** return the string that is contained in this bytecode instruction  */
   public String getString (ConstantPool cp) {
      int index = 0;
      // ldc has a one-byte index and ldc_w a two-byte one. The mask keeps indexes above 127 from
      // turning negative.
      if ( instlen == 2 )
         index = Bytecode.byteFromBytes(operands, 0) & 0xFF;
      else
         index = Bytecode.shortFromBytes(operands, 0) & 0xFFFF;
      // The entry must be a ClassOrStringInfo. An ldc of a numeric constant throws
      // ClassCastException here.
      ClassOrStringInfo sc = (ClassOrStringInfo)cp.cp[index];
      Utf8Info string = (Utf8Info)cp.cp[sc.nameIndex];
      return string.getValue();
   }
   
   /** get the name and type info that is contained in this instruction */
   public int getNameAndTypeIndex (ConstantPool cp) {
      RefInfo mr = (RefInfo)cp.cp[Bytecode.shortFromBytes(operands, 0)];
      if ( mr == null) System.out.println("null entry at: "+Bytecode.shortFromBytes(operands, 0));
      return mr.nameAndTypeIndex;
   }
   
   /** set the name and type info for the instruction */ 
   public void setNameAndType (ConstantPool cp, NameAndTypeInfo nt) {
      // The ref entry is repointed to the returned index. nt itself is not stored.
      int nameIndex = cp.addNameAndType(nt.nameIndex, nt.descriptorIndex);
      setNameAndTypeIndex(cp, nameIndex);
   }
   
   /** get the index to the name for the class reference */
   public int getClassNameIndex (ConstantPool cp) {
      // then get the constant pool item and get the class name index from it
      ConstantPoolItem cpsi = (cp.cp[Bytecode.shortFromBytes( operands, 0)]);
      ClassOrStringInfo classinfo;
      if ( cpsi instanceof ClassOrStringInfo )
         classinfo = (ClassOrStringInfo)cpsi;
      else {
         RefInfo mr = (RefInfo)cpsi;
         classinfo = (ClassOrStringInfo)cp.cp[mr.classIndex];
      }
      return classinfo.nameIndex;
   }
   
   /** get the index to the name for the method */
   public int getMethodNameIndex (ConstantPool cp) {
      RefInfo mr = (RefInfo)cp.cp[Bytecode.shortFromBytes(operands, 0)];
      NameAndTypeInfo nameandtype = (NameAndTypeInfo)cp.cp[mr.nameAndTypeIndex];
      return nameandtype.nameIndex;
   }
   
   /** get the index to the name for the field */
   public int getFieldNameIndex (ConstantPool cp) {
      RefInfo mr = (RefInfo)cp.cp[Bytecode.shortFromBytes(operands, 0)];
      NameAndTypeInfo nameandtype = (NameAndTypeInfo)cp.cp[mr.nameAndTypeIndex];
      return nameandtype.nameIndex;
   }
   
   /** get the index to the descriptor info for the instruction */ 
   public int getDescriptorIndex (ConstantPool cp) {
      RefInfo mr = (RefInfo)cp.cp[Bytecode.shortFromBytes(operands, 0)];
      NameAndTypeInfo nameandtype = (NameAndTypeInfo)cp.cp[mr.nameAndTypeIndex];
      return nameandtype.descriptorIndex;
   }
   
   /** get the index of the string ref */ 
   public int getStringIndex (ConstantPool cp) {
      int index = 0;
      if ( instlen == 2 )
         index = Bytecode.byteFromBytes(operands, 0) & 0xFF;
      else
         index = Bytecode.shortFromBytes(operands, 0);
      ClassOrStringInfo sc = (ClassOrStringInfo)cp.cp[index];
      return sc.nameIndex;
      
   }
   
   /** set the class name for the instruction, but use an index from the constant pool
    * that the caller knows about
    */
   public void setClassNameIndex (ConstantPool cp, int classIndex) {
      // then get the constant pool item and get the class name index from it
      ConstantPoolItem cpsi = (cp.cp[Bytecode.shortFromBytes( operands, 0)]);
      ClassOrStringInfo classinfo;
      if ( cpsi instanceof ClassOrStringInfo )
         classinfo = (ClassOrStringInfo)cpsi;
      else {
         RefInfo mr = (RefInfo)cpsi;
         classinfo = (ClassOrStringInfo)cp.cp[mr.classIndex];
      }
      // This edits the class entry in place, so every instruction and ref that shares this entry
      // sees the new name.
      classinfo.nameIndex = classIndex;
   }

   /** 
    * to simplify setting an index in the constant pool, we can set a string name for the 
    * class name here
    */
   public void setClassName ( ConstantPool cp, String name) {
      // get the Utf8Info entry in the constant pool that contains this name
      int nameIndex = cp.addName( name);
      setClassNameIndex( cp, nameIndex);
   }
  
   /** 
    * to simplify the setting of an index in the constant pool, we can set a string name
    * for the method name here
    */
   public void setMethodName( ConstantPool cp, String name) {
      int nameIndex = cp.addName( name);
      setMethodNameIndex( cp, nameIndex);
   } 

   /** set the method name ref */
   public void setMethodNameIndex ( ConstantPool cp, int nameIndex) {
      RefInfo mr = (RefInfo)cp.cp[Bytecode.shortFromBytes( operands, 0)];
      NameAndTypeInfo nameandtype = (NameAndTypeInfo)cp.cp[mr.nameAndTypeIndex];
      // The NameAndTypeInfo may be shared by other refs, and they all pick up the new name.
      nameandtype.nameIndex = nameIndex;   
   } 

   /** set the field name for the instruction */
   public void setFieldName( ConstantPool cp, String name) {
      int nameIndex = cp.addName( name);
      setFieldNameIndex( cp, nameIndex);
   }
  
   /** set the field name ref */
   public void setFieldNameIndex ( ConstantPool cp, int nameIndex) {
      RefInfo mr = (RefInfo)cp.cp[Bytecode.shortFromBytes( operands, 0)];
      NameAndTypeInfo nameandtype = (NameAndTypeInfo)cp.cp[mr.nameAndTypeIndex];
      // As with methods, any ref sharing this NameAndTypeInfo is renamed too.
      nameandtype.nameIndex = nameIndex;
   }
   
   /** set the method descriptor index for the instruction */ 
   public void setDescriptorIndex ( ConstantPool cp, int descriptorIndex) {
      RefInfo mr = (RefInfo)cp.cp[Bytecode.shortFromBytes( operands, 0)];
      NameAndTypeInfo nameandtype = (NameAndTypeInfo)cp.cp[mr.nameAndTypeIndex];
      // Shared NameAndTypeInfo entries change for every ref that uses them.
      nameandtype.descriptorIndex = descriptorIndex;
   }
 
   /** set the method descriptor for the instruction based on the given descriptor string */
   public void setDescriptor(ConstantPool cp, String descriptor) {
      // get the Utf8Info entry in the constant pool that contains this descriptor
      int descriptorIndex = cp.addName( descriptor);
      setDescriptorIndex( cp, descriptorIndex);        
   }
   
   /** set the name and type for the instruction */
   public void setNameAndTypeIndex(ConstantPool cp, int nameAndTypeIndex) {
      RefInfo mr = (RefInfo)cp.cp[Bytecode.shortFromBytes( operands, 0)];
      // Only this ref entry changes, but other instructions pointing at the same ref see it as
      // well.
      mr.nameAndTypeIndex = nameAndTypeIndex;
   }
   
   /** set the index of the string ref */ 
   public void setStringIndex (ConstantPool cp, int stringIndex) {
      int index = 0;
      if ( instlen == 2 )
         index = Bytecode.byteFromBytes(operands,0) & 0xFF;
      else
         index = Bytecode.shortFromBytes(operands,0) & 0xFFFF;
      ClassOrStringInfo sc = (ClassOrStringInfo)cp.cp[index];
      // The string entry is edited in place, so other ldc instructions using the same index change
      // too.
      sc.nameIndex = stringIndex;
   }

   /** to simplify the setting of the string, we can set a string name for the string here */
   public void setString ( ConstantPool cp, String value) {
      int nameIndex = cp.addName( value);
      setStringIndex( cp, nameIndex);
   } 
   
   /** convert the instruction to a more readable string, provide the constant pool so we can
    * get the actual entries from the instruction
    */
   public String toString ( ConstantPool cp) {
      String s;
      s = Bytecode.getName( opcode) + " ";
      switch (opcode) {
      case 178 : // getstatic
      case 179 : // putstatic
      case 180 : // getfield
      case 181 : // putfield
         s += getDescriptor( cp) + " " + getClassName( cp) + "." + getFieldName( cp);
         break;
      case 182 : // invokevirtual
      case 183 : // invokespecial
      case 184 : // invokestatic
      case 185 : // invokeinterface
         s+= getClassName( cp) + "." + getMethodName( cp) + getDescriptor( cp);
         break;
      case 192 : // checkcast
      case 193 : // instanceof
         s+= getClassName( cp);
         break;
      case 18  : // ldc show string in the output
         // The one-byte ldc index is masked to 0..255. Only string or class entries are shown
         // quoted.
         ConstantPoolItem cpsi = cp.cp[Bytecode.byteFromBytes(operands, 0) & 0xFF];
         if ( cpsi instanceof ClassOrStringInfo ) {
            s += "\"" + ((ClassOrStringInfo)cpsi).getValue() + "\"";
            break;
         }
         // otherwise it is just an integer value, so show it and dump the bytes anyway
      default :
         if ( instlen - 1 > 0 ) {
            s += "[";
            for (int i = 0; i < instlen-1; i++)
               s += operands[i] + " ";
            s+= "]";
         }
         break;   
      }
      return s;      
   }
   
   /** if you see this string show up, then look at the code that generated it and change it
    * to use the signature that takes in the ConstantPool
    */
   public String toString () {
      // Operands cannot be resolved without a constant pool.
      return "BCInstr: use toString(ConstantPool) instead";
   }
   

}
