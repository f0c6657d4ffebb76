/*
 * JavaStruct holding a size as two signed shorts, column count then row count, whose fields are
 * resolved once by reflection and passed to createFields in that order.
 */
package com.ibm.OS4690.ui.jstructgen;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructShort;

import java.lang.reflect.Field;

public class _rectsize extends JavaStruct {
  private static Field[] fieldList = null;
  public JavaStructShort rs_ncols;
  public JavaStructShort rs_nrows;

  public
  _rectsize() throws Exception {
    rs_ncols = new JavaStructShort();
    rs_nrows = new JavaStructShort();
    // Only the first construction fills the static list; later instances reuse it.
    if (null == fieldList) {
      fieldList = new Field[2];
      Class c = this.getClass();
      fieldList[0] = c.getField("rs_ncols");
      fieldList[1] = c.getField("rs_nrows");
    }
    createFields(fieldList);
  }
}
