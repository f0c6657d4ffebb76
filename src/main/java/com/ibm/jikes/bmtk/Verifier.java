/*
 * Checks a set of loaded classes for consistency. For each class it confirms that constant pool
 * references land on in-range, non-null entries of the expected tag, and that class, method, field
 * and attribute indexes do the same. It rejects methods that are abstract and final, or abstract
 * with a body, and hands each method body to its code object's own verify. For concrete classes it
 * also requires every instance method of each directly named interface to be found in the class or
 * its superclass chain. Class lookups try env.findClass first and fall back to
 * env.findSystemClass.
 */
package com.ibm.jikes.bmtk;

import java.util.Enumeration;

/**
 * Verifier - the class that verifies an Environment
 * 
 * 
 */

public class Verifier implements ClassConstants {
    /**
     * Package-private switch, off by default; when true the checks print each class, method and
     * interface pairing as they run.
     */
    static boolean verbose = false;

    /**
     * Runs in two steps per class: the per-class checks, then the interface checks. A VerifyError
     * thrown here for a missing interface is not caught in this method, so it reaches the caller
     * instead of exiting.
     */
    public static void verify(Environment env) {
    	ClassInfoVector classes = env.getClasses();
        if (verbose) {
            System.out.print("Environment: ");
            Enumeration e = classes.elements();
            while (e.hasMoreElements()) {
                ClassInfo cls = (ClassInfo)e.nextElement();
                System.out.print(cls.getName()+" ");
            }
            System.out.println("");
        }

        /* first, check the classes themselves */
        Enumeration e = classes.elements();
        while (e.hasMoreElements()) {
            ClassInfo cls = (ClassInfo)e.nextElement();
            verify(cls, env);

            // Only the names the class lists itself; interfaces inherited through superclasses or
            // superinterfaces are not visited by this loop.
            StringVector intfs = cls.getInterfaceNamesDirectly(env);
            for (int i = 0; i < intfs.size(); i++) {
                ClassInfo intf = env.findClass(intfs.elementAt(i));
                if (intf == null)
                    intf = env.findSystemClass(intfs.elementAt(i));
                // Only a concrete class must implement everything. For an abstract class or an
                // interface, a missing interface is ignored and no method check is made.
                if  (cls.isClass() && !cls.isAbstract()) {
                    if (intf == null)
                        throw new VerifyError("\tclass "+cls.getName()+
                                              " implements interface "+
                                              intfs.elementAt(i)+"\n"+
                                              "\tbut the interface cannot be found");
                    checkClassImplements(cls, intf, env);
                }
            }
    	}
    }
    
