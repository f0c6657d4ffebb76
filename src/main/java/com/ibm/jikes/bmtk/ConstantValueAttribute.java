package com.ibm.jikes.bmtk;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * The ConstantValue attribute of a field: a single 2-byte index of the field's constant.
 */
public class ConstantValueAttribute extends Attribute {
    /** cp index of Long, Float, Double, Integer or String in cp */
    public int constantValueIndex;

    /** Parse the attribute data.  This attribute only exists for final
        fields, in a field_info structure. */

    synchronized void init(ClassInfo cls, int off,
        int ni, byte[] data) throws
        ClassFileException {

        super.init(cls, off,
            ni, data);

        // The index is read from the first two bytes of data.
        constantValueIndex = Bytecode.shortFromBytes(data, 0);
    } // end init

    /** Allow this attribute to write itself to an operating output
        stream */
    public void write(DataOutputStream out) throws IOException {
        // attribute_length is always 2, followed by the index.
        out.writeInt(2);
        out.writeShort(constantValueIndex);
    } // end write

    /** Returns the constant value as text.  Integer constants are shown
        as a boolean or char literal when the field's descriptor is 'Z'
        or 'C'; Strings are quoted.  Other constant types give an empty
        string. */
    public String getValueAsString() {
        String value = "";
        ConstantPoolItem cpi = cp[getU2Value(0)];
        switch (cpi.tag) {
        case CONSTANT_Integer:
            int v = ((IntegerInfo) cpi).value;
            // The containing item must be a Field, or the cast throws ClassCastException. Boolean
            // and char constants are stored as Integer entries, so the field's descriptor decides
            // how v is shown. Example: v = 65 on a 'C' field gives 'A', and any nonzero v on a 'Z'
            // field gives "true".
            Descriptor d = ((Field) getContainingItem()).descriptor;
            if (d.getTypeCode() == 'Z')
                value = (v == 0 ? "false" : "true");
            else if (d.getTypeCode() == 'C')
                value = "'" + new Character((char) v).toString() + "'";
            else
                value = new Integer(v).toString();
            break;
        case CONSTANT_Float:
            value = new Float(((FloatInfo) cpi).value).toString();
            break;
        case CONSTANT_Long:
            value = new Long(((LongInfo) cpi).value).toString();
            break;
        case CONSTANT_Double:
            value = new Double(((DoubleInfo) cpi).value).toString();
            break;
        case CONSTANT_String:
            value = "\"" + ((ClassOrStringInfo) cpi).getValue() + "\"";
            break;
        // Any other tag gives an empty string.
        default: ;
        }
        return value;
    }

    public Object getValueAsObject() {
        ConstantPoolItem cpi = cp[getU2Value(0)];
        switch (cpi.tag) {
        case CONSTANT_Integer:
            int v = ((IntegerInfo) cpi).value;
            Descriptor d = ((Field) getContainingItem()).descriptor;
            if (d.getTypeCode() == 'Z')
                return new Boolean(v == 0 ? false : true);
            else if (d.getTypeCode() == 'C')
                return new Character((char) v);
            else
                return new Integer(v);
        case CONSTANT_Float:
            return new Float(((FloatInfo) cpi).value);
        case CONSTANT_Long:
            return new Long(((LongInfo) cpi).value);
        case CONSTANT_Double:
            return new Double(((DoubleInfo) cpi).value);
        case CONSTANT_String:
        // String constants are left to the parent class.
        default:
            return super.getValueAsObject();
        }
    }

    public String toString() {
        String s = getValueAsString();
        Object o = getValueAsObject();
        // Only plain int fields get the hex suffix. Boolean and char fields produce a Boolean or a
        // Character, not an Integer.
        if (o instanceof Integer) {
            int i = ((Integer) o).intValue();
            s += Messages.msg("cff.HEXCMSG", ClassInfo.hexInt(i));
        }
        return s;
    } // end toString

    /** Diagnostic output primitive. */
    public void dump(PrintStream out, byte level) {
        // tabstop implements hierarchical indentation
        String tabstop = "";
        for (int i = 0; i < level; i++) {
            tabstop = tabstop + "  ";
        }
        super.dump(out, level);

        ConstantPoolItem cpi = cp[getU2Value(0)];
        // Only these five tags are valid targets of this attribute. Any other tag is printed as
        // its raw value.
        switch (cpi.tag) {
        case CONSTANT_Integer:
        case CONSTANT_Float:
        case CONSTANT_Long:
        case CONSTANT_Double:
        case CONSTANT_String:
            out.println(tabstop + "  " + Messages.msg("cff.VAL2MSG",
                toString())); // print the actual user friendly value used
            break;
        default:
            out.println(tabstop + "  " + Messages.msg("cff.TAGVMSG",
                cpi.tag)); // print invalid constant type
            break;
        }
    } // end diagnostics

} // end ConstantValueAttribute
