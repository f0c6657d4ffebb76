/*
 * JavaStruct holding a process record as unsigned integer, short and byte members, plus a name
 * held as a ten-element unsigned byte array. The constructor first creates every member object. On
 * the first construction it then resolves all nineteen public fields by reflection into a static
 * array shared by later instances. Finally it passes that array to createFields. The array order,
 * not the declaration order, is what createFields receives.
 */
package com.ibm.OS4690.ui.jstructgen;

import com.ibm.javastruct.JavaStruct;
import com.ibm.javastruct.JavaStructArray;
import com.ibm.javastruct.JavaStructUnsignedByte;
import com.ibm.javastruct.JavaStructUnsignedInt;
import com.ibm.javastruct.JavaStructUnsignedShort;

import java.lang.reflect.Field;

public class _process extends JavaStruct {
  private static Field[] fieldList = null;
  public JavaStructUnsignedInt p_pid;
  public JavaStructUnsignedShort p_fid;
  public JavaStructUnsignedByte p_cid;
  public JavaStructUnsignedByte p_vcid;
  public JavaStructArray p_name;
  public JavaStructUnsignedByte p_state;
  public JavaStructUnsignedByte p_prior;
  public JavaStructUnsignedInt p_maxmem;
  public JavaStructUnsignedShort p_flags;
  public JavaStructUnsignedByte p_cuser;
  public JavaStructUnsignedByte p_cgroup;
  public JavaStructUnsignedInt p_parent;
  public JavaStructUnsignedInt p_events;
  public JavaStructUnsignedInt p_code;
  public JavaStructUnsignedInt p_csize;
  public JavaStructUnsignedInt p_data;
  public JavaStructUnsignedInt p_dsize;
  public JavaStructUnsignedInt p_heap;
  public JavaStructUnsignedInt p_hsize;

  public
  _process() throws Exception {
    p_pid = new JavaStructUnsignedInt();
    p_fid = new JavaStructUnsignedShort();
    p_cid = new JavaStructUnsignedByte();
    p_vcid = new JavaStructUnsignedByte();
    // Built by class name with a single dimension of 10 unsigned bytes.
    p_name = new JavaStructArray("com.ibm.javastruct.JavaStructUnsignedByte", new int[] { 10 });
    p_state = new JavaStructUnsignedByte();
    p_prior = new JavaStructUnsignedByte();
    p_maxmem = new JavaStructUnsignedInt();
    p_flags = new JavaStructUnsignedShort();
    p_cuser = new JavaStructUnsignedByte();
    p_cgroup = new JavaStructUnsignedByte();
    p_parent = new JavaStructUnsignedInt();
    p_events = new JavaStructUnsignedInt();
    p_code = new JavaStructUnsignedInt();
    p_csize = new JavaStructUnsignedInt();
    p_data = new JavaStructUnsignedInt();
    p_dsize = new JavaStructUnsignedInt();
    p_heap = new JavaStructUnsignedInt();
    p_hsize = new JavaStructUnsignedInt();
    // Adding a member needs four matching changes: the field, its construction above, a larger
    // array and a new entry here.
    if (null == fieldList) {
      // The size must equal the number of entries filled below, nineteen.
      fieldList = new Field[19];
      Class c = this.getClass();
      fieldList[0] = c.getField("p_pid");
      fieldList[1] = c.getField("p_fid");
      fieldList[2] = c.getField("p_cid");
      fieldList[3] = c.getField("p_vcid");
      fieldList[4] = c.getField("p_name");
      fieldList[5] = c.getField("p_state");
      fieldList[6] = c.getField("p_prior");
      fieldList[7] = c.getField("p_maxmem");
      fieldList[8] = c.getField("p_flags");
      fieldList[9] = c.getField("p_cuser");
      fieldList[10] = c.getField("p_cgroup");
      fieldList[11] = c.getField("p_parent");
      fieldList[12] = c.getField("p_events");
      fieldList[13] = c.getField("p_code");
      fieldList[14] = c.getField("p_csize");
      fieldList[15] = c.getField("p_data");
      fieldList[16] = c.getField("p_dsize");
      fieldList[17] = c.getField("p_heap");
      fieldList[18] = c.getField("p_hsize");
    }
    // Runs after every member is non-null, on every construction, with the shared field list.
    createFields(fieldList);
  }
}
