package com.ibm.jikes.bmtk;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Holds the cp_info entries of one class file in cp, indexed from 1; slot 0 is never used. A Long
 * or Double fills its own slot and leaves the next slot null, so entry indexes match the class
 * file. The add methods never change the index of an entry already present.
 */
public final class ConstantPool extends Section implements ClassConstants {

    /** polymorphic list of constant pool items
	    cp is an array of ConstantPoolItems indexed from one.  The
        zeroeth element is always empty */
    public ConstantPoolItem cp[];

    /**
     * Indexed by the tag value itself, so the names line up with the tag constants; tags 0 and 2
     * have no entry type and hold error text.
     */
    static final String ConstantPoolEntryTypeNames[] =
        { "Illegal Value '0' (integer value zero)", "Utf8",
            "Illegal Value '2' (integer value two)", "Integer", "Float",
            "Long", "Double", "Class", "String", "Fieldref", "Methodref",
            "InterfaceMethodref", "NameAndType"};

    /**
     * Shared by every pool and off by default. It is read only by addUtf8, addInteger, addFloat,
     * addDouble and addLong; with it off they always append a new entry.
     */
    private static boolean checkForDuplicateEntriesInPool = false;

    /** Construct a constant pool */
    ConstantPool(ClassInfo cls) {
        // A one-slot array keeps index 0 reserved, so the first add returns 1. Because empty is
        // true, getCurrentLength reports only the 2-byte count.
        cp = new ConstantPoolItem[1]; // just add a placeholder
        this.cls = cls;
        empty = true;
    }

    /** Read a constant pool from the stream */
    ConstantPool(int offset, ClassInfo cls, DataInputStream in)
        throws ClassFileException {
        this.startingOffset = offset;
        this.cls = cls;
        try {
            // The count is one more than the number of slots used. Entries occupy indexes 1 to
            // count-1.
            int constant_pool_count = in.readUnsignedShort();
            offset += 2;
            // Sized to the count so that array index i is the class file index i. Slot 0 stays
            // null.
            cp = new ConstantPoolItem[constant_pool_count];
            for (int i = 1; i < constant_pool_count; i++) {
                // offset is reassigned only when an item is read completely. If an exception is
                // thrown, it still holds the start of the failing item.
                offset = getCpItem(in, i, offset);
                // longs and doubles skip the next spot
                if ((cp[i].tag == CONSTANT_Long)
                    || (cp[i].tag == CONSTANT_Double))
                    i += 1; // reserved index
            } // end for
            if (constant_pool_count > 0) // 0 means 0 items
                empty = false;
        }
        catch (IOException e) {
            // An IOException, including a stream that ends early, becomes a ClassFileException
            // that carries the offset reached.
            throw new ClassFileException(
                Messages.msg("cff.IOERR", e.getMessage()), cls.filename,
                    offset);
        }
    } // end ConstantPool(DataInputStream cp

    /** Backward compatability */
    public int length() {
        // Same value as getCurrentLength.
        return getCurrentLength();
    }

    /** Return the size of this ConstantPool */
    public int size() {
        return getCurrentLength();
    }

    /** Get current overall length  of the constant pool */
    public int getCurrentLength() {
        // Each item's length includes its tag byte. Null slots, such as the second half of a Long
        // or Double, add nothing. Example: one Utf8 "abc" read from a stream gives 2 + (1 + 2 + 3)
        // = 8.
        int length = 2; /*The constant_pool_count item itself*/
        if (empty)
            return length;
        /*Sum up the cp_info structures*/
        for (int i = 1; i < cp.length; i++) {
            if (cp[i] != null)
                length += cp[i].length;
        } // end for
        return length;
    }

    public static void checkForDuplicates(boolean set) {
        // Changes the behaviour of every pool for add calls made afterwards. Entries already added
        // are not affected.
        checkForDuplicateEntriesInPool = set;
    }