    /**
     * Validates the pool's internal references first, then the class's own indexes into it. Any
     * VerifyError raised here, including from verify(Method) and the code check, prints a stack
     * trace and ends the process with status 1, so a run reports at most the first failure.
     */
    public static void verify(ClassInfo cls, Environment env) {
        try {
            if (verbose)
                System.out.println("verifying "+cls.getName());
            ConstantPool cp = cls.getConstantPool();
            checkPool(cls, cp);
            checkIndex(cp, "name index", CP_Type_Class, cls.nameIndex);
    	
            // check superclass
            checkIndex(cp, "superclass index", CP_Type_Class, cls.superClass);

            // check each attribute
            checkAttributes(cp, cls.attributeSection);

            // check each implemented interface
            InterfaceVector intfs = cls.interfaceSection.interfaces;
            for (int i = 0; i < intfs.size(); i++) {
                checkIndex(cp,
                            "implemented interface name "+cls.getName(),
                            CP_Type_Class,
                            intfs.elementAt(i).nameIndex);
            }
    	
            // Check each method
            MethodVector meths = cls.getMethods();
            // For each method, name and descriptor must both be Utf8 entries, then its attributes
            // are checked, then the method itself.
            for (int i = 0; i < meths.size(); i++) {
                Method meth = meths.elementAt(i);
                checkIndex(cp,
                            "method name for "+cls.getName()+"."+meth.getName(),
                            CP_Type_Utf8,
                            meth.nameIndex);
                checkIndex(cp,
                            "method descriptor for "+cls.getName()+"."+meth.getName(),
                            CP_Type_Utf8,
                            meth.descriptorIndex);
                checkAttributes(cp, meth.attributeSection);

                verify(meth, env);
            }

            // check each field
            FieldVector flds = cls.getFields();
            for (int i = 0; i < flds.size(); i++) {
                Field fld = flds.elementAt(i);
                checkIndex(cp,
                            "field name for "+cls.getName()+"."+fld.getName(),
                            CP_Type_Utf8,
                            fld.nameIndex);
                checkIndex(cp,
                            "field descriptor for "+cls.getName()+"."+fld.getName(),
                            CP_Type_Utf8,
                            fld.descriptorIndex);
    	
                checkAttributes(cp, fld.attributeSection);
            }
        } catch (VerifyError e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Throws VerifyError to its caller instead of exiting. The two flag rules are checked before
     * any code-level verification.
     */
    public static void verify(Method meth, Environment env) throws VerifyError {
        if (verbose)
            System.out.println("\t\tmethod "+
                               meth.getClassInfo().getName()+"."+
                               meth.getName()+
                               meth.getDescription());
        if (meth.isAbstract() &&
            meth.isFinal())
            throw new VerifyError("\tclass "+meth.getClassInfo().getName()+
                                  " specified as final AND abstract, an illegal combination.");
    
        // A non-null code object means the method has a body. An abstract method with one is
        // rejected; otherwise the body verifies itself against env.
        if (meth.getCode() != null) {
            if (meth.isAbstract())
                throw new VerifyError("\tclass "+meth.getClassInfo().getName()+
                                      " declares method "+meth.getName()+"\n"+
                                      "\tThe method is declared abstract, but it has a body!");
            meth.getCode().verify(env);
        }
    }

    /**
     * Matches by exact name and descriptor, starting at cls and walking up superclasses. The walk
     * stops at java.lang.Object, which is never searched, or when a superclass cannot be found in
     * env or in the system classes. The break leaves only the inner loop, so the walk goes on
     * after a match, but the result stays true. Example: for run()V with B extends A and only A
     * declaring it, B finds no match, A sets found, and the walk goes on up to Object.
     */
    public static boolean isImplementedBy(ClassInfo cls, Method meth, Environment env) {
        boolean found = false;
        ClassInfo lastCls = cls;
        while (cls != null &&
               !cls.getName().equals("java.lang.Object")) {
            MethodVector implMeths = cls.getMethods();
            for (int j = 0; j < implMeths.size(); j++) {
	        Method implMeth = implMeths.elementAt(j);
	        if (meth.getName().equals(implMeth.getName()) &&
                    meth.getDescription().equals(implMeth.getDescription())) {
                    found = true;
                    break;
                }
            }
            lastCls = cls;
            // cls may now be null, so the fallback lookup reads the superclass name from lastCls.
            cls = env.findClass(cls.getSuperClassName());
            if (cls == null) {
                cls = env.findSystemClass(lastCls.getSuperClassName());
            }
        }
        return found;
    }
    
    /**
     * Static interface methods are skipped, since only instance methods need an implementation. On
     * a miss it prints the implementing class's own methods and the interface's methods, then
     * throws VerifyError. Any Exception raised while checking is caught, its stack trace printed,
     * and the process exits with status 1.
     */
    public static void checkClassImplements(ClassInfo impl, ClassInfo intf, Environment env) {
        if (verbose)
	    System.out.println("\tclass "+impl.getName()+" implements "+intf.getName());

        // The name and class are saved here for the failure report printed below.
        String saveImplName = impl.getName();

        ClassInfo saveImpl = impl;
        int tries = 0;
        try {
            // check each method...

            MethodVector intfMeths = intf.getMethods();
            for (int j = 0; j < intfMeths.size(); j++) {
                Method intfMeth = intfMeths.elementAt(j);
                if (intfMeth.isInstanceMethod()) {
                    if (!isImplementedBy(impl, intfMeth, env)) {
                        // not found
                        System.out.println("methods for class "+saveImplName+":");
                        MethodVector implMeths = saveImpl.getMethods();
                        for (int k = 0; k < implMeths.size(); k++)
                            System.out.println("\t"+implMeths.elementAt(k));
                        System.out.println("methods for "+intf.getName()+":");
                        MethodVector ifaceMeths = intf.getMethods();
                        for (int k = 0; k < ifaceMeths.size(); k++)
                            System.out.println("\t"+ifaceMeths.elementAt(k));
                        throw new VerifyError("\tclass "+saveImplName+
                                              " implements interface "+
                                              intf.getName()+"\n"+
                                              "\tbut does not implement method "+
                                              intfMeth.getName()+ intfMeth.getDescription());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * A valid index lies from 1 to cp.cp.length - 1 and points at a non-null entry whose tag
     * equals type. Example: with a pool of length 20, indexes 0 and 20 fail the range test, while
     * 5 fails only if slot 5 is null or has another tag.
     */
    public static void checkIndex(ConstantPool cp,
                                  String why,
                                  int type,
                                  int index)
        throws VerifyError {
        if (index < 1 || index >= cp.cp.length)
            throw new VerifyError("In "+cp.cls.getName()+".class, for "+
                                  "\n\t"+why+
                                  "\n\tinvalid index: "+index+
                                  "\n\tLength of Constant Pool is "+cp.cp.length);
        if (cp.cp[index] == null)
            throw new VerifyError("In "+cp.cls.getName()+".class, for "+
                                  "\n\t"+why+
                                  "\n\tinvalid index: "+index+
                                  "\n\tConstant Pool entry is nulll");
        if (cp.cp[index].tag != type)
            throw new VerifyError("In classfile, for "+why+
                                  "\n\tfound reference to pool entry "+index+
                                  "\n\twhich contains a "+
                                  ClassInfo.getSimpleName(cp.cp[index].getClass().getName())+
                                  "\n\tand not the expected "+ConstantPool.ConstantPoolEntryTypeNames[type]);
    }

    /**
     * Each attribute's name must be a Utf8 entry. Exceptions, Code and SourceFile attributes also
     * have their inner indexes checked; other attribute kinds get only the name check.
     */
    public static void checkAttributes(ConstantPool cp, AttributeSection attrsect) {
        AttributeVector attrs = attrsect.attributes;
        for (int i = 0; i < attrs.size(); i++) {
            Attribute attr = attrs.elementAt(i);
    	
            // check the attribute name
            checkIndex(cp,
                       "attribute name index "+attr.getClass().getName(),
                       CP_Type_Utf8,
                       attr.nameIndex);
    	
            if (attr instanceof ExceptionsAttribute) {
                ExceptionsAttribute excs = (ExceptionsAttribute)attr;
                for (int j = 0; j < excs.nameIndices.length; j++) {
                    checkIndex(cp,
                               "exception type "+j+" for "+attr.containedIn.getName(),
                               CP_Type_Class,
                               excs.nameIndices[j]);
                }
            }
            
            if (attr instanceof CodeAttribute) {
                CodeAttribute code = (CodeAttribute)attr;
                for (int j = 0; j < code.exceptionTable.length; j++) {
                    // In the class file format a catch type of 0 means the handler catches every
                    // exception, so there is no pool entry to check.
                    if (code.exceptionTable[j][3] != 0)
                        checkIndex(cp,
                                   "code type "+j+" for "+attr.containedIn.getName(),
                                   CP_Type_Class,
                                   code.exceptionTable[j][3]);
                }
            }

            if (attr instanceof SourceFileAttribute) {
                SourceFileAttribute sfa = (SourceFileAttribute)attr;
                checkIndex(cp,
                           "source file attribute for "+attr.containedIn.getName(),
                           CP_Type_Utf8,
                           sfa.sourceNameIndex);
            }

            if (attr instanceof ConstantValueAttribute) {
                ConstantValueAttribute cva = (ConstantValueAttribute)attr;
            }
        }
    }

    /**
     * Walks entries from the last down to 1 and skips null slots. A Ref entry must point to a
     * Class and a NameAndType entry, a NameAndType entry to two Utf8 entries, and a Class entry to
     * a Utf8 name. Other entry kinds are not checked.
     */
    public static void checkPool(ClassInfo cls, ConstantPool cp) {
        ConstantPoolItem[] items = cp.cp;
        for (int i = items.length-1; i > 0; i--) {
            if (items[i] == null)
                continue;
            if (items[i] instanceof RefInfo) {
                RefInfo ref = (RefInfo)items[i];
                checkIndex(cp,
                           "className referenced from pool entry "+i,
                           CP_Type_Class,
                           ref.classIndex);
                checkIndex(cp,
                           "NameAndTypeInfo referenced from pool entry "+i,
                           CP_Type_NameAndType,
                           ref.nameAndTypeIndex);
    	} else if (items[i] instanceof NameAndTypeInfo) {
                NameAndTypeInfo nat = (NameAndTypeInfo)items[i];
                checkIndex(cp,
                           "descriptor referenced from pool entry "+i,
                           CP_Type_Utf8,
                           nat.descriptorIndex);
                checkIndex(cp,
                           "name referenced from pool entry "+i,
                           CP_Type_Utf8,
                           nat.nameIndex);
            } else if (items[i] instanceof ConstantClassInfo) {
                ConstantClassInfo cci = (ConstantClassInfo)items[i];
                checkIndex(cp,
                           "name referenced from pool entry "+i,
                           CP_Type_Utf8,
                           cci.nameIndex);
   	    }
    	}
    }
}
