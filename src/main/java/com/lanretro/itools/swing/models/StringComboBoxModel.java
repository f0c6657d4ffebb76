/*
 * Combo-box model over a string list that keeps one selected string and notifies listeners when it
 * changes.
 */
package com.lanretro.itools.swing.models;

import com.lanretro.itools.javax.swing.models.StringListModel;

import javax.swing.ComboBoxModel;

public class StringComboBoxModel extends StringListModel
                                 implements java.io.Serializable, ComboBoxModel {

  protected String selectedItem;

  public StringComboBoxModel() {
  }

  public java.lang.Object getSelectedItem() {
    return selectedItem;
  }

  public void setSelectedItem(Object anItem) {
    // Any non-String item throws ClassCastException here.
    selectedItem = (String)anItem;
    // Swing combo boxes treat a -1, -1 range as a change of selection.
    fireContentsChanged(this, -1, -1);
  }

}
