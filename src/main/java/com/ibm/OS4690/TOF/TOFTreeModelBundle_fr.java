/*
 * Supplies the French entries for TOFTreeModelBundle; the table is empty, so every key resolves
 * through the parent bundle.
 */
package com.ibm.OS4690.TOF;

import java.util.ListResourceBundle;

/**
 * French resource bundle for TOFTreeModel.
 */
public class TOFTreeModelBundle_fr extends ListResourceBundle
{
  public Object[][] getContents() { return contents; }

  static final Object[][] contents =
  {
  };
}
