/*
 * Holds one field-style type descriptor string, either a primitive code such as "I", an array such
 * as "[[I" or a class form such as "Ljava/lang/String;", and derives facts and a source-level
 * rendering from it. The constructor stores the string and rejects method descriptors. Array
 * dimensions and the extracted class name are computed lazily and cached in fields.
 * toJavaSourceForm recurses through Descriptor objects for arrays, and
 * mapFromJavaNameToDescriptorName goes the other way using the static typeList table.
 */
package com.ibm.jikes.bmtk;

import java.io.PrintStream;

public class Descriptor extends Item {

    /**
     * The raw descriptor text that every query below reads; it is replaced wholesale by set and
     * setClassName.
     */
    private String descPart;
    /**
     * -1 means not yet computed; getArrayDimensions fills it on first use.
     */
    private short dimensions = -1;
    private String className = null;
    /**
     * Cache state for getClassName: -1 means not computed, 0 means the descriptor has no class
     * name, and a positive value means className holds the dotted name.
     */
    private int classNameLength = -1;
    private boolean resultFromConstructor = false;

    Descriptor(ClassInfo cls, String d, int i, String nam) {
        nameIndex = i;
        this.cls = cls;
        // An empty descriptor marks a constructor result; it is stored as "V" so the rendering
        // code still produces "void".
        if (d.length() == 0) {
            resultFromConstructor = true;
            d = "V";
        }
        descPart = d;
        if (nam == null) {
            name = Messages.msg("cff.DNAMMSG", d);
        } else {
            name = nam;
        }
        // A ')' only occurs in a method descriptor, which this class does not model, so the
        // process prints a stack trace and exits with status 1.
        int c = d.indexOf(')');
        if (c > -1) {
            System.out.println("Unexpected description " + d);
            new Exception("").printStackTrace();
            System.exit(1);
        }
    }

    void set(java.lang.String d, int index) {
        descPart = d;
        nameIndex = index;
    }
    public boolean isArray() {
        return descPart.charAt(0) == '[';
    }

    public boolean isObject() {
        // True for any descriptor containing 'L', so an object array such as "[Ljava/lang/String;"
        // also counts as an object.
        return descPart.indexOf('L') >= 0;
    }

    public boolean isConstructorResult() {
        return resultFromConstructor;
    }

    public short getArrayDimensions() {
        // Counts leading '[' characters once and caches the count; for "[[I" the loop stops at
        // index 2 and returns 2.
        if (dimensions != -1) return dimensions;
        dimensions = 0;
        while (descPart.charAt(dimensions) == '[') dimensions++;
        return dimensions;
    }
    //setClassName
    public void setClassName(String clsName) throws ClassFileException {
        // Names of length 0 or 1 skip the check; longer names must already be in the "L...;" form.
        if ((clsName.length() > 1) && (clsName.charAt(0) != 'L'))
            throw new ClassFileException(
                "Invalid classname \"" + clsName + "\", " +
                "should be like \"L" + clsName + ";\"");
        descPart = clsName;
        // Forces getClassName to re-extract the name from the new descriptor on its next call.
        classNameLength = -1;
    }

