package com.ibm.jikes.bmtk;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.PrintStream;

/**
* <p> Class represents section in a ClassFile which contains information
* about the attributes in the ClassFile. An attribute is element 
* in the structure which contains information with different kinds 
* of data which is used at different places in the ClassFile. </p>
*/
public final
class AttributeSection extends Section {

   public AttributeVector attributes = new AttributeVector();

   AttributeSection(int offset, ClassInfo cls,
			   DataInputStream dis, Item ci)
				throws ClassFileException {

	 init(offset, cls, dis, ci);
   }

   /**
   * Constructor method for performing the construction of the AttributeSection
   * object.
   */

   public AttributeSection() {
      this.attributes = new AttributeVector();
   }

   /**
   * Method for adding specific Attribute to the Section -
   * not offset information is stored ...
   */

   public void addAttribute(Attribute attr) {
      attributes.addElement(attr);
   }

   /**
   * Method removes attribute from the list of Attributes given
   * its reference.
   */

   public void removeAttribute(Attribute attr) {
      attributes.removeElement(attr);
   }

   /**
   * Method removes an attribute from the list of attributes
   * of this class given its name.
   */

   public void removeAttributeByName(String name) {
      for(int i=0; i<attributes.size(); i++) {
	 // Only the first attribute with that name is removed.
	 if(name.equals(attributes.elementAt(i).name)) {
	    attributes.removeElementAt(i);
	    break;
	 }
      }
   }


   /**
   * Reads the attribute count and the attributes from the stream
   * and adds them to this section.
   */

   synchronized
   void init(int offset, ClassInfo cls, DataInputStream dis, Item ci)
	throws ClassFileException {

      this.startingOffset = offset;
      this.cls = cls;
      int nAttributes = 0;

      try {

	 // Layout is a u2 count, then per attribute a u2 name index, a u4 length and that many body
	 // bytes.
	 nAttributes = dis.readUnsignedShort();
	 
	 offset += 2;

	 for(int i = 0; i<nAttributes; i++) {
	    int off = offset;
	    int ni = dis.readUnsignedShort();
	    offset += 2;
	    int length = dis.readInt();
	    offset += 4;
	    // The body is read in chunks, so a large declared length fails at end of stream rather
	    // than being allocated up front.
	    byte[] info = readAttributeBytes(dis, length);
	    offset += length;
	    Attribute a = getAttributeInstance(cls.constantPool.cp, ni);
	    if (a != null) {
	       // Attributes get offset 0, so Attribute.offset is not a position in the class file.
	       a.init(cls, 0, ni, info);
	       a.setContainedIn(ci);
	       attributes.addElement(a);
	    }
	 }
	 if(nAttributes > 0)
	    empty = false;
      } catch (IOException e) {
	 System.out.println(e.toString());
	 throw new ClassFileException(Messages.msg("cff.IOERR", e.getMessage()),
				      cls.filename, offset);
      }
   }

   /**
   * Reads the attribute count and the attributes from a byte array,
   * for callers that have no DataInputStream.
   */

   synchronized
   void init(int offset, ClassInfo cls, byte[] bytes, Item ci) throws ClassFileException {

      this.startingOffset = offset;
      this.cls = cls;
      int nAttributes = 0;

      nAttributes = Bytecode.shortFromBytes(bytes, offset);
      offset += 2;

      for(int i = 0; i<nAttributes; i++) {
	 int off = offset;
	 int ni = Bytecode.shortFromBytes(bytes, offset);
	 offset += 2;
	 int length = Bytecode.intFromBytes(bytes, offset);
	 offset += 4;
	 // The length is checked against the remaining bytes before allocating. A negative or
	 // oversized length gives ClassFileException, not an index exception or a huge array.
	 if (length < 0 || length > bytes.length - offset) {
	    throw new ClassFileException(Messages.msg("cff.IOERR", "attribute length " + length),
					 cls.filename, offset);
	 }
	 byte[] info = new byte[length];
	 System.arraycopy(bytes, offset, info, 0, length);
	 offset += length;
	 Attribute a = getAttributeInstance(cls.constantPool.cp, ni);
	 if (a != null) {
	    a.init(cls, 0, ni, info);
	    a.setContainedIn(ci);
	    attributes.addElement(a);
	 }
      }
      if(nAttributes > 0)
	 empty = false;
   }

