/*
 * Builds a drop list from TextFList's factory methods: the list part is a TextDropList kept out of
 * focus traversal, and the text field is two columns wide. The field's focus action shows lstList
 * when the field gains focus and hides it when focus leaves, because TextFComponent runs that one
 * action on both changes.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FDropList;

public class TextFDropList extends TextFList implements FDropList {
  protected TextList constructList() {
    TextDropList l = new TextDropList();
    l.setFocusTraversable(false);
    return l;
  }

  protected TextTextField constructTextField() {
    TextTextField f = new TextTextField(false);
    f.setColumns(2);
    f.setFocusAction(new TextFieldFocusAction());
    return f;
  }

  private class TextFieldFocusAction implements FAction {
    public void performFAction(Object src) {
      if (((TextFComponent)src).hasFocus()) {
        ((TextDropList)lstList).showList();
      }
      else {
        ((TextDropList)lstList).hideList();
      }
    }
  }
}
