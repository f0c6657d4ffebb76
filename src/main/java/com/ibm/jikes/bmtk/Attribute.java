package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
* <p> Abstract base class for all classfile attribute types.  Attributes are
* associated either at the class level or the member (fields and methods)
* level and hold information and also may contain other types of
* attribute structures.  </p> 
*/

public abstract class Attribute extends Item {

   public short tag;
   int offset;
   ConstantPoolItem[] cp;
   public byte[] info;
   // containedIn is the class or member or attribute which contains
   // this attribute.
   public Item containedIn; // like a parent

   protected Attribute() { }


   /**
   * Initializes this attribute from its raw data and sets its tag
   * according to the attribute type.
   */

   synchronized
   void init(ClassInfo cls, int off, int ni,
             byte[] info) throws ClassFileException {

      // initialize reference to constant pool of
      // associated class
      this.offset = off;
      this.cls = cls;
      this.info = info;
      this.cp = cls.constantPool.cp;

      // ni must index a Utf8Info constant pool entry, or the cast throws ClassCastException.
      name = ((Utf8Info)cp[ni]).getValue();
      nameIndex =  ni;

      // These tag numbers must match the switch in dump(). Any other type, including
      // UserDefinedAttribute, gets 8 and prints as user defined.
      if(this instanceof SourceFileAttribute)
	 tag = 1;
      else if(this instanceof CodeAttribute)
	 tag = 2;
      else if(this instanceof ExceptionsAttribute)
	 tag = 3;
      else if(this instanceof ConstantValueAttribute)
	 tag = 4;
      else if(this instanceof LineNumberTableAttribute)
	 tag = 5;
      else if(this instanceof LocalVariableTableAttribute)
	 tag = 6;
      else
	 tag = 8; // user defined

   }

  
   void setContainedIn(Item c) {
      this.containedIn = c;
   }


  
   public Item getContainingItem() {
      return this.containedIn;
   }



   /**
   * Returns U2 value inside attributes data as integer
   *
   *@param offset the index at which the value is
   *@return an u2 value in the info array
   */
  
   public synchronized
   int getU2Value(int offset) {
      // Offsets index info, which holds only the attribute body, without the name index and
      // length.
      return Bytecode.shortFromBytes(info,offset);
   }

   /**
   * Returns U4 value inside attributes data as integer
   */
  
   public synchronized
   int getU4Value(int offset) {
      return Bytecode.intFromBytes(info,offset);
   }

   /**
   * Returns U1 value inside the attributes data as byte[]. "count" specifies
   * how many U1 values stored consecutively at index.
   */
  
   public synchronized
   byte[] getU1ArrayValue(int offset, int count) {
      byte[] newinfo = new byte[count];
      // Throws IndexOutOfBoundsException if offset+count runs past the end of info.
      System.arraycopy(this.info,offset,newinfo,0,count);
      return newinfo;
   }

   /**
   * Returns a list of U2 values (integers) starting at the given index. 
   * The first U2 value at the index holds the count of the
   * U2 values that follow it.
   * */

   public synchronized 
   int[] getU2ArrayValue(int index) {
      int count = 0;
      int[] u2value = null;

      int offset = index;

      // Layout is a u2 count followed by count u2 values. Bytes 00 02 00 05 00 07 give {5, 7}. A
      // count of zero or less gives an empty array, never null.
      count = Bytecode.shortFromBytes(this.info,offset);
      offset +=2;
      if (count > 0) {
	 u2value = new int[count];

	 for(int i=0; i<count; i++) {
	    u2value[i] = Bytecode.shortFromBytes(this.info,offset);
	    offset += 2;
	 }
      } else {
	 u2value = new int[0];
      }

      return u2value;
   }


   /**
   * Returns a list of U2X(X) values (integers) starting at the given index. 
   * In the case where there is a table of values ( ie. exception table) 
   * The actual index at the info array must contain the u2 value depicting
   * the length of the follwing value chain. ( ie. the count of the exception
   * table).
   * This option is only useful for things like exception tables or line 
   * number / LV tables, where we need more than one entry for each value.
   */
   public synchronized 
   int[][] getU2ArrayArrayValue(int index, int param_wide) {
      int count = 0;
      // Each row holds param_wide u2 values, so count rows occupy 2 + count*param_wide*2 bytes. A
      // count of zero leaves this zero-length array.
      int[][] u2value = new int[0][param_wide]; // just for initial

      int offset = index;

      count = Bytecode.shortFromBytes(this.info,offset);
      offset +=2;

      if(count > 0) {
	 u2value = new int[count][param_wide];
	 for(int i=0; i<count; i++) {
	    for(int j=0; j<param_wide; j++) {
	       u2value[i][j] = Bytecode.shortFromBytes(this.info,offset);
	       offset += 2;
	    }
	 }
      }
      return u2value;
   }

   public String getValueAsString() { return ""; }
   public Object getValueAsObject() { return this; }

   /**
   * Returns long String representation of this object.
   *
   * @return the String representation of the Attribute (mostly only name)
   */
   @Override // Object
   public abstract String toString();

   /**
   * Produces structured text output with resolved constant pool entries
   * and data members. This supports the infrastructure dump() facility.
   * @param ps Printstream on which output is sent
   * @param level integer indicating indentation level (use: 1..n)
   */

   @Override
   public void dump(PrintStream ps, int level) {
      String padding = "";
      for(int i = 0; i < level; i++)
	 padding  = padding+"  ";

      ps.println();
      ps.println(padding+Messages.msg("cff.ATTRMSG", name));
      ps.println(padding+"  "+Messages.msg("cff.AINXMSG", nameIndex));
      ps.print(padding+"  "+Messages.msg("cff.ATAGMSG"));

      switch(tag) {
      case 1:
	 ps.println("ATTRIBUTE_SourceFile");
	 break;
      case 2:
	 ps.println("ATTRIBUTE_Code");
	 break;
      case 3:
	 ps.println("ATTRIBUTE_Exceptions");
	 break;
      case 4:
	 ps.println("ATTRIBUTE_ConstantValue");
	 break;
      case 5:
	 ps.println("ATTRIBUTE_LineNumberTable");
	 break;
      case 6:
	 ps.println("ATTRIBUTE_LocalVariableTable");
	 break;
      default:
	 ps.println("ATTRIBUTE_UserDefined");
	 break;
      }
      ps.println(padding+"  "+Messages.msg("cff.OFF2MSG", offset));
      ps.println(padding+"  "+Messages.msg("cff.LEN2MSG", length()));
      // containedIn must be set before dumping, or this throws NullPointerException.
      // AttributeSection sets it right after init.
      ps.println(padding+"  "+Messages.msg("cff.CTINMSG", containedIn.name));
   }


   public int length() {
      // Body length only, without the 6-byte name-index and length header.
      return info.length;
   }

   public AttributeSection getNestedAttributeSection() {
      return null;
   }

   @Override
   Item resolveItemByName(String name) {
      // Only the empty name resolves, to this attribute itself. A plain attribute has no nested
      // section to search.
      if(name.equals(""))
	 return this;
      else
	 return null;
   }


   /**
   * Class writes itself out using DataOutputStream.
   * @param dos DataOutputStream on which output takes place
   */

   public void write(DataOutputStream dos) throws IOException {
      // Writes the u4 length and body only. The u2 name index before it is written by
      // AttributeSection.write, so the two must stay paired.
      dos.writeInt(length());
      for(int i=0; i < info.length; i++)
	 dos.writeByte(info[i]);
   }
}
