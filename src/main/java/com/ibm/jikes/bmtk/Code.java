package com.ibm.jikes.bmtk;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The body of a method: the bytecodes, exception table and nested attributes of a Code
 * attribute, seen as a list of instructions (JVM specification 4.7.3 and chapter 6). Creating a
 * Code makes it the owner of its attribute, which is written through it from then on.
 */
public class Code implements ClassConstants
{
    /** When false, LineNumberTable attributes read afterwards keep no table. */
    public static boolean useLineNumberTables = true;

    private CodeAttribute codeAttribute;
    // Decoded on first use and dropped whenever the bytecodes change.
    private BCInstrVector instructions;

    public Code(CodeAttribute codeAttribute)
    {
        this.codeAttribute = codeAttribute;
        codeAttribute.setCode(this);
    }

    public CodeAttribute getCodeAttribute()
    {
        return codeAttribute;
    }

    public byte[] getBytecodes()
    {
        return codeAttribute.getBytecodes();
    }

    /**
     * Takes a copy, so that the code a copy was made from is not changed through it.
     */
    public void setBytecodes(byte[] bytecodes)
    {
        codeAttribute.setBytecodes(bytecodes == null ? null : bytecodes.clone());
        instructions = null;
    }

    /**
     * The instructions in code order, each with its pc and operand bytes.
     */
    public BCInstrVector getInstructions()
    {
        if (instructions == null)
            instructions = decode(getBytecodes());
        return instructions;
    }

    private static BCInstrVector decode(byte[] code)
    {
        BCInstrVector v = new BCInstrVector();
        if (code == null)
            return v;
        int pc = 0;
        while (pc < code.length)
        {
            int len = instructionLength(code, pc);
            if (len <= 0 || len > code.length - pc)
                throw new VerifyError("bad instruction " + Bytecode.getName(code[pc] & 0xFF) + " at pc " + pc);
            byte[] operands = new byte[len - 1];
            System.arraycopy(code, pc + 1, operands, 0, len - 1);
            v.addElement(new BCInstr(code[pc] & 0xFF, pc, len, operands));
            pc += len;
        }
        return v;
    }

    /**
     * Length in bytes of the instruction at pc, opcode included; 0 for an unknown opcode.
     * Switches are padded so that their operands start at a multiple of 4.
     */
    static int instructionLength(byte[] code, int pc)
    {
        int op = code[pc] & 0xFF;
        int pad = 3 - (pc % 4);
        switch (op)
        {
        case 170: // tableswitch
            if (pc + pad + 13 > code.length)
                return -1;
            return 1 + pad + 12 + 4 * (Bytecode.intFromBytes(code, pc + 1 + pad + 8)
                                       - Bytecode.intFromBytes(code, pc + 1 + pad + 4) + 1);
        case 171: // lookupswitch
            if (pc + pad + 9 > code.length)
                return -1;
            return 1 + pad + 8 + 8 * Bytecode.intFromBytes(code, pc + 1 + pad + 4);
        case 196: // wide
            if (pc + 1 >= code.length)
                return -1;
            return (code[pc + 1] & 0xFF) == 132 ? 6 : 4;
        default:
            return op < LENGTHS.length ? LENGTHS[op] : 0;
        }
    }

    private static final byte[] LENGTHS = new byte[202];
    static
    {
        java.util.Arrays.fill(LENGTHS, (byte) 1);
        int[] two = { 16, 18, 21, 22, 23, 24, 25, 54, 55, 56, 57, 58, 169, 188 };
        int[] three = { 17, 19, 20, 132, 178, 179, 180, 181, 182, 183, 184, 187, 189, 192, 193, 198, 199 };
        for (int i = 0; i < two.length; i++)
            LENGTHS[two[i]] = 2;
        for (int i = 0; i < three.length; i++)
            LENGTHS[three[i]] = 3;
        for (int op = 153; op <= 168; op++)
            LENGTHS[op] = 3;
        LENGTHS[197] = 4;
        LENGTHS[185] = LENGTHS[186] = LENGTHS[200] = LENGTHS[201] = 5;
    }

