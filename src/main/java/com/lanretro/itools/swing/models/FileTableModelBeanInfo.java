/*
 * Supplies JavaBeans metadata for the FileTableModel class. It exposes three properties, items,
 * columnHeaders and delimiter, and tags each with an integer "winHelp" value. The delimiter
 * property gets a custom property editor class. Both classes are looked up by name through
 * classForName, which turns a missing class into NoClassDefFoundError.
 */
package com.lanretro.itools.swing.models;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;

public class FileTableModelBeanInfo extends ModelBeanInfo {
  /**
   * Resolved when this class is initialized; if the model class cannot be found, initialization
   * fails with NoClassDefFoundError.
   */
  protected static final Class FileTableModelClass = FileTableModelBeanInfo.fileTableModelCache != null ?
      FileTableModelBeanInfo.fileTableModelCache :
      (FileTableModelBeanInfo.fileTableModelCache = classForName(
          "com.lanretro.itools.swing.models.FileTableModel"));

  protected static final String m_WinHelpID = "0x6012D";

  public FileTableModelBeanInfo() {
    setWinHelpKey(m_WinHelpID);
  }

  protected Class getBeanClass() {
    return FileTableModelClass;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    // Each PropertyDescriptor constructor looks up accessor methods on the model class and throws
    // IntrospectionException when they are missing.
    try {
      PropertyDescriptor items = new PropertyDescriptor("items",
          FileTableModelClass);
      items.setValue("winHelp", new Integer(3069));

      PropertyDescriptor columnHeadersP = new PropertyDescriptor(
          "columnHeaders", FileTableModelClass);
      columnHeadersP.setValue("winHelp", new Integer(3070));

      PropertyDescriptor delimiter = new PropertyDescriptor("delimiter",
          FileTableModelClass);
      // The editor class is looked up on the first call and reused from the cache after that.
      delimiter.setPropertyEditorClass(delimeterPropertyEditorCache != null ?
          delimeterPropertyEditorCache :
          (delimeterPropertyEditorCache = classForName(
          "com.lanretro.itools.swing.models.FileTableModelDelimeterPropertyEditor")));
      delimiter.setValue("winHelp", new Integer(3071));

      return new PropertyDescriptor[] {items, columnHeadersP, delimiter};

    }
    catch (IntrospectionException e) {
      // On failure the caller gets null instead of a partial array.
      e.printStackTrace();
      return null;
    }
  }

  // Lazily resolved class references
  static Class fileTableModelCache;
  static Class delimeterPropertyEditorCache;

  static Class classForName(String c) {
    try {
      return Class.forName(c);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
