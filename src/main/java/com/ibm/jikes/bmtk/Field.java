package com.ibm.jikes.bmtk;

import java.io.PrintStream;
import java.util.Enumeration;

/**  This class corresponds to the FieldInfo item with the same name in
 *   The Java Virtual Machine Specification.
 */

public class Field extends Item implements Cloneable
{

    /**
     * Flag bits follow the JVM access_flags table: 0x0001 public, 0x0002 private, 0x0004
     * protected, 0x0008 static, 0x0010 final, 0x0040 volatile, 0x0080 transient.
     */
    public int getAccessFlags()
    {
        return accessFlags;
    }
    public void setAccessFlags(int accessFlags)
    {
        this.accessFlags = accessFlags;
    }

    public void setType(String className)
    {
        // Adds the name to this class's constant pool and points the descriptor at the resulting
        // entry.
        setDescription(className, cls.constantPool.addName(className));
    }

    public String getType()
    {
        return descriptor.toString();
    }

    public String getDescription()
    {
        return descriptor.toString();
    }

    /**
     * Keeps the descriptor and descriptorIndex in step. FieldSection.write emits descriptorIndex,
     * not the descriptor object.
     */
    public void setDescription(String s, int cpIndex)
    {
        descriptor.set(s, cpIndex);
        this.descriptorIndex = cpIndex;
    }

    public int   accessFlags;      // specifies the access flags for the field.
    public int   descriptorIndex;  // an index into the constant pool that will yield the
                                   //   descriptor of the field.

   public Descriptor descriptor;    // for the field, this will represent the type
                                   //   of the field.

   public AttributeSection attributeSection;  // all of the attributes for the field.

