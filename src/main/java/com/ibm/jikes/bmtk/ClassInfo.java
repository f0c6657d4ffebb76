package com.ibm.jikes.bmtk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * One class file, read into its sections in the order of the JVM specification (4.1): magic,
 * version, constant pool, access flags, this and super class, interfaces, fields, methods and
 * attributes. toByteArray writes the sections back in the same order.
 */
public class ClassInfo extends Item
{
    /**
     * Folders and zip/jar files, separated by File.pathSeparator, where new ClassInfo(name) and
     * FileLocator look for files. Starts as the class path of the running program.
     */
    private static String classPath = System.getProperty("java.class.path");

    public int magic;
    public int minorVersion;
    public int majorVersion;
    public ConstantPool constantPool;
    public int accessFlags;
    /** Constant pool index of the CONSTANT_Class entry of the superclass; 0 for java.lang.Object. */
    public int superClass;
    public InterfaceSection interfaceSection;
    public FieldSection fieldSection;
    public MethodSection methodSection;
    public AttributeSection attributeSection;
    /** Where the class was read from: a class path name, or null when it was given as bytes. */
    public String filename;
    /** The number of bytes of the class file. */
    public int fileSize;

    /**
     * Reads the class file at the start of bytes. Bytes past its end are ignored.
     */
    public ClassInfo(byte[] bytes) throws ClassFileException
    {
        read(bytes);
    }