   private static byte[] readAttributeBytes(DataInputStream dis, int length) throws IOException {
      if (length < 0)
	 throw new IOException("attribute length " + length);
      // The starting buffer is capped at 8192 bytes, so memory grows only with bytes actually
      // read.
      ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
      byte[] buf = new byte[8192];
      int remaining = length;
      while (remaining > 0) {
	 // read may return fewer bytes than asked, so the loop runs until remaining is 0. End of
	 // stream first throws EOFException, which init turns into ClassFileException.
	 int n = dis.read(buf, 0, Math.min(buf.length, remaining));
	 if (n < 0)
	    throw new EOFException();
	 out.write(buf, 0, n);
	 remaining -= n;
      }
      return out.toByteArray();
   }

   public int getCurrentLength() {
      // 2 bytes for the count, plus 6 header bytes and the body per attribute. Bodies of 10 and 4
      // bytes give 2+6+10+6+4 = 28.
      int length = 2;
      if(attributes.size() == 0)
	 return length;
      else
      for(int i=0; i<attributes.size(); i++) {
	 Attribute a = attributes.elementAt(i);
	 length += (6+a.length());
      }
      return length;
   }


   /**
   * Factory method for attributes.  The attribute of the correct type
   * is determined by simple string comparison; unknown names give a
   * user defined attribute.
   *
   * @param cp Is the Constant Pool.
   * @param index Is the Constant Pool index to the attribute name.
   */

   public Attribute getAttributeInstance(ConstantPoolItem[] cp, int index) {
      // index must name a Utf8Info entry. Names are matched exactly, and an unknown name yields a
      // UserDefinedAttribute, so a is never null.
      String attrname = ((Utf8Info)cp[index]).getValue();
      String longattrname= null;
      String shortattrname = null;
      
      longattrname = attrname+"Attribute";

      Attribute a;

      if (longattrname.equals("CodeAttribute"))
	 a = new CodeAttribute();
      else if (longattrname.equals("ConstantValueAttribute"))
	 a = new ConstantValueAttribute();
      else if (longattrname.equals("ExceptionsAttribute"))
	 a = new ExceptionsAttribute();
      else if (longattrname.equals("LineNumberTableAttribute"))
	 a = new LineNumberTableAttribute();
      else if (longattrname.equals("LocalVariableTableAttribute"))
	 a = new LocalVariableTableAttribute();
      else if (longattrname.equals("SourceFileAttribute"))
	 a = new SourceFileAttribute();
      else if (longattrname.equals("UserDefinedAttribute"))
	 a = new UserDefinedAttribute();
      else {
	 a = new UserDefinedAttribute();
      }

      if(a == null) {
	 System.err.println("cannot create attribute "+longattrname);
	 (new Exception()).printStackTrace();
	 System.exit(0);
      }

      return a;
   }


   Item resolveItemByName(String name) {
      int ind;
      String rem="";
      String str;

      // Path is "name.rest". The first attribute whose name matches the first part wins, and rest
      // goes to it only if it has a nested section. An empty name or leading dot gives null.
      ind = name.indexOf('.');

      if (ind >= 0) {
	 str = name.substring(0, ind);
	 rem = name.substring(ind+1);
      }
      else {
	 str = name;
	 rem = "";
      }

      if ((str==null)||(str.equals(""))) {
	 return null;
      }

      for(int i=0; i<attributes.size(); i++) {
	 if (str.equals(attributes.elementAt(i).name)) {
	    if (rem.equals("")) {
	       return attributes.elementAt(i);
	    }		
	    else {
	       if (attributes.elementAt(i).getNestedAttributeSection() != null)
		  return attributes.elementAt(i).resolveItemByName(rem);
	       else
		  return null;
	    }
	 }
      }
      return null;
   }


   /**
   * Class writes itself out.
   *
   * @param dos DataOutputStream on which output takes place
   */

   @Override // Section
   public void write(DataOutputStream dos) throws IOException {
      // Writes the same layout init reads: u2 count, then name index and length-prefixed body per
      // attribute, in list order.
      dos.writeShort(attributes.size());
      for(int i=0; i<attributes.size(); i++) {
	 Attribute attr = attributes.elementAt(i);
	 dos.writeShort(attr.nameIndex);
	 attr.write(dos);
      }
   }

   public void dump(PrintStream ps, int level) {
      for(int i=0; i<attributes.size(); i++) {
	 Attribute attr = attributes.elementAt(i);
	 attr.dump(ps, level);
      }
   }

}