    public String getClassName(boolean simpleName) {
        if (classNameLength >= 0) {
            if (classNameLength > 0) {
                if (simpleName) return ClassInfo.getSimpleName(className);
                return className;
            } else {
                return null;
            }
        }
        // For "[Ljava/lang/String;" c is 1, the substring runs from index 2 to just before the
        // trailing ';', giving "java/lang/String", then "java.lang.String".
        int c = descPart.indexOf('L');
        if (c < 0 || c > descPart.length() - 1) {
            classNameLength = 0;
            return null;
        }
        className = descPart.substring(c + 1, descPart.length() - 1);
        className = className.replace('/', '.');
        classNameLength = className.length();
        if (simpleName)
            return ClassInfo.getSimpleName(className);
        else
            return className;
    }
    //getTypeCode
    public char getTypeCode() {
        int dims = 0;
        while (descPart.charAt(dims) == '[') dims++;
        return descPart.charAt(dims);
    }
    //toJavaSourceForm
    public String toJavaSourceForm(boolean shortClassNames,boolean argument,boolean brackets) {
        if (descPart == null || descPart.length() == 0)
            return "";
        String n = "";
        // The name is appended only when rendering an argument, so results read like "int count".
        if (argument && name != null && name.length() > 0)
            n = " " + name;
        switch (descPart.charAt(0)) {
        case 'I': return "int" + n;
        case 'L':
                    if (shortClassNames)
                        return ClassInfo.getSimpleName(descPart.substring(1,
                            descPart.indexOf(';')).replace('/','.')) + n;
                    else
                        return descPart.substring(1,
                            descPart.indexOf(';')).replace('/','.') + n;
        case 'V': return "void" + n;
        case 'Z': return "boolean" + n;
        case 'C': return "char" + n;
        case 'S': return "short" + n;
        case 'B': return "byte" + n;
        case 'J': return "long" + n;
        case 'F': return "float" + n;
        case 'D': return "double" + n;
        // Each recursion strips one '[' and renders the element with argument false and no name,
        // then appends "[]". For "[[I" with name "a": the inner call yields "int[]", this level
        // yields "int[][]"; brackets true gives "int[][] a", brackets false gives "int a[][]".
        case '[': {
            String arr = new Descriptor(cls, descPart.substring(1), 0, name).
                            toJavaSourceForm(shortClassNames,false,true) + "[]";
            if (argument) {
                if (brackets)
                    return arr +n;
                else {
                    // Moves the argument name in front of the first bracket for C-style array
                    // declarations.
                    int brOff = arr.indexOf('[');
                    return arr.substring(0,brOff) + n + arr.substring(brOff);
                }
            } else {
                return arr;
            }
          }
        default: return "";
        }
    }
    //mapFromJavaNameToDescriptorName
    public static String mapFromJavaNameToDescriptorName(String javaName) {
        // Primitive names come straight from typeList. Otherwise "java.lang.String[][]" splits at
        // the first '[', counts two brackets and recurses on "java.lang.String", giving
        // "[[Ljava/lang/String;".
        String dtn = (String)typeList.get(javaName);
        if (dtn == null) {
            int brack = javaName.indexOf('[');
            if (brack > -1) {
                // this is an array
                String theType = javaName.substring(0, brack);
                String brackets = "";
                // Counts every '[' from the first one onward, one bracket per dimension.
                while (brack > -1) {
                    brackets += "[";
                    brack = javaName.indexOf('[', brack + 1);
                }
                dtn = brackets + mapFromJavaNameToDescriptorName(theType);
            } else {
                dtn = "L"+javaName.replace('.', '/') + ";";
            }
        }
        return dtn;
    }
    /**
     * Shared table from Java primitive keywords to their one-letter descriptor codes.
     */
    protected static java.util.Hashtable typeList = initTypeList();

    protected static java.util.Hashtable initTypeList() {
        java.util.Hashtable l = new java.util.Hashtable();
        l.put("byte", "B");
        l.put("char",    "C");
        l.put("double",    "D");
        l.put("void",    "V");
        l.put("float",    "F");
        l.put("int",    "I");
        l.put("long",    "J");
        l.put("short",    "S");
        l.put("boolean",    "Z");
        return l;
    }
    //  Dump
    public void dump(PrintStream ps, int ind) {
        String s = "";
        // Two spaces per indentation level.
        for (int i = 0; i < ind; i++)
            s += "  ";
        ps.println();
        ps.println(s + Messages.msg("cff.DITMMSG"));
        ps.println(s + "  " + Messages.msg("cff.NAM2MSG",name));
        ps.println(s + "  " + Messages.msg("cff.DESCMSG", toString()));
    }

    public String toString() {
        return descPart;
    }
}
