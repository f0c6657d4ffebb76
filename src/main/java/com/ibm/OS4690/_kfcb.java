package com.ibm.OS4690;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructArray;
import com.ibm.javastruct.JavaStructInt;
import com.ibm.javastruct.JavaStructShort;

import java.lang.reflect.Field;

public class _kfcb extends JavaStruct {
    /**
     * Holds the reflected public fields for all instances; the first constructor call fills it,
     * and later calls reuse it.
     */
    private static Field[] fieldList = null;
    public FSF0DFCB kfcb;
    public JavaStructInt addr;
    public JavaStructInt pacb_addr;
    public JavaStructShort num_users;
    public JavaStructArray name;
    
    /**
     * Builds the five member objects, then passes their reflected Field list to createFields in
     * declaration order.
     */
    public _kfcb() throws Exception {
        super();
        this.kfcb = new FSF0DFCB();
        this.addr = new JavaStructInt();
        this.pacb_addr = new JavaStructInt();
        this.num_users = new JavaStructShort();
        // Array of 36 JavaStructByte elements, given by class name.
        this.name = new JavaStructArray("com.ibm.javastruct.JavaStructByte",new int[]{36});
        if (null == fieldList) {
            fieldList = new Field[5];
            Class c = getClass();
            // getField throws NoSuchFieldException if a name here no longer matches a public
            // field; the constructor passes it on.
            fieldList[0] = c.getField("kfcb");
            fieldList[1] = c.getField("addr");
            fieldList[2] = c.getField("pacb_addr");
            fieldList[3] = c.getField("num_users");
            fieldList[4] = c.getField("name");
        }
        createFields(fieldList);
    }
}