    /** Get the proper CP item and put it in its slot in the cp array.
        Report errors through Messages. */
    public int getCpItem(DataInputStream in, int i, int offset)
        throws ClassFileException, IOException {
        // readByte is signed, so tag bytes above 127 come out negative and fall to the default
        // case.
        int tag = in.readByte();
        int start_offset = offset;
        switch (tag) {
        case CONSTANT_Utf8: {
            // Peeks at the 2-byte length so the offset can be advanced, then rewinds so that
            // Utf8Info reads the length itself. The underlying stream must support mark, otherwise
            // reset throws IOException.
            in.mark(2);
            int length = in.readUnsignedShort();
            in.reset();
            cp[i] = new Utf8Info(offset, in);
            // length counts encoded bytes, not characters; the extra 2 is the length field.
            offset += length + 2;
        }
            break;
        case CONSTANT_Integer:
            cp[i] = new IntegerInfo(offset, in.readInt());
            offset += 4;
            break;
        case CONSTANT_Float:
            cp[i] = new FloatInfo(offset, in.readFloat());
            offset += 4;
            break;
        case CONSTANT_Long:
            cp[i] = new LongInfo(offset, in.readLong());
            offset += 8;
            break;
        case CONSTANT_Double:
            cp[i] = new DoubleInfo(offset, in.readDouble());
            offset += 8;
            break;
        case CONSTANT_Class:
            cp[i] = new ConstantClassInfo(offset, in
                .readUnsignedShort(), CONSTANT_Class);
            offset += 2;
            break;
        case CONSTANT_String:
            cp[i] = new StringInfo(offset, in
                .readUnsignedShort(), CONSTANT_String);
            offset += 2;
            break;
        case CONSTANT_Fieldref:
            cp[i] = new RefInfo(offset, in.readUnsignedShort(), in
                .readUnsignedShort(), CONSTANT_Fieldref);
            offset += 4;
            break;
        case CONSTANT_Methodref:
            cp[i] = new RefInfo(offset, in.readUnsignedShort(), in
                .readUnsignedShort(), CONSTANT_Methodref);
            offset += 4;
            break;
        case CONSTANT_InterfaceMethodref:
            cp[i] = new RefInfo(offset, in.readUnsignedShort(), in
                .readUnsignedShort(), CONSTANT_InterfaceMethodref);
            offset += 4;
            break;
        case CONSTANT_NameAndType:
            cp[i] = new NameAndTypeInfo(offset, in
                .readUnsignedShort(), in.readUnsignedShort());
            offset += 4;
            break;
        case CONSTANT_MethodHandle:
        case CONSTANT_MethodType:
        case CONSTANT_Dynamic:
        case CONSTANT_InvokeDynamic:
        case CONSTANT_Module:
        case CONSTANT_Package: {
            // Kinds of entry newer than this pool: the body is kept as read and written back as
            // it is. A MethodHandle holds 3 bytes, Dynamic and InvokeDynamic 4, the others 2.
            byte[] body = new byte[tag == CONSTANT_MethodHandle ? 3
                : (tag == CONSTANT_Dynamic || tag == CONSTANT_InvokeDynamic) ? 4 : 2];
            in.readFully(body);
            cp[i] = new OtherInfo((byte) tag, offset, body);
            offset += body.length;
        }
            break;
        default:
            // Only slots read so far are filled, so the dump shows the items before the bad one.
            dump(System.out, 1);
            System.out.println("Error: getting CP Item " + i);
            // offset has not yet been advanced past the tag, so it points at the tag byte.
            throw new ClassFileException("Illegal constant pool item tag: "
                + tag, cls.filename, offset);
        } // end switch tag

        // Counts the tag byte once for every case, so each case above adds only its payload size.
        // Example: an Integer at offset 10 returns 15 and gets length 5.
        offset++;
        // getCurrentLength sums this value, so it must include the tag byte.
        cp[i].length = offset - start_offset;
        cp[i].cps = this; // hook up the parent constant pool
        return offset;
    } // end getCpItem

    /** indexOfString looks for a String entry whose value is the name
        passed as an argument.  If not found, the name is added to the
        constant pool and the new index is returned. */
    public int indexOfString(String name) {
        // Returns the index of a String entry, not of the Utf8 it points to. If no Utf8 equals
        // name, both a Utf8 and a String are appended.
        int foundAtIndex = indexOf(name);
        if (foundAtIndex == -1)
            return addString(name); // not yet in the pool
        // now scan for a String entry pointing at the UTF8
        for (int i = 1; i < cp.length; i++) {
            // if NULL entry, not a String, or pointing elsewhere, continue
            if ((cp[i] == null) || (cp[i].tag != CONSTANT_String)
                || (foundAtIndex != ((ClassOrStringInfo) cp[i]).nameIndex))
                continue; // not a match
            return i; // we found the one
        } // end scan loop
        return addString(name);
    } // end indexOfString()