    /**
     * The code offsets where the instruction at pc may jump to (branches and switches), or null.
     */
    private static int[] branchTargets(byte[] code, int pc, int len)
    {
        int op = code[pc] & 0xFF;
        if ((op >= 153 && op <= 168) || op == 198 || op == 199)
            return new int[] { pc + (short) Bytecode.shortFromBytes(code, pc + 1) };
        if (op == 200 || op == 201)
            return new int[] { pc + Bytecode.intFromBytes(code, pc + 1) };
        if (op != 170 && op != 171)
            return null;
        int[] slots = switchSlots(code, pc, len);
        int[] targets = new int[slots.length];
        for (int i = 0; i < slots.length; i++)
            targets[i] = pc + Bytecode.intFromBytes(code, slots[i]);
        return targets;
    }

    /** Positions of the 4-byte jump offsets of a switch: the default first. */
    private static int[] switchSlots(byte[] code, int pc, int len)
    {
        int base = pc + 1 + (3 - (pc % 4));
        boolean table = (code[pc] & 0xFF) == 170;
        int first = base + (table ? 12 : 8);
        int step = table ? 4 : 8;
        int count = (pc + len - first) / step;
        int[] slots = new int[count + 1];
        slots[0] = base;
        for (int i = 0; i < count; i++)
            slots[i + 1] = first + i * step + (table ? 0 : 4);
        return slots;
    }

    /**
     * Inserts bytes before the instruction at pc. Jumps, exception ranges and the pcs of the line
     * and local variable tables are moved to match; a jump or range that reached pc now reaches the
     * inserted bytes. The inserted bytes themselves are not examined.
     * @throws ClassFileException if pc is no instruction boundary, if a switch at or after pc would
     *         lose its alignment (insert a multiple of 4 bytes), if a 16-bit jump no longer fits, or
     *         if the code has a StackMapTable
     */
    public void insertBytesAt(byte[] bytes, int pc) throws ClassFileException
    {
        byte[] old = getBytecodes();
        int n = bytes.length;
        BCInstrVector instrs = getInstructions();
        boolean boundary = pc == old.length;
        for (int i = 0; i < instrs.size(); i++)
        {
            BCInstr in = instrs.elementAt(i);
            boundary |= in.pc == pc;
            if (in.pc >= pc && n % 4 != 0 && (in.opcode == 170 || in.opcode == 171))
                throw new ClassFileException("inserting " + n + " bytes at " + pc
                    + " would misalign the switch at " + in.pc);
        }
        if (!boundary)
            throw new ClassFileException("pc " + pc + " is not the start of an instruction");
        if (codeAttribute.attributeSection.resolveItemByName("StackMapTable") != null)
            throw new ClassFileException("the StackMapTable cannot be moved");

        byte[] code = new byte[old.length + n];
        System.arraycopy(old, 0, code, 0, pc);
        System.arraycopy(bytes, 0, code, pc, n);
        System.arraycopy(old, pc, code, pc + n, old.length - pc);

        for (int i = 0; i < instrs.size(); i++)
        {
            BCInstr in = instrs.elementAt(i);
            int[] targets = branchTargets(old, in.pc, in.instlen);
            if (targets == null)
                continue;
            int newPc = in.pc < pc ? in.pc : in.pc + n;
            int op = in.opcode;
            if (op == 170 || op == 171)
            {
                int[] slots = switchSlots(code, newPc, in.instlen);
                for (int j = 0; j < slots.length; j++)
                    Bytecode.intToBytes(code, slots[j], moved(targets[j], pc, n) - newPc);
            }
            else if (op == 200 || op == 201)
                Bytecode.intToBytes(code, newPc + 1, moved(targets[0], pc, n) - newPc);
            else
            {
                int offset = moved(targets[0], pc, n) - newPc;
                if (offset < Short.MIN_VALUE || offset > Short.MAX_VALUE)
                    throw new ClassFileException("jump at " + in.pc + " no longer fits in 16 bits");
                Bytecode.shortToBytes(code, newPc + 1, (short) offset);
            }
        }

        int[][] table = codeAttribute.getExceptionTable();
        for (int i = 0; table != null && i < table.length; i++)
            for (int j = 0; j < 3; j++)
                table[i][j] = moved(table[i][j], pc, n);

        AttributeVector attrs = codeAttribute.attributeSection.attributes;
        for (int i = 0; i < attrs.size(); i++)
        {
            Attribute a = attrs.elementAt(i);
            if (a instanceof LineNumberTableAttribute)
            {
                moveTable(a.info, 4, pc, n, false);
                if (((LineNumberTableAttribute) a).lineNumberTable != null)
                    ((LineNumberTableAttribute) a).lineNumberTable = a.getU2ArrayArrayValue(0, 2);
            }
            else if (a instanceof LocalVariableTableAttribute || "LocalVariableTypeTable".equals(a.name))
            {
                moveTable(a.info, 10, pc, n, true);
                if (a instanceof LocalVariableTableAttribute)
                    ((LocalVariableTableAttribute) a).localVariableTable = a.getU2ArrayArrayValue(0, 5);
            }
        }
        setBytecodes(code);
    }

