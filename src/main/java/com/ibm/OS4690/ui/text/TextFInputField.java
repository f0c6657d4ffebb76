package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.ColumnComponent;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FInputField;
import com.ibm.OS4690.ui.FLayoutManager;

import java.awt.Dimension;

/**
 * Shows a label and a text area. In horizontal mode they share a row; otherwise the text area goes
 * on the row below the label.
 */
public class TextFInputField extends TextFContainer implements FInputField, ColumnComponent {
  private TextFLabel       lblLabel;
  protected TextTextArea   txtText;
  private boolean horizontal;
  /**
   * The column requested for the text area. Layout uses the larger of this and label width + 1.
   */
  private int textX = 2;

  public TextFInputField() {
    lblLabel = new TextFLabel();
    txtText  = constructTextTextArea();

    add(lblLabel);
    add(txtText);

    setFLayout(new TextFInputFieldLayout());
  }

  /**
   * Subclasses override this to supply another text area. It runs from this constructor, before a
   * subclass's own field initializers have run.
   */
  protected TextTextArea constructTextTextArea() {
    return new TextTextField(false);
  }

  public void setEditable(boolean value) {
    txtText.setEditable(value);
  }

  /**
   * Set the contents of the ToolTip of the input field.
   *
   * @param  toolTipText  the string value of the tip text for the input field's tool tip.
   * @see com.ibm.OS4690.ui.FComponent#setToolTipText(String)  FComponent.setToolTipText(String)
   */
  public void setToolTipText(String toolTipText) {
    // Only the text area gets the tip, and getToolTipText reads it back from there.
    txtText.setToolTipText(toolTipText);
  }

  /**
   * Retrieves the tool tip text.
   *
   * @return The tool tip text from the TextField.
   */
  public String getToolTipText() {
    return txtText.getToolTipText();
  }

  /**
   * Returns true in horizontal mode are columns should be layed out
   */
  public boolean isColumnCapable() {
    // Reflects the last layoutContainer call, and is false before the first layout.
    return horizontal;
  }

  /**
   * Gets the maximum width required for a specific column.
   *
   * @param column The column whose width is requested.
   * @return The maximum width required for the specified column.
   */
  public int getColumnWidth(int column) {
    switch (column) {
      // Uses current sizes, not preferred ones, so the values are meaningful only after layout.
      case 0 : return lblLabel.getSize().width;
      case 1 : return txtText.getSize().width;
      default : return 0;
    }
  }

  /**
   * Set the location of a column.
   *
   * @param column The column to move.
   * @param x The new x location of the column.
   */
  public void setColumnLocation(int column, int x) {
    if (column == 1) {
      textX = x;
      doLayout();
    }
  }

  /**
   * Sets the value, if possible, inside the FInputField.
   */
  public void setFValue(Object val) {
    setText(val.toString());
  }

  /**
   * Obtains the value, if possible, inside the FInputField.
   */
  public Object getFValue() {
    return getText();
  }

  /**
   * Get the label for the text in the FInputField.
   */
  public String getLabel() {
    return lblLabel.getLabel();
  }

  /**
   * Set the label for the text in the FInputField.
   */
  public void setLabel(String l) {
    lblLabel.setLabel(l);
  }

  /**
   * Obtain the contents of the textfield.
   */
  public String getText() {
    return txtText.getText();
  }

  /**
   * Sets the contents of the textfield.
   */
  public void setText(String text) {
    txtText.setText(text);
  }

  /**
   * Obtain number of columns in the input field.
   */
  public int getColumns() {
    return txtText.getColumns();
  }

  /**
   * Set number of columns in the input field.
   */
  public void setColumns(int columns) {
    txtText.setColumns(columns);
  }

  /**
   * Set whether the input field is expandable by turning wrapping of the text off.
   *
   * @param expandable Flag telling whether the input field is expandable.
   */
  public void setExpandable(boolean expandable) {
    txtText.setWrap(!expandable);
  }

  /**
   * Sets the enabled state of the textfield.
   *
   * @param  enabled  true if the textfield is set as enabled, false if set as
   * disabled.
   * @see com.ibm.OS4690.ui.FComponent#setEnabled(boolean)  FComponent.setEnabled(boolean)
   */
  public void setEnabled(boolean enabled) {
    // Only the text area changes; the label and the container keep their enabled state.
    txtText.setEnabled(enabled);
  }

  private class TextFInputFieldLayout implements FLayoutManager {
    public Dimension minimumLayoutSize(FContainer target) {
      Dimension retDim   = new Dimension();
      Dimension lblDim   = lblLabel.getPreferredSize();
      Dimension txtDim   = txtText.getPreferredSize();

      retDim.width       = lblDim.width + txtDim.width;
      retDim.height      = Math.max(lblDim.height, txtDim.height);

      return retDim;
    }

    public Dimension preferredLayoutSize(FContainer target) {
      Dimension dim = minimumLayoutSize(target);
      // Adds two spare columns. Example: label 10 and field 20 give a minimum of 30 and a
      // preferred width of 32.
      dim.width += 2;
      return dim;
    }

    public void layoutContainer(FContainer target) {
      int minWidth = target.getSize().width;
      horizontal = true;
      lblLabel.setLocation(0, 0);
      // A label wider than the container is cut to the container width, and the field drops below
      // it.
      if (lblLabel.getPreferredSize().width > target.getSize().width) {
        horizontal = false;
        lblLabel.setSize(target.getSize().width, 1);
      } else {
        lblLabel.setSize(lblLabel.getPreferredSize().width, 1);
        // The field needs its preferred width plus a one-column gap. Example: container 30 and
        // label 10 leave 20, so a 20-column field goes below.
        if ((target.getSize().width - lblLabel.getSize().width) <
            (txtText.getPreferredSize().width + 1))
          horizontal = false;
      }

      if (horizontal) { // horizontal
        txtText.setLocation(Math.max(lblLabel.width + 1, textX), 0);
      } else {
        // Vertical mode puts the field at column 0 on the row after the label.
        txtText.setLocation(0, lblLabel.height);
      }
      txtText.setSize(txtText.getPreferredSize());

      if (horizontal) {
        setSize(txtText.getLocation().x + txtText.getSize().width,
                txtText.y + txtText.height);
      } else {
        // Vertical width is the wider of the label and the field.
        setSize(Math.max(txtText.getLocation().x + txtText.getSize().width,
          lblLabel.getLocation().x + lblLabel.getSize().width),
          txtText.y + txtText.height);
      }
    }
  } // End private class TextFInputFieldLayout
}