    /** Return the index of the first entry equal to <code>cpi</code>,
        or -1 if there is none. */
    public int indexOf(ConstantPoolItem
        cpi) {
        // Matching uses each item's equals(ConstantPool, ConstantPoolItem). The base version
        // returns false, so only subclasses that override it can ever be found.
        for (int i = 1; i < cp.length; i++) {
            if (cp[i] == null)
                continue; // unused index
            if (cp[i].equals(this, cpi))
                return i; // found it
        } // end for
        return -1; // not found
    } // end indexOf()

    /** addString adds the specified <code>String</code> to the constant pool
        and returns the index of the new String entry.
        @param name  The <code>String</code> to be added
        @return  The index of <code>name</code> in the <code>cp</code> array */
    public int addString(String name) {
        // adds a new String to the CP array
        // 1st: add a corresponding Utf8 through addUtf8()
        int index = addUtf8(name);
        // now add the String entry which points to the Utf8 entry
        return addString(index);
    } // end addString()

    /** addString appends a String entry to the constant pool and returns
        its index.
        <p> The <code>String</code> to be added is specified using the index
        (into this constant pool) of a Utf8Info entry in the constant pool.
        @param name_index  The index of the Utf8
        @return  The index of the String in the <code>cp</code> array */
    public int addString(int name_index) {
        // Every add copies the whole array into a new one; existing indexes stay the same.
        int newsize = this.cp.length + 1;
        ConstantPoolItem[] new_array = new ConstantPoolItem[newsize];
        // copy old array contents
        for (int i = 0; i < this.cp.length; i++) {
            new_array[i] = this.cp[i];
        } // end array copy
        // now add the new String, but the offset value is not important
        new_array[newsize - 1] = new StringInfo(0, name_index,
            CONSTANT_String);
        // make sure our array update is an atomic action
        synchronized (this) {
            this.cp = new_array;
            this.empty = false;
        } // end synchronized block
        // Set after the swap, through the new array.
        cp[newsize - 1].cps = this; // hook up the parent constant pool
        return newsize - 1; // the StringInfo entry
    } // end addString()

    /** indexOf returns the index of the Utf8Info item in the
        constant pool array of the specified <code>String</code> or -1 if
        it was not found.  */
    public int indexOf(String name) {
        // look for the name in the constant pool.  if we find it,
        // return its index.
        for (int i = 1; i < this.cp.length; i++) {
            // name must not be null, since name.equals would throw. The first matching Utf8 wins.
            if ((cp[i] == null) || (cp[i].tag != CONSTANT_Utf8))
                continue; // it is a nonUtf8
            String tmp = ((Utf8Info) cp[i]).getValue();
            if (name.equals(tmp))
                return i;
        } // end search for the name
        return -1; // not found in the pool
    } // end indexOf()

    /** addName exists to make it more obvious when "adding a name" is
        occurring, rather than "adding junk to the constant pool" */
    public int addName(String name) {
        return addUtf8(name);
    }

    /** addUtf8 appends the passed <code>name</code> to the end of the
        constant pool.  When duplicate checking is on, an existing entry
        is reused instead.
        @param name  The <code>String</code> to be added
        @return  The index of <code>name</code> in the <code>cp</code> array
        */
    public int addUtf8(String name) {
        int index;
        // With checking off, an equal Utf8 already in the pool is ignored and a new one is
        // appended.
        if (checkForDuplicateEntriesInPool) {
            // see if the item is already present in the pool
            index = indexOf(name);
            if (index != -1)
                return
                    index; // an item whose value is the String 'name' is already in the pool
        }

        // else 'name' is not yet in the pool
        int newsize = this.cp.length + 1;
        ConstantPoolItem[] new_array = new ConstantPoolItem[newsize];
        for (int i = 0; i < this.cp.length; i++) {
            new_array[i] = this.cp[i];
        } // end array copy
        // now add the new Utf
        new_array[newsize - 1] = new Utf8Info(0, name);
        // make sure our array update is an atomic action
        synchronized (this) {
            this.cp = new_array;
            this.empty = false;
        } // end synchronized update block
        cp[newsize - 1].cps = this; // hook up the parent constant pool
        return newsize - 1;
    } // end addUtf8()

