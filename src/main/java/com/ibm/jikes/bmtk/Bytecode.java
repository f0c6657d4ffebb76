/*
 * Reads and writes big-endian numbers at an offset in a byte array, and turns opcode numbers into
 * mnemonics. The readers mask each byte with 0xFF before shifting, so a high bit does not spread
 * into the bytes above it. The writers store the most significant byte first, so each writer and
 * its reader round-trip the same bytes. getName looks in the names table first, then checks three
 * reserved opcodes, then falls back to a generated name.
 */
package com.ibm.jikes.bmtk;

/**
 * Big-endian access to the numbers inside class-file bytes, and the mnemonics of the bytecode
 * instructions (JVM specification, chapter 6).
 */
public class Bytecode
{
    /**
     * Returns the byte as stored, so 0x80 to 0xFF come back negative (0xFF gives -1); mask with
     * 0xFF for an unsigned value.
     */
    public static byte byteFromBytes(byte[] bytes, int offset)
    {
        return bytes[offset];
    }

    /**
     * Reads a u2: the result is 0 to 65535, never negative.
     */
    public static int shortFromBytes(byte[] bytes, int offset)
    {
        // Without the masks a first byte of 0x80 would sign-extend; with them, bytes 80 01 give
        // 32769.
        return ((bytes[offset] & 0xFF) << 8) | (bytes[offset + 1] & 0xFF);
    }

    public static int intFromBytes(byte[] bytes, int offset)
    {
        // The first byte lands in the sign bit, so the result is signed: bytes FF FF FF FE give
        // -2.
        return ((bytes[offset] & 0xFF) << 24) | ((bytes[offset + 1] & 0xFF) << 16)
            | ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
    }

    public static void shortToBytes(byte[] bytes, int offset, short value)
    {
        // Each cast keeps only the low 8 bits, so the short -2 is written as FF FE, which
        // shortFromBytes reads back as 65534.
        bytes[offset] = (byte) (value >> 8);
        bytes[offset + 1] = (byte) value;
    }

    public static void intToBytes(byte[] bytes, int offset, int value)
    {
        // Most significant byte first, so intFromBytes on the same four bytes returns value
        // unchanged.
        bytes[offset] = (byte) (value >> 24);
        bytes[offset + 1] = (byte) (value >> 16);
        bytes[offset + 2] = (byte) (value >> 8);
        bytes[offset + 3] = (byte) value;
    }

    /**
     * The mnemonic of an opcode, or "opcode_N" for a value that names no instruction.
     */
    public static String getName(int opcode)
    {
        // The opcode is used directly as the index, so the table order must match the opcode
        // numbers.
        if (opcode >= 0 && opcode < names.length)
            return names[opcode];
        // These reserved opcodes are not in the table and are named here.
        if (opcode == 202)
            return "breakpoint";
        if (opcode == 254)
            return "impdep1";
        if (opcode == 255)
            return "impdep2";
        // A negative opcode such as -1 gives "opcode_-1".
        return "opcode_" + opcode;
    }

    /**
     * Entry i is the mnemonic of opcode i, starting from nop at 0, so adding or removing an entry
     * shifts every later name.
     */
    private static final String[] names = {
        "nop", "aconst_null", "iconst_m1", "iconst_0", "iconst_1", "iconst_2", "iconst_3",
        "iconst_4", "iconst_5", "lconst_0", "lconst_1", "fconst_0", "fconst_1", "fconst_2",
        "dconst_0", "dconst_1", "bipush", "sipush", "ldc", "ldc_w", "ldc2_w", "iload", "lload",
        "fload", "dload", "aload", "iload_0", "iload_1", "iload_2", "iload_3", "lload_0",
        "lload_1", "lload_2", "lload_3", "fload_0", "fload_1", "fload_2", "fload_3", "dload_0",
        "dload_1", "dload_2", "dload_3", "aload_0", "aload_1", "aload_2", "aload_3", "iaload",
        "laload", "faload", "daload", "aaload", "baload", "caload", "saload", "istore", "lstore",
        "fstore", "dstore", "astore", "istore_0", "istore_1", "istore_2", "istore_3", "lstore_0",
        "lstore_1", "lstore_2", "lstore_3", "fstore_0", "fstore_1", "fstore_2", "fstore_3",
        "dstore_0", "dstore_1", "dstore_2", "dstore_3", "astore_0", "astore_1", "astore_2",
        "astore_3", "iastore", "lastore", "fastore", "dastore", "aastore", "bastore", "castore",
        "sastore", "pop", "pop2", "dup", "dup_x1", "dup_x2", "dup2", "dup2_x1", "dup2_x2", "swap",
        "iadd", "ladd", "fadd", "dadd", "isub", "lsub", "fsub", "dsub", "imul", "lmul", "fmul",
        "dmul", "idiv", "ldiv", "fdiv", "ddiv", "irem", "lrem", "frem", "drem", "ineg", "lneg",
        "fneg", "dneg", "ishl", "lshl", "ishr", "lshr", "iushr", "lushr", "iand", "land", "ior",
        "lor", "ixor", "lxor", "iinc", "i2l", "i2f", "i2d", "l2i", "l2f", "l2d", "f2i", "f2l",
        "f2d", "d2i", "d2l", "d2f", "i2b", "i2c", "i2s", "lcmp", "fcmpl", "fcmpg", "dcmpl",
        "dcmpg", "ifeq", "ifne", "iflt", "ifge", "ifgt", "ifle", "if_icmpeq", "if_icmpne",
        "if_icmplt", "if_icmpge", "if_icmpgt", "if_icmple", "if_acmpeq", "if_acmpne", "goto",
        "jsr", "ret", "tableswitch", "lookupswitch", "ireturn", "lreturn", "freturn", "dreturn",
        "areturn", "return", "getstatic", "putstatic", "getfield", "putfield", "invokevirtual",
        "invokespecial", "invokestatic", "invokeinterface", "invokedynamic", "new", "newarray",
        "anewarray", "arraylength", "athrow", "checkcast", "instanceof", "monitorenter",
        "monitorexit", "wide", "multianewarray", "ifnull", "ifnonnull", "goto_w", "jsr_w"
    };
}