    private static int moved(int target, int pc, int n)
    {
        return target <= pc ? target : target + n;
    }

    /** Moves the start pc (and, with ranges, the end) of each row of a u2-counted table. */
    private static void moveTable(byte[] info, int rowSize, int pc, int n, boolean ranges)
    {
        int count = Bytecode.shortFromBytes(info, 0);
        for (int i = 0, at = 2; i < count; i++, at += rowSize)
        {
            int start = Bytecode.shortFromBytes(info, at);
            Bytecode.shortToBytes(info, at, (short) moved(start, pc, n));
            if (ranges)
            {
                int end = moved(start + Bytecode.shortFromBytes(info, at + 2), pc, n);
                Bytecode.shortToBytes(info, at + 2, (short) (end - moved(start, pc, n)));
            }
        }
    }

    /**
     * Checks the code against its class: every instruction decodes and ends inside the code,
     * jumps and exception ranges land on instructions, each constant pool operand names an entry
     * of the kind its instruction needs, and every class it names is found in env or among the
     * system classes.
     * @throws VerifyError on the first fault
     */
    public void verify(Environment env) throws VerifyError
    {
        ClassInfo cls = codeAttribute.containedIn.getClassInfo();
        String where = "In " + cls.getName() + "." + codeAttribute.containedIn.getName() + ": ";
        ConstantPoolItem[] cp = cls.getConstantPool().cp;
        byte[] code = getBytecodes();
        BCInstrVector instrs;
        try
        {
            instrs = decode(code);
        }
        catch (VerifyError e)
        {
            throw new VerifyError(where + e.getMessage());
        }
        boolean[] starts = new boolean[code.length + 1];
        for (int i = 0; i < instrs.size(); i++)
            starts[instrs.elementAt(i).pc] = true;
        starts[code.length] = true; // the end, which an exception range may reach

        for (int i = 0; i < instrs.size(); i++)
        {
            BCInstr in = instrs.elementAt(i);
            int[] targets = branchTargets(code, in.pc, in.instlen);
            for (int j = 0; targets != null && j < targets.length; j++)
                if (targets[j] < 0 || targets[j] >= code.length || !starts[targets[j]])
                    throw new VerifyError(where + Bytecode.getName(in.opcode) + " at pc " + in.pc
                                          + " jumps to " + targets[j] + ", which starts no instruction");
            int index;
            byte[] kinds;
            switch (in.opcode)
            {
            case 18: // ldc
                index = in.operands[0] & 0xFF;
                kinds = LOADABLE;
                break;
            case 19: // ldc_w
                index = Bytecode.shortFromBytes(in.operands, 0);
                kinds = LOADABLE;
                break;
            case 20: // ldc2_w
                index = Bytecode.shortFromBytes(in.operands, 0);
                kinds = new byte[] { CONSTANT_Long, CONSTANT_Double };
                break;
            case 178: case 179: case 180: case 181:
                index = Bytecode.shortFromBytes(in.operands, 0);
                kinds = new byte[] { CONSTANT_Fieldref };
                break;
            case 182:
                index = Bytecode.shortFromBytes(in.operands, 0);
                kinds = new byte[] { CONSTANT_Methodref };
                break;
            case 183: case 184:
                index = Bytecode.shortFromBytes(in.operands, 0);
                kinds = new byte[] { CONSTANT_Methodref, CONSTANT_InterfaceMethodref };
                break;
            case 185:
                index = Bytecode.shortFromBytes(in.operands, 0);
                kinds = new byte[] { CONSTANT_InterfaceMethodref };
                break;
            case 186:
                index = Bytecode.shortFromBytes(in.operands, 0);
                kinds = new byte[] { CONSTANT_InvokeDynamic };
                break;
            case 187: case 189: case 192: case 193: case 197:
                index = Bytecode.shortFromBytes(in.operands, 0);
                kinds = new byte[] { CONSTANT_Class };
                break;
            default:
                continue;
            }
            String what = Bytecode.getName(in.opcode) + " at pc " + in.pc;
            checkEntry(cp, index, kinds, where + what);
            if (cp[index] instanceof RefInfo && cp[index].tag != CONSTANT_InvokeDynamic)
                index = ((RefInfo) cp[index]).classIndex;
            if (cp[index] instanceof ConstantClassInfo)
                checkClass(env, ((ConstantClassInfo) cp[index]).getValue(), where + what);
        }

        int[][] table = codeAttribute.getExceptionTable();
        for (int i = 0; table != null && i < table.length; i++)
        {
            int[] e = table[i];
            if (e[0] >= e[1] || e[1] > code.length || !starts[e[0]] || !starts[e[1]] || e[2] >= code.length || !starts[e[2]])
                throw new VerifyError(where + "exception table entry " + i + " (" + e[0] + ", " + e[1] + ", "
                                      + e[2] + ") does not fit the code");
            if (e[3] != 0)
            {
                checkEntry(cp, e[3], new byte[] { CONSTANT_Class }, where + "exception table entry " + i);
                checkClass(env, ((ConstantClassInfo) cp[e[3]]).getValue(), where + "exception table entry " + i);
            }
        }
    }

