package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.BlankIPFormatException;
import com.ibm.OS4690.ui.ColumnComponent;
import com.ibm.OS4690.ui.FContainer;
import com.ibm.OS4690.ui.FIPAddress;
import com.ibm.OS4690.ui.FLayoutManager;
import com.ibm.OS4690.ui.IntegerOutOfRangeException;
import com.ibm.OS4690.ui.NoTextNumberFormatException;

import java.awt.Dimension;
import java.util.StringTokenizer;

/**
 * Shows a label followed by four 3-column integer fields separated by three " . " labels. The
 * value is packed into one int with the first field as the most significant byte.
 */
public class TextFIPAddress extends TextFContainer implements FIPAddress, ColumnComponent {

  private TextFLabel label = new TextFLabel();
  private TextTextField[] textFields = new TextTextField[4];
  private TextFLabel[] dots = new TextFLabel[3];

  private int textX = 1;

  protected TextFIPAddress() {
    add(label);
    for (int i = 0; i < 4; i++) {
      textFields[i] = new TextTextField(false);
      textFields[i].setColumns(3);
      textFields[i].setValidChars(TextTextArea.VALID_CHARS_INTEGER);
    }
    for (int i = 0; i < 3; i++) {
      dots[i] = new TextFLabel();
      dots[i].setLabel(" . ");
      dots[i].setTrimPaint(false);
    }
    for (int i = 0; i < 4; i++) {
      add(textFields[i]);
      if (i < 3) add(dots[i]);
    }
    setFLayout(new IPLayout());
  }

  /**
   * Sets the tool tip text of each of the individual text fields and of the component itself.
   * Its format is:<ul>
   * <li>Each of the four field values are separated by a semi-colon (;), and <li>the matching field tip is set to that value.</ul>
   *
   * @param  text  the string value that sets the tool tip for each individual text field
   * @see com.ibm.OS4690.ui.FComponent#setToolTipText(String)  FComponent.setToolTipText(String)
   */
  public void setToolTipText(String text) {
    // StringTokenizer skips empty tokens, so "a;;b" gives field 0 "a" and field 1 "b". Tokens
    // after the fourth are ignored. Fields with no token keep their old tip.
    StringTokenizer st = new StringTokenizer(text, ";");
    for (int i = 0; i < 4 && st.hasMoreTokens(); i++) {
      textFields[i].setToolTipText(st.nextToken());
    }
    super.setToolTipText(text);
  }

  public void setFValue(Object val) {
    // The value is parsed as a decimal int, so non-numeric text throws NumberFormatException.
    setIntegerValue(Integer.parseInt(val.toString()));
  }
  public Object getFValue() {
    return new Integer(getIntegerValue());
  }

  /**
   * Returns true, meaning that the component is capable of layout the
   * text and the input field in seperate columns.
   */
  public boolean isColumnCapable() {
    return true;
  }

  /**
   * Gets the maximum width required for a specific column.
   *
   * @param column The column whose width is requested.
   * @return The maximum width required for the specified column.
   */
  public int getColumnWidth(int column) {
    switch (column) {
      case 0 : return label.getPreferredSize().width;
      // Worked out as four 3-column fields (12) plus three 3-character dots (9) = 21.
      case 1 : return 7 * 3; // TextField widths plus three dots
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
    // Only column 1, the fields, can move; the label always stays at x = 0.
    if (column == 1) {
      textX = x;
      doLayout();
    }
  }

  /**
   * Sets the enabled state of the text fields and of the component.
   *
   * @param  enabled  true if the textfield is set as enabled, false if set as
   * disabled
   * @see com.ibm.OS4690.ui.FComponent#setEnabled(boolean)  FComponent.setEnabled(boolean)
   */
  public void setEnabled(boolean enabled) {
    for (int i = 0; i < 4; i++) {
      textFields[i].setEnabled(enabled);
    }
    super.setEnabled(enabled);
  }

  /**
   * Set the label for the text in the FIPInputField.
   */
  public void setLabel(String l) {
    label.setLabel(l);
  }

  /**
   * Obtain the label for the text in the FIPInputField.
   */
  public String getLabel() {
    return label.getLabel();
  }

  /**
   * Obtain number of columns. Always 4 for FIPAddress.
   */
  public int getColumns() {
    return 4;
  }

  /**
   * This method is irrelevant to the text mode implementation of fixed font.
   * Calling this method will have no effect on the FIPAddress object.
   */
  public void setColumns(int columns) {
  }

  /**
   * Obtain the contents of the textfield.
   */
  public int getIntegerValue() {
    // Example: "192", "168", "0", "1" gives 0xC0A80001, which is negative as an int (-1062731775).
    int retValue = 0;
    for (int i = 0; i < 4; i++) {
      int val = -1;
      String s = textFields[i].getText().trim();
      // checkAllFields never returns normally, so the -1 in val never reaches the range check.
      if (s.length() == 0) {
        if (i == 0) {
          checkAllFields();
        } else {
          throw new NoTextNumberFormatException();
        }
      } else {
        val = Integer.parseInt(s);
      }
      // Each field must hold 0..255.
      if ((val > 0xFF) || (val < 0))
        throw new IntegerOutOfRangeException();
      retValue |= (val & 0xFF) << (8 * (3 - i)); // 255 is 11111111
    }
    return retValue;
  }

  /**
   * Sets the contents of the textfield.
   */
  public void setIntegerValue(int val) {
    for (int i = 0; i < 4; i++) {
      // This is the inverse of getIntegerValue. The & 0xFF drops the sign extension of >>, so -1
      // becomes 255.255.255.255.
      textFields[i].setText(Integer.toString((val >> (8 * (3 - i))) & 0xFF));
    }
  }

  /**
   * Always throws. It gives BlankIPFormatException only when all four fields are blank, otherwise
   * NoTextNumberFormatException.
   */
  private void checkAllFields() {
    for (int i = 1; i < 4; i++) {
      if (textFields[i].getText().trim().length() > 0) {
        throw new NoTextNumberFormatException();
      }
    }
    throw new BlankIPFormatException();
  }

  private class IPLayout implements FLayoutManager {
    public Dimension minimumLayoutSize(FContainer target) {
      return preferredLayoutSize(target);
    }

    public Dimension preferredLayoutSize(FContainer target) {
      // Height is one row. The width is the field start (label width + 1, or textX if larger) plus
      // 21 columns for fields and dots.
      return new Dimension(Math.max(label.getPreferredSize().width + 1, textX) + (7 * 3), 1);
    }

    public void layoutContainer(FContainer target) {
      label.setSize(label.getPreferredSize());
      label.setLocation(0, 0);
      // Taking the larger value keeps an aligned column from overlapping the label.
      textFields[0].setLocation(Math.max(label.getPreferredSize().width + 1, textX), 0);
      textFields[0].setSize(textFields[0].getPreferredSize());
      // Each dot is sized before its width is used to place the next field.
      for (int i = 1; i < 4; i++) {
        dots[i - 1].setSize(dots[i - 1].getPreferredSize());
        dots[i - 1].setLocation(textFields[i - 1].getLocation().x +
                                  textFields[i - 1].getSize().width, 0);
        textFields[i].setLocation(dots[i - 1].getLocation().x +
                                    dots[i - 1].getSize().width, 0);
        textFields[i].setSize(textFields[i].getPreferredSize());
      }
      setSize(textFields[3].getLocation().x +
                textFields[3].getSize().width, 1);
    }
  } // End private class IPLayout
}