    /** addInteger appends the passed <code>int</code> to the end of the
        constant pool.  When duplicate checking is on, an existing entry
        is reused instead.
        @param value  The <code>int</code> to be added
        @return  The index of <code>value</code> in the <code>cp</code>
        array */
    public int addInteger(int value) {
        if (checkForDuplicateEntriesInPool) {
            // Walk the pool and see whether the given value is already there
            // If so, just return its index.
            for (int i = 1; i < this.cp.length; i++) {
                if ((cp[i] == null) || (cp[i].tag != CONSTANT_Integer))
                    continue; // not an integer entry
                if (((IntegerInfo) cp[i]).value == value)
                    return i;
            } // end array search
        }

        int newsize = this.cp.length + 1;
        ConstantPoolItem[] new_array = new ConstantPoolItem[newsize];
        for (int i = 0; i < this.cp.length; i++) {
            new_array[i] = this.cp[i];
        } // end array copy
        // now add the new integer
        new_array[newsize - 1] = new IntegerInfo(0, value);
        // make sure our array update is an atomic action
        synchronized (this) {
            this.cp = new_array;
            this.empty = false;
        } // end synchronized block
        cp[newsize - 1].cps = this; // hook up the parent constant pool
        return newsize - 1;
    }

    /** addFloat - see addInteger */
    public int addFloat(float value) {
        if (checkForDuplicateEntriesInPool) {
            // Walk the pool and see whether the given value is already there
            // If so, just return its index.
            for (int i = 1; i < this.cp.length; i++) {
                if ((cp[i] == null) || (cp[i].tag != CONSTANT_Float))
                    continue; // not a float entry
                // NaN never compares equal with ==, so adding NaN always appends a new entry.
                if (((FloatInfo) cp[i]).value == value
                    && Float.floatToIntBits(((FloatInfo) cp[i]).value)
                        == Float.floatToIntBits(value))
                    return i;
            } // end array search
        }

        int newsize = this.cp.length + 1;
        ConstantPoolItem[] new_array = new ConstantPoolItem[newsize];
        for (int i = 0; i < this.cp.length; i++) {
            new_array[i] = this.cp[i];
        } // end array copy
        // now add the new Float
        new_array[newsize - 1] = new FloatInfo(0, value);
        // make sure our array update is an atomic action
        synchronized (this) {
            this.cp = new_array;
            this.empty = false;
        } // end synchronized block
        cp[newsize - 1].cps = this; // hook up the parent constant pool
        return newsize - 1;
    }

    /** addDouble method.  A double takes up two slots in the constant
        pool; the second slot is entered as a null in the array.  When
        writing the constant pool, the null will be ignored.  But normal
        indexes will be correct. */
    public int addDouble(double value) {
        if (checkForDuplicateEntriesInPool) {
            // Walk the pool and see whether the given value is already there
            // If so, just return its index.
            for (int i = 1; i < this.cp.length; i++) {
                if ((cp[i] == null) || (cp[i].tag != CONSTANT_Double))
                    continue; // not a double entry
                // As in addFloat, NaN never matches an existing entry.
                if (((DoubleInfo) cp[i]).value == value
                    && Double.doubleToLongBits(((DoubleInfo) cp[i]).value)
                        == Double.doubleToLongBits(value))
                    return i;
            } // end array search
        }

        // Example: with cp.length 5, the Double goes to index 5, slot 6 stays null, and the next
        // add returns 7.
        int newsize = this.cp.length + 2; // one extra slot for the 2nd half
        ConstantPoolItem[] new_array = new ConstantPoolItem[newsize];
        for (int i = 0; i < this.cp.length; i++) {
            new_array[i] = this.cp[i];
        } // end array copy
        // now add the new Double
        new_array[newsize - 2] = new DoubleInfo(0, value);
        new_array[newsize - 1] = null; // just a slot placeholder
        // make sure our array update is an atomic action
        synchronized (this) {
            this.cp = new_array;
            this.empty = false;
        } // end synchronized block
        cp[newsize - 2].cps = this; // hook up the parent constant pool
        // Returns the first of the two slots.
        return newsize - 2;
    }

