package com.ibm.OS4690.ui.text;

import com.ibm.OS4690.ui.FToggle;

import java.util.ResourceBundle;

public class TextFToggle
 extends TextFList
 implements FToggle
{
  /**
   * The bundle and both strings load when the class initialises. A missing bundle or key fails
   * class loading.
   */
  static ResourceBundle rb = ResourceBundle.getBundle("com.ibm.OS4690.ui.text.TextModeBundle");
  static final private String toggleYes = rb.getString("yes");
  static final private String toggleNo = rb.getString("no");

  public TextFToggle()
  {
    // Index 0 must hold true and index 1 false: setSelected and isSelected map selection to these
    // indexes.
    BooleanWrapper[] data = new BooleanWrapper[2];
    data[0] = new BooleanWrapper(true);
    data[1] = new BooleanWrapper(false);
    setData (data);

    setFValueMode (2);
    setFValue (new Boolean(false));
  }

  /** Sets selected value using Boolean object. */
  public void setFValue (Object value)
  {
    // Parsed from toString: only "true", in any case, selects yes; any other text selects no. A
    // null value throws NullPointerException.
    setSelected (new Boolean(value.toString()).booleanValue());
  }

  /** Returns selected value in the default mode: Boolean. */
  public Object getFValue()
  {
    return getSelectedObject();
  }

  /** Returns selected value.  Somewhat redundant with getFValue. */
  public Object getSelectedObject()
  {
    return ((BooleanWrapper) lstList.getSelectedObject()).val;
  }

  /** Sets whether this toggle is selected (e.g. true means it's now on). */
  public void setSelected (boolean selected)
  {
    if (selected)
      lstList.setSelectedIndex (0);
    else
      lstList.setSelectedIndex (1);
  }

  /** Gets whether this toggle is selected (e.g. true means it's turned on). */
  public boolean isSelected()
  {
    return lstList.getSelectedIndex() == 0;
  }

  private class BooleanWrapper
  {
    protected Boolean val;
    public BooleanWrapper (boolean val)
    {
      this.val = new Boolean(val);
    }
    /**
     * Matches plain Boolean values as well as other wrappers, so a wrapper and its Boolean compare
     * equal.
     */
    public boolean equals (Object other)
    {
      if (other instanceof Boolean)
        return val.equals (other);
      else if (other instanceof BooleanWrapper)
        return val.equals (((BooleanWrapper)other).val);
      return false;
    }
    public String toString()
    {
      // The list shows the localized yes/no text, not "true"/"false".
      return (val.booleanValue()) ? toggleYes : toggleNo;
    }
  }
}
