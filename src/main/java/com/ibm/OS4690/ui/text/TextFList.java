/*
 * Lays out a text-mode list as a label across the top row and, on the row below, a text field
 * followed by the list. The factory methods supply a TextListImpl that does not take focus and a
 * text field two columns wide, and the layout reads the inherited lblLabel, txtText and lstList
 * fields.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FLabel;
import com.ibm.OS4690.ui.FLayoutManager;

import java.awt.Dimension;

/**
 * The frequently used list for text mode UI.
 */
public class TextFList extends TextListAndField {
  public TextFList() {
    setFLayout(new TextFListLayout());
  }

  protected TextList constructList() {
    TextListImpl t = new TextListImpl(2);
    t.setFocusTraversable(false); // This is being done to prevent focus transversal.
    return t;
  }

  protected FLabel constructLabel() {
    return new TextFLabel();
  }

  protected TextTextField constructTextField() {
    TextTextField ret = new TextTextField(false);
    ret.setColumns(2);
    return ret;
  }

  private class TextFListLayout implements FLayoutManager {
    public Dimension minimumLayoutSize(FContainer target) {
      return preferredLayoutSize(target);
    }

    public Dimension preferredLayoutSize(FContainer target) {
      Dimension lblDim = lblLabel.getPreferredSize();
      Dimension lstDim = lstList.getPreferredSize();
      Dimension txtDim = txtText.getPreferredSize();

      // Width is the wider of the label alone or the second row (field, two-column gap, list).
      // Height stacks only the label and the list, since the field shares the list's row.
      return new Dimension(Math.max(lblDim.width, lstDim.width + 2 + txtDim.width),
                           lblDim.height + lstDim.height);
    }

    public void layoutContainer(FContainer target) {
      int allContent = txtText.getPreferredSize().width + 2 + lstList.getPreferredSize().width;

      lblLabel.setLocation(0, 0);
      lblLabel.setSize(target.getSize().width, lblLabel.getPreferredSize().height);
      txtText.setLocation(1, lblLabel.getSize().height);
      txtText.setSize(txtText.getPreferredSize());
      // The list starts two columns past the field's right edge. For example, a field at x 1 with
      // width 2 puts the list at x 5, level with the field.
      lstList.setLocation(txtText.getLocation().x + 2 + txtText.getSize().width, txtText.getLocation().y);
      lstList.setSize(lstList.getPreferredSize());
      setSize(Math.max(lblLabel.getSize().width, lstList.getLocation().x + lstList.getSize().width),
              lstList.getLocation().y + lstList.getSize().height);
    }
  } // end private class TextFListLayout
}
