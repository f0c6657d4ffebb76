/*
 * JavaStruct made of two nested _position structs, upper-left then lower-right, each building its
 * own column and row members, registered through a once-cached static field list.
 */
package com.ibm.OS4690.ui.jstructgen;

import com.ibm.javastruct.JavaStruct;

import java.lang.reflect.Field;

public class _rectangle extends JavaStruct {
  private static Field[] fieldList = null;
  public _position r_ul;
  public _position r_lr;

  public
  _rectangle() throws Exception {
    r_ul = new _position();
    r_lr = new _position();
    if (null == fieldList) {
      fieldList = new Field[2];
      Class c = this.getClass();
      fieldList[0] = c.getField("r_ul");
      fieldList[1] = c.getField("r_lr");
    }
    createFields(fieldList);
  }
}