    /** add a long to the constant pool. See addDouble */
    public int addLong(long value) {
        if (checkForDuplicateEntriesInPool) {
            // Walk the pool and see whether the given value is already there
            // If so, just return its index.
            for (int i = 1; i < this.cp.length; i++) {
                if ((cp[i] == null) || (cp[i].tag != CONSTANT_Long))
                    continue; // not a long entry
                if (((LongInfo) cp[i]).value == value)
                    return i;
            } // end array search
        }

        int newsize = this.cp.length + 2; // one extra slot for the 2nd half
        ConstantPoolItem[] new_array = new ConstantPoolItem[newsize];
        for (int i = 0; i < this.cp.length; i++) {
            new_array[i] = this.cp[i];
        } // end array copy
        // now add the new Long
        new_array[newsize - 2] = new LongInfo(0, value);
        new_array[newsize - 1] = null; // just a slot placeholder
        // make sure our array update is an atomic action
        synchronized (this) {
            this.cp = new_array;
            this.empty = false;
        } // end synchronized block
        cp[newsize - 2].cps = this; // hook up the parent constant pool
        return newsize - 2;
    }

    /** Write the constant pool to the output stream */
    public void write(DataOutputStream out) throws IOException {
        // cp.length already includes slot 0, so it equals constant_pool_count. Example: entries at
        // 1 to 3 give length 4.
        out.writeShort(cp.length);
        for (int i = 0; i < cp.length; i++) {
            if (cp[i] == null)
                continue; // unused entry
            // The tag is written here, so each item's write must emit only its payload.
            out.writeByte(cp[i].tag);
            cp[i].write(out);
        }
    } // end write

    /** Hierarchical representation explaining this part of the file, for
        debugging. */
    public void dump(PrintStream out, int level) {
        // tabstop implements hierarchical indentation
        String tabstop = "";
        for (int i = 0; i < level; i++) {
            tabstop = tabstop + "  ";
        }
        out.println();
        out.println(tabstop + Messages.msg("cff.CONPMSG"));
        // The first entry starts after the 2-byte count.
        out.println(tabstop + "  " + Messages.msg("cff.SOFFMSG", startingOffset
            + 2));
        out.println(tabstop + "  " + Messages.msg("cff.CLENMSG",
            getCurrentLength() - 2));
        // This is the count field, one more than the number of slots used.
        out.println(tabstop + "  " + Messages.msg("cff.ENTCMSG", cp.length));
        for (int i = 1; i < cp.length; i++) {
            if (cp[i] == null)
                continue; // unused entry
            out.println(tabstop + "  Entry[" + i + "]:");
            try {
                // A failure in one entry is reported, and the remaining entries are still dumped.
                // The report goes to System.out, not to out.
                cp[i].dump(out, level + 1); // dump oneCP entry
            }
            catch (Exception e) {
                System.out.println("error in entry " + i + " of " + cp.length
                    + " " + e);
                e.printStackTrace();
            }
        } // end for loop
    } // end dump

    /** Add a MethodRef to the constant pool.  It is always added, without
        checking for an existing entry.
        Returns the index of the new entry */
    public int addMethodRef(int class_index, int nameType_index) {
        int newsize = this.cp.length + 1;
        ConstantPoolItem[] new_array = new ConstantPoolItem[newsize];
        for (int i = 0; i < this.cp.length; i++) {
            new_array[i] = this.cp[i];
        } // structure copy

        // add the MethodRef
        new_array[newsize - 1] = new RefInfo(0, class_index,
            nameType_index, CONSTANT_Methodref);
        // make sure our array update is an atomic action
        synchronized (this) {
            this.cp = new_array;
            this.empty = false;
        } // end synchronized block
        cp[newsize - 1].cps = this; // hook up the parent constant pool
        return newsize - 1;
    }

    /** String form accessor to addMethodRef */
    public int addMethodRef(String classname, String name, String sig) {
        // Java evaluates arguments left to right, so the Class entries come first. Example, on a
        // new pool with duplicate checking off: addMethodRef("a.B", "m", "()V") creates 1 Utf8
        // "a/B", 2 Class, 3 Utf8 "m", 4 Utf8 "()V", 5 NameAndType and 6 Methodref, and returns 6.
        return addMethodRef(addClass(classname), addNameAndType(name, sig));
    }

    /** Add an InterfaceMethodRef.  This method should only be called
        if it has already been decided that this is indeed an interface
        ref.  There is no check for being an interface.  The
        InterfaceMethodRef is ALWAYS added.  It is not checked for
        uniqueness. */
    public int addInterfaceMethodRef(int class_index, int nameType_index) {
        int newsize = this.cp.length + 1;
        ConstantPoolItem[] new_array = new ConstantPoolItem[newsize];
        for (int i = 0; i < this.cp.length; i++) {
            new_array[i] = this.cp[i];
        } // structure copy

        // add the InterfaceMethodRef
        new_array[newsize - 1] = new RefInfo(0, class_index,
            nameType_index, CONSTANT_InterfaceMethodref);
        // make sure our array update is an atomic action
        synchronized (this) {
            this.cp = new_array;
            this.empty = false;
        } // end synchronized block
        cp[newsize - 1].cps = this; // hook up the parent constant pool
        return newsize - 1;
    }