   protected Field() { }

/**
 * nameIndex and descriptorIndex must refer to Utf8Info entries in cls's pool, or the casts fail.
 * attributeSection must be non-null; the other constructors pass a fresh one.
 */
public Field(ClassInfo cls, int accessFlags, int nameIndex,
   int descriptorIndex, AttributeSection attributeSection) {
    this.name = ((Utf8Info)cls.constantPool.cp[nameIndex]).getValue();
    this.nameIndex = nameIndex;
    this.cls = cls;
    this.accessFlags = accessFlags;
    this.descriptor = new Descriptor(cls, ((Utf8Info)cls.constantPool.cp[
        descriptorIndex]).getValue(), descriptorIndex, name);
    this.descriptorIndex = descriptorIndex;
    this.attributeSection = attributeSection;
    // Inform the attribute section that the attributes are embedded into this
    // field.
    for (int i = 0; i < this.attributeSection.attributes.size(); i++) {
        this.attributeSection.attributes.elementAt(i).setContainedIn(this);
    }
}

public Field(ClassInfo cls, int accessFlags, String fieldType,
   String name)
{
   this(cls, accessFlags, fieldType, name, new AttributeSection());
}

public Field(ClassInfo cls, int accessFlags, int nameIndex,
   int descriptorIndex)
{
   // this creates an item with no attributes
   this(cls, accessFlags, nameIndex, descriptorIndex, new AttributeSection());
}

public Field(ClassInfo cls, int accessFlags, String fieldType,
   String name, AttributeSection attributeSlot)
{
   // Both the name and the mapped descriptor string are added to the pool as Utf8 entries before
   // the primary constructor reads them back.
   this(cls, accessFlags, cls.constantPool.addUtf8(name),
        cls.constantPool.addUtf8(Descriptor.
        mapFromJavaNameToDescriptorName(fieldType)), attributeSlot);
}

/**
 * The copy shares descriptor, attributeSection and cls with this field. Only primitive members
 * such as accessFlags are independent.
 */
public Field shallowCopy()
{
    Field result = null;

    try
    {
        result = (Field) this.clone();
    }
    catch (CloneNotSupportedException e)
    {
    }

    return result;
}

public void setName(String newName)
{
    this.setName(newName, cls.getConstantPool().addName(newName));
}

/**
 * The name and type are re-added to cls2's pool because indices into this class's pool mean
 * nothing there. The copy starts with no attributes, its properties are copied by reference, and
 * it is appended to cls2's fields.
 */
public Field copyToOtherClass(ClassInfo cls2)
{
    cls.getConstantPool();
    ConstantPool cp2 = cls2.getConstantPool();
    Field newField = new Field(cls2, makePublic(getAccessFlags()),
                                     cp2.addName(this.getName()),
                                     cp2.addName(this.getType()));

    // Copy all the properties to the new class.
    if (this.properties != null)
    {
        // Walks keys and values in parallel. This relies on both enumerations visiting the
        // unchanged table in the same order.
        Enumeration keys = this.properties.keys();
        Enumeration elements = this.properties.elements();
        while (keys.hasMoreElements())
        {
            newField.putProperty((String)keys.nextElement(),
                                 elements.nextElement());
        }
    }

    cls2.getFields().addElement(newField);

    return newField;
}

/**
 *  Returns true or false depending on whether the access_flags
 *      indicates the field is transient.
 */
public boolean isTransient()
{
    if ((accessFlags & 0x0080) > 0)
    {
        return true;
    }

    return false;
}

/**
 *  Returns true or false depending on whether the access_flags
 *      indicates the field is volatile.
 */
public boolean isVolatile()
{
    if ((accessFlags & 0x0040) > 0)
    {
        return true;
    }

    return false;
}

/**
 *  Returns true or false depending on whether the access_flags
 *      indicates the field is constant (final).
 */
public boolean isConstant()
{
   // Tests the same bit as isFinal.
   if ((accessFlags & 0x0010) > 0)
   {
      return true;
   }

   return false;
}

/**
 *  Returns true or false depending on whether the access_flags
 *      indicates the field is static.
 */
public boolean isStatic()
{
    if ((accessFlags & 0x0008) > 0)
    {
        return true;
    }

    return false;
}

public boolean isPrivate()
{
    return (accessFlags & ACC_PRIVATE) != 0;
}

/**
 *  Returns true or false depending on whether the access_flags
 *      indicates the field is final.
 */
public boolean   isFinal()
{
    return (accessFlags & 0x0010) != 0;
}

public boolean isProtected()
{
    return (accessFlags & ACC_PROTECTED) != 0;
}

/**
 *  Returns true or false depending on whether the access_flags
 *      indicates the field is native.
 */
public boolean isNative()
{
    return (accessFlags & 0x0100) != 0;
}

/**
 *  Returns true or false depending on whether the access_flags
 *      indicates the field is abstract.
 */
public boolean isAbstract()
{
    return (accessFlags & ACC_ABSTRACT) != 0;
}

/**
 *  Returns true or false depending on whether the access_flags
 *      indicates the field is public.
 */
public boolean isPublic()
{
    return (accessFlags & ACC_PUBLIC) > 0;
}

/**
 *  Sets the access keyword of the class item to private.
 */
public void becomePrivate()
{
    // Clears protected and public before setting private, so only one access bit remains.
    // becomeProtected and becomePublic follow the same pattern.
    accessFlags &= ~ACC_PROTECTED;
    accessFlags &= ~ACC_PUBLIC;
    accessFlags |= ACC_PRIVATE;
}

/**
 *  Sets the access keyword of the class item to final.
 */
public void becomeFinal()
{
    accessFlags |= 0x0010;
}

/**
 *  Sets the access keyword of the class item to protected.
 */
public void becomeProtected()
{
    accessFlags &= ~ACC_PRIVATE;
    accessFlags &= ~ACC_PUBLIC;
    accessFlags |= ACC_PROTECTED;
}

/**
 *  Sets the access keyword of the class item to native.
 */
public void becomeNative()
{
    accessFlags |= 0x0100;
}

/**
 *  Sets the access keyword of the class item to static.
 */
public void becomeStatic()
{
    accessFlags |= 0x0008;
}

/**
 *  Sets the access keyword of the field item to abstract.
 */
public void becomeAbstract()
{
    accessFlags |= ACC_ABSTRACT;
}

/**
 *  Sets the access keyword of the field item to public.
 */
public void becomePublic()
{
   accessFlags &= ~ACC_PRIVATE;
   accessFlags &= ~ACC_PROTECTED;
   accessFlags |= ACC_PUBLIC;
}

/**
 *  Returns the access flags, as bits in an integer, as a string
 *      in the appropriate access modifier(s) as the Java source
 *      language named them.
 */
public String getAccessKeywords()
{
    return getAccessKeywords(accessFlags);
}

/**
 *  Returns the access flags passed in, as bits in an integer, as a string
 *      in the appropriate access modifier(s) as the Java source
 *      language named them.
 */
public String getAccessKeywords(int accessFlags)
{
    // Each keyword keeps its trailing space, which toString relies on to separate the keywords
    // from the type. Interface fields omit public, static and final.
    String str = "";

    if ((accessFlags & ACC_PUBLIC) > 0 && !cls.isInterface())
    {
        str += "public ";
    }
    if ((accessFlags & ACC_PRIVATE) > 0)
    {
        str += "private ";
    }
    if ((accessFlags & ACC_PROTECTED) > 0)
    {
        str += "protected ";
    }
    if ((accessFlags & 0x0008) > 0 && !cls.isInterface())
    {
        str += "static ";
    }
    if ((accessFlags & 0x0010) > 0 && !cls.isInterface())
    {
        str += "final ";
    }
    if ((accessFlags & 0x0040) > 0)
    {
        str += "volatile ";
    }
    if ((accessFlags & 0x0080) > 0)
    {
        str += "transient ";
    }
    int i = str.length();

    return (i > 1 ? str.substring(0, i) : str);
}

/**
 * Set only through the package-private setHidden; nothing shown clears it.
 */
private boolean hidden = false;

public boolean isHidden()
{
    return hidden;
}

void setHidden()
{
    hidden = true;
}

/**
 *  Returns true if and only if the member has no access control (default,
 *      i.e., neither public, protected, nor private was specified).
 */
public boolean hasDefaultAccess()
{
    // 0x0007 covers the public, private and protected bits together.
    if ((accessFlags & 0x0007) == 0)
    {
        return true;
    }

    return false;
}

/**
 *  Returns true if and only if the member has private, but not protected
 *      access control.
 */
public boolean hasPrivateButNotProtectedAccess()
{
    if (((accessFlags & ACC_PRIVATE) > 0) && ((accessFlags & ACC_PROTECTED) == 0))
    {
        return true;
    }

    return false;
}

/**
 *  Returns true if and only if the member has both private and
 *      protected access control.
 */
public boolean hasPrivateProtectedAccess()
{
    if (((accessFlags & ACC_PRIVATE) > 0) && ((accessFlags & ACC_PROTECTED) > 0))
    {
        return true;
    }

    return false;
}

/**
 *  Returns true if and only if the member has private
 *      access control.
 */
public boolean hasPrivateAccess()
{
    if ((accessFlags & ACC_PRIVATE) > 0)
    {
        return true;
    }

    return false;
}

/**
 *  Returns true if and only if the member has public
 *      access control.
 */
public boolean hasPublicAccess()
{
    if ((accessFlags & ACC_PUBLIC) > 0)
    {
        return true;
    }

    return false;
}

/**
 *  Returns true if and only if the member has protected
 *      access control.
 */
public boolean hasProtectedAccess()
{
    if ((accessFlags & ACC_PROTECTED) > 0)
    {
        return true;
    }

    return false;
}

/**
 *  Return the value of the field as a String, if and only if it has one.
 *      If there is no hard-coded value, return null.
 */
public String getValue()
{
    // A section flagged empty counts as having no attributes, whatever its vector holds.
    int numAttributes = attributeSection.empty ? 0 : attributeSection.
        attributes.size();

    for (int i = 0; i < numAttributes; i++)
    {
        // tag 4 marks the constant value attribute
        if (attributeSection.attributes.elementAt(i).tag == 4)
        {
            return attributeSection.attributes.elementAt(i).toString();
        }
    }

    return null;
}

public void dump(PrintStream ps, int indentationLevel)
{
   String spaces = "";
   for (int i = 0; i < indentationLevel; i++)
   {
      spaces += "  ";
   }
   ps.println();
   ps.println(spaces + Messages.msg("cff.FIELMSG", name));
   ps.println(spaces + "  " + Messages.msg("cff.FINXMSG", nameIndex));
   ps.println(spaces + "  " + Messages.msg("cff.TYPEMSG",
              descriptor.toString()));
   ps.println(spaces + "  " + Messages.msg("cff.DIX2MSG", descriptorIndex));
   ps.println(spaces + "  " +
              Messages.msg("cff.ACF2MSG",
                          (accessFlags == 0 ? Messages.msg("cff.NONEMSG") :
                          getAccessKeywords())));

   int numAttributes = attributeSection.empty ? 0 : attributeSection.
       attributes.size();

   for (int i = 0; i < numAttributes; i++)
   {
      attributeSection.attributes.elementAt(i).dump(ps, indentationLevel + 1);
   }
}

public String toString()
{
    String fieldAsString = "";

    if (accessFlags != 0)
    {
        fieldAsString += getAccessKeywords();
    }

    fieldAsString += descriptor.toJavaSourceForm(true, false, true) + " " +
        name;

    int numAttributes = attributeSection.empty ? 0 : attributeSection.
        attributes.size();

    for (int i = 0; i < numAttributes; i++)
    {
        // tag 4 marks the constant value attribute
        if (attributeSection.attributes.elementAt(i).tag == 4)
        {
            String value = attributeSection.attributes.elementAt(i).toString();

            // An empty constant value adds no " = " part.
            if (value.length() > 0)
            {
                fieldAsString += " = " + value;
            }
            break;
        }

    }

    return fieldAsString;
}

/**
 *  Resolves the item matching the supplied qualified name.
 */
Item resolveItemByName(String name)
{
    // An empty remaining name ends the path at this field. Otherwise the rest of the name is
    // resolved among the field's attributes.
    if (name.equals(""))
    {
        // there are no more name segments, so the item
        //   is this field.
        return this;
    }
    else
    {
        return attributeSection.resolveItemByName(name);
    }
}

}
