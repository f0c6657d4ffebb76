package com.ibm.jikes.bmtk;

/**
 * Constants of the class file format: the constant pool tags (CONSTANT_*, with the same values
 * under the CP_Type_* names) and the access flags (ACC_*), as the JVM specification gives them.
 */
public interface ClassConstants
{
    byte CONSTANT_Utf8               = 1;
    byte CONSTANT_Integer            = 3;
    byte CONSTANT_Float              = 4;
    byte CONSTANT_Long               = 5;
    byte CONSTANT_Double             = 6;
    byte CONSTANT_Class              = 7;
    byte CONSTANT_String             = 8;
    byte CONSTANT_Fieldref           = 9;
    byte CONSTANT_Methodref          = 10;
    byte CONSTANT_InterfaceMethodref = 11;
    byte CONSTANT_NameAndType        = 12;
    byte CONSTANT_MethodHandle       = 15;
    byte CONSTANT_MethodType         = 16;
    byte CONSTANT_Dynamic            = 17;
    byte CONSTANT_InvokeDynamic      = 18;
    byte CONSTANT_Module             = 19;
    byte CONSTANT_Package            = 20;

    byte CP_Type_Utf8        = CONSTANT_Utf8;
    byte CP_Type_Class       = CONSTANT_Class;
    byte CP_Type_NameAndType = CONSTANT_NameAndType;

    int ACC_PUBLIC       = 0x0001;
    int ACC_PRIVATE      = 0x0002;
    int ACC_PROTECTED    = 0x0004;
    int ACC_INTERFACE    = 0x0200;
    int ACC_ABSTRACT     = 0x0400;
}