    /** String representation for addInterfaceMethodRef */
    public int addInterfaceMethodRef(String classname, String name,
        String sig) {
        return addInterfaceMethodRef(addClass(classname),
            addNameAndType(name, sig));
    }

    /** Add a FieldRef to the constant pool.  It is always added, without
        checking for an existing entry. */
    public int addFieldRef(int class_index, int nameType_index) {
        int newsize = this.cp.length + 1;
        ConstantPoolItem[] new_array = new ConstantPoolItem[newsize];
        for (int i = 0; i < this.cp.length; i++) {
            new_array[i] = this.cp[i];
        } // structure copy

        // add the FieldRef
        new_array[newsize - 1] = new RefInfo(0, class_index,
            nameType_index, CONSTANT_Fieldref);
        // make sure our array update is an atomic action
        synchronized (this) {
            this.cp = new_array;
            this.empty = false;
        } // end synchronized block
        cp[newsize - 1].cps = this; // hook up the parent constant pool
        return newsize - 1;
    }

    /** Accept String forms of the arguments */
    public int addFieldRef(String classname, String name, String sig) {
        return addFieldRef(addClass(classname), addNameAndType(name, sig));
    }

    /** Add this classname to the constant pool.  Dotted names are
        converted to the internal '/' form first. */
    public int addClass(String classname) {
        // Only '.' is rewritten: "a.b.C" becomes "a/b/C". A name that already uses '/' is added as
        // it is.
        int fqindex = classname.indexOf('.');
        if (fqindex > -1) { // indexOf does accept chars
            // fully qualified with '.'
            return addClass(addUtf8(classname.replace('.',
                '/')));
        }
        return addClass(addUtf8(classname));
    } // end addClass

    /**
     * nameIndex is the index of a Utf8 already in the pool. Neither its range nor its type is
     * checked here.
     */
    public int addClass(int nameIndex) {
        // adds a new Class to the CP array
        int newsize = this.cp.length + 1;
        ConstantPoolItem[] new_array = new ConstantPoolItem[newsize];
        for (int i = 0; i < this.cp.length; i++) {
            new_array[i] = this.cp[i];
        } // end array copy

        // now add the new class, but the offset value is not important
        // by entering it as a name pointer, it must already be in the CP
        // via the Utf8
        new_array[newsize - 1] = new ConstantClassInfo(0,
            nameIndex, CONSTANT_Class);

        // make sure our array update is an atomic action
        synchronized (this) {
            this.cp = new_array;
            this.empty = false;
        } // end synchronized block
        cp[newsize - 1].cps = this; // hook up the parent constant pool
        return newsize - 1;

    } // end addClass

    /** Add the NameAndType entry */
    public int addNameAndType(String name, String sig) {
        return addNameAndType(addUtf8(name), addUtf8(sig));
    }

    /**
     * name and sig are indexes of Utf8 entries already in the pool. They are not checked.
     */
    public int addNameAndType(int name, int sig) {
        int newsize = this.cp.length + 1;
        ConstantPoolItem[] new_array = new ConstantPoolItem[newsize];
        for (int i = 0; i < this.cp.length; i++) {
            new_array[i] = this.cp[i];
        } // end array copy

        // now add the new NameAndType
        // names and signatures must already be in the pool
        new_array[newsize - 1] = new NameAndTypeInfo(0, name, sig);
        // make sure our array update is an atomic action
        synchronized (this) {
            this.cp = new_array;
            this.empty = false;
        } // end synchronized block
        cp[newsize - 1].cps = this; // hook up the parent constant pool
        return newsize - 1;
    }

    /** An entry of a kind added to the class file format after this pool: see getCpItem. */
    static final class OtherInfo extends ConstantPoolItem {
        private final byte[] body;

        OtherInfo(byte tag, int offset, byte[] body) {
            super(tag, offset);
            this.body = body;
        }

        void write(DataOutputStream out) throws IOException {
            out.write(body);
        }

        public String toString() {
            return "constant pool entry of tag " + tag;
        }
    }
} // end ConstantPool