    /**
     * Reads the class with the given dotted name from the class path.
     */
    public ClassInfo(String className) throws ClassFileException
    {
        filename = className.replace('.', '/') + ".class";
        byte[] bytes;
        try
        {
            DataInputStream in = FileLocator.locateFileInClassPath(filename);
            if (in == null)
                throw new ClassFileException("Class not found: " + className, filename, 0);
            try
            {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0)
                    out.write(buf, 0, n);
                bytes = out.toByteArray();
            }
            finally
            {
                in.close();
            }
        }
        catch (IOException e)
        {
            throw new ClassFileException(Messages.msg("cff.IOERR", e.getMessage()), filename, 0);
        }
        read(bytes);
    }

    private void read(byte[] bytes) throws ClassFileException
    {
        cls = this;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        int offset = 0;
        try
        {
            magic = in.readInt();
            if (magic != 0xCAFEBABE)
                throw new ClassFileException("Not a class file, magic number " + hexInt(magic), filename, 0);
            minorVersion = in.readUnsignedShort();
            majorVersion = in.readUnsignedShort();
            offset = 8;
            constantPool = new ConstantPool(offset, this, in);
            offset += constantPool.getCurrentLength();
            accessFlags = in.readUnsignedShort();
            nameIndex = in.readUnsignedShort();
            superClass = in.readUnsignedShort();
            offset += 6;
            if (!(constantPool.cp[nameIndex] instanceof ConstantClassInfo))
                throw new ClassFileException("this_class " + nameIndex + " names no class", filename, offset - 4);
            name = ((ConstantClassInfo) constantPool.cp[nameIndex]).getValue();
            interfaceSection = new InterfaceSection(offset, this, in);
            offset += interfaceSection.getCurrentLength();
            fieldSection = new FieldSection(offset, this, in);
            offset += fieldSection.getCurrentLength();
            methodSection = new MethodSection(offset, this, in);
            offset += methodSection.getCurrentLength();
            attributeSection = new AttributeSection(offset, this, in, this);
            offset += attributeSection.getCurrentLength();
            fileSize = offset;
        }
        catch (IOException e)
        {
            throw new ClassFileException(Messages.msg("cff.IOERR", e.toString()), filename, offset);
        }
        catch (RuntimeException e)
        {
            // an index into the pool that is out of range or names the wrong kind of entry
            throw new ClassFileException(e.toString(), filename, offset);
        }
    }

    /**
     * The class file bytes of this class as it stands now, or null if an entry cannot be written
     * (a Utf8 constant longer than 65535 bytes).
     */
    public byte[] toByteArray()
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(fileSize > 0 ? fileSize : 1024);
        DataOutputStream out = new DataOutputStream(bytes);
        try
        {
            out.writeInt(magic);
            out.writeShort(minorVersion);
            out.writeShort(majorVersion);
            constantPool.write(out);
            out.writeShort(accessFlags);
            out.writeShort(nameIndex);
            out.writeShort(superClass);
            interfaceSection.write(out);
            fieldSection.write(out);
            methodSection.write(out);
            attributeSection.write(out);
            out.flush();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
        return bytes.toByteArray();
    }

    public ConstantPool getConstantPool()
    {
        return constantPool;
    }

    public FieldVector getFields()
    {
        return fieldSection.getFields();
    }

    public MethodVector getMethods()
    {
        return methodSection.getMethods();
    }

    /** The dotted name of the superclass, or null for java.lang.Object. */
    public String getSuperClassName()
    {
        if (superClass == 0)
            return null;
        return ((ConstantClassInfo) constantPool.cp[superClass]).getValue();
    }

    /** "java.lang" for java.lang.Object; "" for a class in no package. */
    public String getPackageName()
    {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(0, dot);
    }

    public String getSimpleName()
    {
        return getSimpleName(name);
    }

    /** The part of a dotted name after its last dot: "Object" for "java.lang.Object". */
    public static String getSimpleName(String className)
    {
        return className.substring(className.lastIndexOf('.') + 1);
    }

    public boolean isInterface()
    {
        return (accessFlags & ACC_INTERFACE) != 0;
    }

    public boolean isAbstract()
    {
        return (accessFlags & ACC_ABSTRACT) != 0;
    }

    /** True for a class, false for an interface. */
    public boolean isClass()
    {
        return !isInterface();
    }

    /**
     * The dotted names of the classes this class refers to: every CONSTANT_Class entry of its
     * pool, once each, this class included. An array class counts as its element class; arrays of
     * primitives count as nothing.
     */
    public StringVector getImportedNames()
    {
        StringVector names = new StringVector();
        ConstantPoolItem[] cp = constantPool.cp;
        for (int i = 1; i < cp.length; i++)
        {
            if (!(cp[i] instanceof ConstantClassInfo))
                continue;
            String n = ((ConstantClassInfo) cp[i]).getValue();
            if (n.startsWith("["))
            {
                int l = n.indexOf('L');
                if (l < 0)
                    continue;
                n = n.substring(l + 1, n.length() - 1);
            }
            if (!names.contains(n))
                names.addElement(n);
        }
        return names;
    }

    /** The dotted names of the interfaces this class names itself, in class file order. */
    public StringVector getInterfaceNamesDirectly(Environment env)
    {
        StringVector names = new StringVector();
        for (int i = 0; i < interfaceSection.interfaces.size(); i++)
            names.addElement(interfaceSection.interfaces.elementAt(i).name);
        return names;
    }

    /**
     * The superclasses and superinterfaces of this class, nearest first, each once. Each is
     * taken from env, else from the system classes; one found in neither is left out together
     * with its own ancestors.
     */
    public ClassInfoVector getAncestorClassInfos(Environment env)
    {
        ClassInfoVector ancestors = new ClassInfoVector();
        StringVector seen = new StringVector();
        StringVector todo = new StringVector();
        addParents(this, env, todo);
        while (todo.size() > 0)
        {
            String n = todo.elementAt(0);
            todo.removeElementAt(0);
            if (seen.contains(n))
                continue;
            seen.addElement(n);
            ClassInfo c = env.findClass(n);
            if (c == null)
                c = env.findSystemClass(n);
            if (c == null)
                continue;
            ancestors.addElement(c);
            addParents(c, env, todo);
        }
        return ancestors;
    }

    private static void addParents(ClassInfo c, Environment env, StringVector todo)
    {
        if (c.getSuperClassName() != null)
            todo.addElement(c.getSuperClassName());
        StringVector intfs = c.getInterfaceNamesDirectly(env);
        for (int i = 0; i < intfs.size(); i++)
            todo.addElement(intfs.elementAt(i));
    }

    /** The classes of env that have this class among their ancestors, in env's order. */
    public ClassInfoVector getDescendantClassInfos(Environment env)
    {
        ClassInfoVector descendants = new ClassInfoVector();
        ClassInfoVector all = env.getClasses();
        for (int i = 0; i < all.size(); i++)
        {
            ClassInfo c = all.elementAt(i);
            if (c == this)
                continue;
            ClassInfoVector ancestors = c.getAncestorClassInfos(env);
            for (int j = 0; j < ancestors.size(); j++)
            {
                if (ancestors.elementAt(j).getName().equals(getName()))
                {
                    descendants.addElement(c);
                    break;
                }
            }
        }
        return descendants;
    }

    public static String getClassPath()
    {
        return classPath;
    }

    public static void setClassPath(String path)
    {
        classPath = path;
    }

    /** Two lowercase hex digits and a space: "ff " for (short) -1 taken from a byte. */
    public static String hexByte(short b)
    {
        String s = Integer.toHexString(b & 0xFF);
        return (s.length() < 2 ? "0" + s : s) + " ";
    }

    /** Eight lowercase hex digits: "0000002a" for 42. */
    public static String hexInt(int i)
    {
        String s = Integer.toHexString(i);
        return "00000000".substring(s.length()) + s;
    }

    public String toString()
    {
        return name;
    }
}
