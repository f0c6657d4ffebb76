/*
 * Keeps a working set of ClassInfo objects in an ordered vector plus a name-keyed table, and
 * lazily builds and caches further classes by name as system classes. The lookup methods search
 * the working set, the cache, or both while walking superclass names. The change methods rewrite
 * references by editing constant pools, method and field descriptors in every class of the set.
 * Classes enter through addClass or readZipFile and leave through writeFiles or the writeZipFile
 * variants, which write them in vector order. Mutating methods stamp the static lastChange, which
 * all instances share.
 */
package com.ibm.jikes.bmtk;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class Environment {

    /**
     * The ordered working set; its order is the write order and sortBySize replaces it.
     */
    private ClassInfoVector classes;
    // classInfos maps class names to the ClassInfos stored here.
    private Hashtable classInfos = new Hashtable();
    /**
     * Cache of classes built on demand by findSystemClass, kept apart from the working set so that
     * findClass never returns them.
     */
    private Hashtable systemClassInfos = new Hashtable();


    //Environment
    public Environment() {
        classes = new ClassInfoVector();
    }
    //addClass
    public void addClass(ClassInfo ci) {
        // The vector and the name table are updated together; for a repeated name the table keeps
        // the latest ClassInfo.
        if (ci != null && ci.getName() != null) {
            classes.addElement(ci);
            classInfos.put(ci.getName(), ci);
            lastChange = System.currentTimeMillis();
        } else {
            System.err.println(
                "com.ibm.jikes.bmtk.Environment: "+
                "addClass(null)");
        }
    }
    //removeClass
    public void removeClass(ClassInfo ci) {
        if (ci != null && ci.getName() != null) {
            classes.removeElement(ci);
            classInfos.remove(ci.getName());
            lastChange = System.currentTimeMillis();
        } else {
            System.err.println(
                "com.ibm.jikes.bmtk.Environment: "+
                "removeClass(null)");
        }
    }
    //findClass
    /**
        * Find a class within the environment.
        * @param name name of class (fully qualified, period-separated)
        * @return a ClassInfo if found, null otherwise
        */
    public ClassInfo findClass(String name) {
        return (ClassInfo)classInfos.get(name);
    }
    //findSystemClass
    public ClassInfo findSystemClass(String name) {
        try {
            // A failed build caches nothing and returns null, so a later call with the same name
            // tries again.
            ClassInfo result = (ClassInfo)systemClassInfos.get(name);
            if (result == null) {
                result = new ClassInfo(name);
                systemClassInfos.put(name, result);
            }
            return result;
        } catch (ClassFileException e) {
            return null;
        }
    }
    //findMethod
    /**
    * Find a method with a given name and a given signature within the
    * specified class
    * @param aClass Name of a (usually fully-qualified) class
    * @param name The name of the wanted method
    * @param desc The signature of the wanted method
    * @return A Method of this class matching the signature or null
    */
    public Method findMethod(String aClass, String name, String desc) {
        ClassInfo ci = findClass(aClass);
        if (ci != null) {
            MethodVector methodz = ci.getMethods();
            for (int i = 0; i < methodz.size(); i++) {
                Method meth = methodz.elementAt(i);
                if (meth.getName().equals(name)
                    && meth.getDescription().equals(desc))
                    return meth;
            }
        }
        return null;
    }
    //findMethodInClassInheritance
    /**
    * Find a method within a classes inheritance. Meaning the method might be
    * declared within any of its superclasses either.
    * @param aClass Name of a (usually fully-qualified) class
    * @param name The name of the wanted method
    * @param desc The signature of the wanted method
    * @return A Method of this class matching the signature or null
    */
    public Method findMethodInClassInheritance(
            String aClass, String name, String desc) {
        ClassInfo classInfo;
        // Each level checks the working set first. The system cache is consulted only when the
        // class is not in the working set, and the walk moves to the superclass name. It ends when
        // a method matches, when a class cannot be found either way, or when getSuperClassName
        // returns null.
        while (aClass != null) {
            Method m = findMethod(aClass, name, desc);
            if (m == null && findClass(aClass) == null)
                m = findSystemMethod(aClass, name, desc);
            if (m!= null)
                return m;
            classInfo = findClass(aClass);
            if (classInfo == null)
                classInfo = findSystemClass(aClass);
            if (classInfo == null)
                return null;
            aClass =classInfo.getSuperClassName();
        }
        return null;
    }
    //findField
    /**
    *
    * Find a field within the environment.
    * @param aClass The name (fully-qualified period-separated) of the class
    * @param name The name of the wanted field
    * @param desc The description of the wanted field
    * @return A Field matching the name and description or null
    */

    public Field findField(String aClass, String name, String desc) {
        ClassInfo ci = findClass(aClass);
        if (ci != null) {
            FieldVector fieldz = ci.getFields();
            for (int i = 0; i < fieldz.size(); i++) {
                Field fil = fieldz.elementAt(i);
                if (fil.getName().equals(name) && fil.getDescription().equals(desc))
                    return fil;
            }
        }
        return null;
    }
    /*
    * These methods are used to find methods and fields declared in system
    * classes
    */
    public Method findSystemMethod(String aClass, String name, String desc) {
        ClassInfo ci = findSystemClass(aClass);
        if (ci != null) {
            MethodVector methodz = ci.getMethods();
            for (int i = 0; i < methodz.size(); i++) {
                Method meth = methodz.elementAt(i);
                if (meth.getName().equals(name)
                    && meth.getDescription().equals(desc))
                    return meth;
            }
        }
        return null;
    }
    public Field findSystemField(String aClass, String name, String desc) {
        ClassInfo ci = findSystemClass(aClass);
        if (ci != null) {
            FieldVector fieldz = ci.getFields();
            for (int i = 0; i < fieldz.size(); i++) {
                Field fil = fieldz.elementAt(i);
                if (fil.getName().equals(name) && fil.getDescription().equals(desc))
                    return fil;
            }
        }
        return null;
    }
    //readZipFile
    public void readZipFile(String fn) throws IOException {
        ZipFile zip = new ZipFile(fn);
        // The class path is switched to the zip file while each ClassInfo is built, and the
        // finally block restores it even if reading fails.
        String oldClassPath = ClassInfo.getClassPath();
        ClassInfo.setClassPath(fn);
        try {
        Enumeration entries = zip.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = (ZipEntry)entries.nextElement();
            String s = entry.toString();
            // Entries without ".class" are skipped; the index is taken before the replace, which
            // keeps the length, so "com/x/A.class" becomes "com.x.A".
            int trunc = s.indexOf(".class");
            if (trunc == -1)
                continue;
            s = s.replace('/', '.').substring(0, trunc);
            ClassInfo ci = null;
            try {
                ci = new ClassInfo(s);
            } catch (ClassFileException e) {
                // Classes read before the failing entry stay in the environment.
                throw new IOException(e + ": corrupt zipfile");
            }
            classes.addElement(ci);
            classInfos.put(s, ci);
        }
        } finally {
            zip.close();
            ClassInfo.setClassPath(oldClassPath);
        }
    }
    //writeZipFile
    //Writes a zipfile
    public int writeZipFile(String fn) throws IOException {
        int written = 0;
        try {
            File outfile = new File(fn);
            FileOutputStream fos = new FileOutputStream(outfile);
            ZipOutputStream zout = new ZipOutputStream(
                    new BufferedOutputStream(fos));
            zout.setMethod(ZipOutputStream.DEFLATED);
                for (int i = 0; i < classes.size(); i++) {
                    ClassInfo c = classes.elementAt(i);
                    ZipEntry ze = new ZipEntry(c.getName().replace('.', '/')
                            + ".class");
                    // Each class is serialized afresh, and its entry path comes from the dotted
                    // name, so "com.x.A" is stored as "com/x/A.class".
                    byte[] buf = c.toByteArray();
                    ze.setSize(buf.length);
                    ze.setCrc(0);
                    zout.putNextEntry(ze);
                    zout.write(buf, 0, buf.length);
                    zout.closeEntry();
                    written++;
                }
                // With no entries the zip stream is not finished; only the underlying file stream
                // is closed.
                if (written > 0) {
                    zout.finish();
                    zout.close();
                } else {
                    fos.close();
                }
            } catch (Exception e) {
                System.err.println("Error: writing zip file");
                e.printStackTrace();
                throw e;
            }
            return written;
        }
        
        /**
         * Static, so a change in any Environment updates the same timestamp.
         */
        public static long lastChange= 0;
    //sortBySize
    /**
    * Sort the classes of the environment after size of the classes. Bigger
    * classes come before smaller classes in the vector.
    */
    public void sortBySize() {
        ClassInfoVector lt = new ClassInfoVector();
        int counter = 0;
        // First pass stores each class's serialized length in fileSize so that the insertion below
        // can compare sizes.
        for (int index = 0; index < classes.size(); index++) {
            ClassInfo c = classes.elementAt(index);
            byte[] buf = c.toByteArray();
            c.fileSize = buf.length;
        }
        for (int a = 0; a < classes.size(); a++) {
            ClassInfo ar = classes.elementAt(a);
            int b = 0;
            // Each class goes before the first already placed class that is strictly smaller,
            // giving descending order with equal sizes kept in their original order. Sizes 5, 9, 5
            // end up as 9, 5, 5, with the first 5 still ahead of the second.
            while ( b < lt.size()) {
                ClassInfo o = lt.elementAt(b);
                if (o.fileSize < ar.fileSize) break;
                b++;
            }
            lt.insertElementAt(ar, b);
        }
        classes = lt;
        lastChange = System.currentTimeMillis();
    }

    //writeFiles
    public int writeFiles(String root) throws IOException {
        int written = 0;
        File outfile;
        try {
            for (int i = 0; i < classes.size(); i++) {
                ClassInfo c = classes.elementAt(i);
                // Files go under root by package path; FileOutputStream does not create missing
                // directories.
                outfile = new File(root + "/" + c.getName().replace('.', '/')
                        + ".class");
                OutputStream out =
                    new BufferedOutputStream(new FileOutputStream(outfile));
                byte[] buf = c.toByteArray();
                out.write(buf, 0, buf.length);
                out.close();
                written++;
            }
        } catch (Exception e) {
            System.err.println("Error: writing files");
            e.printStackTrace();
            throw e;
        }
        return written;
    }
    //Writes out the classes with name <code>prefix*</code> to a given zipfile.
    public int writeZipFile(String fn, String prefix)
            throws IOException {
        int written = 0;
        // Ensures "com.a" matches "com.a.X" but not "com.ab.X".
        if (!prefix.endsWith("."))
            prefix += ".";
        try {
            File outfile = new File(fn);
            FileOutputStream fos = new FileOutputStream(outfile);
            ZipOutputStream zout = new ZipOutputStream(
                    new BufferedOutputStream(fos));
            zout.setMethod(ZipOutputStream.DEFLATED);
                for (int i = 0; i < classes.size(); i++) {
                    ClassInfo c = classes.elementAt(i);
                    String className =c.getName();
                    //has the class the property Long Name ?
                    if (c.getProperty("Long Name") != null) {
                        className = (String)c.getProperty("Long Name");
                    }
                    if (className.startsWith(prefix)) {
                        ZipEntry ze = new ZipEntry(c.getName().replace('.', '/')
                                + ".class");
                        byte[] buf = c.toByteArray();
                        ze.setSize(buf.length);
                        ze.setCrc(0);
                        zout.putNextEntry(ze);
                        zout.write(buf, 0, buf.length);
                        zout.closeEntry();
                        written++;
                    }
                }
                if (written > 0) {
                    zout.finish();
                    zout.close();
                } else {
                    fos.close();
                }
            } catch (Exception e) {
                System.err.println("Error: writing zip file");
                e.printStackTrace();
                throw e;
            }
            return written;
        }
    /**
    *
    * Find a class in the environment with a given (fully-qualified) classname
    * @param name the name of the class
    * @return the class or null
    */
    public ClassInfo findClassInfoForName(String name) {
        return (ClassInfo)classInfos.get(name);
    }
    public void changeMethodReferences(
        String oldClass, String oldMethod, String newClass, String newMethod) {

        ClassInfoVector all = getClasses();
        for (int classIndex = 0; classIndex < all.size(); classIndex++) {
            ConstantPool poolVec =
                all.elementAt(classIndex).getConstantPool();
            ConstantPoolItem[] pool = poolVec.cp;
            // Index 0 of a constant pool is unused, so the scan starts at 1.
            for (int poolIndex = 1; poolIndex < pool.length; poolIndex++) {
                if (pool[poolIndex] == null
                    || !(pool[poolIndex] instanceof RefInfo)) {
                    continue;
                }
                RefInfo rI = (RefInfo)pool[poolIndex];
                NameAndTypeInfo n =
                    (NameAndTypeInfo)pool[rI.nameAndTypeIndex];
                String theName = ((Utf8Info)pool[n.nameIndex]).getValue();
                // A descriptor beginning with "(" is a method descriptor; anything else is a field
                // reference and is skipped here.
                if (!((Utf8Info)pool[n.descriptorIndex]).getValue().startsWith(
                    "("))
                    continue;
                String refClass = ((ConstantClassInfo)pool[rI.classIndex]).getValue();
                // Both the member name and the owning class must match the old pair before the
                // reference is redirected.
                if (theName.equals(oldMethod) && refClass.equals(oldClass)) {
                    // The reference gets a NameAndTypeInfo of its own, so any other reference
                    // sharing the old entry keeps its name.
                    rI.nameAndTypeIndex = poolVec.addNameAndType(poolVec.addName(newMethod), n.descriptorIndex);
                    // The class reference is replaced through addClass rather than edited, so
                    // other entries naming the old class are not affected.
                    rI.classIndex = poolVec.addClass(newClass);
                }
            }
        }
        lastChange = System.currentTimeMillis();
    }
    public void changeFieldReferences(
        String oldClass, String oldField, String newClass, String newField) {
        ClassInfoVector all = getClasses();
        for (int b = 0; b < all.size(); b++) {
            ConstantPool poolVec =
                all.elementAt(b).getConstantPool();
            ConstantPoolItem[] pool = poolVec.cp;
            for (int c = 1; c < pool.length; c++) {
                if (pool[c] == null || !(pool[c] instanceof RefInfo))
                    continue;
                RefInfo rI = (RefInfo)pool[c];
                NameAndTypeInfo n =
                    (NameAndTypeInfo)pool[rI.nameAndTypeIndex];
                String theName = ((Utf8Info)pool[n.nameIndex]).getValue();
                // The reverse of the method case: references whose descriptor starts with "(" are
                // skipped, so only field references are renamed.
                if (((Utf8Info)pool[n.descriptorIndex]).getValue().startsWith(
                    "("))
                    continue;
                String refClass = ((ConstantClassInfo)pool[rI.classIndex]).getValue();
                if (theName.equals(oldField) && refClass.equals(oldClass)) {
                    // As with methods, the reference gets new NameAndType and class entries, so
                    // other references keep the old ones.
                    rI.nameAndTypeIndex = poolVec.addNameAndType(poolVec.addName(newField), n.descriptorIndex);
                    rI.classIndex = poolVec.addClass(newClass);
                }
            }
        }
        lastChange = System.currentTimeMillis();
    }
    public void changeClassReferences(String oldClass, String newClass) {
        ClassInfoVector all = getClasses();
        //Create Classnames as they are used in classfiles
        String oldClassName =
            'L' + oldClass.replace('.', '/') + ";";
        String newClassName =
            'L' + newClass.replace('.', '/') + ";";
        // From here newClass is in slash form, which is what the class entries below receive; for
        // "c.D" they get "c/D".
        newClass = newClass.replace('.', '/');
        String s;
        for (int classIndex = 0; classIndex < all.size(); classIndex++) {
            ClassInfo classInfoInQuestion = all.elementAt(classIndex);
            ConstantPool pool = classInfoInQuestion.getConstantPool();
            //change methods
            MethodVector lVec = classInfoInQuestion.getMethods();
            for (int methodIndex = 0;
                methodIndex < lVec.size();
                methodIndex++) {
                Method m = lVec.elementAt(methodIndex);
                s = m.getDescription();
                // A method's descriptor is rewritten only if it mentions the old class, and the
                // new text is added to the pool so the method points at a fresh entry.
                if (s.indexOf(oldClassName) > -1) {
                    String mappedSig = mapSignature(s,oldClassName,newClassName);
                    m.setDescription(
                        mappedSig,
                        pool.addName(mappedSig));
                }
            }
            //change fields
            FieldVector fVec = classInfoInQuestion.getFields();
            for (int fieldIndex = 0;
                fieldIndex < fVec.size();
                fieldIndex++) {
                Field f = fVec.elementAt(fieldIndex);
                s = f.getDescription();
                // Field descriptors are always mapped and only updated when the mapping changed
                // something.
                String afterReplace = mapSignature(s,oldClassName,newClassName);
                if (!s.equals(afterReplace)) {
                    f.setType(afterReplace);
                }
            }
            //change classinfos
            ConstantPoolItem[] items = pool.cp;
            for (int itemindex = 1; itemindex < items.length; itemindex++) {
                if (items[itemindex] == null)
                    continue;
                if (items[itemindex] instanceof RefInfo) {
                    RefInfo refInfo = (RefInfo)items[itemindex];
                    // Entries whose indices fall outside the pool array are skipped rather than
                    // dereferenced.
                    if (refInfo.nameAndTypeIndex >= items.length)
                        continue;
                    NameAndTypeInfo nameTypeInfo =
                        (NameAndTypeInfo)items[refInfo.nameAndTypeIndex];
                    if (nameTypeInfo.descriptorIndex >= items.length)
                        continue;
                    s = ((Utf8Info)items[nameTypeInfo.descriptorIndex]).getValue();
                    if (s.indexOf(oldClassName) > -1) {
                        // The NameAndType entry is edited in place, so every reference sharing it
                        // sees the new descriptor.
                        nameTypeInfo.descriptorIndex =
                            pool.addName(
                                mapSignature(
                                    s,
                                    oldClassName,
                                    newClassName));
                    }
                } else if (items[itemindex] instanceof ConstantClassInfo) {
                    ConstantClassInfo info =
                        (ConstantClassInfo)items[itemindex];
                    // Class entries are compared with oldClass exactly as the caller passed it and
                    // are set to the slash form of the new name.
                    if (info.getValue().equals(oldClass)) {
                        info.setValue(newClass);
                    }
                }
            }
        }
        lastChange = System.currentTimeMillis();
    }
    public void changeMethodReferences(
        StringVector oldClassName,
        StringVector oldMethod,
        StringVector newClass,
        StringVector newMethod) {

        ClassInfoVector all = getClasses();
        for (int c = 0; c < all.size(); c++) {
            ConstantPool poolVec =
                all.elementAt(c).getConstantPool();
            ConstantPoolItem[] pool = poolVec.cp;
            for (int d = 1; d < pool.length; d++) {
                if (pool[d] == null || !(pool[d] instanceof RefInfo))
                    continue;
                RefInfo rI = (RefInfo)pool[d];
                NameAndTypeInfo n =
                    (NameAndTypeInfo)pool[rI.nameAndTypeIndex];
                String theName = ((Utf8Info)pool[n.nameIndex]).getValue();
                if (!((Utf8Info)pool[n.descriptorIndex]).getValue().startsWith(
                    "("))
                    continue;
                String refClass = ((ConstantClassInfo)pool[rI.classIndex]).getValue();
                // The four vectors are parallel, so entry e of each belongs together, and each
                // must have at least oldClassName.size() elements. theName and refClass are read once
                // before the loop, so every entry is tested against the original values, and the
                // last matching entry decides the result.
                for (int e = 0; e < oldClassName.size(); e++) {
                    if (theName.equals(oldMethod.elementAt(e))
                        && refClass.equals(oldClassName.elementAt(e))) {
                        rI.nameAndTypeIndex = poolVec.addNameAndType(poolVec.addName(newMethod.elementAt(e)), n.descriptorIndex);
                        rI.classIndex =
                            poolVec.addClass(newClass.elementAt(e));
                    }
                }
            }
        }
        lastChange = System.currentTimeMillis();
    }
    public void changeFieldReferences(
        StringVector oldClassName,
        StringVector oldField,
        StringVector newClass,
        StringVector newField) {
        ClassInfoVector all = getClasses();
        for (int c = 0; c < all.size(); c++) {
            ConstantPool poolVec =
                all.elementAt(c).getConstantPool();
            ConstantPoolItem[] pool = poolVec.cp;
            for (int d = 1; d < pool.length; d++) {
                if (pool[d] == null || !(pool[d] instanceof RefInfo))
                    continue;
                RefInfo rI = (RefInfo)pool[d];
                NameAndTypeInfo n =
                    (NameAndTypeInfo)pool[rI.nameAndTypeIndex];
                String theName = ((Utf8Info)pool[n.nameIndex]).getValue();
                // Only non-method references pass, as in the single-name field variant.
                if (((Utf8Info)pool[n.descriptorIndex]).getValue().startsWith(
                    "("))
                    continue;
                String refClass = ((ConstantClassInfo)pool[rI.classIndex]).getValue();
                for (int e = 0; e < oldClassName.size(); e++) {
                    if (theName.equals(oldField.elementAt(e))
                        && refClass.equals(oldClassName.elementAt(e))) {
                        rI.nameAndTypeIndex = poolVec.addNameAndType(poolVec.addName(newField.elementAt(e)), n.descriptorIndex);
                        rI.classIndex =
                            poolVec.addClass(newClass.elementAt(e));
                    }
                }
            }
        }
        lastChange = System.currentTimeMillis();
    }
    //mapSignature
    static String mapSignature(String s, String oldReferenceClass, String newReferenceClass) {
        // Copies s, treating each 'L' as the start of a class token that runs to the next ';'.
        // With old "La/B;" and new "Lc/D;", "(La/B;I)La/B;" becomes "(Lc/D;I)Lc/D;".
        StringBuffer b = new StringBuffer();
        for (int a = 0;a<s.length();a++) {
            if (s.charAt(a) == 'L') {
                int ew = s.indexOf(';',a);
                // Matching includes the ';', so "La/BC;" is not taken for "La/B;".
                if (s.startsWith(oldReferenceClass,a)) {
                    b.append(newReferenceClass);
                } else {
                    b.append(s.substring(a,ew+1));
                }
                // Jumps to the ';' so that letters inside the class name, including another 'L',
                // are not read as new tokens.
                a = ew;
            } else {
                b.append(s.charAt(a));
            }
        }
        return b.toString();
    }

    public ClassInfoVector getClasses() {
        // Returns the live vector itself; changes to it change the environment's contents and
        // write order.
        return classes;
    }

}