    private static final byte[] LOADABLE = { CONSTANT_Integer, CONSTANT_Float, CONSTANT_String, CONSTANT_Class,
                                             CONSTANT_MethodHandle, CONSTANT_MethodType, CONSTANT_Dynamic };

    private static void checkEntry(ConstantPoolItem[] cp, int index, byte[] kinds, String what)
    {
        if (index < 1 || index >= cp.length || cp[index] == null)
            throw new VerifyError(what + " names constant pool entry " + index + ", which does not exist");
        for (int i = 0; i < kinds.length; i++)
            if (cp[index].tag == kinds[i])
                return;
        throw new VerifyError(what + " names constant pool entry " + index + ", a " + cp[index]
                              + ", which it cannot use");
    }

    /** Array classes stand for their element class; arrays of primitives need no class. */
    private static void checkClass(Environment env, String name, String what)
    {
        if (name.startsWith("["))
        {
            int l = name.indexOf('L');
            if (l < 0)
                return;
            name = name.substring(l + 1, name.length() - 1);
        }
        if (env.findClass(name) == null && env.findSystemClass(name) == null)
            throw new VerifyError(what + " uses class " + name + ", which is found neither in the environment"
                                  + " nor on the class path");
    }

    /**
     * The length of the Code attribute's body: everything write puts after the length field.
     */
    public int length()
    {
        return body().length;
    }

    /**
     * Writes the attribute length, then max stack and locals, the bytecodes, the exception table
     * and the nested attributes. The attribute name index is written by the attribute section.
     */
    public void write(DataOutputStream out) throws IOException
    {
        byte[] body = body();
        out.writeInt(body.length);
        out.write(body);
    }

    private byte[] body()
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try
        {
            byte[] code = getBytecodes();
            int[][] table = codeAttribute.getExceptionTable();
            out.writeShort(codeAttribute.getMaxStack());
            out.writeShort(codeAttribute.getMaxLocals());
            out.writeInt(code == null ? 0 : code.length);
            if (code != null)
                out.write(code);
            out.writeShort(table == null ? 0 : table.length);
            for (int i = 0; table != null && i < table.length; i++)
                for (int j = 0; j < 4; j++)
                    out.writeShort(table[i][j]);
            codeAttribute.attributeSection.write(out);
        }
        catch (IOException e)
        {
            // a ByteArrayOutputStream does not fail
            throw new InternalError(e.toString());
        }
        return bytes.toByteArray();
    }
}
