/*
 * Turns the list into a menu: a top prompt label from the resource bundle, a blank row, the list
 * indented one column, another blank row, then the selection label with its entry field. Entry
 * acts only on Enter, and new data always starts with the first item selected.
 */
package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FAction;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FLayoutManager;
import com.ibm.OS4690.ui.FMenu;

import java.awt.Dimension;
import java.util.ResourceBundle;

/**
 * The frequently used list for text mode UI in menu form.
 */
public class TextFMenu extends TextFList implements FMenu {
  static ResourceBundle rb = ResourceBundle.getBundle("com.ibm.OS4690.ui.text.TextModeBundle");
  private TextFLabel lblTopLabel = new TextFLabel();

  public TextFMenu() {
    lblTopLabel.setLabel(rb.getString("FMenuSelect"));
    lblLabel.setLabel(rb.getString("FMenuLabel"));

    add(lblTopLabel);
    // The superclass constructor has already installed its own layout, so this call must come
    // after it to replace that layout with the menu's.
    setFLayout(new TextFMenuLayout());
    setOnEnterOnly(true);
  }

  protected TextList constructList() {
    TextListImpl t = new TextListImpl(1);
    t.setFocusTraversable(false); // This is being done to prevent focus transversal.
    return t;
  }

  public void setData(Object[] userData, FAction[] selectedActions) {
    super.setData(userData, selectedActions);
    // Selecting index 0 after the superclass stores the data means each new set of items opens
    // with the first entry highlighted.
    setSelectedIndex(0);
  }

  private class TextFMenuLayout implements FLayoutManager {
    public Dimension minimumLayoutSize(FContainer target) {
      return preferredLayoutSize(target);
    }

    public Dimension preferredLayoutSize(FContainer target) {
      Dimension lblDim = lblLabel.getPreferredSize();
      Dimension topLblDim = lblTopLabel.getPreferredSize();
      Dimension lstDim = lstList.getPreferredSize();
      Dimension txtDim = txtText.getPreferredSize();

      // The two added 1s in the height are the blank rows above and below the list.
      return new Dimension(Math.max(lstDim.width, Math.max(lblDim.width + 1 + txtDim.width, topLblDim.width)),
                           topLblDim.height + 1 + lstDim.height + 1 + lblDim.height);
    }

    public void layoutContainer(FContainer target) {
      lblTopLabel.setLocation(0, 0);
      lblTopLabel.setSize(target.getSize().width, lblTopLabel.getPreferredSize().height);
      lstList.setLocation(1, lblTopLabel.getSize().height + 1);
      lstList.setSize(lstList.getPreferredSize());
      lblLabel.setLocation(0, lstList.getLocation().y + lstList.getSize().height + 1);
      lblLabel.setSize(lblLabel.getPreferredSize().width, 1);
      // The label is clipped to the container width so it cannot run past the right edge.
      if (lblLabel.getSize().width > target.getSize().width) {
        lblLabel.setSize(target.getSize().width, 1);
      }
      // The field goes beside the label when it fits. With width 30, label 20 and field 4, 20+1+4
      // is 25, so the field sits at x 21. With a label of 28 it would not fit, so it moves to the
      // next row at x 30-1-4, which is 25.
      if ((lblLabel.getSize().width + 1 + txtText.getPreferredSize().width) <= target.getSize().width) {
        txtText.setLocation(lblLabel.getSize().width + 1, lblLabel.getLocation().y);
      } else {
        txtText.setLocation(target.getSize().width - 1 - txtText.getPreferredSize().width, lblLabel.getLocation().y + lblLabel.getSize().height);
      }
      txtText.setSize(txtText.getPreferredSize());

      // The container is resized to its rightmost child edge and to the bottom of the field, which
      // may be one row lower when the field wraps.
      setSize(Math.max(lblLabel.getLocation().x + lblLabel.getSize().width,
                       Math.max(lblTopLabel.getSize().width, txtText.getLocation().x + txtText.getSize().width)),
                       txtText.getLocation().y + txtText.getSize().height);
    }
  } //end private class TextFMenuLayout

  /**
   * Gets the top label's text for the text mode implementation.
   */
  public String getTopLabel() {
    return lblTopLabel.getText();
  }
  /**
   * Sets the top label's text for the text mode implementation.
   */
  public void setTopLabel(String l) {
    lblTopLabel.setLabel(l);
  }
}
