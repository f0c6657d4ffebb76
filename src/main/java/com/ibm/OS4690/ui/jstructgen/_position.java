/*
 * JavaStruct with two signed short members, column then row, whose public fields are looked up by
 * reflection on first construction, cached in a static array and handed to createFields in that
 * fixed order.
 */
package com.ibm.OS4690.ui.jstructgen;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructShort;

import java.lang.reflect.Field;

public class _position extends JavaStruct {
  private static Field[] fieldList = null;
  public JavaStructShort pos_col;
  public JavaStructShort pos_row;

  public
  _position() throws Exception {
    pos_col = new JavaStructShort();
    pos_row = new JavaStructShort();
    // The static list is filled once and reused by every later instance.
    if (null == fieldList) {
      fieldList = new Field[2];
      Class c = this.getClass();
      fieldList[0] = c.getField("pos_col");
      fieldList[1] = c.getField("pos_row");
    }
    createFields(fieldList);
  }
}
